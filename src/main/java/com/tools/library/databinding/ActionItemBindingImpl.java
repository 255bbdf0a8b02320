/*
 * Concrete binding for action_item that copies an ActionItemViewModel into the views. Each pending
 * change is a bit in mDirtyFlags, set under the object's lock. The bits stand for the item, the
 * two includes, the click listener, the rounded-corner position and a full invalidate. setItem and
 * the onChange callbacks only set bits and request a rebind. executeBindings later snapshots and
 * clears the mask, updates only the views whose inputs changed, and then runs the included
 * bindings.
 */
package com.tools.library.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.item.ActionItemModel;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.view.BindingAdapters;
import com.tools.library.viewModel.item.ActionItemViewModel;

public class ActionItemBindingImpl extends ActionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set. Bit map: 0x1 item, 0x2 title include, 0x4 explanation include,
     * 0x8 click listener, 0x10 rounded corners, 0x20 invalidate all.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five bound slots: 0 is the root, 1 and 2 are the image views, 3 and 4 are the includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);

        // Registers both included layouts under the root (slot 0) and maps them to slots 3 and 4,
        // so mapBindings returns their bindings at those indices.
        sIncludes.setIncludes(0, new String[]{"question_title_view", "question_explanation_view"}, new int[]{3, 4}, new int[]{R.layout.question_title_view, R.layout.question_explanation_view});

        sViewsWithIds = null;
    }

    public ActionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a five-element array in the slot order set
        // in the static block; the private constructor unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here are the observable slots: 0 the item, 1 the title include, 2 the explanation
        // include, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (QuestionExplanationViewBinding) bindings[4], (QuestionTitleViewBinding) bindings[3],
                (ImageView) bindings[2], (ImageView) bindings[1]);

        // Ties each include to this binding so its changes reach onFieldChange here.
        setContainedBinding(includeExplanationView);
        setContainedBinding(includeTitle);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags only served to locate views during mapping and are cleared so the views carry
        // none afterwards.
        this.rootLayout.setTag(null);
        this.openIcon.setTag(null);
        this.urlReferenceIconImageview.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x20 alone is enough, because every mask tested in executeBindings (0x21,
            // 0x29, 0x31, 0x39) includes it.
            mDirtyFlags = 32L;
        }
        includeTitle.invalidateAll();
        includeExplanationView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first, then each include, and reports true as soon as any of
            // them has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }}
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeExplanationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false to show it was not
        // consumed.
        if (BR.item == variableId) {
            setItem((ActionItemViewModel) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration, so 0 is always the item.
        switch (localFieldId) {
            case 0: {
                return onChangeItem((ActionItemViewModel) object, fieldId);
            }
            case 1: {
                return onChangeIncludeTitle((QuestionTitleViewBinding) object, fieldId);
            }
            case 2: {
                return onChangeIncludeExplanationView((QuestionExplanationViewBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItem(ActionItemViewModel item, int fieldId) {
        // A whole-object change sets 0x1, which is in masks 0x21, 0x29 and 0x31, so every
        // item-driven view is refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;}
            return true;
        }
        else if (fieldId == BR.actionItemClickListener) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids leave the flags untouched and return false.
        return false;
    }

    private boolean onChangeIncludeTitle(QuestionTitleViewBinding includeTitle, int fieldId) {
        // Only whole-object changes of the include are recorded; they set 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;}
        return false;
    }

    private boolean onChangeIncludeExplanationView(QuestionExplanationViewBinding includeExplanationView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the includes observe with the same lifecycle as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeExplanationView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionItemViewModel item = mItem;
        ItemRoundedCornerPosition roundedCornerPosition = null;
        ActionItemModel itemModel = null;
        int openIconViewVISIBLEGONE = 0;
        View.OnClickListener actionItemClickListener = null;
        String itemText = null;
        String onlineReferenceIconUrl = null;

        // 0x39 is 0x20|0x10|0x8|0x1; the model is read only if some item-driven value is dirty.
        if ((dirtyFlags & 0x39L) != 0) {
            // Example: if onChangeItem set only 0x10, then 0x10 & 0x31 is nonzero and the corners
            // are read, but 0x10 & 0x29 and 0x10 & 0x21 are zero, so the listener and the text are
            // left alone.
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    roundedCornerPosition = item.getRoundedCornerPosition();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    actionItemClickListener = item.getActionItemClickListener();
                }
            }

            if ((dirtyFlags & 0x21L) != 0) {

                if (item != null) {
                    itemModel = item.getModel();
                    onlineReferenceIconUrl = item.icon();
                    itemText = item.getText();
                }

                // TextUtils.isEmpty treats null and "" alike, so a null item and a missing icon
                // both count as empty.
                final boolean openIconIsEmpty = TextUtils.isEmpty(onlineReferenceIconUrl);
                if((dirtyFlags & 0x21L) != 0) {
                    if(openIconIsEmpty) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // The open icon is shown only when there is no icon string; otherwise it is GONE
                // and takes no space. For example, icon() returning "" gives VISIBLE.
                openIconViewVISIBLEGONE = openIconIsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The views are written outside the read block, so a null item still clears them: no
        // title, no explanation model, and a visible open icon.
        if ((dirtyFlags & 0x21L) != 0) {
            includeExplanationView.setItem(itemModel);
            includeTitle.setTitle(itemText);
            this.openIcon.setVisibility(openIconViewVISIBLEGONE);
            // The icon string goes to BindingAdapters with a null third argument; how it treats
            // null or empty values is decided there.
            BindingAdapters.setDrawableFromResId(this.urlReferenceIconImageview, onlineReferenceIconUrl, null);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null item the listener is null, which removes any click handler from the row.
            this.rootLayout.setOnClickListener(actionItemClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setRoundedCorners(this.rootLayout, roundedCornerPosition, null);
        }
        // The includes run their own pending bindings after this layout's updates, even when none
        // of this binding's bits were dirty.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeExplanationView);
    }

    @Override
    public void setItem(@Nullable ActionItemViewModel Item) {
        // Moves observation in slot 0 to the new item, so its property changes reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that item changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

}
