/*
 * Fills a news row from a GeneralNewsItem: category badge text, colours and icon, title, subtitle
 * and its visibility, the sponsored label's colour and visibility, and the root's click listener
 * and rounded corners. The item is not observed (no updateRegistration, zero local fields).
 * Changes inside it reach the views only after another setItem or invalidateAll. executeBindings
 * first reads all twelve values into locals, defaulting to zero or null when the item is null, and
 * then applies them together.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewsItemGeneralBindingImpl extends NewsItemGeneralBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: all five bound views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewsItemGeneralBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root LinearLayout plus the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewsItemGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: badge 1, textView10 2, title 3, subtitle 4; this order must match the
        // parameters of the base constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view had a binding tag used while mapping; all are cleared here.
        this.badge.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.textView10.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it lies inside the 0x3 mask that executeBindings
                // tests.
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
        // Variable id 31 goes to setItem; any other id reports false.
        if (31 == variableId) {
            setItem((si.rentatro.rheumahelper.views.GeneralNewsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable si.rentatro.rheumahelper.views.GeneralNewsItem Item) {
        // The item is only stored, not registered, so its own change notifications never reach
        // this binding.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no local field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setItem during this pass set
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        // These defaults remain when the item is null. For example, a visibility of 0 equals
        // View.VISIBLE and a text colour of 0 is fully transparent, so with a null item the
        // subtitle and sponsored label show with transparent or empty content.
        int itemSponsoredBadgeColor = 0;
        java.lang.String itemSubtitleText = null;
        si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners itemRoundedCorners = null;
        int itemCategoryIcon = 0;
        int itemSponsoredBadgeTextColor = 0;
        int itemCategoryTextColor = 0;
        int itemCategoryBackgroundColor = 0;
        int itemSubtitleVisibility = 0;
        java.lang.String itemTitleText = null;
        android.view.View.OnClickListener androidXDatabindingViewDataBindingSafeUnboxItemOnNewsItemClicked = null;
        int itemSponsoredBadgeVisibility = 0;
        java.lang.String itemCategoryText = null;
        si.rentatro.rheumahelper.views.GeneralNewsItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // Reads every getter once per pass and applies nothing until all values are in
                // hand.
                if (Item != null) {
                    // read Item.sponsoredBadgeColor
                    itemSponsoredBadgeColor = Item.getSponsoredBadgeColor();
                    // read Item.subtitleText
                    itemSubtitleText = Item.getSubtitleText();
                    // read Item.roundedCorners
                    itemRoundedCorners = Item.getRoundedCorners();
                    // read Item.categoryIcon
                    itemCategoryIcon = Item.getCategoryIcon();
                    // read Item.sponsoredBadgeTextColor
                    itemSponsoredBadgeTextColor = Item.getSponsoredBadgeTextColor();
                    // read Item.categoryTextColor
                    itemCategoryTextColor = Item.getCategoryTextColor();
                    // read Item.categoryBackgroundColor
                    itemCategoryBackgroundColor = Item.getCategoryBackgroundColor();
                    // read Item.subtitleVisibility
                    itemSubtitleVisibility = Item.getSubtitleVisibility();
                    // read Item.titleText
                    itemTitleText = Item.getTitleText();
                    // read Item.onNewsItemClicked
                    androidXDatabindingViewDataBindingSafeUnboxItemOnNewsItemClicked = Item.onNewsItemClicked();
                    // read Item.sponsoredBadgeVisibility
                    itemSponsoredBadgeVisibility = Item.getSponsoredBadgeVisibility();
                    // read Item.categoryText
                    itemCategoryText = Item.getCategoryText();
                }
        }
        // Same 0x3 mask as the reads: every view is rewritten whenever the item or the
        // full-refresh bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge, itemCategoryText);
            this.badge.setTextColor(itemCategoryTextColor);
            // A null item yields a null listener and removes any earlier click handler.
            this.mboundView0.setOnClickListener(androidXDatabindingViewDataBindingSafeUnboxItemOnNewsItemClicked);
            si.rentatro.rheumahelper.views.nextViews.INextViewKt.setRoundedCorner(this.mboundView0, itemRoundedCorners);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemSubtitleText);
            this.subtitle.setVisibility(itemSubtitleVisibility);
            this.textView10.setTextColor(itemSponsoredBadgeTextColor);
            this.textView10.setVisibility(itemSponsoredBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitleText);
            si.rentatro.rheumahelper.views.AbsNewsItem.setBackgroundColor(this.badge, itemCategoryBackgroundColor);
            // The badge's text colour is reused as the tint argument for its left drawable, so the
            // icon and label stay in the same colour.
            si.rentatro.rheumahelper.views.AbsNewsItem.setDrawableLeftWithTint(this.badge, itemCategoryIcon, itemCategoryTextColor);
            si.rentatro.rheumahelper.views.AbsNewsItem.setSponsoredBadgeDrawable(this.textView10, itemSponsoredBadgeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
