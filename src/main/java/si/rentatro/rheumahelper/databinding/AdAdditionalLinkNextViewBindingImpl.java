/*
 * Binds an OpenAdBannerAdditionalLinkNextView to the ad additional-link row. Rounded corners and a
 * click listener that forwards to the item go on the root LinearLayoutCompat, and the ad's
 * additional link title goes on the title view. setItem and change notifications from the observed
 * item only set bits in mDirtyFlags and schedule a rebind. executeBindings later takes and clears
 * those bits and re-applies just the view properties whose masks match. Bit 0x1 marks a new item,
 * 0x2 a roundedCorners change and 0x4 a full invalidation.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;

public class AdAdditionalLinkNextViewBindingImpl extends AdAdditionalLinkNextViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ceIcon carries no binding expression, so it is found by id and put in slot 2 of the
        // three-slot array; slots 0 and 1 hold the root and the title.
        sViewsWithIds.put(R.id.ceIcon, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // variables
    private OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;

    public AdAdditionalLinkNextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-element array, indexed as the
        // casts in the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdAdditionalLinkNextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Once the bound views are stored, their tags are reset and setRootTag records this
        // binding on the root; invalidateAll runs last because the first binding pass reads these
        // views.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4 and replaces any pending bits; 0x4 lies in both 0x7 and 0x5, so
                // the next executeBindings re-applies every property.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31: id of the "item" variable
        if (31 == variableId) {
            // A value of another type throws ClassCastException at this cast; any other variableId
            // is reported as unhandled by returning false.
            setItem((si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView Item) {
        // Moves observation to the new item in local slot 0, so the item's property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the item change at once, before the views are
        // refreshed by the scheduled rebind.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding that the change affects the views and a rebind is
        // scheduled; false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView Item, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 50: roundedCorners changed
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other field id of the item returns false and sets no bit.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAdAdditionalLinkTitle = null;
        si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners itemRoundedCorners = null;
        si.rentatro.rheumahelper.network.entity.Ad itemAd = null;
        // mItem is read once, so every view in this pass is filled from the same item.
        si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView item = mItem;
        android.view.View.OnClickListener itemOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // roundedCorners is read whenever any bit is set; with a null item it stays null
                // and null is handed to setRoundedCorner.
                if (item != null) {
                    // read item.roundedCorners
                    itemRoundedCorners = item.getRoundedCorners();
                }


                // Example: setItem sets 0x1, and 0x1 & 0x5 = 1, so the ad, listener and title are
                // refreshed; a roundedCorners change alone gives 0x2 & 0x5 = 0 and skips them,
                // touching only the corners.
                if ((dirtyFlags & 0x5L) != 0) {


                    if (item != null) {
                        // read item.ad
                        itemAd = item.getAd();
                        // The listener object is created on first need and reused across passes;
                        // setValue just retargets it at the current item.
                        if (mItemOnClickAndroidViewViewOnClickListener == null) {
                            mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        itemOnClickAndroidViewViewOnClickListener = mItemOnClickAndroidViewViewOnClickListener.setValue(item);
                    }


                    // A null item or a null ad leaves the title null, and that null is what
                    // setText applies.
                    if (itemAd != null) {
                        // read item.ad.additionalLinkTitle
                        itemAdAdditionalLinkTitle = itemAd.getAdditionalLinkTitle();
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            si.rentatro.rheumahelper.views.nextViews.INextViewKt.setRoundedCorner(this.mboundView0, itemRoundedCorners);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null item the listener stays null, so any earlier click listener on the root
            // is removed.
            this.mboundView0.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemAdAdditionalLinkTitle);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView value;
        public OnClickListenerImpl setValue(si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the view's listener, rather
            // than install one whose onClick would call through a null item.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with the clicked view, to the item's own onClick.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.roundedCorners
        flag 2 (0x4L): null
    flag mapping end*/
}
