/*
 * Declares the data-binding wrapper for the toolbar_actionbar_tools layout and exposes its
 * AppBarLayout and Toolbar as fields. The non-deprecated factories supply DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads hand the layout id
 * to ViewDataBinding's inflate or bind machinery, which returns the concrete subclass that fills
 * these fields.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tools.library.R;

public abstract class ToolbarActionbarToolsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Toolbar toolbarActionbar;

  public ToolbarActionbarToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, Toolbar toolbarActionbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.toolbarActionbar = toolbarActionbar;
  }

  @NonNull
  public static ToolbarActionbarToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not pick a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarActionbarToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarActionbarToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarActionbarToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.toolbar_actionbar_tools under root, attaching it only when attachToRoot is
    // true, and returns the binding typed by the generic parameter.
    return ViewDataBinding.<ToolbarActionbarToolsBinding>inflateInternal(inflater, R.layout.toolbar_actionbar_tools, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolbarActionbarToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned binding's root view is detached from any hierarchy.
    return ViewDataBinding.<ToolbarActionbarToolsBinding>inflateInternal(inflater, R.layout.toolbar_actionbar_tools, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ToolbarActionbarToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout; the cast relies on that
    // layout producing this binding type.
    return (ToolbarActionbarToolsBinding)bind(component, view, R.layout.toolbar_actionbar_tools);
  }
}
