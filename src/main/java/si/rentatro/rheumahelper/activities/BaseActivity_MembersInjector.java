/*
 * Dagger members injector for BaseActivity: it holds a provider of AnalyticsUtil and, on
 * injectMembers, pulls one instance and writes it into the activity's public analyticsUtil field.
 */
package si.rentatro.rheumahelper.activities;

import si.rentatro.rheumahelper.utils.AnalyticsUtil;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public BaseActivity_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new BaseActivity_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * Static so subclass injectors, such as DataCollectionActivity_MembersInjector, can set the
   * inherited field directly.
   */
  public static void injectAnalyticsUtil(BaseActivity instance, AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
