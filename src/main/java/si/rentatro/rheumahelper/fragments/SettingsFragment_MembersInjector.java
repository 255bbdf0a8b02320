/*
 * Sets a SettingsFragment's analyticsUtil field from a single Dagger provider.
 */
package si.rentatro.rheumahelper.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.rentatro.rheumahelper.utils.AnalyticsUtil;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public SettingsFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new SettingsFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Calls get() once per injection. Whether fragments share an AnalyticsUtil depends on the
    // provider's scope.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * Assigns the package-visible field directly, without reflection, and can be called without an
   * injector instance.
   */
  public static void injectAnalyticsUtil(SettingsFragment instance, AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
