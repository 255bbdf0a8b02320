/*
 * Abstract binding for the fragment_classifications layout that exposes its app bar, collapsing
 * toolbar, toolbar and recycler view as final fields and declares no data variables. The subclass
 * maps the views and hands them to the constructor. The inflate overloads and bind all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_classifications. The overloads
 * that take no component supply DataBindingUtil's default one.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import si.rentatro.rheumahelper.R;

/**
 * Data Binding class as a middle layer between UI layout and model.
 */
public abstract class FragmentClassificationsBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbarlayout;

  @NonNull
  public final RecyclerView recyclerViewClassifications;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Stores the views resolved by the subclass in positional order; _localFieldCount is the number
   * of observable slots, which the implementation passes as 0.
   */
  public FragmentClassificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingtoolbarlayout, RecyclerView recyclerViewClassifications,
      Toolbar toolbar, AppBarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingtoolbarlayout = collapsingtoolbarlayout;
    this.recyclerViewClassifications = recyclerViewClassifications;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Deprecated
  @NonNull
  public static FragmentClassificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root as parent for layout params; attachToRoot true also adds the hierarchy to
    // root.
    return ViewDataBinding.<FragmentClassificationsBinding>inflateInternal(inflater, R.layout.fragment_classifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClassificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the caller must place the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClassificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClassificationsBinding>inflateInternal(inflater, R.layout.fragment_classifications, null, false, component);
  }

  public static FragmentClassificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes it came from fragment_classifications.
    return (FragmentClassificationsBinding)bind(component, view, R.layout.fragment_classifications);
  }
}
