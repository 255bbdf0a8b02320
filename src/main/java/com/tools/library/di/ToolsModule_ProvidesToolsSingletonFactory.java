/*
 * Supplies the ToolsSingleton by delegating to ToolsModule.INSTANCE.providesToolsSingleton, and
 * Preconditions.checkNotNullFromProvides turns a null result into an error instead of handing it
 * out.
 */
package com.tools.library.di;

import com.tools.library.data.model.ToolsSingleton;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ToolsModule_ProvidesToolsSingletonFactory implements Provider<ToolsSingleton> {
  @Override
  public ToolsSingleton get() {
    return providesToolsSingleton();
  }

  public static ToolsModule_ProvidesToolsSingletonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToolsSingleton providesToolsSingleton() {
    return Preconditions.checkNotNullFromProvides(ToolsModule.INSTANCE.providesToolsSingleton());
  }

  /**
   * The holder class defers creating the one stateless factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final ToolsModule_ProvidesToolsSingletonFactory INSTANCE = new ToolsModule_ProvidesToolsSingletonFactory();
  }
}
