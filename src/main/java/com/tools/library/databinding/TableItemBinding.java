/*
 * Abstract binding type for the table_item layout that carries a TableItemModel in mItem, which
 * the concrete setItem writes and getItem returns. The inflate and bind overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads call ViewDataBinding's inflateInternal or bind with R.layout.table_item.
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
import com.tools.library.data.model.item.TableItemModel;

/**
 * Binding for the table_item layout: a vertical LinearLayout that receives the rows built from
 * the TableItemModel.
 */
public abstract class TableItemBinding extends ViewDataBinding {
  @Bindable
  protected TableItemModel mItem;

  public TableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TableItemModel item);

  @Nullable
  public TableItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static TableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TableItemBinding>inflateInternal(inflater, R.layout.table_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TableItemBinding>inflateInternal(inflater, R.layout.table_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TableItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view decides which binding is returned, and it is then cast to
    // this type.
    return (TableItemBinding)bind(component, view, R.layout.table_item);
  }
}
