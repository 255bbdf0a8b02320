/*
 * Abstract binding for the yes_no_question2 layout. It exposes the included title and explanation
 * bindings, a Space and a ToggleButton, and holds a bindable YesNoQuestionViewModel item. The
 * non-deprecated inflate and bind factories default the binding component and forward to the
 * deprecated overloads, which hand R.layout.yes_no_question2 to ViewDataBinding. The resulting
 * subclass implements setItem and turns the view model into view state. getItem returns the last
 * model set, or null.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.question.YesNoQuestionViewModel;

public abstract class YesNoQuestion2Binding extends ViewDataBinding {
  /**
   * Included layouts come as their own binding objects, so their inner views are reached through
   * these.
   */
  @NonNull
  public final QuestionExplanationViewBinding includeExplanationView;

  @NonNull
  public final QuestionTitleViewBinding includeTitle;

  @NonNull
  public final Space space;

  /**
   * The toggle that carries the yes or no answer in the layout.
   */
  @NonNull
  public final ToggleButton yesNoToggleButton;

  /**
   * Set only through the subclass's setItem, which is expected to schedule a rebind.
   */
  @Bindable
  protected YesNoQuestionViewModel mItem;

  public YesNoQuestion2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      QuestionExplanationViewBinding includeExplanationView,
      QuestionTitleViewBinding includeTitle, Space space, ToggleButton yesNoToggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeExplanationView = includeExplanationView;
    this.includeTitle = includeTitle;
    this.space = space;
    this.yesNoToggleButton = yesNoToggleButton;
  }

  @NonNull
  public static YesNoQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YesNoQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YesNoQuestion2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YesNoQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.yes_no_question2, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<YesNoQuestion2Binding>inflateInternal(inflater, R.layout.yes_no_question2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static YesNoQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the question view returns detached.
    return ViewDataBinding.<YesNoQuestion2Binding>inflateInternal(inflater, R.layout.yes_no_question2, null, false, component);
  }

  @Deprecated
  @NonNull
  public static YesNoQuestion2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout; the cast assumes that
    // layout yields this type.
    return (YesNoQuestion2Binding)bind(component, view, R.layout.yes_no_question2);
  }

  @Nullable
  public YesNoQuestionViewModel getItem() {
    return mItem;
  }

  /**
   * Implementations store the view model in mItem and refresh the bound views; null is accepted.
   */
  public abstract void setItem(@Nullable YesNoQuestionViewModel item);
}
