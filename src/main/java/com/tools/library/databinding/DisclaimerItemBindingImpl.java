/*
 * Binds a disclaimer list item, which has a ConstraintLayout root whose corner rounding follows
 * the item's roundedCornerPosition and a TextView filled with an HTML string resource. setItem and
 * the item's property-change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and applies only the updates
 * the set bits cover. The constructor ends with invalidateAll, so the first pass applies every
 * update, the text included.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.library.BR;
import com.tools.library.R;

public class DisclaimerItemBindingImpl extends DisclaimerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Bit 0x1 means the item was replaced and 0x2 means its roundedCornerPosition changed. Bit 0x4
     * means a full invalidation. Starting at -1 sets every bit, so hasPendingBindings reports true
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DisclaimerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views with no includes and no id-only views: index 0 is the root
        // layout and index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DisclaimerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, slot 0, which holds the item
        // registered in setItem.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x4 is enough, because 0x4 lies inside both the corner mask 0x7 and the
            // text mask 0x4 in executeBindings.
            mDirtyFlags = 0x4L;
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
            // A value of another type passed under BR.item makes this cast throw
            // ClassCastException.
            setItem((com.tools.library.data.model.item.ToolDisclaimerItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tools.library.data.model.item.ToolDisclaimerItemModel Item) {
        // Subscribes slot 0 to the new item's property changes, so a later roundedCornerPosition
        // change reaches onFieldChange without another setItem.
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
                return onChangeItem((com.tools.library.data.model.item.ToolDisclaimerItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tools.library.data.model.item.ToolDisclaimerItemModel Item, int fieldId) {
        // BR._all means every property may have changed, so it is treated like a replaced item.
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
        return false;
    }





    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tools.library.data.model.item.ToolDisclaimerItemModel Item = mItem;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x7 is nonzero, so the corners are
        // reapplied; 0x1 & 0x4 is zero, so the text is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Item != null) {
                    // read item.roundedCornerPosition
                    itemRoundedCornerPosition = Item.getRoundedCornerPosition();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // With a null item the adapter receives a null position.
            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
        // The text depends on no variable, so it is set only on a full invalidation, such as the
        // one from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            java.lang.String toolDisclaimerItemModelGetTitleHtmlMboundView1AndroidStringToolDisclaimerMboundView1Resources = null;

                {
                    toolDisclaimerItemModelGetTitleHtmlMboundView1AndroidStringToolDisclaimerMboundView1Resources = mboundView1.getResources().getString(R.string.tool_disclaimer);
                }
            com.tools.library.view.BindingAdapters.setHtmlTextWithLinks(this.mboundView1, toolDisclaimerItemModelGetTitleHtmlMboundView1AndroidStringToolDisclaimerMboundView1Resources);
        }
    }
}
