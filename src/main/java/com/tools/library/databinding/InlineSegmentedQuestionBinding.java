/*
 * Offers typed inflate and bind entry points for the inline segmented question layout and stores
 * the item it shows. Overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated overloads. These inflate R.layout.inline_segmented_question via
 * inflateInternal or bind a view that already exists. setItem is abstract, so the concrete binding
 * controls observation of the item and rebinding.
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
import com.tools.library.viewModel.question.InlineSegmentedQuestionViewModel;

/**
 * Binding for the inline_segmented_question layout: the included question title and a RadioGroup
 * with one button per answer, bound from an InlineSegmentedQuestionViewModel.
 */
public abstract class InlineSegmentedQuestionBinding extends ViewDataBinding {
  @Bindable
  protected InlineSegmentedQuestionViewModel mItem;

  public InlineSegmentedQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Passes on the number of observed fields the concrete binding registers.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable InlineSegmentedQuestionViewModel item);

  @Nullable
  public InlineSegmentedQuestionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static InlineSegmentedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InlineSegmentedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InlineSegmentedQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InlineSegmentedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InlineSegmentedQuestionBinding>inflateInternal(inflater, R.layout.inline_segmented_question, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InlineSegmentedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return ViewDataBinding.<InlineSegmentedQuestionBinding>inflateInternal(inflater, R.layout.inline_segmented_question, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InlineSegmentedQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from inline_segmented_question and narrows it to this type.
    return (InlineSegmentedQuestionBinding)bind(component, view, R.layout.inline_segmented_question);
  }
}
