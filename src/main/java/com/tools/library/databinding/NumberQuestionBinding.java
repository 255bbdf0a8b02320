/*
 * Declares the fields and entry points for a number question row built from
 * R.layout.number_question. The row holds an error label, a number EditText, a spacer, and three
 * nested bindings for the title, the unit switcher and the explanation. Callers get an instance
 * through inflate or bind and then hand it a NumberQuestionViewModel through setItem. Each inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout, so they all
 * produce the same view tree.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.question.NumberQuestionViewModel;

public abstract class NumberQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final QuestionExplanationViewBinding includeExplanationView;

  @NonNull
  public final QuestionTitleViewBinding includeQuestionTitle;

  @NonNull
  public final QuestionUnitSwitcherViewBinding includeUnitSwitcherView;

  @NonNull
  public final EditText numberEntry;

  @NonNull
  public final Space space;

  /**
   * Holds the view model last passed to setItem. getItem returns it unchanged, and it stays null
   * until setItem has been called.
   */
  @Bindable
  protected NumberQuestionViewModel mItem;

  public NumberQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, QuestionExplanationViewBinding includeExplanationView,
      QuestionTitleViewBinding includeQuestionTitle,
      QuestionUnitSwitcherViewBinding includeUnitSwitcherView, EditText numberEntry,
      Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.includeExplanationView = includeExplanationView;
    this.includeQuestionTitle = includeQuestionTitle;
    this.includeUnitSwitcherView = includeUnitSwitcherView;
    this.numberEntry = numberEntry;
    this.space = space;
  }

  /**
   * Subclasses such as NumberQuestionBindingImpl store the item, watch it for property changes and
   * schedule a rebind, so a later call replaces the earlier model.
   */
  public abstract void setItem(@Nullable NumberQuestionViewModel item);

  @Nullable
  public NumberQuestionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static NumberQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which DataBindingUtil.getDefaultComponent
    // returns and which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NumberQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NumberQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends up here or in the two-argument variant below. When
   * attachToRoot is true, the inflated root is added to root.
   */
  @Deprecated
  @NonNull
  public static NumberQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NumberQuestionBinding>inflateInternal(inflater, R.layout.number_question, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NumberQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NumberQuestionBinding>inflateInternal(inflater, R.layout.number_question, null, false, component);
  }

  @Deprecated
  @NonNull
  public static NumberQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (NumberQuestionBinding)bind(component, view, R.layout.number_question);
  }
}
