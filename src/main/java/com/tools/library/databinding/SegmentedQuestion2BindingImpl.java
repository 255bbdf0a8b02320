/*
 * Concrete binding for segmented_question2 that observes its SegmentedQuestionViewModel and maps
 * each observed property to a dirty bit. Changes to the view model, or to either included binding,
 * set bits under the object lock and schedule a rebind. executeBindings then reads only the
 * properties whose bits are set and updates the matching views: rounded corners on the root, the
 * title binding, the explanation binding and the rebuilt radio group. Invalidation, pending checks
 * and the lifecycle owner are passed to both nested bindings, whose own bindings run at the end of
 * each pass.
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
import com.tools.library.viewModel.question.AbstractQuestionViewModel;
import com.tools.library.viewModel.question.SegmentedQuestionViewModel;

public class SegmentedQuestion2BindingImpl extends SegmentedQuestion2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five binding slots: 0 root, 1 radio group, 2 title include, 3 explanation include, 4 space.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both layouts are included directly in the root, slot 0, and land in slots 2 and 3.
    sIncludes.setIncludes(0, 
            new String[] {"question_title_view", "question_explanation_view"},
            new int[] {2, 3},
            new int[] {com.tools.library.R.layout.question_title_view,
                com.tools.library.R.layout.question_explanation_view});
    sViewsWithIds = new android.util.SparseIntArray();
    // The space is located by its id and stored in slot 4.
    sViewsWithIds.put(R.id.space, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SegmentedQuestion2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SegmentedQuestion2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local field ids, 0 to 2, match the item, title and explanation cases handled by
    // onFieldChange.
    super(bindingComponent, root, 3
        , (com.tools.library.databinding.QuestionExplanationViewBinding) bindings[3]
        , (com.tools.library.databinding.QuestionTitleViewBinding) bindings[2]
        , (android.widget.RadioGroup) bindings[1]
        , (android.widget.Space) bindings[4]
        );
    // Makes the included bindings children of this one, so their rebinds are driven from this
    // binding.
    setContainedBinding(this.includeExplanationView);
    setContainedBinding(this.includeQuestionTitle);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tag on the radio group after mapping.
    this.segmentedRadioGroup.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x80 is the "redraw all" flag, and every mask in executeBindings includes it.
      mDirtyFlags = 0x80L;
    }
    // Nested bindings are invalidated too, so a full redraw reaches the title and explanation
    // views.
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
    // Pending work in either include counts as pending for this binding.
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
    if (BR.item == variableId) {
      setItem((SegmentedQuestionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SegmentedQuestionViewModel Item) {
    // Moves the observation in local field 0 to the new view model, so its property changes reach
    // onChangeItem.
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
    includeQuestionTitle.setLifecycleOwner(lifecycleOwner);
    includeExplanationView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((SegmentedQuestionViewModel) object, fieldId);
      case 1 :
        return onChangeIncludeQuestionTitle((QuestionTitleViewBinding) object, fieldId);
      case 2 :
        return onChangeIncludeExplanationView((QuestionExplanationViewBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Returns true when the property id maps to a bit, which tells the base class to schedule a
   * rebind; unknown ids return false and change nothing.
   */
  private boolean onChangeItem(SegmentedQuestionViewModel Item, int fieldId) {
    // BR._all means any property may have changed, so the item bit 0x1 is set, and every mask
    // below includes it.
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
    else if (fieldId == BR.title) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.answerChangedListener) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.model) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * The include bits 0x2 and 0x4 are in none of the masks of executeBindings, so they only
   * schedule a pass; the nested binding updates itself through executeBindingsOn.
   */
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local typed as the base view model; all getters below go through it.
    AbstractQuestionViewModel item = mItem;
    com.tools.library.data.model.question.SegmentedQuestion itemModel = null;
    com.tools.library.data.model.question.enums.ItemRoundedCornerPosition itemRoundedCornerPosition = null;
    java.lang.String itemTitle = null;
    com.tools.library.viewModel.AnswerChangedListener itemAnswerChangedListener = null;

    // 0xf9 is the union of the masks below: 0xe1 | 0x89 | 0x91 gives bits 0, 3, 4, 5, 6 and 7.
    // Example: a title-only change sets 0x10, which passes this check and 0x91 but not 0xe1 or
    // 0x89, so only the title is read.
    if ((dirtyFlags & 0xf9L) != 0) {


        // Listener and model are read together because the radio group is rebuilt from both; the
        // explanation's 0xc1 lies within this mask, so itemModel is set whenever it is needed.
        if ((dirtyFlags & 0xe1L) != 0) {

    if(item != null) {
      // read item.answerChangedListener
      itemAnswerChangedListener = item.getAnswerChangedListener();
    }
    if(item != null) {
      // read item.model
      itemModel = (SegmentedQuestion) item.getModel();
    }
        }
        if ((dirtyFlags & 0x89L) != 0) {

    if(item != null) {
      // read item.roundedCornerPosition
      itemRoundedCornerPosition = item.getRoundedCornerPosition();
    }
        }
        if ((dirtyFlags & 0x91L) != 0) {

    if(item != null) {
      // read item.title
      itemTitle = item.getTitle();
    }
        }
    }
    if ((dirtyFlags & 0x89L) != 0) {

      // With a null item the corner position is null and is passed on as is.
      com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
    }
    if ((dirtyFlags & 0x91L) != 0) {

      // Only sets the title variable; the nested view updates when executeBindingsOn runs below.
      this.includeQuestionTitle.setTitle(itemTitle);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      this.includeExplanationView.setItem(itemModel);
    }
    if ((dirtyFlags & 0xe1L) != 0) {

      // Rebuilt when the listener, the model, the item or the all flag changes, since
      // createRadioGroup needs both values.
      com.tools.library.viewModel.question.SegmentedQuestionViewModel.createRadioGroup(this.segmentedRadioGroup, itemModel, itemAnswerChangedListener);
    }
    // Runs after the parent has assigned the nested variables, so they render the values set in
    // this same pass.
    executeBindingsOn(includeQuestionTitle);
    executeBindingsOn(includeExplanationView);
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): includeQuestionTitle
      flag 2 (0x4L): includeExplanationView
      flag 3 (0x8L): item.roundedCornerPosition
      flag 4 (0x10L): item.title
      flag 5 (0x20L): item.answerChangedListener
      flag 6 (0x40L): item.model
      flag 7 (0x80L): null
    flag mapping end*/
}
