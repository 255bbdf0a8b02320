/*
 * Binds the tools fragment layout and exposes its item RecyclerView as a field. It holds two
 * independent bindable variables, a ResultBarModel and an AbstractToolViewModel2. Each has a
 * getter here and an abstract setter the concrete binding implements to mark its own dirty bits.
 * Inflation and binding go through overloads that fill in DataBindingUtil's default component
 * before calling inflateInternal or bind with R.layout.fragment_tools.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tools.library.R;
import com.tools.library.data.model.ResultBarModel;
import com.tools.library.viewModel.tool.AbstractToolViewModel2;

/**
 * Binding for the fragment_tools layout: the item RecyclerView and the included result bar, bound
 * from the tool's view model.
 */
public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemContainer;

  @Bindable
  protected ResultBarModel mResultBar;

  @Bindable
  protected AbstractToolViewModel2 mViewModel;

  public FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after the super constructor returns, so it is unset during that call.
    this.itemContainer = itemContainer;
  }

  public abstract void setResultBar(@Nullable ResultBarModel resultBar);

  @Nullable
  public ResultBarModel getResultBar() {
    return mResultBar;
  }

  public abstract void setViewModel(@Nullable AbstractToolViewModel2 viewModel);

  @Nullable
  public AbstractToolViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing fragment_tools view and casts the result to this type.
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
