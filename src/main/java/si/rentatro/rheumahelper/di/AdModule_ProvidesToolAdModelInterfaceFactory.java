/*
 * Supplies ToolAdModelImpl objects to Dagger: get delegates to the static method, which asks the
 * module's providesToolAdModelInterface and fails on null. The factory holds no state, so one
 * instance from InstanceHolder serves every caller.
 */
package si.rentatro.rheumahelper.di;

import si.rentatro.rheumahelper.data.model.ToolAdModelImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AdModule_ProvidesToolAdModelInterfaceFactory implements Provider<ToolAdModelImpl> {
  @Override
  public ToolAdModelImpl get() {
    return providesToolAdModelInterface();
  }

  /**
   * Returns the shared instance; the holder class creates it once, on first access.
   */
  public static AdModule_ProvidesToolAdModelInterfaceFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ToolAdModelImpl providesToolAdModelInterface() {
    ToolAdModelImpl impl = AdModule.INSTANCE.providesToolAdModelInterface();
    // Fails instead of letting a null implementation reach the code that asked for it.
    Preconditions.checkNotNullFromProvides(impl);
    return impl;
  }

  public static final class InstanceHolder {
    private static final AdModule_ProvidesToolAdModelInterfaceFactory INSTANCE = new AdModule_ProvidesToolAdModelInterfaceFactory();

    public static AdModule_ProvidesToolAdModelInterfaceFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
