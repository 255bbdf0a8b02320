/*
 * Shows a ScoreInfoActivityFragment built from a tool id and a Sections object carried as Intent
 * extras. onCreate creates the fragment only on a fresh start and relies on the fragment manager
 * to restore it after recreation. onNewIntent rebuilds the fragment from every later intent
 * delivered to the existing instance. Because replace is used rather than add, frame_layout holds
 * only the newest fragment.
 */
package com.tools.library.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.tools.library.R;
import com.tools.library.data.model.item.Sections;
import com.tools.library.fragments.ScoreInfoActivityFragment;

/** Activity that displays the Score info to User. */
public class ScoreInfoActivity extends BaseActivity {
  public static final String TOOL_ID = "tool_id";

  public static final String SCORE_INFO = "score_info";

  private void createFragment(Intent startupIntent) {
    ScoreInfoActivityFragment fragment =
        ScoreInfoActivityFragment.createFragment(
            startupIntent.getStringExtra(TOOL_ID),
            startupIntent.getSerializableExtra(SCORE_INFO));
    // commitAllowingStateLoss does not throw if state was already saved, which can happen when
    // onNewIntent arrives; the replacement may then be lost if the activity is recreated.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.frame_layout, fragment, "ScoreInfoActivityFragment")
        .commitAllowingStateLoss();
  }

  public static Intent createIntent(Context context, String toolId, Sections sections) {
    Intent intent = new Intent(context, ScoreInfoActivity.class);
    intent.putExtra(TOOL_ID, toolId);
    intent.putExtra(SCORE_INFO, sections);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_score_info);
    Intent startupIntent = getIntent();
    if (savedInstanceState == null) {
      createFragment(startupIntent);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Keeps getIntent returning the newest intent. Each new intent replaces the fragment shown in
    // frame_layout.
    setIntent(intent);
    createFragment(intent);
  }

  /** Closes the screen when the home button is pressed. */
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // Finishing does not stop the item from reaching super.
    if (menuItem.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(menuItem);
  }
}
