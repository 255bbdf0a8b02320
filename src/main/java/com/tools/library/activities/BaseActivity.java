/*
 * Applies the injected tool manager's locale when the activity is created. It keeps the action bar
 * title and home-as-up state across recreation by saving them to the instance Bundle and applying
 * them again on restore.
 */
package com.tools.library.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.tools.library.utils.IToolsManager;

import java.util.Locale;

import javax.inject.Inject;

public class BaseActivity extends Hilt_BaseActivity {

  protected static final String KEY_IS_UP_ENABLED = "is_up_enabled";
  protected static final String KEY_TITLE = "title";
  protected SharedPreferences mPreferences;

  @Inject public IToolsManager<?> toolManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate must come first: the Hilt base class injects toolManager from its
    // context-available listener, which runs during this call, so toolManager is still null until
    // it returns.
    super.onCreate(savedInstanceState);
    Locale.setDefault(toolManager.getToolLocale());
    getBaseContext().getResources().getConfiguration().setLocale(toolManager.getToolLocale());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mPreferences = null;
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Each value is restored only if its key was saved and an action bar exists now, so a missing
    // key leaves the current setting unchanged.
    if (savedInstanceState.containsKey(KEY_TITLE)
        && getSupportActionBar() != null) {
      getSupportActionBar().setTitle(savedInstanceState.getString(KEY_TITLE));
    }
    if (savedInstanceState.containsKey(KEY_IS_UP_ENABLED)
        && getSupportActionBar() != null) {
      boolean isUpEnabled = savedInstanceState.getBoolean(KEY_IS_UP_ENABLED);
      getSupportActionBar().setDisplayHomeAsUpEnabled(isUpEnabled);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (getSupportActionBar() != null) {
      // String.valueOf turns a null title into the text "null", which is later restored as the
      // title.
      outState.putString(KEY_TITLE, String.valueOf(getSupportActionBar().getTitle()));
    }
    if (getSupportActionBar() != null) {
      // 4 is the home-as-up display option flag
      boolean atUp = ((getSupportActionBar().getDisplayOptions() & 4) == 4);
      outState.putBoolean(KEY_IS_UP_ENABLED, atUp);
    }
  }
}
