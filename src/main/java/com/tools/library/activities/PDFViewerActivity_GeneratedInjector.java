/*
 * Hilt entry point installed in the activity component, whose implementation of
 * injectPDFViewerActivity fills the injected fields of a PDFViewerActivity.
 */
package com.tools.library.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PDFViewerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PDFViewerActivity_GeneratedInjector {
  void injectPDFViewerActivity(PDFViewerActivity pDFViewerActivity);
}
