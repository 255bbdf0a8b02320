/*
 * Sets PDFViewerActivity.analyticsService from a Provider. injectMembers asks the provider for a
 * value on each call and passes it to the static injectAnalyticsService, which only assigns the
 * field. create builds the same injector as the constructor.
 */
package com.tools.library.activities;

import com.tools.library.app.analytics.IToolsAnalyticsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PDFViewerActivity_MembersInjector implements MembersInjector<PDFViewerActivity> {
  private final Provider<IToolsAnalyticsManager> analyticsServiceProvider;

  public PDFViewerActivity_MembersInjector(
      Provider<IToolsAnalyticsManager> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PDFViewerActivity> create(
      Provider<IToolsAnalyticsManager> analyticsServiceProvider) {
    return new PDFViewerActivity_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PDFViewerActivity instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(
      PDFViewerActivity instance, IToolsAnalyticsManager analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
