/*
 * Connects a ToolLinkQuestionViewModel to an inflated question layout whose root ConstraintLayout
 * holds eleven mapped views, two of them included bindings. Property-change callbacks from the
 * view model set bits in a shared dirty mask under the instance lock. executeBindings takes and
 * clears that mask, re-reads only the getters whose masks match, pushes the values to the views,
 * then runs the two included bindings. setItem, or setVariable with BR.item, must supply the view
 * model; until then a pass leaves text null, visibilities at 0 and the table hidden. Root clicks
 * go through a reused listener that forwards to the view model's onLinkClick.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel;

/**
 * Binds a ToolLinkQuestionViewModel: click and card corners on the root, the icon, the title and
 * table includes, the results block (score, score title, colours) and the explanation.
 */
public class ToolLinkQuestionBindingImpl extends ToolLinkQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, one per bound view index 0 to 10, the same count passed to mapBindings.
        // The include entry at index 0 places both includes directly under the root, and their
        // bindings land at indices 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"question_title_view", "tool_link_table_view"},
            new int[] {8, 9},
            new int[] {R.layout.question_title_view,
                R.layout.tool_link_table_view});
        // The space carries no binding expression, so it is found by its id and mapped to index
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mItemOnLinkClickAndroidViewViewOnClickListener;

    public ToolLinkQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an eleven-element array from the two tables
        // above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolLinkQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching onFieldChange: 0 is item, 1 is toolLinkTable, 2 is
        // includeQuestionTitle.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Space) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.tools.library.databinding.ToolLinkTableViewBinding) bindings[9]
            );
        // Each tag is cleared once mapping is done, so the bound views no longer carry the binding
        // markers used to find them.
        this.explanation.setTag(null);
        // Registers the title include as a child binding of this one; the table include gets the
        // same call below.
        setContainedBinding(this.includeQuestionTitle);
        this.linkedScore.setTag(null);
        this.linkedScoreText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolLinkIconAdd.setTag(null);
        this.toolLinkIconOpen.setTag(null);
        this.toolLinkIconOpen2.setTag(null);
        this.toolLinkResults.setTag(null);
        setContainedBinding(this.toolLinkTable);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // This first invalidateAll replaces the all-ones starting mask with only the reset bit.
        // That bit still matches every mask, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 is the reset bit; every mask tested in executeBindings contains it.
                mDirtyFlags = 0x10000L;
        }
        // The includes keep their own dirty state, so they are invalidated separately from this
        // mask.
        includeQuestionTitle.invalidateAll();
        toolLinkTable.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own mask is checked first, then each include; a pending change in any one of
            // them returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeQuestionTitle.hasPendingBindings()) {
            return true;
        }
        if (toolLinkTable.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is recognised; any other id returns false, which tells the caller this
        // layout has no such variable.
        if (BR.item == variableId) {
            setItem((ToolLinkQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ToolLinkQuestionViewModel Item) {
        // updateRegistration moves property-change observation to the new item under local field
        // 0, and onFieldChange routes those callbacks to onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so swapping the item refreshes
            // every view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to both includes so all three bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeQuestionTitle.setLifecycleOwner(lifecycleOwner);
        toolLinkTable.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ToolLinkQuestionViewModel) object, fieldId);
            case 1 :
                return onChangeToolLinkTable((com.tools.library.databinding.ToolLinkTableViewBinding) object, fieldId);
            case 2 :
                return onChangeIncludeQuestionTitle((com.tools.library.databinding.QuestionTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ToolLinkQuestionViewModel Item, int fieldId) {
        // BR._all sets the item bit rather than one property bit, so every mask matches. For a
        // single property such as BR.linkedScore only 0x100 is set, and in executeBindings only
        // mask 0x10101 matches, so just the score text is re-read and set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.scoreResultVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.activityAccentColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.linkedScore) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.activityPrimaryColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.numberScoreVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.explanationText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.textScoreVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.leftArrowVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.explanationVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.linkedTableItems) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // An unmapped property id returns false, so the change triggers no rebind.
        return false;
    }
    private boolean onChangeToolLinkTable(com.tools.library.databinding.ToolLinkTableViewBinding ToolLinkTable, int fieldId) {
        // Bit 0x2 here and 0x4 below are not tested by any mask in executeBindings; the includes
        // refresh through executeBindingsOn at the end of each pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeQuestionTitle(com.tools.library.databinding.QuestionTitleViewBinding IncludeQuestionTitle, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and is picked up by a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is the item bit 0x1, the property's own bit and the reset bit 0x10000.
        ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        java.lang.String itemIcon = null;
        java.lang.String itemTitle = null;
        int itemScoreResultVisibility = 0;
        int itemActivityAccentColor = 0;
        java.lang.String itemLinkedScore = null;
        int itemActivityPrimaryColor = 0;
        int itemNumberScoreVisibility = 0;
        java.lang.String itemExplanationText = null;
        int itemTextScoreVisibility = 0;
        int itemLeftArrowVisibility = 0;
        int itemExplanationVisibility = 0;
        java.util.List<com.tools.library.data.model.item.Result> itemLinkedTableItems = null;
        boolean itemLinkedTableItemsIsNull = false;
        int itemLinkedTableItemsIsNullViewGONEViewVISIBLE = 0;
        OnClickListenerImpl itemOnLinkClickAndroidViewViewOnClickListener = null;
        // mItem is read once into a local so the whole pass works against one view model even if
        // setItem runs meanwhile.
        ToolLinkQuestionViewModel item = mItem;

        // When only include bits 0x2 or 0x4 are set, nothing is read from the item.
        if ((dirtyFlags & 0x1fff9L) != 0) {


            // The listener object is created once and reused; setValue returns null for a null
            // item, which leaves this local null.
            if (((dirtyFlags & 0x10001L) != 0) && (item != null)) {
                    // read item::onLinkClick
                itemOnLinkClickAndroidViewViewOnClickListener = ((mItemOnLinkClickAndroidViewViewOnClickListener == null) ? (mItemOnLinkClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnLinkClickAndroidViewViewOnClickListener).setValue(item);
            }
            if (((dirtyFlags & 0x10009L) != 0) && (item != null)) {
                    // read item.roundedCornerPosition
                itemRoundedCornerPosition = item.getRoundedCornerPosition();
            }
            if (((dirtyFlags & 0x10011L) != 0) && (item != null)) {
                    // read item.icon
                itemIcon = item.getIcon();
            }
            if (((dirtyFlags & 0x10021L) != 0) && (item != null)) {
                    // read item.title
                itemTitle = item.getTitle();
            }
            // With a null item the int locals stay 0. A visibility of 0 equals View.VISIBLE and a
            // colour of 0 is fully transparent.
            if (((dirtyFlags & 0x10041L) != 0) && (item != null)) {
                    // read item.scoreResultVisibility
                itemScoreResultVisibility = item.getScoreResultVisibility();
            }
            if (((dirtyFlags & 0x10081L) != 0) && (item != null)) {
                    // read item.activityAccentColor
                itemActivityAccentColor = item.getActivityAccentColor();
            }
            if (((dirtyFlags & 0x10101L) != 0) && (item != null)) {
                    // read item.linkedScore
                itemLinkedScore = item.getLinkedScore();
            }
            if (((dirtyFlags & 0x10201L) != 0) && (item != null)) {
                    // read item.activityPrimaryColor
                itemActivityPrimaryColor = item.getActivityPrimaryColor();
            }
            if (((dirtyFlags & 0x10401L) != 0) && (item != null)) {
                    // read item.numberScoreVisibility
                itemNumberScoreVisibility = item.getNumberScoreVisibility();
            }
            if (((dirtyFlags & 0x10801L) != 0) && (item != null)) {
                    // read item.explanationText
                itemExplanationText = item.getExplanationText();
            }
            if (((dirtyFlags & 0x11001L) != 0) && (item != null)) {
                    // read item.textScoreVisibility
                itemTextScoreVisibility = item.getTextScoreVisibility();
            }
            if (((dirtyFlags & 0x12001L) != 0) && (item != null)) {
                    // read item.leftArrowVisibility
                itemLeftArrowVisibility = item.getLeftArrowVisibility();
            }
            if (((dirtyFlags & 0x14001L) != 0) && (item != null)) {
                    // read item.explanationVisibility
                itemExplanationVisibility = item.getExplanationVisibility();
            }
            if ((dirtyFlags & 0x18001L) != 0) {
                    // read item.linkedTableItems
                itemLinkedTableItems = (item != null) ? item.getLinkedTableItems() : null;


                    // read item.linkedTableItems == null
                itemLinkedTableItemsIsNull = (itemLinkedTableItems) == (null);
                if ((dirtyFlags & 0x18001L) != 0) {
                    if(itemLinkedTableItemsIsNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read item.linkedTableItems == null ? View.GONE : View.VISIBLE
                itemLinkedTableItemsIsNullViewGONEViewVISIBLE = ((itemLinkedTableItemsIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x10001L) != 0) {

            // A null listener here removes any earlier click handler from the root.
            this.mboundView0.setOnClickListener(itemOnLinkClickAndroidViewViewOnClickListener);
        }
        // The corner adapter takes a non-null position, so an unbound item keeps the layout's card.
        if ((dirtyFlags & 0x10009L) != 0 && itemRoundedCornerPosition != null) {

            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

            com.tools.library.view.BindingAdapters.setDrawableFromResId(this.toolLinkIconAdd, itemIcon, null);
        }
        if ((dirtyFlags & 0x10021L) != 0) {

            this.includeQuestionTitle.setTitle(itemTitle);
        }
        if ((dirtyFlags & 0x10041L) != 0) {

            this.toolLinkResults.setVisibility(itemScoreResultVisibility);
        }
        if ((dirtyFlags & 0x10081L) != 0) {

            // Tints the results block's rounded background with the (translucent) accent colour.
            this.toolLinkResults.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(itemActivityAccentColor));
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkedScore, itemLinkedScore);
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            // One primary-colour bit, 0x200, drives the score text, the score title and the second
            // open icon, so all three change together.
            this.linkedScore.setTextColor(itemActivityPrimaryColor);
            this.linkedScoreText.setTextColor(itemActivityPrimaryColor);
            this.toolLinkIconOpen2.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(itemActivityPrimaryColor));
        }
        if ((dirtyFlags & 0x10401L) != 0) {

            // Score number and score title have separate visibilities, so the view model can show
            // either, both or neither inside the results block.
            this.linkedScore.setVisibility(itemNumberScoreVisibility);
        }
        if ((dirtyFlags & 0x10801L) != 0) {

            // The explanation feeds both the score title in the results block and the plain
            // explanation below the title; the visibilities decide which one shows.
            com.tools.library.view.BindingAdapters.setText(this.linkedScoreText, itemExplanationText);
            com.tools.library.view.BindingAdapters.setText(this.explanation, itemExplanationText);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            this.linkedScoreText.setVisibility(itemTextScoreVisibility);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            this.toolLinkIconOpen.setVisibility(itemLeftArrowVisibility);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            this.explanation.setVisibility(itemExplanationVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // Only a null list hides the table; an empty list leaves it VISIBLE.
            this.toolLinkTable.getRoot().setVisibility(itemLinkedTableItemsIsNullViewGONEViewVISIBLE);
            // Visibility is set before the list is handed to the include; an empty list is still
            // passed through.
            this.toolLinkTable.setItems(itemLinkedTableItems);
        }
        // The includes run after this binding's assignments, so the title and table items set
        // above take effect in this same pass.
        executeBindingsOn(includeQuestionTitle);
        executeBindingsOn(toolLinkTable);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model for the current pass, replaced by setValue on each pass that matches the
         * item bit.
         */
        private ToolLinkQuestionViewModel value;
        public OnClickListenerImpl setValue(ToolLinkQuestionViewModel value) {
            this.value = value;
            // Returning null when no view model is set lets the caller attach no listener instead
            // of one that would call onLinkClick on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, here always the root, to the view model; setValue has
            // already run before the listener is attached to the root.
            this.value.onLinkClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): toolLinkTable
        flag 2 (0x4L): includeQuestionTitle
        flag 3 (0x8L): item.roundedCornerPosition
        flag 4 (0x10L): item.icon
        flag 5 (0x20L): item.title
        flag 6 (0x40L): item.scoreResultVisibility
        flag 7 (0x80L): item.activityAccentColor
        flag 8 (0x100L): item.linkedScore
        flag 9 (0x200L): item.activityPrimaryColor
        flag 10 (0x400L): item.numberScoreVisibility
        flag 11 (0x800L): item.explanationText
        flag 12 (0x1000L): item.textScoreVisibility
        flag 13 (0x2000L): item.leftArrowVisibility
        flag 14 (0x4000L): item.explanationVisibility
        flag 15 (0x8000L): item.linkedTableItems
        flag 16 (0x10000L): null
        flag 17 (0x20000L): item.linkedTableItems == null ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): item.linkedTableItems == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
