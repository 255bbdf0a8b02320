/*
 * Supplies ToolsManager to Dagger: get reads a Context from the injected provider and hands it to
 * the module's providesToolsManager. Since nothing is cached here, each get calls the module
 * again, and a null manager fails the check.
 */
package si.rentatro.rheumahelper.di;

import android.content.Context;

import si.rentatro.rheumahelper.app.ToolsManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ToolManagerModule_ProvidesToolsManagerFactory implements Provider<ToolsManager> {
  private final Provider<Context> contextProvider;

  public ToolManagerModule_ProvidesToolsManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToolsManager get() {
    return providesToolsManager(contextProvider.get());
  }

  /**
   * Stores the provider only; the context is first read in get.
   */
  public static ToolManagerModule_ProvidesToolsManagerFactory create(
      Provider<Context> contextProvider) {
    return new ToolManagerModule_ProvidesToolsManagerFactory(contextProvider);
  }

  public static ToolsManager providesToolsManager(Context context) {
    ToolsManager manager = ToolManagerModule.INSTANCE.providesToolsManager(context);
    // Throws instead of returning a null ToolsManager.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
