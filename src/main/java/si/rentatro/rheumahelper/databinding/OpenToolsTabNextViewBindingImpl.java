/*
 * Binds an OpenToolsTabNextView to the title text and applies its rounded corners to the root
 * LinearLayoutCompat. The item is observed as local field 0. A notification with field id 0 sets
 * bit 0x1, and id 50 sets bit 0x2. executeBindings uses masks to decide what to refresh. Corners
 * respond to any of the three bits (mask 0x7), but the title responds only to 0x1 or the
 * full-refresh bit 0x4 (mask 0x5).
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import si.rentatro.rheumahelper.R;

public class OpenToolsTabNextViewBindingImpl extends OpenToolsTabNextViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // title is not listed; it reaches slot 1 through its binding tag, while ceIcon takes slot
        // 2 by id.
        sViewsWithIds.put(R.id.ceIcon, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public OpenToolsTabNextViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, title and ceIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OpenToolsTabNextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed item at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies in both masks, so both the corners and the
                // title are rewritten.
                mDirtyFlags = 0x4L;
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
        if (31 == variableId) {
            setItem((si.rentatro.rheumahelper.views.nextViews.OpenToolsTabNextView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable si.rentatro.rheumahelper.views.nextViews.OpenToolsTabNextView Item) {
        // Moves the observer from any previous item to this one before storing it; a null item
        // just stops observation.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners about property 31, then schedules the rebind.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((si.rentatro.rheumahelper.views.nextViews.OpenToolsTabNextView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(si.rentatro.rheumahelper.views.nextViews.OpenToolsTabNextView Item, int fieldId) {
        // Field id 0 dirties the whole item (0x1). Field id 50 sets only 0x2, which
        // executeBindings treats as a corners-only refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so that notifications arriving during the
            // pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners itemRoundedCorners = null;
        si.rentatro.rheumahelper.views.nextViews.OpenToolsTabNextView Item = mItem;

        // With only 0x2 set (field id 50): 0x2 & 0x7 is nonzero, so roundedCorners is read, but
        // 0x2 & 0x5 is zero, so the title is neither read nor written.
        if ((dirtyFlags & 0x7L) != 0) {
                if (Item != null) {
                    if ((dirtyFlags & 0x5L) != 0) {
                        // read Item.title
                        itemTitle = Item.getTitle();
                    }
                    // read Item.roundedCorners
                    itemRoundedCorners = Item.getRoundedCorners();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit; a null item passes null corners.
            si.rentatro.rheumahelper.views.nextViews.INextViewKt.setRoundedCorner(this.mboundView0, itemRoundedCorners);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only for 0x1 or 0x4, matching the guarded read above, so itemTitle is never
            // written while still at its null default unless the item itself is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): null
    flag mapping end*/
}
