/*
 * Binds a DateQuestionViewModel to the date picker question layout. The layout has a clickable
 * date TextView with a dropdown arrow, a title include and an explanation include inside a rounded
 * ConstraintLayout. setItem and the item's property notifications only set bits in mDirtyFlags.
 * executeBindings takes and clears those bits, re-reads the getters whose bits are set and writes
 * the results to the views, reusing one click-listener object that forwards to the current item.
 * Both includes are tracked as observed fields, are invalidated with this binding and are executed
 * at the end of each pass.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.viewModel.question.DateQuestionViewModel;

public class DatePickerQuestion2BindingImpl extends DatePickerQuestion2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 root ConstraintLayout, 1 date selector TextView, 2 title include, 3
        // explanation include, 4 Space. Both includes sit directly in the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"question_title_view", "question_explanation_view"},
                new int[] {2, 3},
                new int[] {R.layout.question_title_view, R.layout.question_explanation_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 4);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private DatePickerQuestion2BindingImpl.OnClickListenerImpl mItemDateOnclickListenerAndroidViewViewOnClickListener;

    public DatePickerQuestion2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5,
                        sIncludes, sViewsWithIds));
    }

    private DatePickerQuestion2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 item, 1 title include and 2 explanation
        // include, matching onFieldChange.
        super(bindingComponent, root, 3,
                (android.widget.TextView) bindings[1],
                (com.tools.library.databinding.QuestionExplanationViewBinding) bindings[3],
                (com.tools.library.databinding.QuestionTitleViewBinding) bindings[2],
                (android.widget.Space) bindings[4]);
        this.dateSelector.setTag(null);
        setContainedBinding(this.includeExplanationView);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit 0x80, so the first pass
        // also sets the dropdown drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the only bit that sets the dropdown drawable, and it is part of every other
            // mask. Both includes keep their own flags and are invalidated separately.
            mDirtyFlags = 0x80L;
        }
        includeTitle.invalidateAll();
        includeExplanationView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either include also counts, because their flags are separate from this
        // binding's flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeExplanationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tools.library.viewModel.question.DateQuestionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.tools.library.viewModel.question.DateQuestionViewModel Item) {
        // Observed as field 0. Bit 0x1 is in every mask except the drawable one, so a new item
        // refreshes every bound value. A null item leaves null text and no click listener.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeExplanationView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local field ids return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItem(
                        (com.tools.library.viewModel.question.DateQuestionViewModel) object, fieldId);
            case 1:
                return onChangeIncludeTitle(
                        (com.tools.library.databinding.QuestionTitleViewBinding) object, fieldId);
            case 2:
                return onChangeIncludeExplanationView(
                        (com.tools.library.databinding.QuestionExplanationViewBinding) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeItem(
            com.tools.library.viewModel.question.DateQuestionViewModel Item, int fieldId) {
        // Bits are 0x8 rounded corners, 0x10 title, 0x20 date and 0x40 model. Example: a date
        // change sets 0x20, which matches only 0xa1 among the read masks, so only getDate is
        // re-read and only the date text is rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.roundedCornerPosition) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.date) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.model) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeTitle(
            com.tools.library.databinding.QuestionTitleViewBinding IncludeTitle, int fieldId) {
        // Include changes set 0x2, which mask 0xf9 leaves out, so no item getter is re-read; the
        // include does its own work in executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeExplanationView(
            com.tools.library.databinding.QuestionExplanationViewBinding IncludeExplanationView,
            int fieldId) {
        // Sets 0x4, which is likewise outside 0xf9.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during this pass set fresh bits for the
            // next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.getDate()
        java.lang.String itemDate = null;
        // item.getRoundedCornerPosition()
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition roundedCornerPositionItemGetValue = null;
        // item
        com.tools.library.viewModel.question.DateQuestionViewModel item = mItem;
        // item.title
        java.lang.String itemTitle = null;
        // item.model
        com.tools.library.data.model.question.DateQuestion itemModel = null;
        // Stays null when item is null, so the setOnClickListener below then removes any earlier
        // listener.
        DatePickerQuestion2BindingImpl.OnClickListenerImpl
                itemDateOnclickListener = null;

        // 0xf9 covers every bit except the two include bits 0x2 and 0x4.
        if ((dirtyFlags & 0xf9L) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {

                if (item != null) {
                    // read item.getDate()
                    itemDate = item.getDate();
                }
            }
            // 0x81 holds only item and full rebind. The listener targets the item object itself,
            // so it needs updating only when that object is replaced.
            if ((dirtyFlags & 0x81L) != 0) {

                if (item != null) {
                    // read item::dateOnclickListener
                    itemDateOnclickListener =
                            (mItemDateOnclickListenerAndroidViewViewOnClickListener == null) ?
                                    (mItemDateOnclickListenerAndroidViewViewOnClickListener =
                                            new DatePickerQuestion2BindingImpl.OnClickListenerImpl()) :
                                    mItemDateOnclickListenerAndroidViewViewOnClickListener;
                    // Points the shared listener at this item; since item is non-null here,
                    // setValue returns the listener itself.
                    itemDateOnclickListener = itemDateOnclickListener.setValue(item);
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                if (item != null) {
                    // read item.getRoundedCornerPosition()
                    roundedCornerPositionItemGetValue = item.getRoundedCornerPosition();
                }
            }
            // 0xc1 is full rebind, model or item; the model feeds the explanation include.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (item != null) {
                    // read item.getModel()
                    itemModel = item.getModel();
                }
            }
        }
        // The drawable depends on no item value, so only a full rebind sets it.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.dateSelector,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.dateSelector.getContext(),
                            R.drawable.ic_arrow_dropdown));
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.dateSelector.setOnClickListener(itemDateOnclickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            com.tools.library.view.BindingAdapters.setText(this.dateSelector, itemDate);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The explanation include receives the question model, not the view model.
            this.includeExplanationView.setItem(itemModel);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.includeTitle.setTitle(itemTitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0,
                    roundedCornerPositionItemGetValue, null);
        }
        // Runs each include's pending work after its new value was set above, so both update in
        // the same pass.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeExplanationView);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The item that clicks are forwarded to, replaced on each rebind through setValue.
         */
        private DateQuestionViewModel value;

        @Override
        public void onClick(android.view.View view) {
            value.dateOnclickListener(view);
        }

        public DatePickerQuestion2BindingImpl.OnClickListenerImpl setValue(
                DateQuestionViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller attach no listener at all.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): includeExplanationView
        flag 3 (0x8L): roundedCornerPosition
        flag 4 (0x10L): title
        flag 5 (0x20L): date
        flag 6 (0x40L): model
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
