/*
 * Renders a TimelineItemModel into a LinearLayout row. The row has a DrawLine view styled from the
 * item's point, line, dotted and colour styles, a title TextView and a result TextView, each
 * hidden when its text is empty, plus rounded corners on the root. setItem and the property
 * callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * then updates only the views whose masks match. A title change touches only textView4 and a
 * result change only textView5, while a new item or a full invalidate redraws everything.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;

import java.util.List;

public class TimelineItemBindingImpl extends TimelineItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views mapped by id, so the four bound views are
        // found through their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TimelineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are: 0 the root LinearLayout, 1 the DrawLine, 2 textView4 and 3
        // textView5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TimelineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field is observed: the item, in slot 0.
        super(bindingComponent, root, 1
            , (com.tools.library.utils.DrawLine) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Each bound view has the tag that mapBindings used cleared.
        this.drawLine.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x8 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask that executeBindings checks (0xf, 0xb, 0x9 and
                // 0xd), so all views are refreshed.
                mDirtyFlags = 0x8L;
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
        // Any id other than BR.item is rejected with false. A value that is not a
        // TimelineItemModel fails the cast.
        if (BR.item == variableId) {
            setItem((com.tools.library.data.model.item.TimelineItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tools.library.data.model.item.TimelineItemModel Item) {
        // Registers the new item as observable field 0 and drops the listener on the previous one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 matches every mask, so a new item rebinds all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.data.model.item.TimelineItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tools.library.data.model.item.TimelineItemModel Item, int fieldId) {
        // BR._all marks the whole item dirty. BR.title and BR.result map to 0x2 and 0x4, so only
        // their own text view is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.result) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // A change reported for any other property id, such as the line styles or the corners,
        // causes no rebind. Those values are refreshed only by a new item or a full invalidate.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes made during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int f1IfVisibleElseGone = 0;
        java.lang.String itemResult = null;
        java.lang.String itemLineStyle = null;
        java.lang.String itemTitle = null;
        boolean textUtilsIsEmptyItemResult = false;
        List<java.lang.String> itemLineColorStyle = null;
        java.lang.String itemPointStyle = null;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition1 = null;
        java.lang.String itemLineDottedStyle = null;
        com.tools.library.data.model.item.TimelineItemModel item = mItem;
        int textUtilsIsEmptyItemTitleViewVISIBLEViewGONE = 0;
        boolean textUtilsIsEmptyItemTitle = false;

        // 0xf is the union of all four input bits. If none of them is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb covers the item, the title and invalidate. For example, with only a title
            // change dirtyFlags is 0x2: 0x2 & 0xb is 2, so the title is read, but 0x2 & 0x9 and
            // 0x2 & 0xd are 0, so the line styles and the result are skipped.
            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null item the title stays null. TextUtils.isEmpty treats null as
                    // empty, so textView4 is set to GONE.
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }


                    // read TextUtils.isEmpty(item.title)
                    textUtilsIsEmptyItemTitle = android.text.TextUtils.isEmpty(itemTitle);
                if((dirtyFlags & 0xbL) != 0) {
                    if(textUtilsIsEmptyItemTitle) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyItemTitleViewVISIBLEViewGONE = ((textUtilsIsEmptyItemTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // Mask 0x9 (item or invalidate) reads the corner position and the four line
                // styles. No single-property bit reaches this block.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (item != null) {
                            // read item.roundedCornerPosition
                            itemRoundedCornerPosition1 = item.getRoundedCornerPosition();
                            // read item.lineStyle
                            itemLineStyle = item.getLineStyle();
                            // read item.lineColorStyle
                            itemLineColorStyle = item.getLineColorStyle();
                            // read item.lineDottedStyle
                            itemLineDottedStyle = item.getLineDottedStyle();
                            // read item.pointStyle
                            itemPointStyle = item.getPointStyle();
                        }
                }

                // Mask 0xd covers the item, the result and invalidate. A null or empty result
                // hides textView5 with GONE; otherwise it is VISIBLE.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (item != null) {
                            // read item.result
                            itemResult = item.getResult();
                        }


                        // read TextUtils.isEmpty(item.result)
                        textUtilsIsEmptyItemResult = android.text.TextUtils.isEmpty(itemResult);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(textUtilsIsEmptyItemResult) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read TextUtils.isEmpty(item.result) ? View.GONE : View.VISIBLE
                        f1IfVisibleElseGone = ((textUtilsIsEmptyItemResult) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The style values, all null when the item is null, are passed with the DrawLine view
            // to the static TimelineItemModel.drawLine method.
            com.tools.library.data.model.item.TimelineItemModel.drawLine(this.drawLine, itemPointStyle, itemLineStyle, itemLineDottedStyle, itemLineColorStyle);

            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition1, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Visibility and text are both set from the same title value read in this pass.
            this.textView4.setVisibility(textUtilsIsEmptyItemTitleViewVISIBLEViewGONE);
            com.tools.library.view.BindingAdapters.setText(this.textView4, itemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.textView5.setVisibility(f1IfVisibleElseGone);
            com.tools.library.view.BindingAdapters.setText(this.textView5, itemResult);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.result
        flag 3 (0x8L): null
        flag 4 (0x10L): f1IfVisibleElseGone
        flag 5 (0x20L): f1IfVisibleElseGone
        flag 6 (0x40L): textUtilsIsEmptyItemTitleViewVISIBLEViewGONE
        flag 7 (0x80L): textUtilsIsEmptyItemTitleViewVISIBLEViewGONE
    flag mapping end*/
}
