/*
 * Fills MainActivity's injected fields from three providers. The constructor or create stores the
 * providers. injectMembers then takes one value from each and assigns analyticsUtil through
 * BaseActivity_MembersInjector, followed by toolManager and appsFlyer. The static inject methods
 * write the fields directly, so toolManager and appsFlyer must not be private in MainActivity.
 */
package si.rentatro.rheumahelper.activities;

import com.appsflyer.AppsFlyerLib;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.rentatro.rheumahelper.app.ToolsManager;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  private final Provider<ToolsManager> toolManagerProvider;

  private final Provider<AppsFlyerLib> appsFlyerProvider;

  public MainActivity_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<ToolsManager> toolManagerProvider, Provider<AppsFlyerLib> appsFlyerProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
    this.toolManagerProvider = toolManagerProvider;
    this.appsFlyerProvider = appsFlyerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<ToolsManager> toolManagerProvider, Provider<AppsFlyerLib> appsFlyerProvider) {
    return new MainActivity_MembersInjector(analyticsUtilProvider, toolManagerProvider, appsFlyerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injection calls get on every provider, so whether instances are shared depends on how
    // each provider is scoped.
    BaseActivity_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
    injectToolManager(instance, toolManagerProvider.get());
    injectAppsFlyer(instance, appsFlyerProvider.get());
  }

  public static void injectToolManager(MainActivity instance, ToolsManager toolManager) {
    instance.toolManager = toolManager;
  }

  public static void injectAppsFlyer(MainActivity instance, AppsFlyerLib appsFlyer) {
    instance.appsFlyer = appsFlyer;
  }
}
