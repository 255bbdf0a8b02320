/*
 * Base binding for the fine_print_item layout, holding its FinePrintModel, with setItem and the
 * actual bindings left to the concrete subclass. Every inflate and bind overload without a
 * component passes DataBindingUtil's default component on to the deprecated overload that takes
 * one, and that overload inflates or binds R.layout.fine_print_item.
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
import com.tools.library.data.model.item.FinePrintModel;

/**
 * Binding for the fine_print_item layout: one text view showing the FinePrintModel's text.
 */
public abstract class FinePrintItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setItem; getItem just returns it, so it is null before any item is
   * set.
   */
  @Bindable
  protected FinePrintModel mItem;

  public FinePrintItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable FinePrintModel item);

  @Nullable
  public FinePrintModel getItem() {
    return mItem;
  }

  @NonNull
  public static FinePrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinePrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinePrintItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinePrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fine_print_item and returns its binding; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<FinePrintItemBinding>inflateInternal(inflater, R.layout.fine_print_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FinePrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinePrintItemBinding>inflateInternal(inflater, R.layout.fine_print_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FinePrintItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as this layout; the cast assumes the view was inflated from
    // fine_print_item.
    return (FinePrintItemBinding)bind(component, view, R.layout.fine_print_item);
  }
}
