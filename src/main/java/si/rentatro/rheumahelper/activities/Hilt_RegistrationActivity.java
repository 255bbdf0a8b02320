/*
 * Hilt layer for RegistrationActivity: a context-available listener calls inject, which is
 * overridden to run RegistrationActivity's injector on the component Hilt_BaseActivity manages.
 */
package si.rentatro.rheumahelper.activities;

import android.content.Context;

public abstract class Hilt_RegistrationActivity extends BaseActivity  {
  private boolean injected = false;

  public Hilt_RegistrationActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // Hilt_BaseActivity's listener also reaches this override, so it is called twice; the flag
    // makes the second call a no-op.
    if (!injected) {
      injected = true;
      ((RegistrationActivity_GeneratedInjector) generatedComponent()).injectRegistrationActivity(((RegistrationActivity) this));
    }
  }
}
