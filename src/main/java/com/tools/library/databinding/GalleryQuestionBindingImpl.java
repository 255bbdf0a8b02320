/*
 * Binds the gallery question layout to a GalleryQuestionViewModel. The item's title and
 * explanation text drive text and visibility, its adapter fills the image RecyclerView, and its
 * corner position shapes the root. setItem observes the item in slot 0, and each property
 * notification sets its own bit in onChangeItem. executeBindings reads only the properties whose
 * bits are set, updates the matching views, and then runs the included title binding. The bits are
 * 0x1 item, 0x2 title binding, 0x4 roundedCornerPosition, 0x8 title, 0x10 explanationText and 0x20
 * full refresh.
 */
package com.tools.library.databinding;

import com.github.nitrico.lastadapter.LastAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.view.BindingAdapters;

public class GalleryQuestionBindingImpl extends GalleryQuestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are five slots: 0 the root ConstraintLayout, 1 the image RecyclerView, 2 the
        // explanation TextView, 3 the included title binding placed under the root, and 4 the
        // Space. The Space is found by its id rather than by a tag.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"question_title_view"}, new int[] {3}, new int[] {R.layout.question_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space, 4);
    }
    
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public GalleryQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GalleryQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // Two observable slots are used: slot 0 for the item and slot 1 for the title binding.
        super(bindingComponent, root, 2,
                (android.widget.TextView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (com.tools.library.databinding.QuestionTitleViewBinding) bindings[3],
                (android.widget.Space) bindings[4]
        );
        this.expandedView.setTag(null);
        this.galleryQuestionImages.setTag(null);
        setContainedBinding(this.includeTitle);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the full-refresh bit 0x20, which every mask in
            // executeBindings includes.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tools.library.viewModel.question.GalleryQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tools.library.viewModel.question.GalleryQuestionViewModel Item) {
        // Observes the new item so its property notifications arrive through onFieldChange with
        // slot 0. The previous item is no longer observed.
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
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.viewModel.question.GalleryQuestionViewModel) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.tools.library.databinding.QuestionTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tools.library.viewModel.question.GalleryQuestionViewModel Item, int fieldId) {
        // Each property notification sets only its own bit, so a title change (0x8) re-reads only
        // the title. A property not listed here returns false and triggers no rebind.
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
        else if (fieldId == BR.explanationText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.tools.library.databinding.QuestionTitleViewBinding IncludeTitle, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tools.library.viewModel.question.GalleryQuestionViewModel item = mItem;
        java.lang.String itemTitle = null;
        LastAdapter itemLastAdapter = null;
        java.lang.String itemExplanationText = null;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        boolean explanationEmpty = false;
        int explanationVisibility = 0;
        boolean titleEmpty = false;
        int titleVisibility = 0;

        // 0x3d covers every bit except the title binding's 0x2, because that bit needs no value
        // read from the item.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x29 stands for item, title or full refresh. TextUtils.isEmpty treats null as empty,
            // so a null item, a null title or an empty title all give View.GONE for the title.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }


                    // read TextUtils.isEmpty(item.title)
                    titleEmpty = android.text.TextUtils.isEmpty(itemTitle);
                if((dirtyFlags & 0x29L) != 0) {
                    if(titleEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE
                    titleVisibility = ((titleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            // 0x31 stands for item, explanationText or full refresh. The expanded text view is
            // hidden the same way when the explanation is null or empty.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        // read item.explanationText
                        itemExplanationText = item.getExplanationText();
                    }


                    // read TextUtils.isEmpty(item.explanationText)
                    explanationEmpty = android.text.TextUtils.isEmpty(itemExplanationText);
                if((dirtyFlags & 0x31L) != 0) {
                    if(explanationEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read TextUtils.isEmpty(item.explanationText) ? View.GONE : View.VISIBLE
                    explanationVisibility = ((explanationEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x21 stands for item or full refresh only, since no property bit covers the adapter.
            // With a null item the adapter stays null and is still passed to the adapter helper
            // below.
            if ((dirtyFlags & 0x21L) != 0 && item != null) {

                    // read item.lastAdapter
                    itemLastAdapter = item.getLastAdapter();
            }
            // 0x25 adds the roundedCornerPosition bit. Example: a corner change sets 0x4, which
            // passes 0x3d and 0x25 but not 0x29, 0x31 or 0x21, so only the root's corners are
            // applied again.
            if ((dirtyFlags & 0x25L) != 0 && item != null) {

                    // read item.roundedCornerPosition
                    itemRoundedCornerPosition = item.getRoundedCornerPosition();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setText(this.expandedView, itemExplanationText);
            this.expandedView.setVisibility(explanationVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            com.tools.library.viewModel.question.GalleryQuestionViewModel.galleryQuestionLastAdapter(this.galleryQuestionImages, itemLastAdapter);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The visibility is applied to the included layout's root view. The text goes to the
            // included binding, which shows it in its own pass below.
            this.includeTitle.getRoot().setVisibility(titleVisibility);
            this.includeTitle.setTitle(itemTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The corner position is applied to the root layout. A null position, for example from
            // a null item, is passed through as is.
            BindingAdapters.setRoundedCorners(this.rootLayout, itemRoundedCornerPosition, null);
        }
        // Runs the title binding's pending work last, after its title has been set in this pass.
        executeBindingsOn(includeTitle);
    }
}
