/*
 * Declares the typed binding for immediate_registration_screen_1, exposing its ImageView and
 * TextView as final fields, with no bindable variables. The inflate and bind overloads without a
 * component fetch DataBindingUtil's default component and forward to the overloads that take one.
 * Those call ViewDataBinding with this layout's resource id, and the single-argument inflate
 * creates the view without a parent.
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

public abstract class ImmediateRegistrationScreen1Binding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Stores the views already located by the subclass; the implementation passes 0 observed fields
   * because nothing in this layout is bound.
   */
  public ImmediateRegistrationScreen1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static ImmediateRegistrationScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmediateRegistrationScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned view.
    return ViewDataBinding.<ImmediateRegistrationScreen1Binding>inflateInternal(inflater, R.layout.immediate_registration_screen_1, root, attachToRoot, component);
  }

  @NonNull
  public static ImmediateRegistrationScreen1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmediateRegistrationScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<ImmediateRegistrationScreen1Binding>inflateInternal(inflater, R.layout.immediate_registration_screen_1, null, false, component);
  }

  public static ImmediateRegistrationScreen1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmediateRegistrationScreen1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from immediate_registration_screen_1.
    return (ImmediateRegistrationScreen1Binding)bind(component, view, R.layout.immediate_registration_screen_1);
  }
}
