/*
 * Declares the typed view holder for the ad_additional_link_next_view layout. It exposes the icon
 * and title views and holds the OpenAdBannerAdditionalLinkNextView that the layout shows. Every
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that
 * layout id. When the caller gives no component, DataBindingUtil's default component is passed.
 * The concrete subclass supplies setItem and the logic that copies the item onto the views.
 */
package si.rentatro.rheumahelper.databinding;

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

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView;

public abstract class AdAdditionalLinkNextViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ceIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The subclass's setItem stores the item here and schedules a rebind, so getItem returns the new
   * value before the views have been refreshed.
   */
  @Bindable
  protected OpenAdBannerAdditionalLinkNextView mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the Impl passes 1,
   * for the item.
   */
  public AdAdditionalLinkNextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ceIcon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ceIcon = ceIcon;
    this.title = title;
  }

  public abstract void setItem(@Nullable OpenAdBannerAdditionalLinkNextView item);

  @Nullable
  public OpenAdBannerAdditionalLinkNextView getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static AdAdditionalLinkNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdAdditionalLinkNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdAdditionalLinkNextViewBinding>inflateInternal(inflater, R.layout.ad_additional_link_next_view, root, attachToRoot, component);
  }

  @NonNull
  public static AdAdditionalLinkNextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdAdditionalLinkNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdAdditionalLinkNextViewBinding>inflateInternal(inflater, R.layout.ad_additional_link_next_view, null, false, component);
  }

  /**
   * Wraps a view that already has this layout's hierarchy; the cast in the component overload
   * expects the view to come from ad_additional_link_next_view.
   */
  public static AdAdditionalLinkNextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdAdditionalLinkNextViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdAdditionalLinkNextViewBinding)bind(component, view, R.layout.ad_additional_link_next_view);
  }
}
