/*
 * Keeps a yes/no question card in step with its YesNoQuestionViewModel. Setters and observed
 * changes set bits in mDirtyFlags, which are mapped in the closing block comment, and then request
 * a rebind. executeBindings later takes and clears those bits, reads only the item properties
 * whose masks they hit, and pushes the values to the root card, the title and explanation includes
 * and the toggle. The two includes are child bindings: invalidation, the lifecycle owner and
 * pending-binding checks are passed on to them, and their own bindings run at the end of each
 * pass.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.question.SegmentedQuestion;
import com.tools.library.data.model.question.YesNoQuestion;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.question.YesNoQuestionViewModel;

/**
 * Binds a YesNoQuestionViewModel: card corners on the root, the title and explanation includes,
 * and the toggle (positive/negative labels, checked for the positive answer, click handler).
 */
public class YesNoQuestion2BindingImpl extends YesNoQuestion2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root, 1 the toggle, 2 and 3 the title and explanation includes (both
    // included under root slot 0), and 4 the space found only by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
            new String[] {"question_title_view", "question_explanation_view"},
            new int[] {2, 3},
            new int[] {R.layout.question_title_view,
                R.layout.question_explanation_view});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.space, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private OnClickListenerImpl mItemOnToggleClickAndroidViewViewOnClickListener;

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public YesNoQuestion2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated root and fills a five-slot array with the views and include
    // bindings, using the slot numbers set up in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private YesNoQuestion2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of locally observed fields, local ids 0 to 2, which onFieldChange
    // dispatches on.
    super(bindingComponent, root, 3
        , (QuestionExplanationViewBinding) bindings[3]
        , (QuestionTitleViewBinding) bindings[2]
        , (android.widget.Space) bindings[4]
        , (android.widget.ToggleButton) bindings[1]
        );
    // Makes the includes contained bindings, so a rebind they request is routed through this
    // binding.
    setContainedBinding(this.includeExplanationView);
    setContainedBinding(this.includeTitle);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find the view, so the tag is free again.
    this.mboundView0.setTag(null);
    this.yesNoToggleButton.setTag(null);
    // Tags the root with this binding, so a later lookup on the same root returns this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is the reset bit; every mask in executeBindings contains it.
      mDirtyFlags = 0x40L;
    }
    includeTitle.invalidateAll();
    includeExplanationView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock the setters use to write them.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The includes are checked as well, because their pending work runs inside this binding's
    // executeBindings.
    if (includeTitle.hasPendingBindings()) {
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
    if (BR.item == variableId) {
      setItem((YesNoQuestionViewModel) variable);
    }
    else {
      // Returning false tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable YesNoQuestionViewModel Item) {
    // Observes the new item under local id 0, so its property changes arrive at onFieldChange case
    // 0.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 is in every item mask, so a new item makes the next pass re-read every item
      // property.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The includes get the same owner, so any LiveData they observe follows this card's lifecycle.
    includeTitle.setLifecycleOwner(lifecycleOwner);
    includeExplanationView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((YesNoQuestionViewModel) object, fieldId);
      case 1 :
        return onChangeIncludeTitle((QuestionTitleViewBinding) object, fieldId);
      case 2 :
        return onChangeIncludeExplanationView((QuestionExplanationViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(YesNoQuestionViewModel Item, int fieldId) {
    // BR._all means any property may have changed, so it marks the whole item rather than a single
    // property.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.roundedCornerPosition) {
      // Example: a title change sets only 0x10. 0x10 & 0x51 is non-zero, so the title is re-read,
      // but 0x10 & 0x49 and 0x10 & 0x61 are zero, so the corners and the toggle are left alone.
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.model) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeTitle(QuestionTitleViewBinding IncludeTitle, int fieldId) {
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
      // Taking and zeroing the flags under the lock means a change that arrives during this pass
      // sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The item is read once, so every value in this pass comes from the same view model.
    YesNoQuestionViewModel item = mItem;
    ItemRoundedCornerPosition itemRoundedCornerPosition = null;
    java.lang.String itemTitle = null;
    SegmentedQuestion itemModel = null;
    java.lang.String itemPositiveString = null;
    java.lang.String itemNegativeString = null;
    boolean itemModelPositive = false;
    OnClickListenerImpl itemOnToggleClickAndroidViewViewOnClickListener = null;

    // When only include bits 0x2 or 0x4 are set, nothing is read from the item.
    if ((dirtyFlags & 0x79L) != 0) {


        if ((dirtyFlags & 0x49L) != 0) {

    if(item != null) {
      // read item.roundedCornerPosition
      itemRoundedCornerPosition = item.getRoundedCornerPosition();
    }
        }
        if ((dirtyFlags & 0x51L) != 0) {

    if(item != null) {
      // read item.title
      itemTitle = item.getTitle();
    }
        }
        if ((dirtyFlags & 0x61L) != 0) {

    if(item != null) {
      // read item.model
      itemModel = item.getModel();
      // read item.positiveString
      itemPositiveString = item.getPositiveString();
      // read item.negativeString
      itemNegativeString = item.getNegativeString();
      // read item::onToggleClick
      itemOnToggleClickAndroidViewViewOnClickListener = ((mItemOnToggleClickAndroidViewViewOnClickListener == null) ? (mItemOnToggleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnToggleClickAndroidViewViewOnClickListener).setValue(item);
    }
    // getModel gives a SegmentedQuestion, but the positive flag is read from YesNoQuestion; with
    // no model, the toggle is set to unchecked.
    if(itemModel != null) {
      // read ((YesNoQuestion) item.model).positive
      itemModelPositive = ((YesNoQuestion) itemModel).isPositive();
    }
        }
    }
    // The corner adapter takes a non-null position, so an unbound item keeps the layout's card.
    if ((dirtyFlags & 0x49L) != 0 && itemRoundedCornerPosition != null) {

      com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      this.includeTitle.setTitle(itemTitle);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // With no item, itemModel stays null and is still passed on, so the explanation include is
      // cleared.
      this.includeExplanationView.setItem(itemModel);
    }
    if ((dirtyFlags & 0x61L) != 0 && item != null) {

      this.yesNoToggleButton.setTextOn(itemPositiveString);
      this.yesNoToggleButton.setTextOff(itemNegativeString);
      // ToggleButton.setChecked always refreshes the shown label, so the new texts show even
      // when the checked state stays the same.
      this.yesNoToggleButton.setChecked(itemModelPositive);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // With no item, the listener stays null, which removes the toggle's click handling.
      this.yesNoToggleButton.setOnClickListener(itemOnToggleClickAndroidViewViewOnClickListener);
    }
    // The includes run their own pending bindings after this pass has set their variables, so they
    // show the values just given to them.
    executeBindingsOn(includeTitle);
    executeBindingsOn(includeExplanationView);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private YesNoQuestionViewModel value;
    public OnClickListenerImpl setValue(YesNoQuestionViewModel value) {
      this.value = value;
      // Gives back null for a null target, so a view never gets a listener that would call into a
      // null view model.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // The view passed on is the toggle, whose checked state has already flipped by the time the
      // click arrives.
      this.value.onToggleClick(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): includeTitle
      flag 2 (0x4L): includeExplanationView
      flag 3 (0x8L): item.roundedCornerPosition
      flag 4 (0x10L): item.title
      flag 5 (0x20L): item.model
      flag 6 (0x40L): null
    flag mapping end*/
}
