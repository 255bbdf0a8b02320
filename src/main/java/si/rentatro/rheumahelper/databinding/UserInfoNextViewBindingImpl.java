/*
 * Binds a UserInfoNextView item to a layout with a ConstraintLayout root, an icon ImageView and
 * title and subtitle TextViews. Setting the item, or a change to one of its observed properties,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the
 * flags and clears them, reads only the item properties whose bits are set, and applies them to
 * the matching views. Every read and write of mDirtyFlags is guarded by synchronized(this).
 */
package si.rentatro.rheumahelper.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import si.rentatro.rheumahelper.views.nextViews.INextViewKt;
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners;
import si.rentatro.rheumahelper.views.nextViews.UserInfoNextView;

public class UserInfoNextViewBindingImpl extends UserInfoNextViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both set to null, mapBindings has no included layouts and no id lookups, so it
        // collects only the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public UserInfoNextViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, which the private constructor casts as 0 root
        // ConstraintLayout, 1 icon, 2 title and 3 subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserInfoNextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the item that setItem
        // registers.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here makes the first executeBindings apply every view, even when
        // no item has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x20 alone passes every mask in executeBindings
                // (0x21, 0x23, 0x25, 0x29, 0x31), so all views refresh.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 29 (item) is accepted. Any other id returns false, telling the caller
        // that this layout has no such variable.
        boolean variableSet = true;
        // 29: item
        if (29 == variableId) {
            setItem((UserInfoNextView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable UserInfoNextView Item) {
        // Registering local field 0 makes property changes on the new item arrive through
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so replacing the item refreshes all five view
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((UserInfoNextView) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its own dirty bit and returns true so a rebind is scheduled. For
     * example, a title change (66) sets 0x8, which only the 0x29 mask (0x20|0x8|0x1) matches, so
     * only the title is read again. Unknown ids return false.
     */
    private boolean onChangeItem(UserInfoNextView Item, int fieldId) {
        // 0: whole item
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 47: roundedCorners
        else if (fieldId == 47) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 41: onClickListener
        else if (fieldId == 41) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 66: title
        else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 64: subtitle
        else if (fieldId == 64) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            String titleItem = null;
        Drawable iconDrawableItem = null;
        String subtitleItem = null;
        NextViewRoundedCorners roundedCornersItem = null;
        View.OnClickListener onClickListenerItem = null;
        UserInfoNextView item = mItem;

            int subtitleItemTextUtilsIsEmptySubtitleItemVisibilityGone = 0;

        // 0x3f covers bits 0 to 5, every input flag; bits 0x40 and 0x80 are only set inside this
        // block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is invalidateAll (0x20), item (0x1) and one property bit; for example 0x25
            // is 0x20|0x4|0x1 for the click listener. With a null item the local stays null, so
            // the view gets cleared.
            if ((dirtyFlags & 0x25L) != 0) {
                        if (item != null) {
                            // read item.onClickListener
                            onClickListenerItem = item.getOnClickListener();
                        }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                        if (item != null) {
                            // read item.title
                            titleItem = item.getTitle();
                        }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                        if (item != null) {
                            // read item.roundedCorners
                            roundedCornersItem = item.getRoundedCorners();
                        }
            }
            // TextUtils.isEmpty is true for both null and "", so a missing item or an empty
            // subtitle gives View.GONE, while "abc" gives View.VISIBLE.
            if ((dirtyFlags & 0x31L) != 0) {
                        if (item != null) {
                            // read item.subtitle
                            subtitleItem = item.getSubtitle();
                        }


                        // read TextUtils.isEmpty(item.subtitle)
                        boolean textUtilsIsEmptySubtitleItem = TextUtils.isEmpty(subtitleItem);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(textUtilsIsEmptySubtitleItem) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
                        subtitleItemTextUtilsIsEmptySubtitleItemVisibilityGone = ((textUtilsIsEmptySubtitleItem) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x21L) != 0) {
                        if (item != null) {
                            // read item.icon
                            iconDrawableItem = item.getIcon();
                        }
            }
        }
        // This second pass uses the same masks, so a view is touched only when one of its inputs
        // changed. For example, a bit 0x4 alone fires only the click listener branch.
        if ((dirtyFlags & 0x21L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawableItem);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The root gets the item's rounded-corner value, which may be null.
            INextViewKt.setRoundedCorner(this.mboundView0, roundedCornersItem);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView0.setOnClickListener(onClickListenerItem);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, subtitleItem);
            // Visibility is set together with the text, so the subtitle view collapses whenever
            // its text is empty.
            this.subtitle.setVisibility(subtitleItemTextUtilsIsEmptySubtitleItemVisibilityGone);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.title, titleItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.roundedCorners
        flag 2 (0x4L): item.onClickListener
        flag 3 (0x8L): item.title
        flag 4 (0x10L): item.subtitle
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
