/*
 * Binds one GalleryQuestionImageViewModel to the ImageView of a card layout by handing both to the
 * view model's loadImage. No object is observed, so the image reloads only after setItem or
 * invalidateAll marks the binding dirty and executeBindings runs. Changes inside the item do not
 * reach the view. The bits are 0x1 for a set item and 0x2 for a full refresh.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.library.BR;
import com.tools.library.viewModel.item.GalleryQuestionImageViewModel;

public class GalleryQuestionImageLayoutBindingImpl extends GalleryQuestionImageLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final androidx.cardview.widget.CardView rootLayout;

    private long mDirtyFlags = -1L;

    public GalleryQuestionImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots, with no includes and no id lookups: slot 0 is the root CardView and
        // slot 1 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GalleryQuestionImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                  View root,
                                                  Object[] bindings) {
        // A local field count of 0 means there are no observable slots, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.galleryQuestionImage.setTag(null);

        this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
        this.rootLayout.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tools.library.viewModel.item.GalleryQuestionImageViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tools.library.viewModel.item.GalleryQuestionImageViewModel Item) {
        // Stores the item without registering it for observation. Only calls like this one, not
        // the item's own change notifications, trigger a reload.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tools.library.viewModel.item.GalleryQuestionImageViewModel item = mItem;
        // 0x3 matches either bit, so both a new item and a full refresh reload the image.
        // loadImage receives a null item as is.
        if ((dirtyFlags & 0x3L) != 0) {

                GalleryQuestionImageViewModel.loadImage(this.galleryQuestionImage, item);
        }
    }
}
