/*
 * Abstract binding for the fragment_news layout that exposes its app bar, collapsing toolbar, news
 * feed recycler view and toolbar as final fields, with no data variables. The subclass maps the
 * views and feeds them to the constructor. The static inflate and bind methods resolve to
 * R.layout.fragment_news, with the shorter overloads filling in DataBindingUtil's default
 * component.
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
public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbarlayout;

  @NonNull
  public final RecyclerView newsFeedRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in positional order; _localFieldCount is the number of observable slots, which
   * the implementation sets to 0.
   */
  public FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, CollapsingToolbarLayout collapsingtoolbarlayout,
      RecyclerView newsFeedRecyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.collapsingtoolbarlayout = collapsingtoolbarlayout;
    this.newsFeedRecyclerView = newsFeedRecyclerView;
    this.toolbar = toolbar;
  }

  @Deprecated
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root as the parent for layout params, adding the hierarchy to root when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the overload with a null parent and attachToRoot false, leaving the
    // returned root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  public static FragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_news; the cast depends on that.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
