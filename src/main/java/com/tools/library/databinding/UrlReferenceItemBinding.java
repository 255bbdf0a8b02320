/*
 * Abstract binding for the url_reference_item layout. It exposes two included sub-bindings
 * (question title and explanation), two ImageViews, and a bindable UrlReferenceItemModel item.
 * Callers create it through the inflate and bind factories, which default the component and defer
 * to ViewDataBinding's inflation. They then call setItem, which the concrete subclass implements
 * to turn the model into view state on the next rebind. getItem returns the last model set, or
 * null.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.item.UrlReferenceItemModel;

public abstract class UrlReferenceItemBinding extends ViewDataBinding {
  /**
   * Included layouts are held as their own bindings, so their views are reached through these
   * objects rather than directly.
   */
  @NonNull
  public final QuestionExplanationViewBinding includeExplanationView;

  @NonNull
  public final QuestionTitleViewBinding includeQuestionTitle;

  @NonNull
  public final ImageView urlChevron;

  @NonNull
  public final ImageView urlReferenceIconImageview;

  /**
   * Written only by the subclass's setItem, which also fires the BR.item property change.
   */
  @Bindable
  protected UrlReferenceItemModel mItem;

  public UrlReferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuestionExplanationViewBinding includeExplanationView,
      QuestionTitleViewBinding includeQuestionTitle, ImageView urlChevron,
      ImageView urlReferenceIconImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeExplanationView = includeExplanationView;
    this.includeQuestionTitle = includeQuestionTitle;
    this.urlChevron = urlChevron;
    this.urlReferenceIconImageview = urlReferenceIconImageview;
  }

  @NonNull
  public static UrlReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and lets the deprecated overload do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UrlReferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UrlReferenceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UrlReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.url_reference_item and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<UrlReferenceItemBinding>inflateInternal(inflater, R.layout.url_reference_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UrlReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached and the caller must add it, for example
    // to a list cell.
    return ViewDataBinding.<UrlReferenceItemBinding>inflateInternal(inflater, R.layout.url_reference_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static UrlReferenceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing row view; the cast assumes that layout
    // yields this type.
    return (UrlReferenceItemBinding)bind(component, view, R.layout.url_reference_item);
  }

  @Nullable
  public UrlReferenceItemModel getItem() {
    return mItem;
  }

  /**
   * Implementations store the model in mItem and schedule a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable UrlReferenceItemModel item);
}
