/*
 * Entry point Hilt_BaseActivity casts its component to, to inject BaseActivity.
 */
package si.rentatro.rheumahelper.activities;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
