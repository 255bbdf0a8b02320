/*
 * Abstract data binding for the sponsored_header_item layout, whose single variable item is a
 * SponsoredHeaderModel. Instances come from the static inflate and bind methods, which create the
 * layout's binding through ViewDataBinding. The model is then supplied through setItem, which a
 * subclass implements.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.item.SponsoredHeaderModel;

public abstract class SponsoredHeaderItemBinding extends ViewDataBinding {
  /**
   * Bindable, giving BR.item for notifyPropertyChanged when the model is replaced.
   */
  @Bindable
  protected SponsoredHeaderModel mItem;

  public SponsoredHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete subclass stores the model and triggers a rebind; the annotation allows null.
   */
  public abstract void setItem(@Nullable SponsoredHeaderModel item);

  @Nullable
  public SponsoredHeaderModel getItem() {
    return mItem;
  }

  @NonNull
  public static SponsoredHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // No component is given, so DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SponsoredHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SponsoredHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SponsoredHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.sponsored_header_item, adding the result to root only when attachToRoot is
    // true.
    return ViewDataBinding.<SponsoredHeaderItemBinding>inflateInternal(inflater, R.layout.sponsored_header_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SponsoredHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SponsoredHeaderItemBinding>inflateInternal(inflater, R.layout.sponsored_header_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SponsoredHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must be an inflated sponsored_header_item for the cast to
    // succeed.
    return (SponsoredHeaderItemBinding)bind(component, view, R.layout.sponsored_header_item);
  }
}
