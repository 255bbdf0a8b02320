/*
 * Fills the analyticsUtil and toolManager fields of a NewsFragment from two Dagger providers.
 */
package si.rentatro.rheumahelper.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.rentatro.rheumahelper.app.ToolsManager;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  private final Provider<ToolsManager> toolManagerProvider;

  /**
   * Providers are stored, not resolved, so each instance is fetched only when injectMembers runs.
   */
  public NewsFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<ToolsManager> toolManagerProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
    this.toolManagerProvider = toolManagerProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider, Provider<ToolsManager> toolManagerProvider) {
    return new NewsFragment_MembersInjector(analyticsUtilProvider, toolManagerProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // Each field takes one get() per injection, in this order: analytics, then tool manager.
    // Whether instances are shared depends on the providers' scopes.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
    injectToolManager(instance, toolManagerProvider.get());
  }

  /**
   * The static setters write package-visible fields directly, so no reflection is needed, and they
   * can be called without an injector instance.
   */
  public static void injectAnalyticsUtil(NewsFragment instance, AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }

  public static void injectToolManager(NewsFragment instance, ToolsManager toolManager) {
    instance.toolManager = toolManager;
  }
}
