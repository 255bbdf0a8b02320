/*
 * Hilt layer for DataCollectionActivity: it registers a listener that calls inject when the
 * context becomes available, and overrides inject to run DataCollectionActivity's injector on the
 * component that Hilt_BaseActivity manages.
 */
package si.rentatro.rheumahelper.activities;

import android.content.Context;

public abstract class Hilt_DataCollectionActivity extends BaseActivity  {
  private boolean injected = false;

  public Hilt_DataCollectionActivity() {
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
      ((DataCollectionActivity_GeneratedInjector) generatedComponent()).injectDataCollectionActivity(((DataCollectionActivity) this));
    }
  }
}
