/*
 * Exposes the immediate registration layout as typed fields: register and image buttons, a tab
 * layout with its ViewPager2, and two text views. It also holds the ImmediateRegistrationViewModel
 * the layout binds to. Static inflate overloads create a new tree, and bind overloads wrap an
 * existing one. The forms without a component supply DataBindingUtil's default component and
 * forward to the deprecated forms, which pass R.layout.activity_immediate_registration to
 * ViewDataBinding. A subclass finds the views, fills the constructor and implements setViewModel,
 * which stores into the bindable field that getViewModel reads.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel;

public abstract class ActivityImmediateRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageButton imageButton;

  /**
   * The tab layout and the ViewPager2 below are both exposed, so calling code can link the tabs to
   * the pages.
   */
  @NonNull
  public final TabLayout immediateRegistrationTabLayout;

  @NonNull
  public final ViewPager2 immediateRegistrationTabLayoutViewPager2;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView registerBenefits;

  @Bindable
  protected ImmediateRegistrationViewModel mViewModel;

  public ActivityImmediateRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRegister, ImageButton imageButton,
      TabLayout immediateRegistrationTabLayout, ViewPager2 immediateRegistrationTabLayoutViewPager2,
      TextView login, TextView registerBenefits) {
    // _localFieldCount sizes the base class's table of observed fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.imageButton = imageButton;
    this.immediateRegistrationTabLayout = immediateRegistrationTabLayout;
    this.immediateRegistrationTabLayoutViewPager2 = immediateRegistrationTabLayoutViewPager2;
    this.login = login;
    this.registerBenefits = registerBenefits;
  }

  @NonNull
  public static ActivityImmediateRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImmediateRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root,
    // for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImmediateRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class tied to its id, typed here
    // as this abstract class.
    return ViewDataBinding.<ActivityImmediateRegistrationBinding>inflateInternal(inflater, R.layout.activity_immediate_registration, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImmediateRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImmediateRegistrationBinding>inflateInternal(inflater, R.layout.activity_immediate_registration, null, false, component);
  }

  public static ActivityImmediateRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImmediateRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_immediate_registration, since the
    // layout id selects the binding class.
    return (ActivityImmediateRegistrationBinding)bind(component, view, R.layout.activity_immediate_registration);
  }

  @Nullable
  public ImmediateRegistrationViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called or was given null.
    return mViewModel;
  }

  /**
   * Abstract so the subclass can store the value and schedule a rebind of the expressions that
   * read it; null is accepted.
   */
  public abstract void setViewModel(@Nullable ImmediateRegistrationViewModel viewModel);
}
