/*
 * Binds a unit-changeable item, a background drawable and two colours to a unit switcher: an icon,
 * a unit label and the clickable toggle layout. Each setter stores its value, sets one dirty bit
 * (0x1 item, 0x2 background, 0x4 text colour, 0x8 background colour) and requests a rebind, while
 * invalidateAll sets 0x20. The item is observed at slot 0, and its currentUnit notifications set
 * 0x10. executeBindings takes and clears the flags under the lock and updates only the views whose
 * mask shares a bit with them.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;

public class QuestionUnitSwitcherViewBindingImpl extends QuestionUnitSwitcherViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * One listener object is kept and reused across rebinds; setValue only swaps the item it
     * forwards clicks to.
     */
    private com.tools.library.databinding.QuestionUnitSwitcherViewBindingImpl.OnClickListenerImpl mItemOnUnitChangeListener;

    // Bit flags of variables awaiting rebind
    private long mDirtyFlags = -1L;

    public QuestionUnitSwitcherViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuestionUnitSwitcherViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable slot, used for the item; slot 0 is the root toggle layout, slot 1
        // the unit text and slot 2 the icon.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.imageView2.setTag(null);
        this.showUnits.setTag(null);
        this.toggleUnits.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so a full invalidate
                // rewrites every view, including on the first bind.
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
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tools.library.viewModel.question.interfaces.IUnitChangeable) variable);
        }
        else if (BR.background == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.unitTextColor == variableId) {
            // The Object is cast to int by unboxing, so a null or non-Integer value throws here
            // rather than returning false.
            setUnitTextColor((int) variable);
        }
        else if (BR.unitBackgroundColor == variableId) {
            setUnitBackgroundColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tools.library.viewModel.question.interfaces.IUnitChangeable Item) {
        // Moves observation of slot 0 to the new item, so property changes on the previous item
        // stop reaching onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }
    @Override
    public void setUnitTextColor(int UnitTextColor) {
        this.mUnitTextColor = UnitTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.unitTextColor);
        super.requestRebind();
    }
    @Override
    public void setUnitBackgroundColor(int UnitBackgroundColor) {
        this.mUnitBackgroundColor = UnitBackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.unitBackgroundColor);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.viewModel.question.interfaces.IUnitChangeable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tools.library.viewModel.question.interfaces.IUnitChangeable Item, int fieldId) {
        // BR._all means the whole item changed, so it is treated like a new item (0x1). A
        // currentUnit change sets only 0x10, which refreshes the label without recomputing
        // visibility or the listener. Returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.currentUnit) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        int unitTextColor = mUnitTextColor;
        int imageView2Visibility = 0;
        java.lang.String itemCurrentUnitTitle = null;
        com.tools.library.viewModel.question.interfaces.IUnitChangeable item = mItem;
        int unitBackgroundColor = mUnitBackgroundColor;
        int toggleUnitsVisibility = 0;
        android.graphics.drawable.Drawable background = mBackground;
        com.tools.library.data.model.item.Unit itemCurrentUnit = null;
        boolean itemIsUnitSwitchable = false;
        com.tools.library.databinding.QuestionUnitSwitcherViewBindingImpl.OnClickListenerImpl itemOnUnitChangeListener = null;
        boolean itemIsUnitVisible = false;

        // Item reads are limited to what the set bits need: 0x21 for switchability, visibility and
        // the listener, and any bit of 0x31 for the current unit.
        if ((dirtyFlags & 0x31L) != 0) {

            if ((dirtyFlags & 0x21L) != 0) {

                // With a null item both flags stay false and the listener stays null, so the icon
                // and the toggle become GONE and the toggle's click listener is cleared.
                if (item != null) {
                    // read item.isUnitSwitchable
                    itemIsUnitSwitchable = item.isUnitSwitchable();
                    // read item::OnUnitChange
                    itemOnUnitChangeListener = (((mItemOnUnitChangeListener == null) ? (mItemOnUnitChangeListener = new com.tools.library.databinding.QuestionUnitSwitcherViewBindingImpl.OnClickListenerImpl()) : mItemOnUnitChangeListener).setValue(item));
                    // read item.isUnitVisible
                    itemIsUnitVisible = item.isUnitVisible();
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(itemIsUnitSwitchable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(itemIsUnitVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // read item.isUnitSwitchable ? View.VISIBLE : View.GONE
                    imageView2Visibility = ((itemIsUnitSwitchable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read item.isUnitVisible ? View.VISIBLE : View.GONE
                    toggleUnitsVisibility = ((itemIsUnitVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Runs for any bit of 0x31, so a currentUnit notification alone updates the label;
                // a null item or a null unit yields a null title.
                if (item != null) {
                    // read item.currentUnit
                    itemCurrentUnit = item.getCurrentUnit();
                }

                    // read item.currentUnit != null ? item.currentUnit.title
                    itemCurrentUnitTitle = ((itemCurrentUnit != null) ? (itemCurrentUnit.getTitle()) : (null));
        }
        // Example: setUnitTextColor alone leaves flags at 0x4, so of all the masks only 0x24
        // matches and only the two colour calls below run.
        if ((dirtyFlags & 0x24L) != 0) {

            // setBackgroundTintList exists only from API 21, so older builds get the text colour
            // but no icon tint.
            if (getBuildSdkInt() >= 21) {

                this.imageView2.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(unitTextColor));
            }
            this.showUnits.setTextColor(unitTextColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.imageView2.setVisibility(imageView2Visibility);
            // The listener is attached even while the toggle is GONE, keeping it tied to the
            // current item.
            this.toggleUnits.setOnClickListener(itemOnUnitChangeListener);
            this.toggleUnits.setVisibility(toggleUnitsVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.tools.library.view.BindingAdapters.setText(this.showUnits, itemCurrentUnitTitle);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toggleUnits, background);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Below API 21 the background colour is never applied, although the dirty bit is still
            // consumed.
            if (getBuildSdkInt() >= 21) {

                this.toggleUnits.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(unitBackgroundColor));
            }
        }
        // The tint mode is a fixed value, so it is set only on a full invalidate such as the first
        // bind.
        if ((dirtyFlags & 0x20L) != 0) {

            com.tools.library.view.BindingAdapters.backgroundTintMode(this.toggleUnits, android.graphics.PorterDuff.Mode.SRC_OVER);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.tools.library.viewModel.question.interfaces.IUnitChangeable value;
        /**
         * Returns null for a null item so the view gets no listener at all instead of one with no
         * target.
         */
        public OnClickListenerImpl setValue(com.tools.library.viewModel.question.interfaces.IUnitChangeable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null item, so a listener it installs
            // always has an item to forward to.
            this.value.OnUnitChangeListener(arg0); 
        }
    }
}
