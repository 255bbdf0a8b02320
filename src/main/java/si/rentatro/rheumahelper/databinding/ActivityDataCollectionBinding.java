/*
 * Exposes the data collection layout as typed fields: the collect-data switch, two text views and
 * the included toolbar binding. Static inflate overloads create a new tree, and bind overloads
 * wrap one already inflated. The forms without a component supply DataBindingUtil's default
 * component and forward to the deprecated forms, which pass R.layout.activity_data_collection to
 * ViewDataBinding. A subclass finds the views and calls the constructor with them in parameter
 * order.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;

public abstract class ActivityDataCollectionBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchCollectData;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  /**
   * The toolbar is an included layout, so it is exposed as its own binding rather than a View.
   */
  @NonNull
  public final ToolbarActionbarMainBinding toolbarActivityDataCollection;

  public ActivityDataCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat switchCollectData, TextView textView6, TextView textView8,
      ToolbarActionbarMainBinding toolbarActivityDataCollection) {
    // _localFieldCount sizes the base class's observed-field table; the implementation passes 1
    // for the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchCollectData = switchCollectData;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.toolbarActivityDataCollection = toolbarActivityDataCollection;
  }

  @NonNull
  public static ActivityDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDataCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the root for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataCollectionBinding>inflateInternal(inflater, R.layout.activity_data_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDataCollectionBinding>inflateInternal(inflater, R.layout.activity_data_collection, null, false, component);
  }

  public static ActivityDataCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so this cast only holds for a view inflated from
    // activity_data_collection.
    return (ActivityDataCollectionBinding)bind(component, view, R.layout.activity_data_collection);
  }
}
