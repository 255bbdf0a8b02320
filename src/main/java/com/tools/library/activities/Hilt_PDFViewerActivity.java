/*
 * Public Hilt base class for PDFViewerActivity. Construction registers a context-available
 * listener that calls inject, and inject runs at most once and has the generated component fill
 * the PDFViewerActivity's fields. Default ViewModels come from Hilt's activity factory. One
 * ActivityComponentManager is made lazily and reused by generatedComponent.
 */
package com.tools.library.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

public abstract class Hilt_PDFViewerActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile so the lock-free first read in componentManager never sees a partly built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_PDFViewerActivity() {
    _initHiltInternal();
  }

  public Hilt_PDFViewerActivity(int contentLayoutId) {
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
        // The second check inside the lock keeps two threads from each creating a manager.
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
    // Hilt's factory receives the superclass factory as its delegate, so ViewModels that Hilt does
    // not provide are still created by that factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,  super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PDFViewerActivity_GeneratedInjector) generatedComponent()).injectPDFViewerActivity(((PDFViewerActivity) this));
    }
  }
}
