/*
 * Abstract data binding for the tool_link_table_view layout, holding a nullable list of Result
 * items that a subclass renders. The inflate and bind factories all end in inflateInternal or bind
 * with that layout id, supplying DataBindingUtil's default component when none is given.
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
import com.tools.library.data.model.item.Result;

import java.util.List;

public abstract class ToolLinkTableViewBinding extends ViewDataBinding {
  @Bindable
  protected List<Result> mItems;

  public ToolLinkTableViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the list and schedules a rebind.
   */
  public abstract void setItems(@Nullable List<Result> items);

  @Nullable
  public List<Result> getItems() {
    return mItems;
  }

  @NonNull
  public static ToolLinkTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolLinkTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolLinkTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolLinkTableViewBinding>inflateInternal(inflater, R.layout.tool_link_table_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolLinkTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters that a parent would supply are not applied to
    // the root.
    return ViewDataBinding.<ToolLinkTableViewBinding>inflateInternal(inflater, R.layout.tool_link_table_view, null, false, component);
  }

  public static ToolLinkTableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolLinkTableViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to belong to the tool_link_table_view layout.
    return (ToolLinkTableViewBinding)bind(component, view, R.layout.tool_link_table_view);
  }
}
