/*
 * Supplies the default SharedPreferences to Dagger: each get reads a Context from the provider and
 * passes it to the module's provideDefaultSharedPreferences. The factory keeps no copy of the
 * preferences, so any reuse comes from the module or the platform.
 */
package si.rentatro.rheumahelper.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SingletonModule_ProvideDefaultSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideDefaultSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences(contextProvider.get());
  }

  /**
   * Only wraps the provider; no context is touched at creation.
   */
  public static SingletonModule_ProvideDefaultSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new SingletonModule_ProvideDefaultSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideDefaultSharedPreferences(Context context) {
    SharedPreferences preferences = SingletonModule.INSTANCE.provideDefaultSharedPreferences(context);
    // Stops a null preferences object from reaching the injected code.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
