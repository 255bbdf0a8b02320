/*
 * Abstract data binding for the scrollable_fine_print_item layout, holding one
 * ScrollableFinePrintModel as its item variable. Callers get an instance through the static
 * inflate or bind methods, which build the concrete binding for the layout via ViewDataBinding.
 * They then pass a model to setItem, and the concrete subclass decides how the model reaches the
 * views.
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
import com.tools.library.data.model.item.ScrollableFinePrintModel;

public abstract class ScrollableFinePrintItemBinding extends ViewDataBinding {
  /**
   * Bindable gives this field the BR.item id, which notifyPropertyChanged uses to tell observers
   * of this binding that the item was replaced.
   */
  @Bindable
  protected ScrollableFinePrintModel mItem;

  public ScrollableFinePrintItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete subclass, which stores the model here and schedules a rebind; null
   * is accepted.
   */
  public abstract void setItem(@Nullable ScrollableFinePrintModel item);

  @Nullable
  public ScrollableFinePrintModel getItem() {
    return mItem;
  }

  @NonNull
  public static ScrollableFinePrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollableFinePrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollableFinePrintItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollableFinePrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.scrollable_fine_print_item and builds its binding; with attachToRoot
    // false, root only supplies layout params.
    return ViewDataBinding.<ScrollableFinePrintItemBinding>inflateInternal(inflater, R.layout.scrollable_fine_print_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ScrollableFinePrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScrollableFinePrintItemBinding>inflateInternal(inflater, R.layout.scrollable_fine_print_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ScrollableFinePrintItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view came from
    // scrollable_fine_print_item.
    return (ScrollableFinePrintItemBinding)bind(component, view, R.layout.scrollable_fine_print_item);
  }
}
