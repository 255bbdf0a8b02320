/*
 * Hilt layer for MainActivity: a context-available listener calls inject, which is overridden to
 * run MainActivity's injector on the component Hilt_BaseActivity manages.
 */
package si.rentatro.rheumahelper.activities;

import android.content.Context;

abstract class Hilt_MainActivity extends BaseActivity  {
  private boolean injected = false;

  public Hilt_MainActivity() {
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
    // Hilt_BaseActivity's listener also reaches this override, so the flag makes the second call a
    // no-op.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(((MainActivity) this));
    }
  }
}
