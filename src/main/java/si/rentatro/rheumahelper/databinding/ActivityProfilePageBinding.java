/*
 * Declares typed view handles and the view-model slot for the profile page layout, plus static
 * factories that create instances. The inflate overloads and both bind methods end in
 * ViewDataBinding using the activity_profile_page layout id, and use DataBindingUtil's default
 * component when none is given. Because the class is abstract, the instance returned there is a
 * subclass that fills the public fields through the single constructor and supplies setViewModel.
 * Callers obtain a binding from inflate or bind, then set a ProfilePageViewModel, which
 * getViewModel reads back.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.viewModel.ProfilePageViewModel;

public abstract class ActivityProfilePageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountActionsCard;

  @NonNull
  public final LinearLayout communicationsCard;

  @NonNull
  public final TextView doctorLicense;

  @NonNull
  public final TextView doctorLicenseTitle;

  @NonNull
  public final TextView email;

  @NonNull
  public final SwitchCompat emailConsent;

  @NonNull
  public final LinearLayoutCompat emailText;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout infoCard;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final TextView logOutSubtitle;

  @NonNull
  public final LinearLayout loginCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView spec;

  @NonNull
  public final TextView specCta;

  @NonNull
  public final TextView specTitle;

  @NonNull
  public final TextView subspec;

  @NonNull
  public final TextView subspecTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTitle;

  /**
   * Holds the included toolbar layout's own binding object rather than a single view, so the
   * toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarActionbarMainBinding toolbarActivityProfile;

  @NonNull
  public final TextView workplace;

  @NonNull
  public final TextView workplaceTitle;

  @Bindable
  protected ProfilePageViewModel mViewModel;

  public ActivityProfilePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountActionsCard, LinearLayout communicationsCard, TextView doctorLicense,
      TextView doctorLicenseTitle, TextView email, SwitchCompat emailConsent,
      LinearLayoutCompat emailText, TextView emailTitle, ImageView icon, ImageView imageView3,
      LinearLayout infoCard, TextView logOut, TextView logOutSubtitle, LinearLayout loginCard,
      TextView name, TextView nameTitle, TextView spec, TextView specCta, TextView specTitle,
      TextView subspec, TextView subspecTitle, TextView title, TextView titleTitle,
      ToolbarActionbarMainBinding toolbarActivityProfile, TextView workplace,
      TextView workplaceTitle) {
    // The field count goes straight to ViewDataBinding; each view argument is stored as given, in
    // the same order as the parameter list, so subclasses must pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountActionsCard = accountActionsCard;
    this.communicationsCard = communicationsCard;
    this.doctorLicense = doctorLicense;
    this.doctorLicenseTitle = doctorLicenseTitle;
    this.email = email;
    this.emailConsent = emailConsent;
    this.emailText = emailText;
    this.emailTitle = emailTitle;
    this.icon = icon;
    this.imageView3 = imageView3;
    this.infoCard = infoCard;
    this.logOut = logOut;
    this.logOutSubtitle = logOutSubtitle;
    this.loginCard = loginCard;
    this.name = name;
    this.nameTitle = nameTitle;
    this.spec = spec;
    this.specCta = specCta;
    this.specTitle = specTitle;
    this.subspec = subspec;
    this.subspecTitle = subspecTitle;
    this.title = title;
    this.titleTitle = titleTitle;
    this.toolbarActivityProfile = toolbarActivityProfile;
    this.workplace = workplace;
    this.workplaceTitle = workplaceTitle;
  }

  /**
   * Subclasses decide how a new view model is applied; the parameter may be null.
   */
  public abstract void setViewModel(@Nullable ProfilePageViewModel viewModel);

  @Nullable
  public ProfilePageViewModel getViewModel() {
    // Returns null until a subclass has assigned mViewModel.
    return mViewModel;
  }

  @NonNull
  public static ActivityProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated entry points supply DataBindingUtil.getDefaultComponent(), so callers
    // never need to pass a component themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_profile_page and attaches it to root when attachToRoot is true; otherwise
    // root, if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityProfilePageBinding>inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.activity_profile_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityProfilePageBinding>inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.activity_profile_page, null, false, component);
  }

  public static ActivityProfilePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfilePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view; the layout id selects which binding is built for it, and the
    // result is cast to this type.
    return (ActivityProfilePageBinding)bind(component, view, si.rentatro.rheumahelper.R.layout.activity_profile_page);
  }
}
