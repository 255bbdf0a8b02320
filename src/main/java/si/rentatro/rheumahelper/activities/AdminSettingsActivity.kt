/*
 * Builds a list of sections and shows it in the recycler view: one section has a row per
 * environment subdomain, with the stored one marked by a check, and one holds the player id row.
 * Tapping an environment stores it, resets the API client and rebuilds the whole list, so the
 * check mark follows the stored value. Tapping the player id copies it to the clipboard and shows
 * it in a toast. Each call to showSections builds a fresh adapter from the current state instead
 * of updating rows in place.
 */
package si.rentatro.rheumahelper.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.appsflyer.AppsFlyerLib
import java.util.Locale
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.databinding.ActivityAdminSettingsBinding
import si.rentatro.rheumahelper.databinding.TextNextViewBinding
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.utils.WebUtil
import si.rentatro.rheumahelper.views.nextViews.FooterNextView
import si.rentatro.rheumahelper.views.nextViews.HeadlineNextView
import si.rentatro.rheumahelper.views.nextViews.ISection
import si.rentatro.rheumahelper.views.nextViews.ItemAction
import si.rentatro.rheumahelper.views.nextViews.Section
import si.rentatro.rheumahelper.views.nextViews.SectionAdapter
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView
import si.rentatro.rheumahelper.views.nextViews.TextNextView

/**
 * Admin panel, opened from the settings tab for admin accounts: picks the API environment the app
 * talks to (stored with WebUtil.persistEnviroment; RheumaHelperClient.reset makes the next call
 * use it) and copies the device's player id (the id the install is known by at AppsFlyer) to the
 * clipboard. An internal screen, so its texts are not translated.
 */
class AdminSettingsActivity : BaseActivity() {

    private lateinit var binding: ActivityAdminSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_admin_settings)

        setSupportActionBar(binding.toolbarAdminSettings.toolbarActionbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Admin settings"

        showSections()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen, and returning true marks the item as
            // handled.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showSections() {
        val sections = ArrayList<ISection>()

        val currentEnviroment = WebUtil.getEnviroment(this)
        val enviromentList = ArrayList<Any>()
        for (subdomain in WebUtil.Enviroment.getAllSubdomains()) {
            // The compare ignores case, so a stored "Test" still marks the row for "test", which
            // then reads "TEST ✓"; every other row gets no suffix.
            val selected = if (subdomain.equals(currentEnviroment, ignoreCase = true)) " ✓" else ""
            enviromentList.add(TextNextView(subdomain.uppercase(Locale.ROOT) + selected) { selectEnviroment(subdomain) })
        }
        sections.add(Section("admin_enviroment_section", enviromentList, "API environment", WebUtil.getApiEnviroment(this)))

        // The elvis keeps a null id from reaching the row's text and the clipboard.
        val playerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this) ?: ""
        // The lambda receives the tapped view, which copyPlayerId uses only as the context for the
        // toast.
        val playerIdList = arrayListOf<Any>(TextNextView(playerId) { copyPlayerId(this, playerId, it) })
        sections.add(Section("admin_player_id_section", playerIdList, "Player id"))

        val adapter = SectionAdapter(sections, 31, AcknowledgementsActivity.diffCallback)
        // text_next_view binds no click listener, so the rows' clicks are handed on here
        adapter.map(TextNextView::class.java, ItemAction<TextNextViewBinding>(TextNextView.layout).onClick { it.binding.item?.onClickListener?.onClick(it.itemView) })
        adapter.map(HeadlineNextView::class.java, HeadlineNextView.layout)
        adapter.map(FooterNextView::class.java, FooterNextView.layout)
        adapter.map(SpaceNextView::class.java, SpaceNextView.layout)
        adapter.into(binding.recyclerViewAdminSettings)
    }

    /**
     * The next API call goes to the chosen environment.
     */
    private fun selectEnviroment(subdomain: String) {
        // Storing comes before the reset, so the new environment is already saved when the client
        // is reset.
        WebUtil.persistEnviroment(this, subdomain)
        RheumaHelperClient.reset()
        // Rebuilding rereads the stored environment, which moves the check mark to the chosen row.
        showSections()
    }

    companion object {
        /**
         * Makes copyPlayerId callable from Java as a static method of AdminSettingsActivity.
         */
        @JvmStatic
        fun copyPlayerId(activity: AdminSettingsActivity, playerId: String, view: View) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label "player_id" is only the clip's description; the clipboard content is the
            // id itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("player_id", playerId))
            Toast.makeText(view.context, playerId, Toast.LENGTH_SHORT).show()
        }
    }
}
