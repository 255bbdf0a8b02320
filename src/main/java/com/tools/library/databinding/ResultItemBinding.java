/*
 * Declares the view fields and the item variable for the result_item layout, plus static factories
 * that inflate a binding or attach one to an existing view. Each inflate and bind overload ends in
 * ViewDataBinding with R.layout.result_item. The overloads with no component argument pass
 * DataBindingUtil's default component. setItem is left to the subclass, while getItem just returns
 * the stored field.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.item.ResultItemModel;

@SuppressWarnings("deprecation")
public abstract class ResultItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @Bindable
  protected ResultItemModel mItem;

  /**
   * _localFieldCount is the number of observable values the subclass will register.
   */
  public ResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.textView3 = textView3;
  }

  public abstract void setItem(@Nullable ResultItemModel item);

  @Nullable
  public ResultItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResultItemBinding>inflateInternal(inflater, R.layout.result_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ResultItemBinding>inflateInternal(inflater, R.layout.result_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, and the cast expects a binding made for result_item.
    return (ResultItemBinding)bind(component, view, R.layout.result_item);
  }
}
