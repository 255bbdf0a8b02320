/*
 * Hilt entry point installed in the activity component: Hilt's activity component implements
 * injectToolActivity to fill the injected fields of a ToolActivity.
 */
package com.tools.library.activities.tools;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ToolActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ToolActivity_GeneratedInjector {
  void injectToolActivity(ToolActivity toolActivity);
}
