/*
 * Binds a BannerItemModel to a banner row by collecting changes into a dirty bit mask and applying
 * them in executeBindings. setItem sets bit 0x1, an observed roundedCornerPosition change sets
 * 0x2, and invalidateAll sets 0x4. executeBindings reads the ad title, image URL, ad id, click
 * handler and corner position from the item and applies them to adImage. The image load and click
 * listener run only for 0x1 or 0x4, while corner styling runs for any bit; one OnClickListenerImpl
 * is cached across items.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.R;

public class BannerItemBindingImpl extends BannerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts space2 in slot 2; adImage takes slot 1 and the root LinearLayout slot 0 without
        // this table.
        sViewsWithIds.put(R.id.space2, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mItemOnClickListenerAndroidViewViewOnClickListener;

    public BannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array for slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.Space) bindings[2]
            );
        // Tags are cleared on adImage and the root once both are captured.
        this.adImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and 0x7 masks, so the next pass reloads the image
                // and reapplies the corners.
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
        // Any id other than BR.item is rejected with false.
        if (BR.item == variableId) {
            setItem((com.tools.library.data.model.item.BannerItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tools.library.data.model.item.BannerItemModel Item) {
        // Moves observation of slot 0 to the new model, so its changes return through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.data.model.item.BannerItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all counts as a new item; roundedCornerPosition sets only 0x2, and other fields such as
     * imageUrl return false and are not reapplied until the item is set again or the whole object
     * is reported changed.
     */
    private boolean onChangeItem(com.tools.library.data.model.item.BannerItemModel Item, int fieldId) {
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
            // Snapshot and clear under one lock, so changes made during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAdTitle = null;
        java.lang.String itemImageUrl = null;
        int itemAdId = 0;
        com.tools.library.data.model.item.BannerItemModel item = mItem;
        OnClickListenerImpl itemOnClickListenerAndroidViewViewOnClickListener = null;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;

        // Example: dirtyFlags 0x2 passes the 0x7 test but fails 0x5, so only
        // imageViewRoundedCorners runs and the banner is not reloaded.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    if (item != null) {
                        // read item.adTitle
                        itemAdTitle = item.getAdTitle();
                        // read item.imageUrl
                        itemImageUrl = item.getImageUrl();
                        // reuse the cached click listener, bound to item
                        itemOnClickListenerAndroidViewViewOnClickListener = mItemOnClickListenerAndroidViewViewOnClickListener;

                        if (itemOnClickListenerAndroidViewViewOnClickListener == null) {
                            itemOnClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            mItemOnClickListenerAndroidViewViewOnClickListener = itemOnClickListenerAndroidViewViewOnClickListener;
                        }
                        // With the item known to be non-null here, setValue returns the cached
                        // listener.
                        itemOnClickListenerAndroidViewViewOnClickListener = itemOnClickListenerAndroidViewViewOnClickListener.setValue(item);
                        // read item.adId
                        itemAdId = item.getAdId();
                    }
                }

                // Read outside the 0x5 block so a corner-only change still gets the new position.
                if (item != null) {
                    // read item.roundedCornerPosition
                    itemRoundedCornerPosition = item.getRoundedCornerPosition();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.adImage.setOnClickListener(itemOnClickListenerAndroidViewViewOnClickListener);
            // With a null item the adapter receives a null URL, an ad id of 0 and a null title,
            // and the view gets a null listener.
            com.tools.library.view.BindingAdapters.loadAdBanner(this.adImage, itemImageUrl, itemAdId, itemAdTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for every dirty bit; with a null item the position passed is null.
            com.tools.library.view.BindingAdapters.imageViewRoundedCorners(this.adImage, itemRoundedCornerPosition);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.tools.library.data.model.item.BannerItemModel value;
        public OnClickListenerImpl setValue(com.tools.library.data.model.item.BannerItemModel value) {
            this.value = value;
            // Returns null for a null model so the image's listener is cleared.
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
