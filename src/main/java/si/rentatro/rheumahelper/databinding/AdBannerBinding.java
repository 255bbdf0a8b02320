/*
 * Declares the typed view holder for the ad_banner layout. It exposes the root LinearLayout as
 * newsBannerAd and holds the BannerItem it displays. The inflate and bind overloads route into
 * ViewDataBinding with R.layout.ad_banner, using the default component when none is given. The
 * concrete subclass supplies setItem and maps the item onto the banner image and the disclaimer
 * text.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.BannerItem;

public abstract class AdBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout newsBannerAd;

  /**
   * The subclass's setItem stores the item here; getItem returns it at once, while the views
   * change only on the next rebind.
   */
  @Bindable
  protected BannerItem mItem;

  public AdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout newsBannerAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsBannerAd = newsBannerAd;
  }

  public abstract void setItem(@Nullable BannerItem item);

  @Nullable
  public BannerItem getItem() {
    return mItem;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToRoot true adds the inflated layout to root; the returned binding is the same
   * either way.
   */
  @NonNull
  @Deprecated
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdBannerBinding>inflateInternal(inflater, R.layout.ad_banner, root, attachToRoot, component);
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdBannerBinding>inflateInternal(inflater, R.layout.ad_banner, null, false, component);
  }

  public static AdBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the view to have been inflated from ad_banner.
   */
  @Deprecated
  public static AdBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdBannerBinding)bind(component, view, R.layout.ad_banner);
  }
}
