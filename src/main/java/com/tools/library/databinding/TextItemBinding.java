/*
 * Holds the bindings of the text_item layout, whose exposed parts are two included layouts, the
 * question explanation and the question title, each kept as its own binding object. It also holds
 * the TextItemViewModel set through the abstract setItem. The static inflate and bind overloads
 * all resolve to ViewDataBinding calls keyed by R.layout.text_item, and the shorter ones use
 * DataBindingUtil's default component.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.item.TextItemViewModel;

/**
 * Binding for the text_item layout: the included question title and explanation, bound from a
 * TextItemViewModel.
 */
public abstract class TextItemBinding extends ViewDataBinding {
  /**
   * Included layouts are exposed as their own bindings, so a caller reaches their views and
   * variables through these fields rather than through raw views.
   */
  @NonNull
  public final QuestionExplanationViewBinding includeExplanationView;

  @NonNull
  public final QuestionTitleViewBinding includeQuestionTitle;

  /**
   * Null until the subclass's setItem stores a model; getItem returns whatever was stored.
   */
  @Bindable
  protected TextItemViewModel mItem;

  /**
   * The field count passed up sizes the base class's table of observed objects and must cover
   * every local field id the subclass registers.
   */
  public TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuestionExplanationViewBinding includeExplanationView,
      QuestionTitleViewBinding includeQuestionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeExplanationView = includeExplanationView;
    this.includeQuestionTitle = includeQuestionTitle;
  }

  public abstract void setItem(@Nullable TextItemViewModel item);

  @Nullable
  public TextItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextItemBinding>inflateInternal(inflater, R.layout.text_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching here, so the returned root still has to be added to a
    // view hierarchy.
    return ViewDataBinding.<TextItemBinding>inflateInternal(inflater, R.layout.text_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TextItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextItemBinding)bind(component, view, R.layout.text_item);
  }
}
