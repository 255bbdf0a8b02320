/*
 * Hosts one ToolActivityFragment whose tool id, title and optional subtitle arrive as intent
 * extras built by createIntent. On a fresh start onCreate reads those extras, builds the fragment
 * and adds it under a fixed tag. The toolFragment getter later finds it by that tag, so it should
 * only be read after onCreate has committed the fragment. The action bar's up button finishes the
 * activity.
 */
package com.tools.library.activities.tools

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import com.tools.library.R
import com.tools.library.fragments.tools.ToolActivityFragment
import com.tools.library.network.entity.ToolID
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity that is responsible for hosting a [ToolActivityFragment].
 *
 */
@AndroidEntryPoint
class ToolActivity : Hilt_ToolActivity() {
    /**
     * Returns the ToolActivityFragment for this activity.
     * @return ToolActivityFragment the fragment which drives this Activity.
     */
    val toolFragment: ToolActivityFragment
        get() {
            val tile = intent.getStringExtra(EXTRA_TILE)!!
            // The id must resolve in ToolID; an unknown id throws NotFoundException before the
            // lookup, and a missing extra already fails at the !! above.
            val itemId = ToolID.fromId(tile)
            if (itemId == null)
            {
                throw Resources.NotFoundException("Tool with id $tile, not defined in ToolID enum.")
            }
            // The cast is to a non-null type, so it throws if no fragment with this tag has been
            // added yet.
            return supportFragmentManager.findFragmentByTag(TAG_TOOL_FRAGMENT) as ToolActivityFragment
        }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools)
        setSupportActionBar(findViewById(R.id.toolbar_actionbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val fragment: ToolActivityFragment

        // After recreation the fragment manager restores the tagged fragment itself, so adding
        // again here would create a second copy.
        if (savedInstanceState == null) {

            //Create a new fragment and get the title from intent.
            val intent = intent

            val tile = intent.getStringExtra(EXTRA_TILE)!!
            val title = intent.getStringExtra(EXTRA_TITLE)!!
            val subtitle = intent.getStringExtra(EXTRA_SUB_TITLE)
            // A null or empty subtitle selects the two-argument factory, matching createIntent,
            // which leaves the subtitle extra out in that case.
            if (TextUtils.isEmpty(subtitle)) {
                fragment = ToolActivityFragment.createFragment(tile, title)
            } else {
                fragment = ToolActivityFragment.createFragment(tile, title, subtitle!!)
            }
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.frame_layout, fragment, TAG_TOOL_FRAGMENT)
            fragmentTransaction.commit()
        }
    }

    override fun onDestroy() {

        super.onDestroy()
        mPreferences = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // Up finishes the activity rather than navigating to a parent, and the result of super
            // is still returned.
            android.R.id.home ->
                finish()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val EXTRA_TITLE = "tool_title"
        const val EXTRA_SUB_TITLE = "tool_subtitle"
        const val EXTRA_TILE = "tool_id"

        private const val TAG_TOOL_FRAGMENT = "ToolActivityFragment"

        fun createIntent(context: Context, toolId: String, toolTitle: String): Intent {

            val intent = Intent(context, ToolActivity::class.java)
            intent.putExtra(EXTRA_TILE, toolId)
            intent.putExtra(EXTRA_TITLE, toolTitle)
            return intent
        }

        fun createIntent(context: Context, toolId: String, toolTitle: String, subTitle: String?): Intent {

            val intent = Intent(context, ToolActivity::class.java)
            intent.putExtra(EXTRA_TILE, toolId)
            intent.putExtra(EXTRA_TITLE, toolTitle)
            if (!TextUtils.isEmpty(subTitle)) {
                intent.putExtra(EXTRA_SUB_TITLE, subTitle)
            }
            return intent
        }
    }

}
