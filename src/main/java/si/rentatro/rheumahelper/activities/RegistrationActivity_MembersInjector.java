/*
 * Dagger's field injector for RegistrationActivity holds one provider per field. injectMembers
 * asks each provider for a value at the moment of injection, not at construction. The static
 * inject methods only assign a field, so the activity's fields must be reachable from this
 * package, and these methods can also be called on their own.
 */
package si.rentatro.rheumahelper.activities;

import com.appsflyer.AppsFlyerLib;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.rentatro.rheumahelper.data.model.RegistrationModel;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

/**
 * Injects the inherited analyticsUtil through the base activity's injector, then the registration
 * model and the AppsFlyer client declared on RegistrationActivity.
 */
public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  private final Provider<RegistrationModel> registrationModelProvider;

  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  public RegistrationActivity_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<RegistrationModel> registrationModelProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
    this.registrationModelProvider = registrationModelProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<RegistrationModel> registrationModelProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    // There is no caching here: each call gives a new injector around the same providers.
    return new RegistrationActivity_MembersInjector(analyticsUtilProvider, registrationModelProvider, appsFlyerLibProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Calling BaseActivity_MembersInjector reuses the base class's assignment, so the inherited
    // field is set the same way as for any other BaseActivity subclass.
    BaseActivity_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
    injectRegistrationModel(instance, registrationModelProvider.get());
    injectAppsFlyerLib(instance, appsFlyerLibProvider.get());
  }

  public static void injectRegistrationModel(RegistrationActivity instance,
      RegistrationModel registrationModel) {
    instance.registrationModel = registrationModel;
  }

  public static void injectAppsFlyerLib(RegistrationActivity instance, AppsFlyerLib appsFlyerLib) {
    instance.appsFlyerLib = appsFlyerLib;
  }
}
