/*
 * Binds a divider_item layout whose root is a plain View, styled by DividerModel.setupDividerView
 * from the item's getModel(). It observes no objects, so only setItem and invalidateAll set dirty
 * bits. executeBindings takes and clears the bits and reruns the setup when either one is set.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.library.BR;

public class DividerItemBindingImpl extends DividerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mboundView0;

    /**
     * Bit 0x1 means the item was replaced and 0x2 means a full invalidation; -1 keeps bindings
     * pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DividerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DividerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the item is never subscribed, so changes inside it reach
        // the view only after another setItem or invalidateAll.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.tools.library.BR.item == variableId) {
            setItem((com.tools.library.data.model.item.DividerModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tools.library.data.model.item.DividerModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, every change callback returns false.
        switch (localFieldId) {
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
        com.tools.library.data.model.item.DividerModel Item = mItem;
        com.tools.library.data.model.item.DividerModel itemGetModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read item.model
                    itemGetModel = Item.getModel();
                }
        }

        // Example: setItem leaves 0x1, and invalidateAll leaves 0x2; in both cases the result &
        // 0x3 is nonzero, so the divider is set up again.
        if ((dirtyFlags & 0x3L) != 0) {

            com.tools.library.data.model.item.DividerModel.setupDividerView(this.mboundView0, itemGetModel);
        }
    }
}
