/*
 * Abstract data binding for the section_header_item layout with a single SectionHeaderModel
 * variable named item. The static inflate and bind methods return an instance built by
 * ViewDataBinding for that layout. Callers then hand it a model through setItem, which the
 * concrete subclass implements.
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
import com.tools.library.data.model.item.SectionHeaderModel;

public abstract class SectionHeaderItemBinding extends ViewDataBinding {
  /**
   * Bindable gives this field the BR.item id that notifyPropertyChanged uses to tell listeners the
   * item was replaced.
   */
  @Bindable
  protected SectionHeaderModel mItem;

  public SectionHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the model and schedules a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable SectionHeaderModel item);

  @Nullable
  public SectionHeaderModel getItem() {
    return mItem;
  }

  @NonNull
  public static SectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.section_header_item; root supplies layout params and becomes the parent
    // only when attachToRoot is true.
    return ViewDataBinding.<SectionHeaderItemBinding>inflateInternal(inflater, R.layout.section_header_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionHeaderItemBinding>inflateInternal(inflater, R.layout.section_header_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SectionHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated section_header_item, or the cast fails.
    return (SectionHeaderItemBinding)bind(component, view, R.layout.section_header_item);
  }
}
