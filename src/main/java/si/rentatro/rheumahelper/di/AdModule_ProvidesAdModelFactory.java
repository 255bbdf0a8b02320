/*
 * Supplies AdModel instances to Dagger by calling the module's providesAdModel on each request and
 * rejecting a null result. All callers share one stateless factory object held in a nested holder
 * class.
 */
package si.rentatro.rheumahelper.di;

import si.rentatro.rheumahelper.data.model.AdModel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AdModule_ProvidesAdModelFactory implements Provider<AdModel> {
  @Override
  public AdModel get() {
    return providesAdModel();
  }

  /**
   * The holder class loads on first use, and JVM class initialization makes that single creation
   * thread-safe.
   */
  public static AdModule_ProvidesAdModelFactory create() {
    return InstanceHolder.getInstance();
  }

  public static AdModel providesAdModel() {
    AdModel model = AdModule.INSTANCE.providesAdModel();
    // Throws on a null model, so get never returns null.
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }

  public static final class InstanceHolder {
    private static final AdModule_ProvidesAdModelFactory INSTANCE = new AdModule_ProvidesAdModelFactory();

    public static AdModule_ProvidesAdModelFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
