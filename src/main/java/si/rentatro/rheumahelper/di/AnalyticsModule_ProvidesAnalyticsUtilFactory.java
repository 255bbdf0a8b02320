/*
 * Supplies AnalyticsUtil to Dagger, taking a Context from the injected provider on each get and
 * passing it to the module's providesAnalyticsUtil. Nothing is cached here, so each get calls the
 * module again.
 */
package si.rentatro.rheumahelper.di;

import android.content.Context;

import si.rentatro.rheumahelper.utils.AnalyticsUtil;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesAnalyticsUtilFactory implements Provider<AnalyticsUtil> {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesAnalyticsUtilFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsUtil get() {
    return providesAnalyticsUtil(contextProvider.get());
  }

  /**
   * Wraps the provider only; no context is read until get runs.
   */
  public static AnalyticsModule_ProvidesAnalyticsUtilFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesAnalyticsUtilFactory(contextProvider);
  }

  public static AnalyticsUtil providesAnalyticsUtil(Context context) {
    AnalyticsUtil util = AnalyticsModule.INSTANCE.providesAnalyticsUtil(context);
    // Throws instead of passing a null AnalyticsUtil on to the caller.
    Preconditions.checkNotNullFromProvides(util);
    return util;
  }
}
