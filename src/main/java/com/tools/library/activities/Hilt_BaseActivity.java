/*
 * Hilt base class for BaseActivity. The constructors register a listener that calls inject once a
 * context is available, and inject fetches the component and has it fill BaseActivity's fields.
 * Default ViewModels are routed through Hilt's activity factory. The component manager is created
 * lazily, at most once, and shared by componentManager and generatedComponent. inject casts this
 * to BaseActivity, so the runtime type must be a BaseActivity.
 */
package com.tools.library.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

abstract class Hilt_BaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile lets the unlocked first null check in componentManager see a manager fully built by
   * another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_BaseActivity() {
    _initHiltInternal();
  }

  public Hilt_BaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Inject dependencies as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, because another thread may have created the manager
        // between the first check and acquiring the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,  super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag makes every call after the first a no-op.
      injected = true;
      ((BaseActivity_GeneratedInjector) generatedComponent()).injectBaseActivity(((BaseActivity) this));
    }
  }
}
