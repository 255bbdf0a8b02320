/*
 * Binds a ScoreReferenceViewModel to a row with a score text, a title, a colour view and a root
 * ConstraintLayout with rounded corners. Setting the item, or a model notification, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes a copy of the bits and clears them
 * under the lock, then updates the views they select. Only two model properties are tracked on
 * their own. A roundedCornerPosition notification refreshes just the corners, while score, title
 * and colour are read again only when the item is replaced, BR._all is notified or everything is
 * invalidated.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.viewModel.item.ScoreReferenceViewModel;

public class ScoreReferenceItemBindingImpl extends ScoreReferenceItemBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ScoreReferenceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, view1 at 1, title at 2 and score at 3, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScoreReferenceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.score.setTag(null);
        this.title.setTag(null);
        this.view1.setTag(null);
        setRootTag(root);
        // The last step sets the flags to the invalidate bit 0x4, so the first pass fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.item == variableId) {
            setItem((ScoreReferenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the observer registration at local index 0 to the new item and sets 0x1. That bit is
     * in both masks (0x5 and 0x7), so every view updates.
     */
    public void setItem(@Nullable ScoreReferenceViewModel Item) {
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
                return onChangeItem((ScoreReferenceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Notifications other than _all and roundedCornerPosition return false and leave the flags
     * unchanged. A title or score change on the same item therefore does not redraw the row by
     * itself.
     */
    private boolean onChangeItem(ScoreReferenceViewModel Item, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemScore = null;
        int itemScoreVisibility = 0;
        com.tools.library.viewModel.item.ScoreReferenceViewModel item = mItem;
        java.lang.String itemColor = null;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.roundedCornerPosition
                    itemRoundedCornerPosition = item.getRoundedCornerPosition();
                }
        }
        // 0x5 is the item bit plus the invalidate bit, and score, title and colour are read
        // together here. TextUtils.isEmpty is true for null and zero-length text, so a null item
        // or a missing score string hides the score with View.GONE. A score such as "7" leaves it
        // VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.scoreString
                    itemScore = item.getScoreString();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.color
                    itemColor = item.getColor();
                }


                // read TextUtils.isEmpty(item.scoreString)
                boolean itemScoreEmpty = android.text.TextUtils.isEmpty(itemScore);
                if(itemScoreEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // read TextUtils.isEmpty(item.scoreString) ? View.GONE : View.VISIBLE
                itemScoreVisibility = itemScoreEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The score text is set even when the score view is hidden. view1 receives the colour
        // string through setResultBarImage.
        if ((dirtyFlags & 0x5L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.score, itemScore);
            this.score.setVisibility(itemScoreVisibility);
            com.tools.library.view.BindingAdapters.setText(this.title, itemTitle);
            com.tools.library.view.BindingAdapters.setResultBarImage(this.view1, itemColor);
        }
        // 0x7 adds the corner bit, so a roundedCornerPosition notification (0x2) runs only this
        // block.
        if ((dirtyFlags & 0x7L) != 0) {

            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.roundedCornerPosition
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(item.scoreString) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(item.scoreString) ? View.GONE : View.VISIBLE
     flag mapping end*/
}
