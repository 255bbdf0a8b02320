/*
 * Dagger members injector for DataCollectionActivity that fills two fields: the analyticsUtil
 * field inherited from BaseActivity, written through the base injector's static helper, and the
 * activity's own appsFlyer field. Each injectMembers call asks both providers for an instance.
 */
package si.rentatro.rheumahelper.activities;

import com.appsflyer.AppsFlyerLib;

import si.rentatro.rheumahelper.utils.AnalyticsUtil;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DataCollectionActivity_MembersInjector implements MembersInjector<DataCollectionActivity> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  private final Provider<AppsFlyerLib> appsFlyerProvider;

  public DataCollectionActivity_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<AppsFlyerLib> appsFlyerProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
    this.appsFlyerProvider = appsFlyerProvider;
  }

  public static MembersInjector<DataCollectionActivity> create(
      Provider<AnalyticsUtil> analyticsUtilProvider, Provider<AppsFlyerLib> appsFlyerProvider) {
    return new DataCollectionActivity_MembersInjector(analyticsUtilProvider, appsFlyerProvider);
  }

  @Override
  public void injectMembers(DataCollectionActivity instance) {
    // The inherited field is set here because Hilt_DataCollectionActivity overrides inject, so the
    // BaseActivity injection path never runs for this class.
    BaseActivity_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
    injectAppsFlyer(instance, appsFlyerProvider.get());
  }

  public static void injectAppsFlyer(DataCollectionActivity instance, AppsFlyerLib appsFlyer) {
    instance.appsFlyer = appsFlyer;
  }
}
