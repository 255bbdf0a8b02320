/*
 * Binds a dropdown question. A ConstraintLayout root gets rounded corners, a TextView dropdown is
 * set up from the view model's model and answer listener, and an included title layout gets the
 * view model's title. Two sources are observed: the view model in slot 0 and the included binding
 * in slot 1. Their callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, reads only the properties whose bits are set, applies each view
 * update under its own mask and then runs the included binding's pending work.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.library.BR;
import com.tools.library.R;

public class DropdownQuestionBindingImpl extends DropdownQuestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three bound views: the root at index 0 holds the question_title_view include, whose
        // binding goes into bindings[2], and the dropdown is bindings[1].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"question_title_view"},
            new int[] {2},
            new int[] {com.tools.library.R.layout.question_title_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits: 0x1 item replaced, 0x2 included binding changed, 0x4 roundedCornerPosition, 0x8 title,
     * 0x10 answerChangedListener, 0x20 model, 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DropdownQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DropdownQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[2]
            );
        this.dropDown.setTag(null);
        // Makes this binding the container of the title binding, so rebind requests from the title
        // go through this one.
        setContainedBinding(this.includeQuestionTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings contains 0x40, so this single bit refreshes all views;
            // the include is invalidated as well so both redraw in the same pass.
            mDirtyFlags = 0x40L;
        }
        includeQuestionTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts as pending here.
        if (includeQuestionTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this one.
        includeQuestionTitle.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.tools.library.BR.item == variableId) {
            setItem((com.tools.library.viewModel.question.DropdownQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tools.library.viewModel.question.DropdownQuestionViewModel Item) {
        // Subscribes slot 0 to the new view model, so later property changes on it arrive through
        // onFieldChange.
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
                return onChangeItem((com.tools.library.viewModel.question.DropdownQuestionViewModel) object, fieldId);
            case 1 :
                return onChangeIncludeQuestionTitle((com.tools.library.databinding.QuestionTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tools.library.viewModel.question.DropdownQuestionViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.answerChangedListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.model) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeQuestionTitle(com.tools.library.databinding.QuestionTitleViewBinding IncludeQuestionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 lies outside every mask in executeBindings, so it only keeps
                    // hasPendingBindings true until the next pass clears it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tools.library.viewModel.question.DropdownQuestionViewModel Item = mItem;
        com.tools.library.data.model.question.DropdownQuestion itemModel = null;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        java.lang.String itemTitle = null;
        com.tools.library.viewModel.AnswerChangedListener itemAnswerChangedListener = null;

        // 0x7d is the union of the three read masks below, so no property is read when none of
        // them applies.
        if ((dirtyFlags & 0x7dL) != 0) {


            // The model and the listener are read together because setupDropdown needs both.
            // Example: a title change sets 0x8, and 0x8 & 0x71 is zero, so only the title mask
            // 0x49 matches.
            if ((dirtyFlags & 0x71L) != 0) {

                if (Item != null) {
                    // read item.model
                    itemModel = (com.tools.library.data.model.question.DropdownQuestion) Item.getModel();
                    // read item.answerChangedListener
                    itemAnswerChangedListener = Item.getAnswerChangedListener();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (Item != null) {
                    // read item.roundedCornerPosition
                    itemRoundedCornerPosition = Item.getRoundedCornerPosition();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {

            // The arrow drawable depends on no variable, so it is set only on a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.dropDown, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.dropDown.getContext(), R.drawable.ic_arrow_dropdown));
        }
        if ((dirtyFlags & 0x71L) != 0) {

            com.tools.library.viewModel.question.DropdownQuestionViewModel.setupDropdown(this.dropDown, itemModel, itemAnswerChangedListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.includeQuestionTitle.setTitle(itemTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
        // Runs after setTitle, so the title binding applies the new title in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeQuestionTitle);
    }
}
