package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.data.model.question.InlineSegmentedQuestion;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.question.InlineSegmentedQuestionViewModel;

/**
 * Binds an InlineSegmentedQuestionViewModel: card corners on the root, the title into the included
 * question_title_view, and one radio button per answer in the RadioGroup.
 */
public class InlineSegmentedQuestionBindingImpl extends InlineSegmentedQuestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root, 1 the radio group and 2 the title include (under root slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
            new String[] {"question_title_view"},
            new int[] {2},
            new int[] {R.layout.question_title_view});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.RadioGroup mboundView1;
  @Nullable
  private final QuestionTitleViewBinding mboundView2;

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public InlineSegmentedQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private InlineSegmentedQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed fields: 0 is the item and 1 the title include, matching onFieldChange.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RadioGroup) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (QuestionTitleViewBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is the reset bit; every mask in executeBindings contains it.
      mDirtyFlags = 0x40L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView2.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((InlineSegmentedQuestionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable InlineSegmentedQuestionViewModel Item) {
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((InlineSegmentedQuestionViewModel) object, fieldId);
      case 1 :
        return onChangeMboundView2((QuestionTitleViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(InlineSegmentedQuestionViewModel Item, int fieldId) {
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
    else if (fieldId == BR.answerChangedListener) {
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
  private boolean onChangeMboundView2(QuestionTitleViewBinding MboundView2, int fieldId) {
    if (fieldId == BR._all) {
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
    InlineSegmentedQuestionViewModel item = mItem;
    ItemRoundedCornerPosition itemRoundedCornerPosition = null;
    java.lang.String itemTitle = null;
    AnswerChangedListener itemAnswerChangedListener = null;
    InlineSegmentedQuestion itemModel = null;

    // When only the include bit 0x2 is set, nothing is read from the item.
    if ((dirtyFlags & 0x7dL) != 0) {


        if ((dirtyFlags & 0x45L) != 0) {

    if(item != null) {
      // read item.roundedCornerPosition
      itemRoundedCornerPosition = item.getRoundedCornerPosition();
    }
        }
        if ((dirtyFlags & 0x49L) != 0) {

    if(item != null) {
      // read item.title
      itemTitle = item.getTitle();
    }
        }
        if ((dirtyFlags & 0x71L) != 0) {

    if(item != null) {
      // read item.answerChangedListener
      itemAnswerChangedListener = item.getAnswerChangedListener();
      // read item.model
      itemModel = item.getModel();
    }
        }
    }
    // The corner adapter takes a non-null position, so an unbound item keeps the layout's card.
    if ((dirtyFlags & 0x45L) != 0 && itemRoundedCornerPosition != null) {

      com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
    }
    if ((dirtyFlags & 0x49L) != 0) {

      this.mboundView2.setTitle(itemTitle);
    }
    // The group is rebuilt when the model or the listener changes; it needs a model to read the
    // answers from.
    if ((dirtyFlags & 0x71L) != 0 && itemModel != null) {

      InlineSegmentedQuestionViewModel.createRadioGroup(this.mboundView1, itemModel, itemAnswerChangedListener);
    }
    executeBindingsOn(mboundView2);
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): mboundView2
      flag 2 (0x4L): item.roundedCornerPosition
      flag 3 (0x8L): item.title
      flag 4 (0x10L): item.answerChangedListener
      flag 5 (0x20L): item.model
      flag 6 (0x40L): null
    flag mapping end*/
}
