/*
 * Gives typed access to the news_item_general layout: four text views (badge, subtitle, textView10
 * and title) and the GeneralNewsItem held in mItem. The concrete subclass implements setItem and
 * writes mItem, and getItem reads it back. All static inflate and bind factories pass
 * R.layout.news_item_general to the base class, which returns the concrete binding for that
 * layout. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.GeneralNewsItem;

public abstract class NewsItemGeneralBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView title;

  /**
   * The item whose values fill every view; it is null until setItem runs.
   */
  @Bindable
  protected GeneralNewsItem mItem;

  /**
   * The four text views arrive already resolved by the subclass; _localFieldCount goes to the base
   * class unchanged.
   */
  public NewsItemGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, TextView subtitle, TextView textView10, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.subtitle = subtitle;
    this.textView10 = textView10;
    this.title = title;
  }

  /**
   * Implementations store the item and schedule a rebind; a null item resets the views to default
   * values.
   */
  public abstract void setItem(@Nullable GeneralNewsItem item);

  @Nullable
  public GeneralNewsItem getItem() {
    return mItem;
  }

  @NonNull
  public static NewsItemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent: the result is a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates news_item_general and returns the binding registered for it.
    return ViewDataBinding.<NewsItemGeneralBinding>inflateInternal(inflater, R.layout.news_item_general, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false keep the tree detached until the caller adds it to a
    // parent.
    return ViewDataBinding.<NewsItemGeneralBinding>inflateInternal(inflater, R.layout.news_item_general, null, false, component);
  }

  public static NewsItemGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsItemGeneralBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from news_item_general, since the base bind chooses
    // the binding by that id.
    return (NewsItemGeneralBinding)bind(component, view, R.layout.news_item_general);
  }
}
