/*
 * Shows a RegisterCtaViewModel by writing its registrationCtaString into the subtitle view.
 * setItem registers the model as observed local field 0, sets dirty bit 0x1 and schedules a
 * rebind. A later change notification with field id 0 sets the same bit again through
 * onFieldChange. executeBindings takes and clears the flags under the lock, reads the string only
 * when bit 0x1 or 0x2 is set, and then writes it.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import si.rentatro.rheumahelper.R;

public class ItemRegisterCtaBindingImpl extends ItemRegisterCtaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // subtitle has no entry here; it reaches slot 1 through its binding tag, while imageView5
        // and title take slots 2 and 3 by id.
        sViewsWithIds.put(R.id.imageView5, 2);
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRegisterCtaBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, subtitle, imageView5 and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRegisterCtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed item, which updateRegistration and onFieldChange both
        // address as index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and subtitle carry binding tags, so only those two are cleared.
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Because executeBindings tests the mask 0x3, it
                // forces the text to be rewritten even if the item never changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 31 is routed to setItem; any other id returns false so the caller knows the
        // variable was not accepted.
        if (31 == variableId) {
            setItem((si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel Item) {
        // Registration comes before the assignment: the observer moves from any previous item to
        // this one at local field 0, and a null item just stops observation.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners about property 31 before the rebind is scheduled.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel Item, int fieldId) {
        // Only field id 0 dirties the item; other ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxItemRegistrationCtaString = null;
        si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel Item = mItem;

        // After setItem, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the string is read. With
        // a null item it stays null and the subtitle is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read Item.registrationCtaString
                    androidXDatabindingViewDataBindingSafeUnboxItemRegistrationCtaString = Item.getRegistrationCtaString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the read, so the subtitle is only rewritten when its
            // value may have changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, androidXDatabindingViewDataBindingSafeUnboxItemRegistrationCtaString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
