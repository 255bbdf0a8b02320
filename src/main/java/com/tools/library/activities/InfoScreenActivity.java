/*
 * Receives a tool id and title as Intent extras from createIntent. On first creation only, it
 * turns them into an InfoScreenActivityFragment placed in frame_layout, with a toolbar set up as
 * the action bar showing an up arrow.
 */
package com.tools.library.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.tools.library.R;
import com.tools.library.fragments.InfoScreenActivityFragment;

/** Activity that shows short information to the user about a tool. */
public class InfoScreenActivity extends BaseActivity {
  public static final String TOOL_ID = "tool_id";

  public static final String TOOL_TITLE = "tool_title";

  /**
   * The extra keys are the public constants above, so any caller that builds the Intent itself
   * must use the same keys.
   */
  public static Intent createIntent(Context context, String toolId, String toolTitle) {
    Intent intent = new Intent(context, InfoScreenActivity.class);
    intent.putExtra(TOOL_ID, toolId);
    intent.putExtra(TOOL_TITLE, toolTitle);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info_screen);
    Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // Skipped after recreation because the fragment manager restores the fragment already added;
    // adding it again would place a second copy in frame_layout.
    if (savedInstanceState == null) {
      Intent startupIntent = getIntent();
      InfoScreenActivityFragment screenFragment =
          InfoScreenActivityFragment.createFragment(
              startupIntent.getStringExtra(TOOL_ID), startupIntent.getStringExtra(TOOL_TITLE));
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.frame_layout, screenFragment, "InfoScreenActivityFragment")
          .commit();
    }
  }

  /** Closes the screen when the home button is pressed. */
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // finish is called, and the item still passes to super, whose result is returned.
    if (menuItem.getItemId() == android.R.id.home) {
      this.finish();
    }
    return super.onOptionsItemSelected(menuItem);
  }
}
