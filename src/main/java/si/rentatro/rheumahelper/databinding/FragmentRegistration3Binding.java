/*
 * Declares the typed binding for the third registration screen: the layout's views as public final
 * fields, plus the RegistrationViewModel3 it is bound to. The constructor only stores the view
 * references it receives, in parameter order. Every static inflate and bind method resolves to the
 * fragment_registration3 layout, with the short forms supplying the default binding component to
 * the deprecated forms. setViewModel is abstract, so a concrete subclass decides how a new view
 * model reaches the views.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.rentatro.rheumahelper.viewModel.RegistrationViewModel3;
import si.rentatro.rheumahelper.views.custom.SeparatedCardView;

public abstract class FragmentRegistration3Binding extends ViewDataBinding {

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputEditText idNumber;

  @NonNull
  public final ImageView idNumber1;

  @NonNull
  public final TextInputLayout idNumberTil;

  @NonNull
  public final TextView institutionHeader;

  @NonNull
  public final ImageView institutionIcon;

  @NonNull
  public final TextInputEditText institutionName;

  @NonNull
  public final TextInputLayout institutionNameTil;

  @NonNull
  public final TextInputEditText nameSurname;

  @NonNull
  public final TextInputLayout nameSurnameTil;

  @NonNull
  public final SeparatedCardView textEntries;

  @NonNull
  public final ImageView userIcon;

  /**
   * Marked bindable so it is an observable property of the binding; it stays null until a subclass
   * assigns it in setViewModel.
   */
  @Bindable
  protected RegistrationViewModel3 mViewModel;

  /**
   * Each argument is stored in the field of the same name, so a subclass must pass views in
   * exactly this order; swapping two of the same type, such as the three TextInputEditText fields,
   * would still compile but point fields at the wrong views.
   */
  public FragmentRegistration3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, ConstraintLayout constraintLayout, TextInputEditText idNumber,
      ImageView idNumber1, TextInputLayout idNumberTil, TextView institutionHeader,
      ImageView institutionIcon, TextInputEditText institutionName,
      TextInputLayout institutionNameTil, TextInputEditText nameSurname,
      TextInputLayout nameSurnameTil, SeparatedCardView textEntries, ImageView userIcon) {
    // _localFieldCount tells the base class how many observed objects the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.constraintLayout = constraintLayout;
    this.idNumber = idNumber;
    this.idNumber1 = idNumber1;
    this.idNumberTil = idNumberTil;
    this.institutionHeader = institutionHeader;
    this.institutionIcon = institutionIcon;
    this.institutionName = institutionName;
    this.institutionNameTil = institutionNameTil;
    this.nameSurname = nameSurname;
    this.nameSurnameTil = nameSurnameTil;
    this.textEntries = textEntries;
    this.userIcon = userIcon;
  }

  /**
   * Implementations are expected to store the value in mViewModel, since getViewModel reads only
   * that field.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel3 viewModel);

  @Nullable
  public RegistrationViewModel3 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegistration3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegistration3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegistration3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated. Use the version without the DataBindingComponent parameter.
   */
  @NonNull
  @Deprecated
  public static FragmentRegistration3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated view is not added to root, though root can still
    // supply its layout parameters.
    return ViewDataBinding.<FragmentRegistration3Binding>inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.fragment_registration3, root, attachToRoot, component);
  }

  /**
   * This routine is deprecated. Use the version without the DataBindingComponent parameter.
   */
  @NonNull
  @Deprecated
  public static FragmentRegistration3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is never attached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentRegistration3Binding>inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.fragment_registration3, null, false, component);
  }

  /**
   * This routine is deprecated. Use the version without the DataBindingComponent parameter.
   */
  @NonNull
  @Deprecated
  public static FragmentRegistration3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for the fragment_registration3 layout id, and the cast narrows it
    // to this type.
    return (FragmentRegistration3Binding)bind(component, view, si.rentatro.rheumahelper.R.layout.fragment_registration3);
  }
}
