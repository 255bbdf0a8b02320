/*
 * Abstract binding type that callers use to inflate or attach the measurement question layout and
 * hand it a MeasurementQuestionViewModel. The overloads without a component forward to the
 * deprecated ones, passing DataBindingUtil's default component. Those in turn reach
 * ViewDataBinding's inflateInternal or bind with R.layout.measurement_question. The item lives in
 * the protected mItem field: the concrete setItem writes it and getItem reads it back.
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
import com.tools.library.viewModel.question.MeasurementQuestionViewModel;

/**
 * Binding for the measurement_question layout: the included question title and up to three rows
 * of right/left EditTexts, bound from a MeasurementQuestionViewModel.
 */
public abstract class MeasurementQuestionBinding extends ViewDataBinding {
  @Bindable
  protected MeasurementQuestionViewModel mItem;

  /**
   * _localFieldCount is how many observable sources the concrete binding watches; the
   * implementation for this layout passes 2.
   */
  public MeasurementQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MeasurementQuestionViewModel item);

  @Nullable
  public MeasurementQuestionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static MeasurementQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeasurementQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeasurementQuestionBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeasurementQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeasurementQuestionBinding>inflateInternal(inflater, R.layout.measurement_question, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MeasurementQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeasurementQuestionBinding>inflateInternal(inflater, R.layout.measurement_question, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MeasurementQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, relying on the layout id passed with the view to pick the
    // matching binding.
    return (MeasurementQuestionBinding)bind(component, view, R.layout.measurement_question);
  }
}
