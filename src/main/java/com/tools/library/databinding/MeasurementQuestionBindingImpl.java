/*
 * Keeps a measurement question's views and its view model in step in both directions. setItem
 * registers the item for property callbacks, onFieldChange turns each notified property into a bit
 * in mDirtyFlags, and executeBindings consumes those bits to re-read only the affected getters and
 * push them into the views. Text typed into the six EditTexts travels back through the inverse
 * listeners into the matching setters on the item. The title include is a contained binding that
 * gets its title from here and is executed at the end of each pass.
 */
package com.tools.library.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.view.BindingAdapters;
import com.tools.library.viewModel.question.MeasurementQuestionViewModel;

/**
 * Binds a MeasurementQuestionViewModel: card corners on the root, the title include, and three
 * rows of right/left EditTexts (the second and third rows shown as the view model says), each
 * two-way bound to its measurement value. Each EditText's tag is its measurement id ("0".."5"),
 * which MeasurementQuestionViewModel.onFocusChange reads.
 */
public class MeasurementQuestionBindingImpl extends MeasurementQuestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ten slots: 0 the root; 1/2 the first row's right/left EditText; 3 the second row with its
    // EditTexts 4/5; 6 the third row with its EditTexts 7/8; 9 the title include (under root 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Registers question_title_view as an include whose parent is slot 0 and whose binding fills
    // slot 9, so mapBindings returns a QuestionTitleViewBinding there.
    sIncludes.setIncludes(0,
            new String[] {"question_title_view"},
            new int[] {9},
            new int[] {R.layout.question_title_view});
    // No views are looked up by resource id, so every slot is filled from a binding tag or from
    // the include.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * The EditTexts are mboundView1, 2, 4, 5, 7 and 8, two per row; the LinearLayouts 3 and 6 are
   * the second and third row containers whose visibility the item sets.
   */
  @NonNull
  private final EditText mboundView1;
  @NonNull
  private final EditText mboundView2;
  @NonNull
  private final android.widget.LinearLayout mboundView3;
  @NonNull
  private final EditText mboundView4;
  @NonNull
  private final EditText mboundView5;
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  @NonNull
  private final EditText mboundView7;
  @NonNull
  private final EditText mboundView8;
  /**
   * The constructor hands it to setContainedBinding, and executeBindings runs it after setting its
   * title.
   */
  @Nullable
  private final QuestionTitleViewBinding mboundView9;
  // listeners
  private OnFocusChangeListenerImpl mItemOnFocusChangeAndroidViewViewOnFocusChangeListener;
  // Inverse Binding Event Handlers
  private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
    // Called by the text watcher on mboundView1 on each edit: it reads the current text and passes
    // it to the setter; with no item bound the edit is not stored anywhere. If the setter notifies
    // valueFirstRight, onChangeItem sets 0x20 and the next pass's 0x821 test writes that value
    // back to the field.
    @Override
    public void onChange() {
      // Inverse of item.valueFirstRight
      //         is item.setValueFirstRight((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
      MeasurementQuestionViewModel item = mItem;
      if ((item) != (null)) {
        item.setValueFirstRight(callbackArg_0);
      }
    }
  };
  /**
   * Same pattern for the first row's left field, the one tagged "1".
   */
  private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of item.valueFirstLeft
      //         is item.setValueFirstLeft((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
      MeasurementQuestionViewModel item = mItem;
      if ((item) != (null)) {
        item.setValueFirstLeft(callbackArg_0);
      }
    }
  };
  /**
   * Same pattern for the second row's right field, tagged "2".
   */
  private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of item.valueSecondRight
      //         is item.setValueSecondRight((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
      MeasurementQuestionViewModel item = mItem;
      if ((item) != (null)) {
        item.setValueSecondRight(callbackArg_0);
      }
    }
  };
  /**
   * Same pattern for the second row's left field, tagged "3".
   */
  private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of item.valueSecondLeft
      //         is item.setValueSecondLeft((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
      MeasurementQuestionViewModel item = mItem;
      if ((item) != (null)) {
        item.setValueSecondLeft(callbackArg_0);
      }
    }
  };
  /**
   * Same pattern for the third row's right field, tagged "4".
   */
  private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of item.valueThirdRight
      //         is item.setValueThirdRight((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
      MeasurementQuestionViewModel item = mItem;
      if ((item) != (null)) {
        item.setValueThirdRight(callbackArg_0);
      }
    }
  };
  /**
   * Same pattern for the third row's left field, tagged "5".
   */
  private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of item.valueThirdLeft
      //         is item.setValueThirdLeft((String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
      MeasurementQuestionViewModel item = mItem;
      if ((item) != (null)) {
        item.setValueThirdLeft(callbackArg_0);
      }
    }
  };

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MeasurementQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree and returns the ten-slot array that the private
    // constructor unpacks by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MeasurementQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed fields: 0 is the item and 1 the title include, matching onFieldChange.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag removes the marker that mapBindings used to find this view; the layouts
    // have no other tag to carry.
    this.mboundView0.setTag(null);
    this.mboundView1 = (EditText) bindings[1];
    // The binding tag is replaced by the measurement id that onFocusChange reads.
    this.mboundView1.setTag("0");
    this.mboundView2 = (EditText) bindings[2];
    // The binding tag is replaced by the measurement id that onFocusChange reads.
    this.mboundView2.setTag("1");
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (EditText) bindings[4];
    // The binding tag is replaced by the measurement id that onFocusChange reads.
    this.mboundView4.setTag("2");
    this.mboundView5 = (EditText) bindings[5];
    // The binding tag is replaced by the measurement id that onFocusChange reads.
    this.mboundView5.setTag("3");
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (EditText) bindings[7];
    // The binding tag is replaced by the measurement id that onFocusChange reads.
    this.mboundView7.setTag("4");
    this.mboundView8 = (EditText) bindings[8];
    // The binding tag is replaced by the measurement id that onFocusChange reads.
    this.mboundView8.setTag("5");
    this.mboundView9 = (QuestionTitleViewBinding) bindings[9];
    // Registers the include as contained in this binding, so it is bound from this binding's
    // passes.
    setContainedBinding(this.mboundView9);
    setRootTag(root);
    // Schedules the first full pass; until it runs, the views show only what the layout declares.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs: every section of executeBindings tests for the reset bit, so finer
    // bits set earlier add nothing.
    synchronized(this) {
      // 0x800 is the reset bit; every mask in executeBindings contains it.
      mDirtyFlags = 0x800L;
    }
    // The include keeps its own dirty bits, so it has to be invalidated separately.
    mboundView9.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending when any own bit is set or the include still has unexecuted bindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView9.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted; any other id leaves everything untouched and returns false so the
    // caller knows the variable does not belong to this layout.
    if (BR.item == variableId) {
      setItem((MeasurementQuestionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MeasurementQuestionViewModel Item) {
    // Moves observation slot 0 from the old item to the new one, so the new item's property
    // notifications reach onFieldChange with localFieldId 0; null just stops observing.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 alone is enough to re-read every getter, because every mask except the
      // text-watcher one includes it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the include uses the same lifecycle owner as this binding.
    mboundView9.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number selects the source, 0 the item and 1 the include; returning true tells the
    // caller a bit was set and a rebind is due.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((MeasurementQuestionViewModel) object, fieldId);
      case 1 :
        return onChangeMboundView9((QuestionTitleViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(MeasurementQuestionViewModel Item, int fieldId) {
    // BR._all means any property may have changed, so it sets the item bit, which every
    // item-reading mask includes, rather than each property bit.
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
    else if (fieldId == BR.title) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.hint) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.valueFirstRight) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.valueFirstLeft) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.valueSecondRight) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.valueSecondLeft) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.valueThirdRight) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == BR.valueThirdLeft) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    // Properties with no bit here, such as inputType or the IME options, trigger nothing on their
    // own; they are re-read only when 0x1 or 0x800 is set.
    return false;
  }
  private boolean onChangeMboundView9(QuestionTitleViewBinding MboundView9, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // The include's own changes set only 0x2, which causes no item reads; the include's work
          // is carried out by executeBindingsOn at the end.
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
      // Snapshotting and clearing under the lock means a notification that arrives mid-pass sets
      // fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so every getter in this pass is called on the same object.
    MeasurementQuestionViewModel item = mItem;
    ItemRoundedCornerPosition itemRoundedCornerPosition = null;
    java.lang.String itemTitle = null;
    java.lang.String itemHint = null;
    int itemInputType = 0;
    int itemFirstImeOption = 0;
    int itemSecondImeOption = 0;
    int itemThirdImeOption = 0;
    int itemSecondMeasurementVisibility = 0;
    int itemThirdMeasurementVisibility = 0;
    OnFocusChangeListenerImpl itemOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
    java.lang.String itemValueFirstRight = null;
    java.lang.String itemValueFirstLeft = null;
    java.lang.String itemValueSecondRight = null;
    java.lang.String itemValueSecondLeft = null;
    java.lang.String itemValueThirdRight = null;
    java.lang.String itemValueThirdLeft = null;

    // When only the include bit 0x2 is set, nothing is read from the item.
    if ((dirtyFlags & 0xffdL) != 0) {


        // Each mask is the reset bit, the item bit and one property bit: 0x805 = 0x800 | 0x4 | 0x1
        // re-reads the corner position on a full rebind, on a new item, or when that property
        // alone notifies.
        if ((dirtyFlags & 0x805L) != 0) {

    if(item != null) {
      // read item.roundedCornerPosition
      itemRoundedCornerPosition = item.getRoundedCornerPosition();
    }
        }
        if ((dirtyFlags & 0x809L) != 0) {

    if(item != null) {
      // read item.title
      itemTitle = item.getTitle();
    }
        }
        if ((dirtyFlags & 0x811L) != 0) {

    if(item != null) {
      // read item.hint
      itemHint = item.getHint();
    }
        }
        // These values have no property bit of their own, so they refresh only with a new item or
        // a full rebind.
        if ((dirtyFlags & 0x801L) != 0) {

    if(item != null) {
      // read item::onFocusChange
      itemOnFocusChangeAndroidViewViewOnFocusChangeListener = ((mItemOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mItemOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mItemOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(item);
      // read item.inputType
      itemInputType = item.getInputType();
      // read item.firstImeOption
      itemFirstImeOption = item.getFirstImeOption();
      // read item.secondImeOption
      itemSecondImeOption = item.getSecondImeOption();
      // read item.thirdImeOption
      itemThirdImeOption = item.getThirdImeOption();
      // read item.secondMeasurementVisibility
      itemSecondMeasurementVisibility = item.getSecondMeasurementVisibility();
      // read item.thirdMeasurementVisibility
      itemThirdMeasurementVisibility = item.getThirdMeasurementVisibility();
    }
        }
        if ((dirtyFlags & 0x821L) != 0) {

    if(item != null) {
      // read item.valueFirstRight
      itemValueFirstRight = item.getValueFirstRight();
    }
        }
        if ((dirtyFlags & 0x841L) != 0) {

    if(item != null) {
      // read item.valueFirstLeft
      itemValueFirstLeft = item.getValueFirstLeft();
    }
        }
        if ((dirtyFlags & 0x881L) != 0) {

    if(item != null) {
      // read item.valueSecondRight
      itemValueSecondRight = item.getValueSecondRight();
    }
        }
        if ((dirtyFlags & 0x901L) != 0) {

    if(item != null) {
      // read item.valueSecondLeft
      itemValueSecondLeft = item.getValueSecondLeft();
    }
        }
        if ((dirtyFlags & 0xa01L) != 0) {

    if(item != null) {
      // read item.valueThirdRight
      itemValueThirdRight = item.getValueThirdRight();
    }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

    if(item != null) {
      // read item.valueThirdLeft
      itemValueThirdLeft = item.getValueThirdLeft();
    }
        }
    }
    // The corner adapter takes a non-null position, so an unbound item keeps the layout's card.
    if ((dirtyFlags & 0x805L) != 0 && itemRoundedCornerPosition != null) {

      BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
    }
    if ((dirtyFlags & 0x809L) != 0) {

      // With no item the title is null and is passed to the include unchanged.
      this.mboundView9.setTitle(itemTitle);
    }
    // Input type, IME actions, row visibility and the focus listener depend on the item alone.
    if ((dirtyFlags & 0x801L) != 0 && item != null) {

      // All six fields share one input type, while IME options go per row, so both fields in a row
      // get the same action.
      this.mboundView1.setInputType(itemInputType);
      this.mboundView1.setImeOptions(itemFirstImeOption);
      this.mboundView2.setInputType(itemInputType);
      this.mboundView2.setImeOptions(itemFirstImeOption);
      this.mboundView4.setInputType(itemInputType);
      this.mboundView4.setImeOptions(itemSecondImeOption);
      this.mboundView5.setInputType(itemInputType);
      this.mboundView5.setImeOptions(itemSecondImeOption);
      this.mboundView7.setInputType(itemInputType);
      this.mboundView7.setImeOptions(itemThirdImeOption);
      this.mboundView8.setInputType(itemInputType);
      this.mboundView8.setImeOptions(itemThirdImeOption);
      // The getters' ints go straight to setVisibility, so they must be View.VISIBLE,
      // View.INVISIBLE or View.GONE.
      this.mboundView3.setVisibility(itemSecondMeasurementVisibility);
      this.mboundView6.setVisibility(itemThirdMeasurementVisibility);
    }
    if ((dirtyFlags & 0x801L) != 0) {

      // With no item, setValue was never called and the listener is null, so this removes the
      // focus listener from all six fields.
      this.mboundView1.setOnFocusChangeListener(itemOnFocusChangeAndroidViewViewOnFocusChangeListener);
      this.mboundView2.setOnFocusChangeListener(itemOnFocusChangeAndroidViewViewOnFocusChangeListener);
      this.mboundView4.setOnFocusChangeListener(itemOnFocusChangeAndroidViewViewOnFocusChangeListener);
      this.mboundView5.setOnFocusChangeListener(itemOnFocusChangeAndroidViewViewOnFocusChangeListener);
      this.mboundView7.setOnFocusChangeListener(itemOnFocusChangeAndroidViewViewOnFocusChangeListener);
      this.mboundView8.setOnFocusChangeListener(itemOnFocusChangeAndroidViewViewOnFocusChangeListener);
    }
    if ((dirtyFlags & 0x811L) != 0) {

      // One hint is applied to all six fields.
      BindingAdapters.setHint(this.mboundView1, itemHint);
      BindingAdapters.setHint(this.mboundView2, itemHint);
      BindingAdapters.setHint(this.mboundView4, itemHint);
      BindingAdapters.setHint(this.mboundView5, itemHint);
      BindingAdapters.setHint(this.mboundView7, itemHint);
      BindingAdapters.setHint(this.mboundView8, itemHint);
    }
    // The text watchers that feed edits back to the item are installed once, on a full rebind.
    if ((dirtyFlags & 0x800L) != 0) {

      // The last argument makes the adapter report every text change to the inverse listener,
      // which is how edits reach the item.
      TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x821L) != 0) {

      // With no item the value is null and null is handed to setText.
      TextViewBindingAdapter.setText(this.mboundView1, itemValueFirstRight);
    }
    if ((dirtyFlags & 0x841L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView2, itemValueFirstLeft);
    }
    if ((dirtyFlags & 0x881L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView4, itemValueSecondRight);
    }
    if ((dirtyFlags & 0x901L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView5, itemValueSecondLeft);
    }
    if ((dirtyFlags & 0xa01L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView7, itemValueThirdRight);
    }
    if ((dirtyFlags & 0xc01L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView8, itemValueThirdLeft);
    }
    // Runs after the title was set above, so the include shows the new title in this same pass.
    executeBindingsOn(mboundView9);
  }
  // Listener Stub Implementations
  public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
    private MeasurementQuestionViewModel value;
    public OnFocusChangeListenerImpl setValue(MeasurementQuestionViewModel value) {
      this.value = value;
      // A null item yields null, so the caller sets a null focus listener instead of keeping one
      // with no target.
      return value == null ? null : this;
    }
    @Override
    public void onFocusChange(android.view.View arg0, boolean arg1) {
      // Passes the view and its focus state unchanged to the item bound at the last pass.
      this.value.onFocusChange(arg0, arg1);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): mboundView9
      flag 2 (0x4L): item.roundedCornerPosition
      flag 3 (0x8L): item.title
      flag 4 (0x10L): item.hint
      flag 5 (0x20L): item.valueFirstRight
      flag 6 (0x40L): item.valueFirstLeft
      flag 7 (0x80L): item.valueSecondRight
      flag 8 (0x100L): item.valueSecondLeft
      flag 9 (0x200L): item.valueThirdRight
      flag 10 (0x400L): item.valueThirdLeft
      flag 11 (0x800L): null
    flag mapping end*/
}
