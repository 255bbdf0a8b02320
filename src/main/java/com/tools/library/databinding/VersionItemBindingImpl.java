/*
 * Concrete binding for version_item that copies a VersionItemModel into the views. The title goes
 * to the included question-title binding, the medical-device flag sets the icon's visibility, and
 * the rounded-corner position goes to BindingAdapters.setRoundedCorners on the root layout.
 * Setters and change callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later reads and clears those bits and updates only the views whose masks match.
 * The included binding is invalidated, checked, given the lifecycle owner and executed along with
 * this one.
 */
package com.tools.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.item.VersionItemModel;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.view.BindingAdapters;

public class VersionItemBindingImpl extends VersionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three bound views. Slot 0 (the root) includes question_title_view, whose binding is
        // stored at index 2 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"question_title_view"},
                new int[] {2},
                new int[] {R.layout.question_title_view});
        sViewsWithIds = null;
    }
    private final ConstraintLayout mboundView0;

    public VersionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree into a 3-slot array: 0 is the root ConstraintLayout, 1 the
        // icon ImageView, 2 the included title binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VersionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is the item and id 1 is the included binding, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[2]
            );
        // Tags are cleared once the views have been found, so the views carry no binding tags
        // afterwards.
        this.icCe.setTag(null);
        setContainedBinding(this.includeQuestionTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: this replaces the initial all-ones value with just the
                // full-rebind bit, which both masks in executeBindings include.
                mDirtyFlags = 0x8L;
        }
        includeQuestionTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here too.
        if (includeQuestionTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.item == variableId) {
            setItem((VersionItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(VersionItemModel Item) {
        // Registers Item as observed local field 0, so its property changes arrive in
        // onFieldChange with id 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeQuestionTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((VersionItemModel) object, fieldId);
            case 1 :
                return onChangeIncludeQuestionTitle((QuestionTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(VersionItemModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeQuestionTitle(QuestionTitleViewBinding includeQuestionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is in neither mask, so this change alone reaches only the
                    // executeBindingsOn call at the end.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a change made while the views are updating
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidViewVisibilityTitle = null;
        com.tools.library.data.model.question.enums.ItemRoundedCornerPosition ItemItemRoundedCornerPositionNull = null;
        int androidViewVisibilityItemIsMedicalDeviceViewVISIBLEViewGONE = 0;
        com.tools.library.data.model.item.VersionItemModel Item = mItem;

        // 0x9 is item (0x1) or full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                boolean ItemIsMedicalDevice = false;

                // With a null item the title stays null and the flag stays false, which hides the
                // icon with View.GONE.
                if (Item != null) {
                    // read item.getTitle()
                    androidViewVisibilityTitle = Item.getTitle();
                    // read item.isMedicalDevice()
                    ItemIsMedicalDevice = Item.isMedicalDevice();
                }


                if((dirtyFlags & 0x9L) != 0) {
                    if(ItemIsMedicalDevice) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read item.isMedicalDevice() ? View.VISIBLE : View.GONE
                androidViewVisibilityItemIsMedicalDeviceViewVISIBLEViewGONE = ((ItemIsMedicalDevice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xd adds item.roundedCornerPosition (0x4) to the item and full-rebind bits.
        if ((dirtyFlags & 0xdL) != 0) {



                if (Item != null) {
                    // read item.getRoundedCornerPosition()
                    ItemItemRoundedCornerPositionNull = Item.getRoundedCornerPosition();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.icCe.setVisibility(androidViewVisibilityItemIsMedicalDeviceViewVISIBLEViewGONE);
            this.includeQuestionTitle.setTitle(androidViewVisibilityTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null item passes a null position through to setRoundedCorners.
            com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, ItemItemRoundedCornerPositionNull, null);
        }
        // Runs the included binding's pending work after its title has been set above, so the new
        // title is applied in the same pass.
        executeBindingsOn(includeQuestionTitle);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty bits:
        0x1L: item
        0x2L: includeQuestionTitle
        0x4L: item.roundedCornerPosition
        0x8L: full rebind
        0x10L / 0x20L: item.isMedicalDevice() false / true
    */
}
