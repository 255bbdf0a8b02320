/*
 * Holds the views and bound model of the text_icon_item layout: an ImageView and a TextView
 * captured once at construction, plus the TextIconItemModel that TextIconItemBindingImpl writes in
 * setItem and reads when it executes bindings. Every static inflate and bind overload ends in a
 * ViewDataBinding call keyed by R.layout.text_icon_item, and the shorter overloads pass
 * DataBindingUtil's default component.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.item.TextIconItemModel;

/**
 * Binding for the text_icon_item layout: an icon and a text bound from a TextIconItemModel.
 */
public abstract class TextIconItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final TextView textTitle;

  @Bindable
  protected TextIconItemModel mItem;

  /**
   * The local field count sizes the base class's table of observed objects;
   * TextIconItemBindingImpl passes 1, for the item.
   */
  public TextIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView textIcon,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textIcon = textIcon;
    this.textTitle = textTitle;
  }

  public abstract void setItem(@Nullable TextIconItemModel item);

  @Nullable
  public TextIconItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static TextIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextIconItemBinding>inflateInternal(inflater, R.layout.text_icon_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TextIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<TextIconItemBinding>inflateInternal(inflater, R.layout.text_icon_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TextIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated text_icon_item layout.
    return (TextIconItemBinding)bind(component, view, R.layout.text_icon_item);
  }
}
