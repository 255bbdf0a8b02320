/*
 * Binds a ToolLinkQuestionViewModel to a ConstraintLayout root that holds an included
 * question-title binding, an included link-table binding and two image views. setItem observes the
 * model as local field 0, sets dirty bit 0x1 and asks for a rebind. onFieldChange turns model
 * property changes into per-property dirty bits. executeBindings takes and clears those bits under
 * the lock, reads only the model values the bits call for, and writes them into the root, the add
 * icon and the two included bindings. It then runs the included bindings' own pending work;
 * invalidateAll sets bit 0x80, which every mask in executeBindings contains, so it forces a full
 * pass.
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

public class ToolLinkQuestionTableBindingImpl extends ToolLinkQuestionTableBinding  {

    /**
     * Slots 2 and 3 of the bindings array receive the question_title_view and tool_link_table_view
     * includes found in the root layout (index 0). Slot 4 is the toolLinkIconOpen view, looked up
     * by id rather than by binding tag, which makes 5 slots in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"question_title_view", "tool_link_table_view"},
            new int[] {2, 3},
            new int[] {R.layout.question_title_view,
                R.layout.tool_link_table_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolLinkIconOpen, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mItemOnLinkClickAndroidViewViewOnClickListener;

    public ToolLinkQuestionTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 5-element array using the include
        // and id tables above; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolLinkQuestionTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields: 0 is the view model, 1 the link table
        // binding and 2 the title binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.tools.library.databinding.ToolLinkTableViewBinding) bindings[3]
            );
        // Makes this binding the container of the included title binding, so a rebind that binding
        // requests is routed through this one.
        this.setContainedBinding(this.includeQuestionTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the data binding marker, so the root is not mapped again as a
        // bound view.
        this.mboundView0.setTag(null);
        this.toolLinkIconAdd.setTag(null);
        this.setContainedBinding(this.toolLinkTable);
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x80 is part of every mask tested in executeBindings, so the next pass rereads all
        // model values. The included bindings are invalidated too because they keep separate dirty
        // state.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        includeQuestionTitle.invalidateAll();
        toolLinkTable.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or either included binding has its
        // own; executeBindings flushes both at its end.
        synchronized(this) {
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
        // Only BR.item is accepted and any other id returns false. A value of another type for
        // BR.item fails the cast with ClassCastException.
        boolean variableSet = true;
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
        // Moves the observer from the previous model to this one (null just drops it), so later
        // property notifications land in onChangeItem. Bit 0x1 is in every item mask, so all
        // model-derived values are read again.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeQuestionTitle.setLifecycleOwner(lifecycleOwner);
        toolLinkTable.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field ids: 0 model, 1 link table binding, 2 title
        // binding. Returning true makes the library request a rebind; false ignores the change.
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
        // BR._all means the whole model changed, so bit 0x1 rereads everything. A named property
        // sets only its own bit: a title change sets 0x20, and in executeBindings only the 0xa1
        // blocks run. Other property ids return false.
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
        else if (fieldId == BR.linkedTableItems) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolLinkTable(com.tools.library.databinding.ToolLinkTableViewBinding ToolLinkTable, int fieldId) {
        // A whole-binding change of the included table sets bit 0x2 and returns true, so a pass
        // runs and its executeBindingsOn call refreshes the table binding; other field ids are
        // ignored.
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
        // The dirty bits are copied and zeroed inside the lock, so a change arriving mid-pass sets
        // fresh bits for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemIcon = null;
        ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        OnClickListenerImpl itemOnLinkAndroidViewViewOnClickListenerAndroidVi = null;
        java.lang.String itemTitle = null;
        java.util.List<com.tools.library.data.model.item.Result> itemLinkedTableItems = null;
        int itemLinkedTableItemsIsNullVisibleGone = 0;
        boolean itemLinkedTableItemsIsNull = false;
        com.tools.library.viewModel.question.ToolLinkQuestionViewModel item = mItem;

        // 0xf9 is the union of every item-related bit plus 0x80. If only the included-binding bits
        // 0x2 or 0x4 are set, no model value is read.
        if ((dirtyFlags & 0xf9L) != 0) {


            // One OnClickListenerImpl is kept and reused across passes. With a null model the
            // variable stays null, so the root's click listener is cleared below.
            if (((dirtyFlags & 0x81L) != 0) && (item != null)) {
                    // read item::onLinkClick
                if ((dirtyFlags & 0x81L) != 0) {
                    itemOnLinkAndroidViewViewOnClickListenerAndroidVi = ((mItemOnLinkClickAndroidViewViewOnClickListener == null) ? (mItemOnLinkClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnLinkClickAndroidViewViewOnClickListener).setValue(item);
                }
            }
            if (((dirtyFlags & 0xa1L) != 0) && (item != null)) {
                    // read item.title
                itemTitle = item.getTitle();
            }
            // A null model or a null list gives View.GONE for the table; an empty but non-null
            // list keeps it VISIBLE.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read item.linkedTableItems
                itemLinkedTableItems = (item != null) ? item.getLinkedTableItems() : null;


                    // read item.linkedTableItems == null
                itemLinkedTableItemsIsNull = (itemLinkedTableItems) == (null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(itemLinkedTableItemsIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read item.linkedTableItems == null ? View.GONE : View.VISIBLE
                itemLinkedTableItemsIsNullVisibleGone = ((itemLinkedTableItemsIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (((dirtyFlags & 0x89L) != 0) && (item != null)) {
                    // read item.roundedCornerPosition
                itemRoundedCornerPosition = item.getRoundedCornerPosition();
            }
            if (((dirtyFlags & 0x91L) != 0) && (item != null)) {
                    // read item.icon
                itemIcon = item.getIcon();
            }
        }
        // Runs when the model or its title changed; with a null model the title binding receives
        // null.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.includeQuestionTitle.setTitle(itemTitle);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The whole root row is the click target.
            this.mboundView0.setOnClickListener(itemOnLinkAndroidViewViewOnClickListenerAndroidVi);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Applied whenever the model or its rounded corner position changed; a null model
            // passes a null position to the adapter.
            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The model's icon is a String handed to the adapter for the add icon view; it is null
            // when the model is null.
            com.tools.library.view.BindingAdapters.setDrawableFromResId(this.toolLinkIconAdd, itemIcon, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Visibility is set on the included layout's root, then the same list, possibly null,
            // is handed to the table binding's setItems.
            this.toolLinkTable.getRoot().setVisibility(itemLinkedTableItemsIsNullVisibleGone);
            this.toolLinkTable.setItems(itemLinkedTableItems);
        }
        // Runs the included bindings' pending work now, so the title and table values set above
        // reach their views in this same pass.
        executeBindingsOn(includeQuestionTitle);
        executeBindingsOn(toolLinkTable);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model the click is forwarded to; setValue replaces it on each pass that rebuilds the
         * listener.
         */
        private ToolLinkQuestionViewModel value;
        /**
         * Returns this for a non-null model and null otherwise, so a null model installs no
         * listener.
         */
        public OnClickListenerImpl setValue(ToolLinkQuestionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's onLinkClick.
         */
        @Override
        public void onClick(android.view.View view) {
            value.onLinkClick(view);             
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
        flag 6 (0x40L): item.linkedTableItems
        flag 7 (0x80L): null
        flag 8 (0x100L): item.linkedTableItems == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): item.linkedTableItems == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
