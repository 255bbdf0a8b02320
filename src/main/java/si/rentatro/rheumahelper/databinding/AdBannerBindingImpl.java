/*
 * Binds a BannerItem to the ad banner. The item's ad is loaded into the ShapeableImageView along
 * with the item's rounded corners and a click listener that forwards to the item. The disclaimer
 * string and its visibility go on the TextView. setItem and notifications from the observed item
 * set bits in mDirtyFlags and schedule a rebind. executeBindings takes and clears the bits and
 * refreshes only the views whose mask matches: 0x1 new item, 0x2 disclaimer, 0x4
 * disclaimerVisibility, 0x8 full invalidation.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdBannerBindingImpl extends AdBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every slot is filled from views that carry binding expressions: slot 0
        // the root LinearLayout, slot 1 the image, slot 2 the disclaimer text.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;

    public AdBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of slots mapBindings fills, one more than the highest index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single slot 0 that setItem
        // registers the item in.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.newsBannerAd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask used below (0xf, 0xb, 0xd and 0x9), so a full
                // invalidation refreshes every property.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31: id of the "item" variable
        if (31 == variableId) {
            // A value of the wrong type throws ClassCastException here; any other variableId
            // returns false.
            setItem((si.rentatro.rheumahelper.views.BannerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable si.rentatro.rheumahelper.views.BannerItem Item) {
        // Observes the new item in local slot 0, so its disclaimer and visibility changes come
        // back through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((si.rentatro.rheumahelper.views.BannerItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field sets its own bit and returns true so that a rebind is scheduled; any
     * other field id returns false and changes nothing.
     */
    private boolean onChangeItem(si.rentatro.rheumahelper.views.BannerItem Item, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 16: disclaimer changed
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 17: disclaimerVisibility changed
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change made during this pass sets
        // new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDisclaimer = null;
        // Left at 0 for a null item; 0 is View.VISIBLE, so the disclaimer then shows with null
        // text.
        int itemDisclaimerVisibility = 0;
        si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners itemRoundedCorners = null;
        si.rentatro.rheumahelper.network.entity.Ad itemAd = null;
        si.rentatro.rheumahelper.views.BannerItem item = mItem;
        android.view.View.OnClickListener itemOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xb = 0x1|0x2|0x8. Example: field 16 sets 0x2, and 0x2 & 0xb = 2 while 0x2 & 0xd
                // = 0 and 0x2 & 0x9 = 0, so only the disclaimer text is reset.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (item != null) {
                            // read item.disclaimer
                            itemDisclaimer = item.getDisclaimer();
                        }
                }
                // 0xd = 0x1|0x4|0x8: a new item, a visibility change or a full invalidation
                // re-reads the disclaimer's visibility.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (item != null) {
                            // read item.disclaimerVisibility
                            itemDisclaimerVisibility = item.getDisclaimerVisibility();
                        }
                }
                // 0x9 = 0x1|0x8: the ad, corners and listener are refreshed only for a new item or
                // a full invalidation, never for disclaimer changes.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (item != null) {
                            // read item.roundedCorners
                            itemRoundedCorners = item.getRoundedCorners();
                            // read item.ad
                            itemAd = item.getAd();

                            // Created on first need and reused; setValue only swaps the item it
                            // forwards to.
                            if (mItemOnClickAndroidViewViewOnClickListener == null) {
                                mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            itemOnClickAndroidViewViewOnClickListener = mItemOnClickAndroidViewViewOnClickListener.setValue(item);
                        }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // With a null item, loadAdBanner and imageViewRoundedCorners receive null and the
            // image's click listener is cleared.
            si.rentatro.rheumahelper.views.BindingAdapters.loadAdBanner(this.mboundView1, itemAd);
            this.mboundView1.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            si.rentatro.rheumahelper.views.BindingAdapters.imageViewRoundedCorners(this.mboundView1, itemRoundedCorners);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDisclaimer);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(itemDisclaimerVisibility);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.views.BannerItem value;
        public OnClickListenerImpl setValue(si.rentatro.rheumahelper.views.BannerItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with the clicked view, to the banner item's onClick.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.disclaimer
        flag 2 (0x4L): item.disclaimerVisibility
        flag 3 (0x8L): null
    flag mapping end*/
}
