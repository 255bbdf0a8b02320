/*
 * Gives typed access to the immediate_registration_screen_3 layout: its image view and text view
 * are exposed as final fields, and static factories either inflate the layout or attach to a view
 * tree that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or the
 * inherited bind(component, view, layoutId), and passes this layout's id. The object returned is
 * the concrete binding that the data binding library registers for that layout. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;

public abstract class ImmediateRegistrationScreen3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * The views arrive already located by the subclass; _localFieldCount goes to the base class as
   * the number of observable local fields it must track.
   */
  public ImmediateRegistrationScreen3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static ImmediateRegistrationScreen3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, so the result is a detached tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImmediateRegistrationScreen3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmediateRegistrationScreen3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the base class, which builds the concrete binding for
    // R.layout.immediate_registration_screen_3 and returns it already cast.
    return ViewDataBinding.<ImmediateRegistrationScreen3Binding>inflateInternal(inflater, R.layout.immediate_registration_screen_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImmediateRegistrationScreen3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and attachToRoot false, so the inflated tree has no parent and is not added
    // anywhere.
    return ViewDataBinding.<ImmediateRegistrationScreen3Binding>inflateInternal(inflater, R.layout.immediate_registration_screen_3, null, false, component);
  }

  public static ImmediateRegistrationScreen3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmediateRegistrationScreen3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from immediate_registration_screen_3, because the
    // base bind picks the binding class by the layout id given here.
    return (ImmediateRegistrationScreen3Binding)bind(component, view, R.layout.immediate_registration_screen_3);
  }
}
