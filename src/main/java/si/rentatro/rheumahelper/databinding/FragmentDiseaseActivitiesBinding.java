/*
 * Abstract binding for the fragment_disease_activities layout, exposing its app bar, collapsing
 * toolbar, recycler view and toolbar as final fields with no data variables. A subclass resolves
 * these views and passes them to the constructor. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind for R.layout.fragment_disease_activities. The shorter
 * overloads supply DataBindingUtil's default component.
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
public abstract class FragmentDiseaseActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbarlayout;

  @NonNull
  public final RecyclerView recyclerViewDiseaseActivities;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional; the subclass must pass the four views in this order, and
   * _localFieldCount is the number of observable slots, 0 from the implementation.
   */
  public FragmentDiseaseActivitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarlayout, CollapsingToolbarLayout collapsingtoolbarlayout,
      RecyclerView recyclerViewDiseaseActivities, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.collapsingtoolbarlayout = collapsingtoolbarlayout;
    this.recyclerViewDiseaseActivities = recyclerViewDiseaseActivities;
    this.toolbar = toolbar;
  }

  @Deprecated
  @NonNull
  public static FragmentDiseaseActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root supplying layout params; with attachToRoot true the hierarchy is also
    // added to root.
    return ViewDataBinding.<FragmentDiseaseActivitiesBinding>inflateInternal(inflater, R.layout.fragment_disease_activities, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiseaseActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiseaseActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload with a null parent and attachToRoot false, so the returned root
    // view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiseaseActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiseaseActivitiesBinding>inflateInternal(inflater, R.layout.fragment_disease_activities, null, false, component);
  }

  public static FragmentDiseaseActivitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiseaseActivitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from fragment_disease_activities; the cast relies on
    // that.
    return (FragmentDiseaseActivitiesBinding)bind(component, view, R.layout.fragment_disease_activities);
  }
}
