/*
 * Binds a UrlReferenceItemModel to the url reference row. setItem records the model and marks it
 * dirty, and field notifications from the model mark finer dirty bits. executeBindings then reads
 * the model once and pushes its text, icon, click handler and corner style into the views and the
 * two included bindings. A single long of dirty flags, guarded by synchronizing on this, is the
 * state shared by the setters, the change callbacks and executeBindings. The included title and
 * explanation bindings are invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this binding.
 */
package com.tools.library.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.item.UrlReferenceItemModel;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.view.BindingAdapters;

public class UrlReferenceItemBindingImpl extends UrlReferenceItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the bindings array. The includes under root slot 0 place the title
        // binding in slot 3 and the explanation binding in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"question_title_view", "question_explanation_view"},
            new int[] {3, 4},
            new int[] {R.layout.question_title_view,
                R.layout.question_explanation_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mItemOnClickListenerAndroidViewViewOnClickListener;

    public UrlReferenceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UrlReferenceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives observer slots 0 (item), 1 (title binding) and 2
        // (explanation binding), matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.tools.library.databinding.QuestionExplanationViewBinding) bindings[4]
            , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Registers each included binding as contained by this one.
        setContainedBinding(this.includeExplanationView);
        setContainedBinding(this.includeQuestionTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.urlChevron.setTag(null);
        this.urlReferenceIconImageview.setTag(null);
        setRootTag(root);
        // Forces a first full rebind so the views reflect the initial null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4 (0x10), which both masks 0x11 and 0x19 include. The next
                // executeBindings therefore refreshes every view without marking the item itself
                // as changed.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty flags, so they must be invalidated
        // separately.
        includeQuestionTitle.invalidateAll();
        includeExplanationView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending work here.
        if (includeQuestionTitle.hasPendingBindings()) {
            return true;
        }
        if (includeExplanationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (BR.item == variableId) {
            setItem((UrlReferenceItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable UrlReferenceItemModel Item) {
        // Moves the observer in slot 0 to the new model, so that model's property changes reach
        // onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Flag 0 passes both the 0x11 and 0x19 masks, so every item-derived view is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeQuestionTitle.setLifecycleOwner(lifecycleOwner);
        includeExplanationView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches one of the three observer slots; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.data.model.item.UrlReferenceItemModel) object, fieldId);
            case 1 :
                return onChangeIncludeQuestionTitle((com.tools.library.databinding.QuestionTitleViewBinding) object, fieldId);
            case 2 :
                return onChangeIncludeExplanationView((com.tools.library.databinding.QuestionExplanationViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(UrlReferenceItemModel Item, int fieldId) {
        // A BR._all notification means any property may have changed, so the whole item bit is
        // set. A roundedCornerPosition change sets only flag 3, which passes mask 0x19 but not
        // 0x11, so only the corners are re-applied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeQuestionTitle(QuestionTitleViewBinding IncludeQuestionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExplanationView(QuestionExplanationViewBinding IncludeExplanationView, int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // view updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemIcon = null;
        int ItemIconIsEmptyViewGONEViewVISIBLE = 0;
        boolean javaLangStringItemIconIsEmpty = false;
        int ItemIconIsEmptyViewVISIBLEViewGONE = 0;
        com.tools.library.data.model.item.UrlReferenceItemModel Item = mItem;
        OnClickListenerImpl ItemOnClickListener = null;
        ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        java.lang.String javaLangStringItemText = null;

        // 0x19 combines item (0x1), roundedCornerPosition (0x8) and invalidateAll (0x10); 0x11
        // leaves out the corner bit. Example: a corner-only change gives 0x8, which passes this
        // test but fails the inner one, so only the corner position is read.
        if ((dirtyFlags & 0x19L) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                // With a null item, text, icon and listener stay null. The title is cleared, the
                // root loses its click listener, and TextUtils.isEmpty(null) is true.
                if (Item != null) {
                    // read Item::onClickListener
                    if (mItemOnClickListenerAndroidViewViewOnClickListener == null) {
                        mItemOnClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The listener object is created once and re-pointed at each new item;
                    // setValue returns null when the item is null.
                    ItemOnClickListener = mItemOnClickListenerAndroidViewViewOnClickListener.setValue(Item);
                    // read Item.icon
                    javaLangStringItemIcon = Item.getIcon();
                    // read Item.text
                    javaLangStringItemText = Item.getText();
                }

                // read TextUtils.isEmpty(Item.icon)
                javaLangStringItemIconIsEmpty = TextUtils.isEmpty(javaLangStringItemIcon);
                // The extra bits record which icon branch was taken; only the computed
                // visibilities are used further down.
                if ((dirtyFlags & 0x11L) != 0) {
                    if (javaLangStringItemIconIsEmpty) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read TextUtils.isEmpty(Item.icon) ? View.VISIBLE : View.GONE
                ItemIconIsEmptyViewVISIBLEViewGONE = ((javaLangStringItemIconIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(Item.icon) ? View.GONE : View.VISIBLE
                ItemIconIsEmptyViewGONEViewVISIBLE = ((javaLangStringItemIconIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if (Item != null) {
                // read Item.roundedCornerPosition
                itemRoundedCornerPosition = Item.getRoundedCornerPosition();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The explanation binding receives the whole item; its own rebind runs in
            // executeBindingsOn below.
            this.includeExplanationView.setItem(Item);
            this.includeQuestionTitle.setTitle(javaLangStringItemText);
            this.mboundView0.setOnClickListener(ItemOnClickListener);
            this.urlChevron.setVisibility(ItemIconIsEmptyViewGONEViewVISIBLE);
            BindingAdapters.setDrawableFromResId(this.urlChevron, javaLangStringItemIcon, null);
            this.urlReferenceIconImageview.setVisibility(ItemIconIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs on either an item change or a corner-only change, with a null position when the
            // item is null.
            BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
        // The included bindings execute after the updates above, so they see the item and title
        // just set.
        executeBindingsOn(includeQuestionTitle);
        executeBindingsOn(includeExplanationView);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UrlReferenceItemModel value;
        /**
         * Returning null for a null model means the view gets no listener at all, rather than one
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(UrlReferenceItemModel value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onClickListener method.
            this.value.onClickListener(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): includeQuestionTitle
        flag 2 (0x4L): includeExplanationView
        flag 3 (0x8L): item.roundedCornerPosition
        flag 4 (0x10L): null
        flags 5 and 7 (0x20L, 0x80L): item.icon is not empty
        flags 6 and 8 (0x40L, 0x100L): item.icon is empty
    flag mapping end*/
}
