/*
 * Declares the typed binding for the second registration screen, holding its RecyclerView and the
 * RegistrationViewModel2 it is bound to. Every static inflate and bind method ends in the
 * fragment_registration2 layout. The short forms pass the default binding component to the
 * deprecated forms, which call ViewDataBinding.inflateInternal or bind. setViewModel is abstract,
 * so the concrete subclass decides how a new view model triggers a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import si.rentatro.rheumahelper.viewModel.RegistrationViewModel2;

public abstract class FragmentRegistration2Binding extends ViewDataBinding {

  @NonNull
  public final RecyclerView registrationRecyclerView;

  /**
   * Marked bindable so it acts as an observable property of the binding; subclasses assign it in
   * setViewModel, and it stays null until then.
   */
  @Bindable
  protected RegistrationViewModel2 mViewModel;

  public FragmentRegistration2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView registrationRecyclerView) {
    // _localFieldCount tells the base class how many observed objects the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.registrationRecyclerView = registrationRecyclerView;
  }

  public abstract void setViewModel(@Nullable RegistrationViewModel2 viewModel);

  @Nullable
  public RegistrationViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegistration2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegistration2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegistration2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated. Use the version without the DataBindingComponent parameter.
   */
  @NonNull
  @Deprecated
  public static FragmentRegistration2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated view is not added to root, though root can still
    // supply its layout parameters.
    return ViewDataBinding.<FragmentRegistration2Binding>inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.fragment_registration2, root, attachToRoot, component);
  }

  /**
   * This routine is deprecated. Use the version without the DataBindingComponent parameter.
   */
  @NonNull
  @Deprecated
  public static FragmentRegistration2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistration2Binding>inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.fragment_registration2, null, false, component);
  }

  /**
   * This routine is deprecated. Use the version without the DataBindingComponent parameter.
   */
  @NonNull
  @Deprecated
  public static FragmentRegistration2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for the fragment_registration2 layout id, and the cast narrows it
    // to this type.
    return (FragmentRegistration2Binding)bind(component, view, si.rentatro.rheumahelper.R.layout.fragment_registration2);
  }
}
