/*
 * An abstract data binding for the action_item layout. It exposes the two included sub-layout
 * bindings and the two icon views as final fields, and it holds the bindable ActionItemViewModel.
 * Every static inflate and bind overload funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.action_item, using the default binding component when none is given. A concrete
 * subclass such as ActionItemBindingImpl implements setItem and does the view updates.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.item.ActionItemViewModel;

public abstract class ActionItemBinding extends ViewDataBinding {
  @NonNull
  public final QuestionExplanationViewBinding includeExplanationView;

  @NonNull
  public final QuestionTitleViewBinding includeTitle;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView urlReferenceIconImageview;

  /**
   * Only the subclass's setItem writes this field, and getItem returns it unchanged, so it reads
   * null until setItem has been called.
   */
  @Bindable
  protected ActionItemViewModel mItem;

  /**
   * _localFieldCount is the number of observable slots the base class tracks;
   * ActionItemBindingImpl passes 3, one for the item and one for each include.
   */
  public ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuestionExplanationViewBinding includeExplanationView, QuestionTitleViewBinding includeTitle,
      ImageView openIcon, ImageView urlReferenceIconImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeExplanationView = includeExplanationView;
    this.includeTitle = includeTitle;
    this.openIcon = openIcon;
    this.urlReferenceIconImageview = urlReferenceIconImageview;
  }

  public abstract void setItem(@Nullable ActionItemViewModel item);

  @Nullable
  public ActionItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates; the deprecated four-argument overload does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.action_item and returns the binding registered for that
    // layout, honouring attachToRoot against root.
    return ViewDataBinding.<ActionItemBinding>inflateInternal(inflater, R.layout.action_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ActionItemBinding>inflateInternal(inflater, R.layout.action_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (ActionItemBinding)bind(component, view, R.layout.action_item);
  }
}
