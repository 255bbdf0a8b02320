/*
 * Supplies the AppsFlyerLib instance to Dagger: each get reads a Context from the provider and
 * hands it to the module's providesAppsflyer. This class keeps no result, so repeated gets reach
 * the module each time.
 */
package si.rentatro.rheumahelper.di;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesAppsflyerFactory implements Provider<AppsFlyerLib> {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesAppsflyerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppsFlyerLib get() {
    return providesAppsflyer(contextProvider.get());
  }

  /**
   * Only stores the provider; the context is fetched later, in get.
   */
  public static AnalyticsModule_ProvidesAppsflyerFactory create(Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesAppsflyerFactory(contextProvider);
  }

  public static AppsFlyerLib providesAppsflyer(Context context) {
    AppsFlyerLib lib = AnalyticsModule.INSTANCE.providesAppsflyer(context);
    // A null library object from the module fails here.
    Preconditions.checkNotNullFromProvides(lib);
    return lib;
  }
}
