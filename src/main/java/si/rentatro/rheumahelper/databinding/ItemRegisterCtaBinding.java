/*
 * Gives typed access to the item_register_cta layout: an image view, a title and a subtitle, plus
 * the RegisterCtaViewModel held in mItem. The subclass implements setItem and writes mItem.
 * getItem reads it back. The static inflate and bind factories all resolve the concrete binding by
 * passing R.layout.item_register_cta to the base class. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel;

public abstract class ItemRegisterCtaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The bound view model, which is null until setItem runs; the subclass reads it during
   * executeBindings.
   */
  @Bindable
  protected RegisterCtaViewModel mItem;

  /**
   * The views are handed in already found; _localFieldCount tells the base class how many observed
   * objects it will track.
   */
  public ItemRegisterCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView5, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind; null is allowed and
   * empties the bound text.
   */
  public abstract void setItem(@Nullable RegisterCtaViewModel item);

  @Nullable
  public RegisterCtaViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRegisterCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and produces a tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRegisterCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegisterCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the base class, which returns the binding registered for
    // item_register_cta.
    return ViewDataBinding.<ItemRegisterCtaBinding>inflateInternal(inflater, R.layout.item_register_cta, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRegisterCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false: the tree stays detached until the caller adds it to a
    // parent.
    return ViewDataBinding.<ItemRegisterCtaBinding>inflateInternal(inflater, R.layout.item_register_cta, null, false, component);
  }

  public static ItemRegisterCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRegisterCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_register_cta, since the base bind chooses
    // the binding by that layout id.
    return (ItemRegisterCtaBinding)bind(component, view, R.layout.item_register_cta);
  }
}
