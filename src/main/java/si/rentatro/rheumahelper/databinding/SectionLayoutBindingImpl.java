/*
 * Shows a Section. The title text, footer text and recycler content come from the item, and title
 * and footer visibility follow whether those strings are empty. setItem sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and, if either
 * is set, rereads the item and updates every view together. No observable fields are tracked, so
 * only setItem or invalidateAll cause a rebind.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import si.rentatro.rheumahelper.views.nextViews.Section;

public class SectionLayoutBindingImpl extends SectionLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no id-only views, so every slot comes
        // from a bound view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Space mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SectionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 view slots, indices 0 to 5. Slot 4 is the recycler handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6 , sIncludes, sViewsWithIds));
    }
    private SectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Space) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.sectionRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment that leaves only 0x2, and the single mask 0x3 in
                // executeBindings covers it.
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
            // Variable id 29 is the only one handled. It routes to setItem, which notifies with
            // the same id.
            if (29 == variableId) {
                setItem((Section) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Section Item) {
        // No updateRegistration is called, so changes inside the Section are not observed. A new
        // or reset item is needed to refresh the views.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so bits set during binding survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemFooterViewGONEViewVISIBLE = 0;
        boolean itemTitleEmpty = false;
        si.rentatro.rheumahelper.views.nextViews.Section item = mItem;
        java.lang.String itemFooter = null;
        boolean itemFooterEmpty = false;
        java.lang.String itemTitle = null;
        int itemTitleEmptyViewVISIBLEViewGONE = 0;
        int itemTitleEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves the title and footer null. TextUtils.isEmpty counts null as
                // empty, so both are treated as empty.
                if (item != null) {
                    // read item.footer
                    itemFooter = item.getFooter();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read TextUtils.isEmpty(item.footer)
                itemFooterEmpty = android.text.TextUtils.isEmpty(itemFooter);
                // read TextUtils.isEmpty(item.title)
                itemTitleEmpty = android.text.TextUtils.isEmpty(itemTitle);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemFooterEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTitleEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read TextUtils.isEmpty(item.footer) ? View.GONE : View.VISIBLE
                itemFooterViewGONEViewVISIBLE = ((itemFooterEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(item.title) ? View.VISIBLE : View.GONE
                itemTitleEmptyViewVISIBLEViewGONE = ((itemTitleEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE
                itemTitleEmptyViewGONEViewVISIBLE = ((itemTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(itemTitleEmptyViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(itemTitleEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            this.mboundView5.setVisibility(itemFooterViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, itemFooter);
            // setSection receives the item even when it is null.
            si.rentatro.rheumahelper.views.nextViews.SectionedAdapterKt.setSection(this.sectionRecyclerView, item);
        }
    }
}
