/*
 * Sets the AppsFlyerLib field on a RheumaHelper instance. create() wraps a Provider, and
 * injectMembers() pulls one value from it per call and passes it to injectAppsFlyer(). That method
 * assigns instance.appsFlyer directly, so the field must be visible within this package.
 */
package si.rentatro.rheumahelper.app;

import com.appsflyer.AppsFlyerLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RheumaHelper_MembersInjector implements MembersInjector<RheumaHelper> {
  private final Provider<AppsFlyerLib> appsFlyerProvider;

  public RheumaHelper_MembersInjector(Provider<AppsFlyerLib> appsFlyerProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
  }

  public static MembersInjector<RheumaHelper> create(Provider<AppsFlyerLib> appsFlyerProvider) {
    return new RheumaHelper_MembersInjector(appsFlyerProvider);
  }

  @Override
  public void injectMembers(RheumaHelper instance) {
    injectAppsFlyer(instance, appsFlyerProvider.get());
  }

  public static void injectAppsFlyer(RheumaHelper instance, AppsFlyerLib appsFlyer) {
    instance.appsFlyer = appsFlyer;
  }
}
