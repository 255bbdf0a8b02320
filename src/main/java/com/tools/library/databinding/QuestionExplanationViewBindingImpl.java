/*
 * Shows an expandable item's explanation text and hands the same item to a read-more controller on
 * the root layout. setItem stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings then takes and clears the flags under the object's
 * lock and, when either bit is set, pushes the explanation and the item to their adapters. The
 * item is never registered for observation, so changes made inside it appear only after setItem or
 * invalidateAll runs again.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.R;

public class QuestionExplanationViewBindingImpl extends QuestionExplanationViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toggle button carries no binding tag, so mapBindings finds it by this id and stores
        // it in slot 2 of its three-slot array.
        sViewsWithIds.put(R.id.read_more_text_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Bit flags of variables awaiting rebind
    private long mDirtyFlags = -1L;

    public QuestionExplanationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuestionExplanationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tools.library.view.ExpandableTextView) bindings[1]
            , (android.widget.ToggleButton) bindings[2]
            );
        // Clears the tags mapBindings used to find views by slot: slot 1 is the expandable text
        // view and slot 0 the root layout.
        this.expandedView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a full bind as pending, so the first rebind fills the views even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.item == variableId) {
            setItem((com.tools.library.data.model.item.IExpandable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tools.library.data.model.item.IExpandable Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records a new item; it is ORed in, so an earlier pending 0x2 survives until
            // executeBindings clears both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change from the item can mark this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed in one locked step, so a setter racing with this pass
            // sets bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemExplanation = null;
        com.tools.library.data.model.item.IExpandable item = mItem;

        // Mask 0x3 covers both the new-item bit and the full-invalidate bit. With a null item the
        // explanation stays null and both adapters receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.explanation
                    itemExplanation = item.getExplanation();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.expandedView, itemExplanation);
            com.tools.library.view.BindingAdapters.readMoreController(this.mboundView0, item);
        }
    }
}
