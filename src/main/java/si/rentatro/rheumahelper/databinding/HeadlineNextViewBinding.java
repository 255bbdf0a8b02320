/*
 * Declares the typed binding for the headline_next_view layout, which holds one bindable
 * HeadlineNextView item whose setter a subclass must supply. The inflate and bind overloads
 * without a component fetch DataBindingUtil's default component and forward to the overloads that
 * take one. Those call into ViewDataBinding with this layout's resource id.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.nextViews.HeadlineNextView;

public abstract class HeadlineNextViewBinding extends ViewDataBinding {
  @NonNull
  public static HeadlineNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadlineNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must attach the
    // returned view itself.
    return ViewDataBinding.<HeadlineNextViewBinding>inflateInternal(inflater, R.layout.headline_next_view, root, attachToRoot, component);
  }

  @NonNull
  public static HeadlineNextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadlineNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<HeadlineNextViewBinding>inflateInternal(inflater, R.layout.headline_next_view, null, false, component);
  }

  public static HeadlineNextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadlineNextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from the headline_next_view
    // layout.
    return (HeadlineNextViewBinding)bind(component, view, R.layout.headline_next_view);
  }

  public HeadlineNextView getItem() {
    return mItem;
  }

  /**
   * Implementations store the item and schedule a rebind; getItem above reads the same field.
   */
  public abstract void setItem(@Nullable HeadlineNextView item);

  public HeadlineNextViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Marked bindable so that setItem can announce changes to it through notifyPropertyChanged; only
   * subclasses write it.
   */
  @Bindable
  protected HeadlineNextView mItem;
}
