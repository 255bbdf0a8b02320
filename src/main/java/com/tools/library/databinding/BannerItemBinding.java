/*
 * Declares the banner_item views (a ShapeableImageView adImage and a Space) plus the bindable
 * BannerItemModel variable mItem. The static inflate and bind overloads use the default component
 * when none is given. setItem is left to the subclass, which observes the model and schedules
 * rebinding.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.library.R;
import com.tools.library.data.model.item.BannerItemModel;

public abstract class BannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView adImage;

  @NonNull
  public final Space space2;

  /**
   * Read by getItem and written only by the subclass's setItem.
   */
  @Bindable
  protected BannerItemModel mItem;

  public BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView adImage, Space space2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.space2 = space2;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates banner_item and returns the binding that data binding creates for it.
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.banner_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.banner_item, null, false, component);
  }

  public static BannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from banner_item.
    return (BannerItemBinding)bind(component, view, R.layout.banner_item);
  }

  @Nullable
  public BannerItemModel getItem() {
    return mItem;
  }

  /**
   * Implementations must store the model in mItem and schedule a rebind.
   */
  public abstract void setItem(@Nullable BannerItemModel item);
}
