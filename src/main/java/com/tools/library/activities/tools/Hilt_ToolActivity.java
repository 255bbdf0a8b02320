/*
 * Injects ToolActivity's dependencies through the generated component as soon as the activity's
 * context becomes available, registering that hook from the constructor.
 */
package com.tools.library.activities.tools;

import android.content.Context;

import com.tools.library.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_ToolActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_ToolActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                inject();
              }
            });
  }

  @Override
  public void inject() {
    // The injected flag turns later calls into no-ops, so injection runs at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((ToolActivity_GeneratedInjector) this.generatedComponent())
              .injectToolActivity((ToolActivity) this);
    }
  }
}
