/*
 * Binds an AdditionalBannerLinkItemModel to a row layout by collecting changes into a dirty bit
 * mask and pushing values to the views later in executeBindings. setItem sets bit 0x1, an observed
 * roundedCornerPosition change sets 0x2, and invalidateAll sets 0x4. executeBindings reads the
 * mask and pulls the title, click handler and corner position from the item. It then applies them
 * to the root LinearLayoutCompat and the title view. Text and listener are refreshed only for 0x1
 * or 0x4, while corner styling runs for any bit; one OnClickListenerImpl is cached and re-pointed
 * at each new item.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.R;

public class AdditionalBannerLinkItemBindingImpl extends AdditionalBannerLinkItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts ceIcon in slot 2 of the array that mapBindings fills; the constructor hands
        // bindings[2] to the superclass as its ImageView, while slots 0 (root) and 1 (title) are
        // filled without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ceIcon, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // variables
    private OnClickListenerImpl mItemOnClickListenerAndroidViewViewOnClickListener;

    public AdditionalBannerLinkItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array to hold slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdditionalBannerLinkItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves the single observable slot, slot 0, that setItem
        // registers the model in.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Both views have their tags cleared once they are captured, and setRootTag then links
        // this binding to root.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs last so the first bind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither item bit but falls inside both the 0x5 and 0x7 masks, so the next
                // pass rebinds everything; plain assignment is enough because this bit already
                // covers the others.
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
        // Returns false for any id other than BR.item, so a caller can tell the variable does not
        // belong to this layout.
        if (BR.item == variableId) {
            setItem((com.tools.library.data.model.item.AdditionalBannerLinkItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tools.library.data.model.item.AdditionalBannerLinkItemModel Item) {
        // Moves observation of slot 0 to the new model, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Only schedules the pass; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.data.model.item.AdditionalBannerLinkItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tools.library.data.model.item.AdditionalBannerLinkItemModel Item, int fieldId) {
        // BR._all is treated like a new item (0x1), roundedCornerPosition sets only 0x2, and other
        // fields return false; for example, a title change alone is not shown until the item is
        // set again or the whole object is reported changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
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
            // Snapshot and clear happen together under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.tools.library.data.model.item.AdditionalBannerLinkItemModel item = mItem;
        OnClickListenerImpl itemOnClickListenerAndroidViewViewOnClickListener = null;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;

        // Example: a lone roundedCornerPosition change gives dirtyFlags 0x2, so 0x2 & 0x7 is
        // nonzero but 0x2 & 0x5 is zero, and only the corner position is read and applied, leaving
        // the title and listener as they were.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                        // reuse the cached click listener, bound to item
                        itemOnClickListenerAndroidViewViewOnClickListener = mItemOnClickListenerAndroidViewViewOnClickListener;

                        if (itemOnClickListenerAndroidViewViewOnClickListener == null) {
                            itemOnClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            mItemOnClickListenerAndroidViewViewOnClickListener = itemOnClickListenerAndroidViewViewOnClickListener;
                        }
                        // Inside this null check setValue always returns the cached instance; with
                        // a null item the local stays null, so the root gets a null listener and
                        // the title gets null text.
                        itemOnClickListenerAndroidViewViewOnClickListener = itemOnClickListenerAndroidViewViewOnClickListener.setValue(item);
                    }
                }

                // Read outside the 0x5 block so a 0x2-only change still fetches the position.
                if (item != null) {
                    // read item.roundedCornerPosition
                    itemRoundedCornerPosition = item.getRoundedCornerPosition();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(itemOnClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for every dirty bit; with a null item the position passed is null.
            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.tools.library.data.model.item.AdditionalBannerLinkItemModel value;
        /**
         * Returning null for a null model lets the caller clear the view's listener instead of
         * attaching one that has no model to forward to.
         */
        public OnClickListenerImpl setValue(com.tools.library.data.model.item.AdditionalBannerLinkItemModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the bound model.
            this.value.onClickListener(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.roundedCornerPosition
    flag mapping end*/
}
