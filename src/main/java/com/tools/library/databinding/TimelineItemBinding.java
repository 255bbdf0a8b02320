/*
 * Declares the binding for the timeline_item layout. It holds the three bound views (a DrawLine
 * and two TextViews) plus the TimelineItemModel being shown. It also provides static factories
 * that either inflate the layout or attach to an already-inflated view. The abstract setItem is
 * supplied by the implementing class, which turns the item into view updates.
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
import com.tools.library.data.model.item.TimelineItemModel;
import com.tools.library.utils.DrawLine;

public abstract class TimelineItemBinding extends ViewDataBinding {
  @NonNull
  public final DrawLine drawLine;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @Bindable
  protected TimelineItemModel mItem;

  public TimelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawLine drawLine, TextView textView4, TextView textView5) {
    // _localFieldCount sets how many observable fields the implementation may register listeners
    // for.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawLine = drawLine;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public abstract void setItem(@Nullable TimelineItemModel item);

  @Nullable
  public TimelineItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.timeline_item and returns the binding created for its root. When
    // attachToRoot is true, the view is added to root.
    return ViewDataBinding.<TimelineItemBinding>inflateInternal(inflater, R.layout.timeline_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached.
    return ViewDataBinding.<TimelineItemBinding>inflateInternal(inflater, R.layout.timeline_item, null, false, component);
  }

  @NonNull
  public static TimelineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated timeline_item view instead of inflating a new one.
    return (TimelineItemBinding) bind(component, view, R.layout.timeline_item);
  }
}
