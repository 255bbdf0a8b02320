/*
 * Inflates the toolbar_actionbar_main layout, whose root view is itself a Toolbar, and wraps it so
 * callers reach that Toolbar without a view lookup. Both inflate overloads end in bind, which
 * casts the root. The same Toolbar object then fills both rootView and toolbarActionbar.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.tools.library.R;

public final class ToolbarActionbarMainBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ToolbarActionbarMainBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.toolbarActionbar = toolbarActionbar;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards. When
    // attachToParent is true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.toolbar_actionbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionbarMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the bound view is not a Toolbar.
    Toolbar toolbarActionbar = (Toolbar) rootView;

    return new ToolbarActionbarMainBinding((Toolbar) rootView, toolbarActionbar);
  }
}
