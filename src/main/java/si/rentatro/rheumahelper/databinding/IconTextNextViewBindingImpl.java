/*
 * Fills the icon-text row from an observable IconTextNextView: the icon background, the rounded
 * corners and click listener on the root, the title text, and the subtitle text with its
 * visibility. setItem registers the item as observed field 0, so property changes arrive through
 * onFieldChange and onChangeItem, which set one dirty bit per property. executeBindings snapshots
 * and clears those bits under the lock and reapplies only the view groups whose mask overlaps
 * them. It hides the subtitle whenever the subtitle text is empty.
 */
package si.rentatro.rheumahelper.databinding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import si.rentatro.rheumahelper.views.BindingAdapters;
import si.rentatro.rheumahelper.views.nextViews.INextViewKt;
import si.rentatro.rheumahelper.views.nextViews.IconTextNextView;
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners;

public class IconTextNextViewBindingImpl extends IconTextNextViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    public IconTextNextViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the icon at 1, the title at 2 and the subtitle at 3, matching
        // the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IconTextNextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the item is the single observed object,
        // registered as field 0 in setItem.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 is part of every mask in executeBindings, so the first pass writes all
                // views even when no item has been set.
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
        // 31 is the id of the "item" variable
        if (31 == variableId) {
            setItem((IconTextNextView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable IconTextNextView Item) {
        // Registers the new item as local field 0, replacing any registration held for an earlier
        // item. Its later property changes then come back through onFieldChange with localFieldId
        // 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((IconTextNextView) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the three handled property ids, which tells the caller that a rebind
     * is needed; any other property of the item is ignored.
     */
    private boolean onChangeItem(IconTextNextView Item, int fieldId) {
        // 0: whole item changed, 72: title, 68: subtitle
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Taking and clearing the flags together under the lock means that changes reported
            // while the views are being written set new bits for the next pass.
            mDirtyFlags = 0;
        }
        IconTextNextView item = mItem;
        Spanned stringOfItemSubtitle = null;
        boolean itemSubtitleEmpty = false;
        NextViewRoundedCorners itemRoundedCorners = null;
        Spanned stringOfItemTitle = null;
        View.OnClickListener itemOnClickListener = null;
        int itemIcon = 0;
        int subtitleVisibilityViewGONEViewVISIBLE = 0;

        // 0xf is the union of the item, title, subtitle and initial flags, so values are read
        // whenever any of them is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0x9 is the item flag plus the initial flag. The icon, corners and click
                // listener are reread only when the whole item is replaced or invalidated, not on
                // a title or subtitle change.
                if ((dirtyFlags & 0x9L) != 0 && item != null) {
                    // read item.onClickListener
                    itemOnClickListener = item.getOnClickListener();
                    // read item.rounded_corners
                    itemRoundedCorners = item.getRoundedCorners();
                    // read item.icon
                    itemIcon = item.getIcon();
                }

                // Mask 0xb adds the title flag. For example, a title-only change sets 0x2: 0x2 &
                // 0xb is nonzero while 0x2 & 0x9 is zero, so only the title is read and written.
                if ((dirtyFlags & 0xbL) != 0 && item != null) {
                    // read item.title
                    stringOfItemTitle = item.getTitle();
                }


                // Mask 0xd adds the subtitle flag. With a null item the subtitle stays null, which
                // TextUtils.isEmpty treats as empty, so the subtitle view ends up hidden.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (item != null) {
                        // read item.subtitle
                        stringOfItemSubtitle = item.getSubtitle();
                    }
                    // read TextUtils.isEmpty(item.subtitle)
                    itemSubtitleEmpty = TextUtils.isEmpty(stringOfItemSubtitle);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(itemSubtitleEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }

                // read TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
                subtitleVisibilityViewGONEViewVISIBLE = ((itemSubtitleEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Views are written only under the same masks used for reading, so a local that kept its
        // default value above is never applied to a view.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setBackgroundRes(this.icon, itemIcon);
            INextViewKt.setRoundedCorner(this.rootLayout, itemRoundedCorners);
            this.rootLayout.setOnClickListener(itemOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, stringOfItemSubtitle);
            // GONE, unlike INVISIBLE, removes the empty subtitle from layout rather than leaving a
            // blank gap.
            this.subtitle.setVisibility(subtitleVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.title, stringOfItemTitle);
        }
    }

    /**
     * Starts fully set, but the constructor's invalidateAll replaces it with 0x8 before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.subtitle
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
