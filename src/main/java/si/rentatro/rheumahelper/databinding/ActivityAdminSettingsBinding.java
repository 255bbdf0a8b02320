/*
 * Exposes the admin settings layout as typed fields: a recycler view, the app bar and the included
 * toolbar binding. Static inflate overloads build a new tree, and bind overloads wrap an existing
 * one. Calls without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass R.layout.activity_admin_settings to ViewDataBinding. A subclass
 * locates the views and passes them to the constructor in its fixed parameter order.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import si.rentatro.rheumahelper.R;

public abstract class ActivityAdminSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewAdminSettings;

  @NonNull
  public final ToolbarActionbarMainBinding toolbarAdminSettings;

  @NonNull
  public final AppBarLayout toolbarSettingsLayout;

  public ActivityAdminSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewAdminSettings,
      ToolbarActionbarMainBinding toolbarAdminSettings, AppBarLayout toolbarSettingsLayout) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation passes
    // 1, for the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewAdminSettings = recyclerViewAdminSettings;
    this.toolbarAdminSettings = toolbarAdminSettings;
    this.toolbarSettingsLayout = toolbarSettingsLayout;
  }

  @NonNull
  public static ActivityAdminSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdminSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root has no parent until the
    // caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdminSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdminSettingsBinding>inflateInternal(inflater, R.layout.activity_admin_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAdminSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdminSettingsBinding>inflateInternal(inflater, R.layout.activity_admin_settings, null, false, component);
  }

  public static ActivityAdminSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdminSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tree was inflated from activity_admin_settings, since
    // that id selects the binding class.
    return (ActivityAdminSettingsBinding)bind(component, view, R.layout.activity_admin_settings);
  }
}
