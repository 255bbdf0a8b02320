/*
 * Supplies RegistrationModel to Dagger: get pulls a Context from the injected provider and passes
 * it to the module's providesRegistrationModule. No result is kept, so every get asks the module
 * anew, and a null model is rejected.
 */
package si.rentatro.rheumahelper.di;

import android.content.Context;

import si.rentatro.rheumahelper.data.model.RegistrationModel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RegistrationModule_ProvidesRegistrationModuleFactory implements Provider<RegistrationModel> {
  private final Provider<Context> contextProvider;

  public RegistrationModule_ProvidesRegistrationModuleFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RegistrationModel get() {
    return providesRegistrationModule(contextProvider.get());
  }

  /**
   * Same as calling the constructor; the context is not read until get.
   */
  public static RegistrationModule_ProvidesRegistrationModuleFactory create(
      Provider<Context> contextProvider) {
    return new RegistrationModule_ProvidesRegistrationModuleFactory(contextProvider);
  }

  public static RegistrationModel providesRegistrationModule(Context context) {
    RegistrationModel model = RegistrationModule.INSTANCE.providesRegistrationModule(context);
    // Throws on a null model, so callers of get never receive null.
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }
}
