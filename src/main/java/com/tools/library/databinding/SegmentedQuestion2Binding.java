/*
 * Abstract binding for the segmented_question2 layout, exposing a radio group, a spacer and the
 * nested bindings of two included layouts, a question title and an explanation view. Its variable
 * is a SegmentedQuestionViewModel. The concrete subclass feeds that view model's title, model,
 * corner position and answer listener into these views and nested bindings. Static inflate and
 * bind methods build instances for the layout.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.question.SegmentedQuestionViewModel;

public abstract class SegmentedQuestion2Binding extends ViewDataBinding {
  /**
   * Nested binding of the included question_explanation_view; the parent passes it the question
   * model.
   */
  @NonNull
  public final QuestionExplanationViewBinding includeExplanationView;

  /**
   * Nested binding of the included question_title_view; the parent sets its title.
   */
  @NonNull
  public final QuestionTitleViewBinding includeQuestionTitle;

  /**
   * Filled with options by SegmentedQuestionViewModel.createRadioGroup whenever the model or
   * listener changes.
   */
  @NonNull
  public final RadioGroup segmentedRadioGroup;

  @NonNull
  public final Space space;

  /**
   * Bindable so that replacing the view model is reported under BR.item.
   */
  @Bindable
  protected SegmentedQuestionViewModel mItem;

  /**
   * Every view argument comes from the slot array built by mapBindings in the subclass; the fields
   * are final and set once here.
   */
  public SegmentedQuestion2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      QuestionExplanationViewBinding includeExplanationView,
      QuestionTitleViewBinding includeQuestionTitle, RadioGroup segmentedRadioGroup,
      Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeExplanationView = includeExplanationView;
    this.includeQuestionTitle = includeQuestionTitle;
    this.segmentedRadioGroup = segmentedRadioGroup;
    this.space = space;
  }

  public abstract void setItem(@Nullable SegmentedQuestionViewModel item);

  @Nullable
  public SegmentedQuestionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static SegmentedQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SegmentedQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SegmentedQuestion2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SegmentedQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.segmented_question2; root is attached to only when attachToRoot is true.
    return ViewDataBinding.<SegmentedQuestion2Binding>inflateInternal(inflater, R.layout.segmented_question2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SegmentedQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SegmentedQuestion2Binding>inflateInternal(inflater, R.layout.segmented_question2, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SegmentedQuestion2Binding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from segmented_question2; otherwise the cast fails.
    return (SegmentedQuestion2Binding)bind(component, view, R.layout.segmented_question2);
  }
}
