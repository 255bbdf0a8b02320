/*
 * Declares the typed binding for icon_text_next_view, which exposes its icon, title and subtitle
 * views as final fields plus a bindable IconTextNextView item. The constructor receives those
 * views already located by a subclass and stores them unchanged. The inflate and bind overloads
 * without a component fetch DataBindingUtil's default component and forward to the overloads that
 * take one. Those call ViewDataBinding with this layout's resource id.
 */
package si.rentatro.rheumahelper.databinding;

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

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.nextViews.IconTextNextView;

public abstract class IconTextNextViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells the parent how many observed objects this binding tracks; the
   * implementation passes 1, for the item.
   */
  public IconTextNextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static IconTextNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view still
    // has to be attached by the caller.
    return ViewDataBinding.<IconTextNextViewBinding>inflateInternal(inflater, R.layout.icon_text_next_view, root, attachToRoot, component);
  }

  @NonNull
  public static IconTextNextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<IconTextNextViewBinding>inflateInternal(inflater, R.layout.icon_text_next_view, null, false, component);
  }

  public static IconTextNextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTextNextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the icon_text_next_view layout.
    return (IconTextNextViewBinding)bind(component, view, R.layout.icon_text_next_view);
  }

  public IconTextNextView getItem() {
    return mItem;
  }

  /**
   * Implementations register and store the item and schedule a rebind; getItem above returns the
   * stored value.
   */
  public abstract void setItem(@Nullable IconTextNextView item);

  @Bindable
  protected IconTextNextView mItem;
}
