/*
 * An abstract data binding for the additional_banner_link_item layout. It exposes an icon
 * ImageView and a title text view, and it holds a bindable AdditionalBannerLinkItemModel. The
 * non-deprecated factories fill in the default binding component and delegate to the deprecated
 * ones, which inflate or bind against R.layout.additional_banner_link_item. A subclass implements
 * setItem to push the model into the views.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.item.AdditionalBannerLinkItemModel;

public abstract class AdditionalBannerLinkItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ceIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written only by a subclass's setItem; getItem returns it unchanged, null until then.
   */
  @Bindable
  protected AdditionalBannerLinkItemModel mItem;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses.
   */
  public AdditionalBannerLinkItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ceIcon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ceIcon = ceIcon;
    this.title = title;
  }

  /**
   * Left to the subclass, which decides which views the model updates.
   */
  public abstract void setItem(@Nullable AdditionalBannerLinkItemModel item);

  @Nullable
  public AdditionalBannerLinkItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static AdditionalBannerLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdditionalBannerLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdditionalBannerLinkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdditionalBannerLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, honouring
    // attachToRoot against root.
    return ViewDataBinding.<AdditionalBannerLinkItemBinding>inflateInternal(inflater, R.layout.additional_banner_link_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdditionalBannerLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the view comes back detached without parent layout params.
    return ViewDataBinding.<AdditionalBannerLinkItemBinding>inflateInternal(inflater, R.layout.additional_banner_link_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AdditionalBannerLinkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this layout's type.
    return (AdditionalBannerLinkItemBinding)bind(component, view, R.layout.additional_banner_link_item);
  }
}
