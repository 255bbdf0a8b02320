/*
 * Supplies typed inflate and bind entry points for the score info layout and keeps its view model.
 * Overloads that take no component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those either inflate R.layout.fragment_score_info through inflateInternal
 * or bind a view that already exists. The concrete binding implements setViewModel, so the rebind
 * rules live there.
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
import com.tools.library.viewModel.ScoreInfoViewModel;

/**
 * Binding for the fragment_score_info layout: a RecyclerView that gets the view model's
 * LastAdapter.
 */
public abstract class FragmentScoreInfoBinding extends ViewDataBinding {
  @Bindable
  protected ScoreInfoViewModel mViewModel;

  public FragmentScoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards how many observed fields the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ScoreInfoViewModel viewModel);

  @Nullable
  public ScoreInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScoreInfoBinding>inflateInternal(inflater, R.layout.fragment_score_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentScoreInfoBinding>inflateInternal(inflater, R.layout.fragment_score_info, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that came from fragment_score_info and casts the result to this type.
    return (FragmentScoreInfoBinding)bind(component, view, R.layout.fragment_score_info);
  }
}
