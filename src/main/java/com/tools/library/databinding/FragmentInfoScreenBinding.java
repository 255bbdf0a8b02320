/*
 * Gives the info screen layout typed inflate and bind entry points plus a holder for its view
 * model. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which inflate through inflateInternal with R.layout.fragment_info_screen
 * or bind an existing view. setViewModel is left abstract, so the concrete binding decides how a
 * new value is marked dirty and rebound.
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
import com.tools.library.viewModel.InfoScreenViewModel;

/**
 * Binding for the fragment_info_screen layout: a RecyclerView that gets the view model's
 * LastAdapter.
 */
public abstract class FragmentInfoScreenBinding extends ViewDataBinding {
  @Bindable
  protected InfoScreenViewModel mViewModel;

  public FragmentInfoScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is the number of observed fields the concrete binding tracks, passed
    // through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable InfoScreenViewModel viewModel);

  @Nullable
  public InfoScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfoScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoScreenBinding>inflateInternal(inflater, R.layout.fragment_info_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<FragmentInfoScreenBinding>inflateInternal(inflater, R.layout.fragment_info_screen, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInfoScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from fragment_info_screen and narrows it to
    // this type.
    return (FragmentInfoScreenBinding)bind(component, view, R.layout.fragment_info_screen);
  }
}
