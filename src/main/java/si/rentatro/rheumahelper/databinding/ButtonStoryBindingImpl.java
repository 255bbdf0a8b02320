/*
 * Copies a ButtonStoryItem's values onto the button story card. Category text, colour and icon go
 * on the badge; title and subtitle texts and the sponsored label's colours and visibility go on
 * their views. Rounded corners and card click handling go on the root RelativeLayout, and the news
 * item's buttons go into buttonLayout. The item itself is not observed, so views change only when
 * setItem or invalidateAll sets a bit and the scheduled executeBindings runs. With only 0x1 (new
 * item) and 0x2 (full invalidation), every pass re-applies every property.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ButtonStoryBindingImpl extends ButtonStoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views: all six slots hold views with bindings, the root in slot 0 and the
        // sponsored label in slot 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ButtonStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 badge, 2 sponsored label, 3 title, 4 subtitle, 5 button layout, as
        // the casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ButtonStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.badge.setTag(null);
        this.buttonLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and replaces pending bits; 0x2 & 0x3 is non-zero, so the next pass
                // applies everything.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31: id of the "item" variable
        if (31 == variableId) {
            setItem((si.rentatro.rheumahelper.views.ButtonStoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable si.rentatro.rheumahelper.views.ButtonStoryItem Item) {
        // No updateRegistration is made, so later changes inside the item do not rebind; call
        // setItem again or invalidateAll to refresh.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields of the item are registered for observation.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock lets a setItem made during this pass
        // schedule a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMCategoryText = null;
        int itemSponsoredBadgeVisibility = 0;
        int itemMCategoryIcon = 0;
        int itemMSponsoredBadgeColor = 0;
        java.lang.String itemMTitleText = null;
        int itemMSponsoredBadgeTextColor = 0;
        // Every getter is read together whenever any bit is set. With a null item, strings and
        // newsItem stay null and ints stay 0, and 0 passed to setVisibility is View.VISIBLE. So
        // the subtitle and sponsored label remain visible with null text.
        si.rentatro.rheumahelper.views.ButtonStoryItem item = mItem;
        si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners itemMRoundedCorners = null;
        si.rentatro.rheumahelper.network.entity.NewsItem itemNewsItem = null;
        int itemSubtitleVisibility = 0;
        int itemMCategoryBackgroundColor = 0;
        java.lang.String itemMSubtitleText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.categoryText
                    itemMCategoryText = item.getCategoryText();
                    // read item.sponsoredBadgeVisibility
                    itemSponsoredBadgeVisibility = item.getSponsoredBadgeVisibility();
                    // read item.titleText
                    itemMTitleText = item.getTitleText();
                    // read item.newsItem
                    itemNewsItem = item.getNewsItem();
                    // read item.subtitleVisibility
                    itemSubtitleVisibility = item.getSubtitleVisibility();
                    // read item.sponsoredBadgeColor
                    itemMSponsoredBadgeColor = item.getSponsoredBadgeColor();
                    // read item.categoryIcon
                    itemMCategoryIcon = item.getCategoryIcon();
                    // read item.subtitleText
                    itemMSubtitleText = item.getSubtitleText();
                    // read item.roundedCorners
                    itemMRoundedCorners = item.getRoundedCorners();
                    // read item.categoryBackgroundColor
                    itemMCategoryBackgroundColor = item.getCategoryBackgroundColor();
                    // read item.sponsoredBadgeTextColor
                    itemMSponsoredBadgeTextColor = item.getSponsoredBadgeTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge, itemMCategoryText);
            si.rentatro.rheumahelper.views.AbsNewsItem.setBackgroundColor(this.badge, itemMCategoryBackgroundColor);
            si.rentatro.rheumahelper.views.AbsNewsItem.setDrawableLeftWithTint(this.badge, itemMCategoryIcon, 0);
            // Buttons and the card click handler both come from itemNewsItem, so with a null item
            // both setupButtons and setupCardOnClickListener receive null.
            si.rentatro.rheumahelper.views.ButtonStoryItem.setupButtons(this.buttonLayout, itemNewsItem);
            si.rentatro.rheumahelper.views.nextViews.INextViewKt.setRoundedCorner(this.mboundView0, itemMRoundedCorners);
            si.rentatro.rheumahelper.views.ButtonStoryItem.setupCardOnClickListener(this.mboundView0, itemNewsItem);
            this.mboundView2.setTextColor(itemMSponsoredBadgeTextColor);
            this.mboundView2.setVisibility(itemSponsoredBadgeVisibility);
            si.rentatro.rheumahelper.views.AbsNewsItem.setSponsoredBadgeDrawable(this.mboundView2, itemMSponsoredBadgeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemMSubtitleText);
            this.subtitle.setVisibility(itemSubtitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemMTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
