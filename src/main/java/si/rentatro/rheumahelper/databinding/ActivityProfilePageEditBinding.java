/*
 * Gives typed access to the views of the activity_profile_page_edit layout and to the
 * ProfilePageEditViewModel bound to it, building on the androidx ViewDataBinding base class. The
 * static inflate overloads build a new view tree from that layout, and the bind overloads wrap a
 * view that already exists. Overloads without a component argument fall through to the deprecated
 * ones, passing DataBindingUtil's default component. Subclasses must implement setViewModel, and
 * getViewModel reads the protected mViewModel field they share.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.viewModel.ProfilePageEditViewModel;

public abstract class ActivityProfilePageEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText doctorLicense;

  @NonNull
  public final TextInputLayout doctorLicenseTil;

  @NonNull
  public final LinearLayout editProfile;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView institutionIcon;

  @NonNull
  public final TextInputEditText institutionName;

  @NonNull
  public final TextInputLayout institutionNameTil;

  @NonNull
  public final TextView medSpecTitle;

  @NonNull
  public final TextView medSubspecTitle;

  @NonNull
  public final TextInputEditText nameSurname;

  @NonNull
  public final TextInputLayout nameSurnameTil;

  @NonNull
  public final ProgressBar progressBarEmail;

  @NonNull
  public final ProgressBar progressBarInstitution;

  @NonNull
  public final Button saveProfile;

  @NonNull
  public final TextView specCta;

  @NonNull
  public final Spinner spinnerMedSpec;

  @NonNull
  public final Spinner spinnerMedSubspec;

  @NonNull
  public final Spinner spinnerStudentSpec;

  @NonNull
  public final Spinner spinnerTitle;

  @NonNull
  public final TextView studentSpecTitle;

  @NonNull
  public final TextView titleTitle;

  /**
   * This is a nested binding object, not a view, so the toolbar's own views are reached through
   * its fields.
   */
  @NonNull
  public final ToolbarActionbarMainBinding toolbarActivityEditProfile;

  @NonNull
  public final ImageView userIcon;

  @Bindable
  protected ProfilePageEditViewModel mViewModel;

  /**
   * The order of the view parameters must match the arguments passed by whatever constructs this
   * binding, because each one is assigned to the field of the same name.
   */
  public ActivityProfilePageEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText doctorLicense, TextInputLayout doctorLicenseTil,
      LinearLayout editProfile, TextInputEditText email, TextInputLayout emailTil, ImageView icon,
      ImageView institutionIcon, TextInputEditText institutionName,
      TextInputLayout institutionNameTil, TextView medSpecTitle, TextView medSubspecTitle,
      TextInputEditText nameSurname, TextInputLayout nameSurnameTil,
      ProgressBar progressBarEmail, ProgressBar progressBarInstitution, Button saveProfile,
      TextView specCta, Spinner spinnerMedSpec, Spinner spinnerMedSubspec,
      Spinner spinnerStudentSpec, Spinner spinnerTitle, TextView studentSpecTitle,
      TextView titleTitle, ToolbarActionbarMainBinding toolbarActivityEditProfile,
      ImageView userIcon) {
    // _localFieldCount goes to the base class, which uses it to size its tracking of observed
    // fields; Java requires this call to come before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.doctorLicense = doctorLicense;
    this.doctorLicenseTil = doctorLicenseTil;
    this.editProfile = editProfile;
    this.email = email;
    this.emailTil = emailTil;
    this.icon = icon;
    this.institutionIcon = institutionIcon;
    this.institutionName = institutionName;
    this.institutionNameTil = institutionNameTil;
    this.medSpecTitle = medSpecTitle;
    this.medSubspecTitle = medSubspecTitle;
    this.nameSurname = nameSurname;
    this.nameSurnameTil = nameSurnameTil;
    this.progressBarEmail = progressBarEmail;
    this.progressBarInstitution = progressBarInstitution;
    this.saveProfile = saveProfile;
    this.specCta = specCta;
    this.spinnerMedSpec = spinnerMedSpec;
    this.spinnerMedSubspec = spinnerMedSubspec;
    this.spinnerStudentSpec = spinnerStudentSpec;
    this.spinnerTitle = spinnerTitle;
    this.studentSpecTitle = studentSpecTitle;
    this.titleTitle = titleTitle;
    this.toolbarActivityEditProfile = toolbarActivityEditProfile;
    this.userIcon = userIcon;
  }

  /**
   * This is abstract, so each concrete binding decides how a new view model is stored and how the
   * views are refreshed; passing null is allowed.
   */
  public abstract void setViewModel(@Nullable ProfilePageEditViewModel viewModel);

  @Nullable
  public ProfilePageEditViewModel getViewModel() {
    // This returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityProfilePageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is created without a parent, so layout parameters from a container are not
    // applied.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfilePageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root without attaching still lets the root give the inflated layout its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfilePageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns it typed as this binding; when
    // attachToRoot is true the tree is also added to root.
    return androidx.databinding.ViewDataBinding.<ActivityProfilePageEditBinding>inflateInternal(inflater, R.layout.activity_profile_page_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProfilePageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // hierarchy, for example with setContentView.
    return androidx.databinding.ViewDataBinding.<ActivityProfilePageEditBinding>inflateInternal(inflater, R.layout.activity_profile_page_edit, null, false, component);
  }

  public static ActivityProfilePageEditBinding bind(@NonNull View view) {
    // Use this when the layout was already inflated elsewhere, passing the root view of that
    // layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfilePageEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind method is declared to return ViewDataBinding, so the result is cast down to
    // this binding type.
    return (ActivityProfilePageEditBinding)bind(component, view, R.layout.activity_profile_page_edit);
  }
}
