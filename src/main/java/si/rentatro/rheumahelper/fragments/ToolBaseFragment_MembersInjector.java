/*
 * Fills a ToolBaseFragment's toolManager and analyticsUtil fields from two Dagger providers.
 */
package si.rentatro.rheumahelper.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import si.rentatro.rheumahelper.app.ToolsManager;
import si.rentatro.rheumahelper.utils.AnalyticsUtil;

public final class ToolBaseFragment_MembersInjector implements MembersInjector<ToolBaseFragment> {
  private final Provider<ToolsManager> toolManagerProvider;

  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  /**
   * The providers are kept unresolved, so each value is fetched only at injection time.
   */
  public ToolBaseFragment_MembersInjector(Provider<ToolsManager> toolManagerProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.toolManagerProvider = toolManagerProvider;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  /**
   * Static factory matching the constructor's order: tool manager, then analytics.
   */
  public static MembersInjector<ToolBaseFragment> create(
      Provider<ToolsManager> toolManagerProvider, Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new ToolBaseFragment_MembersInjector(toolManagerProvider, analyticsUtilProvider);
  }

  @Override
  public void injectMembers(ToolBaseFragment instance) {
    // One get() per provider per call, tool manager before analytics, the reverse of the order
    // used for NewsFragment.
    injectToolManager(instance, toolManagerProvider.get());
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * The setters assign package-visible fields directly, so no reflection or injector instance is
   * needed.
   */
  public static void injectToolManager(ToolBaseFragment instance, ToolsManager toolManager) {
    instance.toolManager = toolManager;
  }

  public static void injectAnalyticsUtil(ToolBaseFragment instance, AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
