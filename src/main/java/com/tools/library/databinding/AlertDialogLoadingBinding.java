/*
 * Declares the views of the alert_dialog_loading layout (a background container, a card, an inner
 * container, a circular progress indicator, a title and a cancel text) as public final fields set
 * by the constructor. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or bind with that layout id, substituting DataBindingUtil's
 * default component when none is given. No bindable variables are declared.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tools.library.R;

public abstract class AlertDialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cpBgView;

  @NonNull
  public final TextView cpCancel;

  @NonNull
  public final CardView cpCardview;

  @NonNull
  public final CircularProgressIndicator cpPbar;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final ConstraintLayout cpView;

  /**
   * Stores each view in argument order; _localFieldCount tells ViewDataBinding how many observable
   * slots to reserve.
   */
  public AlertDialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cpBgView, TextView cpCancel, CardView cpCardview,
      CircularProgressIndicator cpPbar, TextView cpTitle, ConstraintLayout cpView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpBgView = cpBgView;
    this.cpCancel = cpCancel;
    this.cpCardview = cpCardview;
    this.cpPbar = cpPbar;
    this.cpTitle = cpTitle;
    this.cpView = cpView;
  }

  @NonNull
  public static AlertDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertDialogLoadingBinding>inflateInternal(inflater, R.layout.alert_dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlertDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the caller must add the returned root to a hierarchy
    // itself, and no parent layout params are applied to it.
    return ViewDataBinding.<AlertDialogLoadingBinding>inflateInternal(inflater, R.layout.alert_dialog_loading, null, false, component);
  }

  public static AlertDialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from alert_dialog_loading.
    return (AlertDialogLoadingBinding)bind(component, view, R.layout.alert_dialog_loading);
  }
}
