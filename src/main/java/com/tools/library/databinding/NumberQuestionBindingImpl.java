/*
 * Keeps a number question row in step with a NumberQuestionViewModel. The view model's bindable
 * properties feed the title, the unit switcher, the explanation and the number entry, and text
 * typed into the entry flows back through item.setValue. setItem and the property callbacks routed
 * through onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, reads only the properties they mark, pushes them to the views, and
 * then runs the three included bindings. The constructor calls invalidateAll, so the first pass
 * sets every view and also installs the text watcher and tint mode, which are applied only on a
 * full invalidation.
 */
package com.tools.library.databinding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.question.NumberQuestion;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.view.BindingAdapters;
import com.tools.library.viewModel.question.NumberQuestionViewModel;
import com.tools.library.viewModel.question.NumberQuestionViewModelKt;
import com.tools.library.viewModel.question.interfaces.IEditorAction;

import androidx.appcompat.content.res.AppCompatResources;

public class NumberQuestionBindingImpl extends NumberQuestionBinding  {

    /**
     * Lists which binding slots are filled by included layouts: slots 4 and 6, the title and the
     * explanation, sit inside view 0, and slot 5, the unit switcher, sits inside view 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 8 is the total number of slots that mapBindings fills; the constructor casts indices
        // 0 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"question_title_view", "question_explanation_view"},
            new int[] {4, 6},
            new int[] {R.layout.question_title_view,
                R.layout.question_explanation_view});
        sIncludes.setIncludes(1, 
            new String[] {"question_unit_switcher_view"},
            new int[] {5},
            new int[] {R.layout.question_unit_switcher_view});
        sViewsWithIds = new SparseIntArray();
        // The Space has no binding expression, so it is located by its id and placed in slot 7.
        sViewsWithIds.put(R.id.space, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnFocusChangeListenerImpl onFocusChangeListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener numberEntryandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the entry's text changes, because the watcher installed in executeBindings
        // calls it. It copies the current text into item.value. The forward binding of item.value
        // then calls setText, and selectionAtEnd moves the cursor to the end.
        @Override
        public void onChange() {
            // Inverse of item.value
            //         is item.setValue((value))
            String itemValueGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(numberEntry);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.tools.library.viewModel.question.NumberQuestionViewModel item = mItem;

            // A text change can arrive before setItem or after the item has been cleared. In that
            // case the typed text is dropped rather than stored.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setValue(((String) (itemValueGet)));
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and returns an array of 8 views and included bindings,
     * indexed as the private constructor below expects.
     */
    public NumberQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NumberQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, which matches onFieldChange's cases 0 to 4: the
        // item, the unit switcher, the title, the item as IUnitChangeable, and the explanation.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (com.tools.library.databinding.QuestionExplanationViewBinding) bindings[6]
            , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[4]
            , (com.tools.library.databinding.QuestionUnitSwitcherViewBinding) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Space) bindings[7]
            );
        // Clears the tags used to find views during mapping, so later lookups by tag do not match
        // these views.
        this.errorText.setTag(null);
        setContainedBinding(this.includeExplanationView);
        setContainedBinding(this.includeQuestionTitle);
        setContainedBinding(this.includeUnitSwitcherView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.numberEntry.setTag(null);
        setRootTag(root);
        // Sets every dirty bit that executeBindings tests, so the first pass binds all views even
        // before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x20000 bit is part of every mask in
                // executeBindings, so all blocks run, including the block that needs exactly this
                // bit.
                mDirtyFlags = 0x20000L;
        }
        includeQuestionTitle.invalidateAll();
        includeUnitSwitcherView.invalidateAll();
        includeExplanationView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this row or any of the three included bindings still has dirty flags, so one
     * pending nested update counts for the whole row.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeQuestionTitle.hasPendingBindings()) {
            return true;
        }
        if (includeUnitSwitcherView.hasPendingBindings()) {
            return true;
        }
        if (includeExplanationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.item. Any other id returns false and leaves the binding unchanged, so the
     * caller can tell that the variable does not exist here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tools.library.viewModel.question.NumberQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tools.library.viewModel.question.NumberQuestionViewModel Item) {
        // Moves the observable listener in slot 0 onto the new item, so later property changes on
        // that item reach onChangeItem and changes on the old item stop arriving.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 means the item itself was replaced. Every per-property mask includes it, so
            // all properties are read again from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included bindings too, so any lifecycle-aware data they hold is
     * observed for the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeQuestionTitle.setLifecycleOwner(lifecycleOwner);
        includeUnitSwitcherView.setLifecycleOwner(lifecycleOwner);
        includeExplanationView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notification by the slot it was registered under. Slots 0 and 3 both watch
     * the same item: slot 0 maps each property to its own bit, while slot 3 only reacts to a
     * change of all properties.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tools.library.viewModel.question.NumberQuestionViewModel) object, fieldId);
            case 1 :
                return onChangeIncludeUnitSwitcherView((com.tools.library.databinding.QuestionUnitSwitcherViewBinding) object, fieldId);
            case 2 :
                return onChangeIncludeQuestionTitle((com.tools.library.databinding.QuestionTitleViewBinding) object, fieldId);
            case 3 :
                return onChangeComToolsLibraryViewModelQuestionInterfacesIUnitChangeableItem((com.tools.library.viewModel.question.interfaces.IUnitChangeable) object, fieldId);
            case 4 :
                return onChangeIncludeExplanationView((com.tools.library.databinding.QuestionExplanationViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each bindable id to one dirty bit, from 0x20 upward, so executeBindings touches only
     * the views that depend on that property. For example, BR.hint sets 0x100, and only the
     * 0x20101 block and the setHint call match it. Unknown ids return false, which means no rebind
     * is needed.
     */
    private boolean onChangeItem(com.tools.library.viewModel.question.NumberQuestionViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roundedCornerPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.numberBackgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.hint) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.decimal) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.signed) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.numberTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.editorAction) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.unitBackgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.unitTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.numberErrorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a full change of the nested binding is recorded here. It sets 0x2, a bit that none of
     * this row's read masks include, so no item property is read again for it.
     */
    private boolean onChangeIncludeUnitSwitcherView(com.tools.library.databinding.QuestionUnitSwitcherViewBinding IncludeUnitSwitcherView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeQuestionTitle(com.tools.library.databinding.QuestionTitleViewBinding IncludeQuestionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8 when the item, registered under slot 3 as the unit switcher's IUnitChangeable,
     * reports that all of its properties changed. Mask 0x20009 then hands the item to the switcher
     * again.
     */
    private boolean onChangeComToolsLibraryViewModelQuestionInterfacesIUnitChangeableItem(com.tools.library.viewModel.question.interfaces.IUnitChangeable comToolsLibraryViewModelQuestionInterfacesIUnitChangeableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExplanationView(com.tools.library.databinding.QuestionExplanationViewBinding IncludeExplanationView, int fieldId) {
        if (fieldId == BR._all) {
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
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSigned = false;
        boolean itemDecimal = false;
        java.lang.String itemHint = null;
        int itemNumberBackgroundColor = 0;
        NumberQuestionViewModel item = mItem;
        ItemRoundedCornerPosition itemRoundedCornerPosition = null;
        java.lang.String itemTitle = null;
        int itemUnitTextColor = 0;
        int errorTextVisibility = 0;
        Drawable numberEntryBackground = null;
        NumberQuestion itemModel = null;
        java.lang.String itemNumberErrorText = null;
        boolean textUtilsIsEmptyItemNumberErrorText = false;
        boolean itemUnitVisible = false;
        java.lang.String itemValue = null;
        int itemNumberTextColor = 0;
        int itemUnitBackgroundColor = 0;
        IEditorAction.EditorAction itemEditorAction = null;
        NumberQuestionViewModel itemUnitChangeable = null;
        OnFocusChangeListenerImpl itemOnFocusChangeListener = null;

        // Mask 0x3ffe9 leaves out bits 0x2, 0x4 and 0x10. When only an included binding changed,
        // no item property is read; only the executeBindingsOn calls at the end run.
        if ((dirtyFlags & 0x3ffe9L) != 0) {


            // Signed and decimal are read together because both feed one setNumberInputType call.
            // A change to either of them, 0x400 or 0x200, matches 0x20601.
            if (((dirtyFlags & 0x20601L) != 0)) {

                    if (item != null) {
                        // read item.signed
                        itemSigned = item.isSigned();
                        // read item.decimal
                        itemDecimal = item.isDecimal();
                    }
            }
            if (((dirtyFlags & 0x20101L) != 0)) {

                    if (item != null) {
                        // read item.hint
                        itemHint = item.getHint();
                    }
            }
            if (((dirtyFlags & 0x20081L) != 0)) {

                    if (item != null) {
                        // read item.numberBackgroundColor
                        itemNumberBackgroundColor = item.getNumberBackgroundColor();
                    }
            }
            if (((dirtyFlags & 0x20041L) != 0)) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
            if (((dirtyFlags & 0x20021L) != 0)) {

                    if (item != null) {
                        // read item.roundedCornerPosition
                        itemRoundedCornerPosition = item.getRoundedCornerPosition();
                    }
            }
            if (((dirtyFlags & 0x28001L) != 0)) {

                    if (item != null) {
                        // read item.unitTextColor
                        itemUnitTextColor = item.getUnitTextColor();
                    }
            }
            // With a null item or an empty numberErrorText, TextUtils.isEmpty returns true and the
            // label gets View.GONE. With text such as "Too high", it gets View.VISIBLE.
            if (((dirtyFlags & 0x30001L) != 0)) {

                    if (item != null) {
                        // read item.numberErrorText
                        itemNumberErrorText = item.getNumberErrorText();
                    }


                // read TextUtils.isEmpty(item.numberErrorText)
                textUtilsIsEmptyItemNumberErrorText = TextUtils.isEmpty(itemNumberErrorText);
                if ((dirtyFlags & 0x30001L) != 0) {
                    if (textUtilsIsEmptyItemNumberErrorText) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read TextUtils.isEmpty(item.numberErrorText) ? View.GONE : View.VISIBLE
                errorTextVisibility = ((textUtilsIsEmptyItemNumberErrorText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Reads here run only when the item is set or everything is invalidated, mask 0x20001.
            // A change notified only for unitVisible carries none of these bits, so it does not
            // pick the background again.
            if (((dirtyFlags & 0x20001L) != 0)) {

                // A single OnFocusChangeListenerImpl is created lazily and then re-pointed at each
                // new item, instead of allocating a new listener on every pass.
                if (item != null) {
                    // read item::onFocusChange
                    itemOnFocusChangeListener = (((onFocusChangeListener == null) ? (onFocusChangeListener = new OnFocusChangeListenerImpl()) : onFocusChangeListener).setValue(item));
                    // read item.unitVisible
                    itemUnitVisible = item.isUnitVisible();
                    // read item.model
                    itemModel = item.getModel();
                }
                if ((dirtyFlags & 0x20001L) != 0) {
                    if (itemUnitVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read item.unitVisible ? @drawable/number_question_backgroud : @drawable/toggle_btn_bg_off
                numberEntryBackground = ((itemUnitVisible) ? (AppCompatResources.getDrawable(numberEntry.getContext(), R.drawable.number_question_backgroud)) : (AppCompatResources.getDrawable(numberEntry.getContext(), R.drawable.toggle_btn_bg_off)));
            }
            if (((dirtyFlags & 0x24001L) != 0)) {

                    if (item != null) {
                        // read item.unitBackgroundColor
                        itemUnitBackgroundColor = item.getUnitBackgroundColor();
                    }
            }
            if (((dirtyFlags & 0x21001L) != 0)) {

                    if (item != null) {
                        // read item.numberTextColor
                        itemNumberTextColor = item.getNumberTextColor();
                    }
            }
            if (((dirtyFlags & 0x20801L) != 0)) {

                    if (item != null) {
                        // read item.value
                        itemValue = item.getValue();
                    }
            }
            // Registers the item in slot 3 even when it is null, so the registration moves away
            // from the previous item.
            if (((dirtyFlags & 0x20009L) != 0)) {

                    // item as the unit switcher's IUnitChangeable
                    itemUnitChangeable = item;
                    updateRegistration(3, itemUnitChangeable);
            }
            if (((dirtyFlags & 0x22001L) != 0)) {

                    if (item != null) {
                        // read item.editorAction
                        itemEditorAction = item.getEditorAction();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30001L) != 0) {
            // api target 1

            this.errorText.setVisibility(errorTextVisibility);
            BindingAdapters.setText(this.errorText, itemNumberErrorText);
        }
        // A null item leaves itemOnFocusChangeListener null, so the focus listener is removed, and
        // the explanation gets a null model.
        if ((dirtyFlags & 0x20001L) != 0) {
            // api target 1

            this.includeExplanationView.setItem(itemModel);
            ViewBindingAdapter.setBackground(this.numberEntry, numberEntryBackground);
            this.numberEntry.setOnFocusChangeListener(itemOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            // api target 1

            this.includeQuestionTitle.setTitle(itemTitle);
        }
        // Runs only after invalidateAll. These views do not depend on the item, so their
        // background, tint mode and text watcher are set up once and kept across later item
        // changes.
        if ((dirtyFlags & 0x20000L) != 0) {
            // api target 1

            this.includeUnitSwitcherView.setBackground(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.unit_switcher_background));
            BindingAdapters.backgroundTintMode(this.numberEntry, PorterDuff.Mode.SRC_OVER);
            // Only the after-change hook is given, the inverse listener. This is the route by
            // which typed text reaches item.setValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numberEntryandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            // api target 1

            this.includeUnitSwitcherView.setItem(itemUnitChangeable);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            // api target 1

            this.includeUnitSwitcherView.setUnitBackgroundColor(itemUnitBackgroundColor);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // api target 1

            this.includeUnitSwitcherView.setUnitTextColor(itemUnitTextColor);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            // api target 1

            BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            // View.setBackgroundTintList exists only from API 21, so on older devices
            // numberBackgroundColor is ignored.
            if (getBuildSdkInt() >= 21) {
                // api target 21

                this.numberEntry.setBackgroundTintList(Converters.convertColorToColorStateList(itemNumberBackgroundColor));
            }
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            // api target 1

            BindingAdapters.setHint(this.numberEntry, itemHint);
        }
        // setText runs first, so setClearEditText and selectionAtEnd work with the new value
        // already in the entry. With a null item, all three receive null.
        if ((dirtyFlags & 0x20801L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.numberEntry, itemValue);
            NumberQuestionViewModelKt.setClearEditText(this.numberEntry, itemValue);
            BindingAdapters.selectionAtEnd(this.numberEntry, itemValue);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            // api target 1

            this.numberEntry.setTextColor(itemNumberTextColor);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            // api target 1

            NumberQuestionViewModelKt.setEditorAction(this.numberEntry, itemEditorAction);
        }
        if ((dirtyFlags & 0x20601L) != 0) {
            // api target 1

            NumberQuestionViewModelKt.setNumberInputType(this.numberEntry, itemDecimal, itemSigned);
        }
        // Nested bindings run last, after this pass has given them their new title, item and
        // colors, so they use these values in the same frame.
        executeBindingsOn(includeQuestionTitle);
        executeBindingsOn(includeUnitSwitcherView);
        executeBindingsOn(includeExplanationView);
    }
    // Listener Stub Implementations
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        /**
         * Holds the view model that focus events are forwarded to. It is replaced on each pass in
         * which the item is bound again.
         */
        private com.tools.library.viewModel.question.NumberQuestionViewModel value;
        public OnFocusChangeListenerImpl setValue(com.tools.library.viewModel.question.NumberQuestionViewModel value) {
            this.value = value;
            // Returning null for a null model makes setOnFocusChangeListener remove the listener
            // instead of installing one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) { 
            // Sends the focused view and whether it has focus to the view model's onFocusChange.
            this.value.onFocusChange(arg0, arg1); 
        }
    }

}
