/*
 * Abstract binding for the fragment_registration1 form layout: it exposes thirteen views as final
 * fields, among them email and password inputs with their text input layouts and icons, a next
 * button, a progress bar and several text views, plus one bindable RegistrationViewModel1
 * variable. The subclass resolves the views, passes them to the constructor and implements
 * setViewModel, while getViewModel returns the stored field. The static inflate and bind overloads
 * all resolve to R.layout.fragment_registration1, substituting DataBindingUtil's default component
 * where none is given.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel1;
import si.rentatro.rheumahelper.views.custom.SeparatedCardView;

/**
 * Data Binding class as a middle layer between UI layout and model.
 */
public abstract class FragmentRegistration1Binding extends ViewDataBinding {
  @NonNull
  public final TextView agreeTerms;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView registrationTime;

  @NonNull
  public final SeparatedCardView textEntries;

  @Bindable
  protected RegistrationViewModel1 mViewModel;

  /**
   * Views arrive in a fixed positional order, and several share a type (three TextViews, two
   * TextInputEditTexts, two TextInputLayouts, two ImageViews), so swapped arguments still compile
   * but fill the wrong fields.
   */
  public FragmentRegistration1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreeTerms, Button btnNext, ConstraintLayout constraintLayout,
      TextInputEditText email, ImageView emailIcon, TextInputLayout emailTil, TextView login,
      TextInputEditText password, ImageView passwordIcon, TextInputLayout passwordTil,
      ProgressBar progressBar2, TextView registrationTime, SeparatedCardView textEntries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeTerms = agreeTerms;
    this.btnNext = btnNext;
    this.constraintLayout = constraintLayout;
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailTil = emailTil;
    this.login = login;
    this.password = password;
    this.passwordIcon = passwordIcon;
    this.passwordTil = passwordTil;
    this.progressBar2 = progressBar2;
    this.registrationTime = registrationTime;
    this.textEntries = textEntries;
  }

  public abstract void setViewModel(@Nullable RegistrationViewModel1 viewModel);

  @Nullable
  public RegistrationViewModel1 getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static FragmentRegistration1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root supplying layout params; attachToRoot true also adds the form to root.
    return ViewDataBinding.<FragmentRegistration1Binding>inflateInternal(inflater, R.layout.fragment_registration1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistration1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegistration1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the returned root view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegistration1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistration1Binding>inflateInternal(inflater, R.layout.fragment_registration1, null, false, component);
  }

  public static FragmentRegistration1Binding bind(@NonNull View view) {
    // Binds to a view that already holds the inflated layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistration1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_registration1.
    return (FragmentRegistration1Binding)bind(component, view, R.layout.fragment_registration1);
  }
}
