/*
 * Binds a BooleanGalleryQuestionViewModel to a ConstraintLayout that holds a title include, an
 * image RecyclerView, a ToggleButton and an explanation TextView. setItem and the item's property
 * notifications only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits in one locked step, re-reads only the item getters whose bits are set and
 * writes the results to the views. The included title binding is tracked as a second observed
 * field, is invalidated together with this binding and is executed at the end of each pass. The
 * constructor resolves the views and then calls invalidateAll, so the first pass is always a full
 * rebind.
 */
package com.tools.library.databinding;

import com.github.nitrico.lastadapter.LastAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.R;

public class BooleanGalleryQuestionBindingImpl extends BooleanGalleryQuestionBinding {

    /**
     * sIncludes records which layouts are included and at which slot of the bindings array they
     * land; sViewsWithIds lists views that are located by their id rather than by a binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 root ConstraintLayout, 1 image RecyclerView, 2 ToggleButton, 3 explanation
        // TextView, 4 included title, 5 Space. The include is registered under slot 0, which means
        // it sits directly in the root layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"question_title_view"},
            new int[] {4},
            new int[] {R.layout.question_title_view});
        sViewsWithIds = new SparseIntArray();
        // The Space has no bound expression, so it is found by its id and stored at slot 5.
        sViewsWithIds.put(R.id.space, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BooleanGalleryQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the view tree once and returns the six-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BooleanGalleryQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the item and 1 for the included
        // title binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[4]
            , (android.widget.Space) bindings[5]
            , (android.widget.ToggleButton) bindings[2]
            );
        // Clears the tags that were used to locate these views while mapping.
        this.expandedView.setTag(null);
        this.galleryQuestionImages.setTag(null);
        // Makes the title binding a child of this one, so its changes are reported to this
        // binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit, so the
        // first executeBindings refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit and is part of every mask in executeBindings. The
                // title include keeps its own flags, so it is invalidated separately.
                mDirtyFlags = 0x100L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.item is accepted; any other id returns false so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel Item) {
        // Registers the new item as observed field 0, replacing any earlier one, so its
        // notifications come back through onFieldChange. Bit 0x1 is in every mask, so a new item
        // refreshes every view, and a null item leaves each value at its default.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to the title include so that it observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the change as relevant to this layout; unknown local field ids
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.tools.library.databinding.QuestionTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel Item, int fieldId) {
        // Each observable property of the item gets its own bit, so one property change refreshes
        // only the views that read it. BR._all means the whole item changed and sets the same bit
        // as setItem.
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
        else if (fieldId == BR.isChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.answerChangedListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.model) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.explanationText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.tools.library.databinding.QuestionTitleViewBinding IncludeTitle, int fieldId) {
        // Any change in the included title binding sets 0x2. Mask 0x1fd excludes that bit, so no
        // item getter is re-read for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.getLastAdapter()
        LastAdapter itemLastAdapter = null;
        // item.getRoundedCornerPosition()
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition roundedCornerPositionItemGetValue = null;
        // item.getAnswerChangedListener()
        com.tools.library.viewModel.AnswerChangedListener answerChangedListener = null;
        // item.getIsChecked()
        boolean itemIsChecked = false;
        // item
        com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel item = mItem;
        // item.title
        java.lang.String itemTitle = null;
        // item.explanationText
        java.lang.String itemExplanationText = null;
        // item.model
        com.tools.library.data.model.question.BooleanGalleryQuestionModel itemModel = null;
        // TextUtils.isEmpty(item.explanationText)
        boolean itemExplanationTextNull = false;
        // item.text
        java.lang.String itemText = null;
        // These defaults are what the views receive when item is null: null texts, false for
        // checked, and GONE for the explanation because TextUtils.isEmpty(null) is true.
        int expandedViewVisibilityEmptyExplanationTextItemExplanationTextExpandedViewGoneExpandedViewVisible = 0;

        // 0x1fd covers every bit except 0x2, so a pass triggered only by the title include skips
        // all item reads.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // 0x161 is full rebind, model, answer listener or item. Model and listener are read
            // together because the toggle's change listener is built from both.
            if ((dirtyFlags & 0x161L) != 0) {

                    if (item != null) {
                        // read item.getAnswerChangedListener()
                        answerChangedListener = item.getAnswerChangedListener();
                        // read item.getModel()
                        itemModel = item.getModel();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (item != null) {
                        // read item.getTitle()
                        itemTitle = item.getTitle();
                    }
            }
            // Example: explanationText changes, onChangeItem sets 0x80, and 0x80 & 0x181 is
            // non-zero. The text is re-read; a null or empty value makes expandedView GONE, and
            // any other value makes it VISIBLE.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (item != null) {
                        // read item.getExplanationText()
                        itemExplanationText = item.getExplanationText();
                    }


                // read TextUtils.isEmpty(item.explanationText)
                itemExplanationTextNull = TextUtils.isEmpty(itemExplanationText);
                if((dirtyFlags & 0x181L) != 0) {
                    if(itemExplanationTextNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read TextUtils.isEmpty(item.explanationText) ? View.GONE : View.VISIBLE
                expandedViewVisibilityEmptyExplanationTextItemExplanationTextExpandedViewGoneExpandedViewVisible = (itemExplanationTextNull) ? (View.GONE) : (View.VISIBLE);
            }
            // 0x101 holds only full rebind and item. The adapter and the toggle text have no bit
            // of their own, so they are refreshed only when the item is replaced or invalidateAll
            // runs.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (item != null) {
                        // read item.getLastAdapter()
                        itemLastAdapter = item.getLastAdapter();
                        // read item.getText()
                        itemText = item.getText();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (item != null) {
                        // read item.getIsChecked()
                        itemIsChecked = item.getIsChecked();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (item != null) {
                        // read item.getRoundedCornerPosition()
                        roundedCornerPositionItemGetValue = item.getRoundedCornerPosition();
                    }
            }
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // written only when its value was freshly read.
        if ((dirtyFlags & 0x181L) != 0) {
            this.expandedView.setVisibility(expandedViewVisibilityEmptyExplanationTextItemExplanationTextExpandedViewGoneExpandedViewVisible);
            com.tools.library.view.BindingAdapters.setText(this.expandedView, itemExplanationText);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            com.tools.library.viewModel.question.GalleryQuestionViewModel.galleryQuestionLastAdapter(this.galleryQuestionImages, itemLastAdapter);
            com.tools.library.view.BindingAdapters.setText(this.toggleButton, itemText);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.includeTitle.setTitle(itemTitle);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, roundedCornerPositionItemGetValue, null);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // Within a pass, the checked state is applied before the change listener below is set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleButton, itemIsChecked);
        }
        if ((dirtyFlags & 0x161L) != 0) {
            // A change to either the model (0x40) or the answer listener (0x20) re-runs this call.
            com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel.setOncheckedChangedListener(this.toggleButton, itemModel, answerChangedListener);
        }
        // Runs the title include's pending work after the setTitle above, so the new title appears
        // in the same pass.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): roundedCornerPosition
        flag 3 (0x8L): title
        flag 4 (0x10L): isChecked
        flag 5 (0x20L): answerChangedListener
        flag 6 (0x40L): model
        flag 7 (0x80L): explanationText
        flag 8 (0x100L): full rebind
        flag 9 (0x200L): TextUtils.isEmpty(item.explanationText) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): TextUtils.isEmpty(item.explanationText) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
