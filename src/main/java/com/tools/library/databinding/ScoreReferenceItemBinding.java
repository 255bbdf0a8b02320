/*
 * Declares the score, title and view1 fields and the item variable for the score_reference_item
 * layout, plus static inflate and bind factories. Each factory ends in ViewDataBinding with
 * R.layout.score_reference_item. The overloads without a component pass DataBindingUtil's default
 * one. setItem is left to the subclass, which also keeps mItem current.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.item.ScoreReferenceViewModel;

@SuppressWarnings("deprecation")
public abstract class ScoreReferenceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view1;

  @Bindable
  protected ScoreReferenceViewModel mItem;

  /**
   * view1 is a plain View; the subclass hands it a colour string through an adapter rather than
   * text.
   */
  public ScoreReferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView score, TextView title, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.score = score;
    this.title = title;
    this.view1 = view1;
  }

  public abstract void setItem(@Nullable ScoreReferenceViewModel item);

  @Nullable
  public ScoreReferenceViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ScoreReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreReferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreReferenceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScoreReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent.
    return ViewDataBinding.<ScoreReferenceItemBinding>inflateInternal(inflater, R.layout.score_reference_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScoreReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScoreReferenceItemBinding>inflateInternal(inflater, R.layout.score_reference_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ScoreReferenceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view inflated elsewhere, and the cast expects a binding made for
    // score_reference_item.
    return (ScoreReferenceItemBinding)bind(component, view, R.layout.score_reference_item);
  }
}
