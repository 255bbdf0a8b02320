/*
 * Binds a ResultItemModel to a row made of an icon, a title text, a result text and a root
 * LinearLayout whose corners are rounded. Setters and model notifications set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads only the properties behind the set bits and
 * passes each value to the shared BindingAdapters and to ResultItemModel's own hide helpers. Bit
 * 0x1 (model replaced) and bit 0x20 (invalidate all) are in every mask, so either one refreshes
 * the whole row.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.data.model.item.ResultItemModel;

public class ResultItemBindingImpl extends ResultItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 1 becomes imageView, slot 2 textView and slot 3 textView3. The root LinearLayout in
        // slot 0 is kept privately as mboundView0 for the corner adapter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // Called last so that the first pass refreshes everything. It resets the all-ones initial
        // flags to the single invalidate bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (BR.item == variableId) {
            setItem((ResultItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers local field 0 on the new item so its notifications reach onFieldChange, then
     * sets 0x1. That bit is in every mask in executeBindings, so all four views update on the next
     * pass.
     */
    public void setItem(@Nullable ResultItemModel Item) {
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
                return onChangeItem((ResultItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id has its own bit: roundedCornerPosition 0x2, resultImage 0x4, title 0x8 and
     * result 0x10. Any other id returns false and sets nothing.
     */
    private boolean onChangeItem(ResultItemModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.resultImage) {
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
        else if (fieldId == BR.result) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a result notification sets 0x10, and only the 0x31 checks match. Only item.result
     * is read, and textView3 gets its text and hidden state, while the image, the corners and the
     * title stay untouched. With a null item every local stays null and the adapters receive null.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tools.library.data.model.item.ResultItemModel item = mItem;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        java.lang.String itemResult = null;
        java.lang.String itemResultImage = null;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x29L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {


                if (item != null) {
                    // read item.roundedCornerPosition
                    itemRoundedCornerPosition = item.getRoundedCornerPosition();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {


                if (item != null) {
                    // read item.result
                    itemResult = item.getResult();
                }
        }
        // The read and the adapter call share the mask 0x25, so the image is set again whenever
        // the item, resultImage or invalidate bit is set.
        if ((dirtyFlags & 0x25L) != 0) {


                if (item != null) {
                    // read item.resultImage
                    itemResultImage = item.getResultImage();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.tools.library.view.BindingAdapters.setDrawableFromResId(this.imageView, itemResultImage, null);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
        // Title and result each pass the same string to setText and to the model's static hide
        // helper.
        if ((dirtyFlags & 0x31L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.textView3, itemResult);
            com.tools.library.data.model.item.ResultItemModel.setResultHidden(this.textView3, itemResult);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.textView, itemTitle);
            com.tools.library.data.model.item.ResultItemModel.setTitleHidden(this.textView, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.roundedCornerPosition
        flag 2 (0x4L): item.resultImage
        flag 3 (0x8L): item.title
        flag 4 (0x10L): item.result
        flag 5 (0x20L): null
     flag mapping end*/
}
