/*
 * Gives a RegistrationFragment2 its registrationModel and analyticsUtil by pulling each from its
 * own Dagger provider.
 */
package si.rentatro.rheumahelper.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.rentatro.rheumahelper.data.model.RegistrationModel;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

public final class RegistrationFragment2_MembersInjector implements MembersInjector<RegistrationFragment2> {
  private final Provider<RegistrationModel> registrationModelProvider;

  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  /**
   * Keeps the providers rather than their values, so resolution waits until injectMembers.
   */
  public RegistrationFragment2_MembersInjector(
      Provider<RegistrationModel> registrationModelProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.registrationModelProvider = registrationModelProvider;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  /**
   * Static factory taking the providers in constructor order: model, then analytics.
   */
  public static MembersInjector<RegistrationFragment2> create(
      Provider<RegistrationModel> registrationModelProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new RegistrationFragment2_MembersInjector(registrationModelProvider, analyticsUtilProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment2 instance) {
    // Calls get() once per provider, model before analytics. The provider's scope decides whether
    // fragments share one RegistrationModel.
    injectRegistrationModel(instance, registrationModelProvider.get());
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * Direct assignment to package-visible fields, so no reflection is used and no injector instance
   * is required.
   */
  public static void injectRegistrationModel(RegistrationFragment2 instance,
      RegistrationModel registrationModel) {
    instance.registrationModel = registrationModel;
  }

  public static void injectAnalyticsUtil(RegistrationFragment2 instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
