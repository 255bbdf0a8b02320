/*
 * Binds a TextItemViewModel to a ConstraintLayout root that includes a question title view and a
 * question explanation view. It pushes the item's title into the title binding, the item's model
 * into the explanation binding and the item's rounded-corner position onto the root. Setters and
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, refreshes only the views whose masks match, then runs the
 * two included bindings. Invalidation, pending checks and the lifecycle owner are passed on to
 * both included bindings.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;

public class TextItemBindingImpl extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) holds the title layout at binding index 1 and the explanation layout
        // at index 2, so mapBindings returns their child bindings in those array positions.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"question_title_view", "question_explanation_view"},
            new int[] {1, 2},
            new int[] { com.tools.library.R.layout.question_title_view,
                    com.tools.library.R.layout.question_explanation_view});
        // No extra views are mapped by id, so the bindings array holds only the root and the two
        // included bindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array: index 0 is the root
        // ConstraintLayout, 1 the title binding and 2 the explanation binding. The private
        // constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields and matches onFieldChange: 0 is the item, 1
        // the title binding and 2 the explanation binding.
        super(bindingComponent, root, 3
            , (com.tools.library.databinding.QuestionExplanationViewBinding) bindings[2]
            , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[1]
            );
        // Links each included binding to this one as its container, so their rebind requests are
        // forwarded here.
        setContainedBinding(this.includeExplanationView);
        setContainedBinding(this.includeQuestionTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit and overlaps both masks in executeBindings: 0x10 &
                // 0x11 and 0x10 & 0x19 are both non-zero. The next pass therefore rebinds the
                // title, the model and the corners.
                mDirtyFlags = 0x10L;
        }
        // Included bindings keep their own dirty flags, so they must be invalidated separately.
        includeQuestionTitle.invalidateAll();
        includeExplanationView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings runs both
        // of them.
        if (includeQuestionTitle.hasPendingBindings()) {
            return true;
        }
        if (includeExplanationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is known here. Any other id leaves state unchanged and returns
        // false. A value of the wrong type fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.tools.library.viewModel.item.TextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tools.library.viewModel.item.TextItemViewModel Item) {
        // Moves the change listener on local field 0 from the previous item to the new one, so
        // later property changes reach onFieldChange. A null item only drops the listener.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in both executeBindings masks, so a new item refreshes every bound value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        includeQuestionTitle.setLifecycleOwner(LifecycleOwner);
        includeExplanationView.setLifecycleOwner(LifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot that was given to updateRegistration. Returning true
        // tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.viewModel.item.TextItemViewModel) object, fieldId);
            case 1 :
                return onChangeIncludeQuestionTitle((com.tools.library.databinding.QuestionTitleViewBinding) object, fieldId);
            case 2 :
                return onChangeIncludeExplanationView((com.tools.library.databinding.QuestionExplanationViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tools.library.viewModel.item.TextItemViewModel Item, int fieldId) {
        // BR._all means every property may have changed, so the full item bit is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
            // A change to roundedCornerPosition alone sets 0x8. That bit matches only the 0x19
            // mask, so only the root's corners are redrawn.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // A change reported for any other property id, title included, is ignored and triggers no
        // rebind.
        return false;
    }
    private boolean onChangeIncludeQuestionTitle(com.tools.library.databinding.QuestionTitleViewBinding IncludeQuestionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is in neither executeBindings mask. It keeps hasPendingBindings true
                    // until the next pass, where executeBindingsOn updates the child.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExplanationView(com.tools.library.databinding.QuestionExplanationViewBinding IncludeExplanationView, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.tools.library.data.model.item.TextItemModel itemModel = null;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        // Read once, so the whole pass uses the same item.
        com.tools.library.viewModel.item.TextItemViewModel item = mItem;

        // Mask 0x11 means a new item or a full invalidate. For example, after a
        // roundedCornerPosition change dirtyFlags is 0x8, and 0x8 & 0x11 is 0, so the title and
        // model are left as they are.
        if ((dirtyFlags & 0x11L) != 0) {


                // With a null item, the title and model stay null and are pushed to the included
                // views as null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.model
                    itemModel = item.getModel();
                }


                // read item.model != null ? item.model :null
                itemModel = (itemModel) != null ? itemModel : null;
        }
        // Mask 0x19 adds the roundedCornerPosition bit 0x8 to the 0x11 mask.
        if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.roundedCornerPosition
                    itemRoundedCornerPosition = item.getRoundedCornerPosition();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.includeExplanationView.setItem(itemModel);
            this.includeQuestionTitle.setTitle(itemTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
        // The included bindings are executed on every pass, whatever bits were set, after their
        // inputs were assigned above.
        executeBindingsOn(includeQuestionTitle);
        executeBindingsOn(includeExplanationView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): includeQuestionTitle
        flag 2 (0x4L): includeExplanationView
        flag 3 (0x8L): item.roundedCornerPosition
        flag 4 (0x10L): null
    flag mapping end*/
}
