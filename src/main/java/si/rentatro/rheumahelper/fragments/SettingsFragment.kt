/*
 * Builds the settings screen as a list of sections shown in a RecyclerView through a
 * SectionAdapter. onCreateView inflates the binding, builds the sections with getSections, maps
 * each row class to its layout and attaches the adapter. onResume rebuilds the sections and hands
 * them to the adapter, which compares old and new rows with the companion diff callback so that
 * only changed rows are rebound. Each row's click handler either starts an activity, opens a URL
 * in a custom tab or shows a bottom-sheet picker, and most of them log an analytics event. The
 * binding and adapter exist only while the fragment has a view.
 */
package si.rentatro.rheumahelper.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DiffUtil

import com.tools.library.app.CustomTabs

import dagger.hilt.android.AndroidEntryPoint

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import java.util.Locale

import javax.inject.Inject

import si.rentatro.rheumahelper.BuildConfig
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.AcknowledgementsActivity
import si.rentatro.rheumahelper.activities.AdminSettingsActivity
import si.rentatro.rheumahelper.activities.DataCollectionActivity
import si.rentatro.rheumahelper.activities.LicensesActivity
import si.rentatro.rheumahelper.activities.LoginActivity
import si.rentatro.rheumahelper.activities.ManufacturerActivity
import si.rentatro.rheumahelper.activities.ProfilePageActivity
import si.rentatro.rheumahelper.app.RheumaHelper
import si.rentatro.rheumahelper.databinding.FragmentSettingsBinding
import si.rentatro.rheumahelper.network.entity.User
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.LocaleUtil
import si.rentatro.rheumahelper.utils.ThemeUtils
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.WebUtil
import si.rentatro.rheumahelper.views.adapters.BottomSheetListSelector
import si.rentatro.rheumahelper.views.adapters.OnBottomSheetListSelected
import si.rentatro.rheumahelper.views.nextViews.FooterNextView
import si.rentatro.rheumahelper.views.nextViews.HeadlineNextView
import si.rentatro.rheumahelper.views.nextViews.INextView
import si.rentatro.rheumahelper.views.nextViews.ISection
import si.rentatro.rheumahelper.views.nextViews.IconTextNextView
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners
import si.rentatro.rheumahelper.views.nextViews.Section
import si.rentatro.rheumahelper.views.nextViews.SectionAdapter
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView
import si.rentatro.rheumahelper.views.nextViews.TextNextView

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    private lateinit var preferences: SharedPreferences
    /**
     * Injected by Hilt through the generated Hilt_SettingsFragment base class, so it is set before
     * onResume sends events with it.
     */
    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onCreateView rely on it
     * having just been assigned.
     */
    private var binding: FragmentSettingsBinding? = null
    /**
     * Held so onResume can push freshly built sections into the adapter; onResume's safe call
     * skips the update when no view exists.
     */
    private var adapter: SectionAdapter? = null

    /**
     * Sections go in a fixed order: account, theme, language, links, legal. The account and theme
     * builders return null when their rows do not apply, and those sections are then left out. The
     * method runs on every onCreateView and onResume, so each call reads user, theme and language
     * state again and creates new row objects.
     */
    fun getSections(): ArrayList<ISection> {
        val sections = ArrayList<ISection>()

        val accountSection: ISection? = setUpAccountViews()
        if (accountSection != null) {
            sections.add(accountSection)
        }

        val themeSwitcher: ISection? = setupThemeSwitcher()
        if (themeSwitcher != null) {
            sections.add(themeSwitcher)
        }

        sections.add(setupLanguageSwitcher())
        sections.add(setupLinksCard())
        sections.add(setupLegalCards())

        return sections
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater)

        // Assigned here rather than at construction because requireContext() needs the fragment to
        // be attached.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        // The diff callback lets later doDiff calls match new rows against current ones instead of
        // rebinding the whole list.
        val sectionAdapter = SectionAdapter(getSections(), 31, settingsListDiffCallback)
        // Every row class the sections can contain is registered with a layout before the adapter
        // is attached to the RecyclerView.
        sectionAdapter.map(TextNextView::class.java, TextNextView.layout)
        sectionAdapter.map(IconTextNextView::class.java, IconTextNextView.layout)
        sectionAdapter.map(HeadlineNextView::class.java, HeadlineNextView.layout)
        sectionAdapter.map(FooterNextView::class.java, FooterNextView.layout)
        sectionAdapter.map(SpaceNextView::class.java, SpaceNextView.layout)
        // into() binds the adapter to the RecyclerView and returns the adapter that is kept for
        // later diffs.
        adapter = sectionAdapter.into(binding!!.recyclerViewSettings)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both references keeps the fragment from holding the destroyed view hierarchy
        // while it stays in the back stack.
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding on every resume picks up changes made in activities started from this screen.
        // For example, after a login the account row changes from the log-in entry to the user's
        // name.
        adapter?.doDiff(getSections())

        analyticsUtil.sendEvent(getString(R.string.f_settings_tab_opened))
    }

    // Private Functions

    private fun areAdminSettingsVisible() : Boolean {
        // The admin row is shown only to admins, and never while the app runs in Test Lab, even
        // when the user is an admin.
        return UserUtil.isAdmin(requireContext()) && !RheumaHelper.isAppInTestLab(requireContext())
    }

    /**
     * Produces the version string used as a section footer. The environment name is appended in
     * upper case whenever the build is not on production, or the user is an admin. For example, an
     * environment named "staging" adds " STAGING" to the formatted version, and a "v" prefix goes
     * in front of the result.
     */
    private fun createVersionFooterText(): String {
        val countryIso = RheumaHelper.getCountryIso(requireContext())
        var versionText = getString(R.string.app_version, BuildConfig.VERSION_NAME, countryIso.uppercase(Locale.getDefault()), BuildConfig.VERSION_CODE)
        if (!WebUtil.isEnviromentProduction(requireContext()) || UserUtil.isAdmin(requireContext())) {
            versionText += " " + WebUtil.getEnviroment(requireContext()).uppercase(Locale.ROOT)
        }
        return "v$versionText"
    }

    /**
     * Sends the shared "settings link tapped" event with a single property whose value names the
     * row that was tapped.
     */
    private fun logAnalytics(langSettings: String) {
        val analyticsProperties = HashMap<String, String>()
        analyticsProperties[getString(R.string.f_settings_link)] = langSettings
        analyticsUtil.sendEvent(getString(R.string.f_settings_link_tapped), analyticsProperties)
    }

    /**
     * Returns null when login is not required and the user is not an admin, so getSections leaves
     * out the account section. An unregistered user gets a log-in row. A registered user gets a
     * row titled with their name, or the generic account label when the name is empty. That row
     * opens the profile.
     */
    private fun setUpAccountViews(): ISection? {
        if(!UserUtil.isLoginRequired(requireContext()) && !UserUtil.isAdmin(requireContext())) {
            return null
        }

        val userDetails: IconTextNextView
        if (!UserUtil.isRegistered(requireContext())) {
            userDetails = IconTextNextView(requireContext(),
                R.string.log_in,
                R.drawable.ic_settings_login_icon
            ) {
                openLogin(it)
            }
        } else {
            // The registered branch expects a stored User; the !! below throws if UserUtil returns
            // null.
            val user: User? = UserUtil.getUser(requireContext())
            val name = when {
                TextUtils.isEmpty(user!!.name) -> {
                    getString(R.string.account)
                }
                else -> {
                    user.name
                }
            }
            userDetails = IconTextNextView(name,
                R.drawable.ic_settings_login_icon
            ) {
                openProfile(it)
            }
        }

        val specialty = UserUtil.getUserDisplaySpecialty(requireContext())
        // The specialty subtitle is set only when it is non-empty, so the row keeps its plain
        // one-line layout otherwise.
        if(!TextUtils.isEmpty(specialty)) {
            userDetails.setSubtitle(specialty)
        }

        // Admins get a second row that opens the admin settings and shows the current environment.
        // The section uses the id "admin_settings" and adds the version footer. Because the id and
        // footer differ from the user variant, the diff sees a change when admin status changes.
        if (areAdminSettingsVisible()) {
            val devPanel = IconTextNextView("Admin",
                R.drawable.ic_settings_dev_icon
            ) {
                openAdminSettings(it)
            }
            devPanel.setSubtitle("Currently on ${WebUtil.getEnviroment(requireContext())}")

            val footerText =  createVersionFooterText()

            return Section("admin_settings",
                arrayListOf(userDetails, devPanel),
                getString(R.string.account),
                footerText
            )
        } else {
            return Section("user_settings",
                arrayListOf(userDetails),
                getString(R.string.account)
            )
        }
    }

    /**
     * The subtitle shows the stored language. Tapping the row opens a bottom sheet listing the
     * language options, with the stored option preselected by its index in
     * LanguageOptions.values().
     */
    private fun setupLanguageSwitcher(): ISection {
        val userDetails = IconTextNextView(requireContext(),
            R.string.language_settings,
            R.drawable.ic_language
        )

        // Declared as var because the selection callback below reassigns them, so the next opening
        // of the sheet preselects the language that was just chosen.
        var savedLanguageCode = LocaleUtil.getLanguage(requireContext())
        var savedLanguage = LocaleUtil.LanguageOptions.valueOfLanguage(savedLanguageCode)
        userDetails.setSubtitle(getString(savedLanguage.languageStringRes))

        val languageList = LocaleUtil.LanguageOptions.values(requireContext())
        userDetails.onClickListener = View.OnClickListener {
            logAnalytics(getString(R.string.f_language))
            BottomSheetListSelector(
                requireContext(),
                languageList,
                LocaleUtil.LanguageOptions.values().indexOf(savedLanguage),
                object :
                    OnBottomSheetListSelected<LocaleUtil.LanguageOptions.Companion.LanguageData> {
                    override fun onListSelect(
                        position: Int,
                        item: LocaleUtil.LanguageOptions.Companion.LanguageData
                    ) {
                        // Apply Locale to user settings

                        LocaleUtil.persistLanguage(requireContext(), item.languageCode)
                        // The value "follow_system_language" is a marker for the system option,
                        // not a language tag. Passing an empty locale list makes AppCompat use the
                        // system locale. Any other value is passed to forLanguageTags as a BCP 47
                        // tag.
                        if (item.languageCode == "follow_system_language") {
                            // Follow the system locale and apply it to the activity and application resources
                            // (an empty app locale list follows the system)
                            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
                        } else {
                            val activity = requireActivity()
                            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(item.languageCode))
                        }

                        // Refresh activity
                        val activity = requireActivity()
                        // The activity is recreated after the application locale is set so that
                        // its resources load again in the new language. The statements after this
                        // line still run on this fragment instance.
                        activity.recreate()

                        // Clear etags
                        UserUtil.clearEtags(requireContext())

                        // Update user view to reflect new data
                        savedLanguageCode = LocaleUtil.getLanguage(requireContext())
                        // The new subtitle comes from the picked item's localised name rather than
                        // from a lookup of the stored language again.
                        savedLanguage = LocaleUtil.LanguageOptions.valueOfLanguage(item.languageCode)
                        userDetails.setSubtitle(item.languageLocalised)

                        // Report to analytics
                        analyticsUtil.sendEvent(
                            getString(R.string.f_language_settings),
                            hashMapOf(
                                getString(R.string.f_language_applied) to item.languageEnglish
                            )
                        )
                    }
                },
            ).apply {
                // The sheet's title is set before show(), so the sheet appears with its title
                // already in place.
                title = getString(R.string.language_settings_choose)
            }.show()
        }

        return Section("language_switcher",
            arrayListOf(userDetails)
        )
    }

    /**
     * Holds the manufacturer, data collection, privacy policy, EULA and licences rows, in that
     * order. The version text is the footer, so non-admin users see the version here as well.
     */
    private fun setupLegalCards(): ISection {
        val actionsList = ArrayList<Any>()
        actionsList.add(IconTextNextView(requireContext(), R.string.settings_manufacturer_title, R.drawable.ic_settings_mediately_icon) { openManufacturer(it) })
        actionsList.add(IconTextNextView(requireContext(), R.string.data_collection_title, R.drawable.ic_settings_usage_icon) { openDataCollection(it) })
        actionsList.add(IconTextNextView(requireContext(), R.string.privacy_policy_title, R.drawable.ic_settings_privacy_icon) { openPrivacyPolicy(it) })
        actionsList.add(IconTextNextView(requireContext(), R.string.eula_title, R.drawable.ic_settings_eula_icon) { openEulaLink(it) })
        actionsList.add(IconTextNextView(requireContext(), R.string.licences_title, R.drawable.ic_settings_licenses_icon) { openLicenses(it) })

        return Section("legal_links_section",
            actionsList,
            getString(R.string.legal_title),
            createVersionFooterText()
        )
    }

    /**
     * The rate-us row is added only when Google Play services are available, and it carries TOP
     * rounded corners. The instructions row appears only when the app counts as a medical device.
     * The feedback, Twitter and acknowledgements rows are always present.
     */
    private fun setupLinksCard(): ISection {
        val actionsList = ArrayList<Any>()

        if (RheumaHelper.isGMSAvailable(requireContext())) {
            actionsList.add(
                IconTextNextView(
                    requireContext(), R.string.rate_us,
                    R.drawable.ic_settings_rate_icon,
                    NextViewRoundedCorners.TOP
                ) { openRateUs(it) })
        }

        actionsList.add(IconTextNextView(requireContext(), R.string.feedback,
            R.drawable.ic_settings_feedback_icon
        ) { sendFeedback(it) })

        actionsList.add(IconTextNextView(requireContext(), R.string.twitter_mj,
            R.drawable.ic_settings_twitter_icon) { openTwitter(it) })

        if (RheumaHelper.isMedicalDevice(requireContext())) {
            actionsList.add(IconTextNextView(requireContext(), R.string.instructions_for_use,
                R.drawable.ic_settings_instructions_icon) { openInstructions(it) })
        }

        actionsList.add(IconTextNextView(requireContext(), R.string.acknowledgements,
            R.drawable.ic_book
        ) { openAcknowledgements(it) })

        return Section("legal_links_section",
            actionsList,
            getString(R.string.links)
        )
    }

    /**
     * Returns null when dark mode is not supported, which drops the theme section. The icon
     * follows the stored theme: a sun for light, a moon for dark, and the system icon for any
     * other id.
     */
    private fun setupThemeSwitcher(): ISection? {
        if (!ThemeUtils.isDarkModeSupported()) {
            return null
        }

        // Declared as var because the selection callback reassigns it, so the next opening of the
        // sheet preselects the theme that was just chosen.
        var savedTheme = ThemeUtils.getTheme(requireContext())
        val icon = when {
            savedTheme.themeId == ThemeUtils.Companion.ThemeOptions.LIGHT_THEME.themeId -> {
                R.drawable.ic_settings_appearance_sun_icon
            }
            savedTheme.themeId == ThemeUtils.Companion.ThemeOptions.DARK_THEME.themeId -> {
                R.drawable.ic_settings_appearance_moon_icon
            }
            else -> {
                R.drawable.ic_settings_appearance_system_icon
            }
        }

        val userDetails = IconTextNextView(requireContext(), R.string.theme_settings, icon)
        userDetails.setSubtitle(getString(savedTheme.themeStringRes))

        val themeList = ThemeUtils.Companion.ThemeOptions.values(requireContext())
        userDetails.onClickListener = View.OnClickListener {
            logAnalytics(getString(R.string.f_theme))
            BottomSheetListSelector(
                requireContext(),
                themeList,
                ThemeUtils.Companion.ThemeOptions.values().indexOf(savedTheme),
                object : OnBottomSheetListSelected<ThemeUtils.Companion.ThemeOptions.Companion.ThemeData> {
                    // The choice is saved with persistTheme before the stored theme is read back,
                    // so savedTheme reflects the new selection. The subtitle changes right away,
                    // but the row icon stays as it was until the sections are rebuilt on the next
                    // resume.
                    override fun onListSelect(position: Int, item: ThemeUtils.Companion.ThemeOptions.Companion.ThemeData) {

                        // Apply theme to settings
                        ThemeUtils.persistTheme(requireContext(), item.themeId)

                        // Update user view to reflect new data
                        savedTheme = ThemeUtils.getTheme(requireContext())
                        userDetails.setSubtitle(item.themeTitle)

                        // Report to analytics
                        val selected = when (item.themeId) {
                            // Each theme id is mapped to a fixed analytics value. Any id other
                            // than light or dark is reported as the system default.
                            ThemeUtils.Companion.ThemeOptions.LIGHT_THEME.themeId -> getString(R.string.f_theme_light_theme)
                            ThemeUtils.Companion.ThemeOptions.DARK_THEME.themeId -> getString(R.string.f_theme_dark_theme)
                            else -> getString(R.string.f_theme_system_default)
                        }
                        analyticsUtil.sendEvent(getString(R.string.f_theme_settings), hashMapOf(getString(R.string.f_theme_applied) to selected))

                    }
                },
            ).apply {
                title = getString(R.string.theme_settings_choose)
            }.show()
        }

        return Section("theme_switcher",
            arrayListOf(userDetails)
        )
    }

    // Click listeners

    private fun openEulaLink(view: View) {
        // The EULA and the other web pages open in a custom tab through CustomTabs rather than in
        // an activity of this app.
        CustomTabs.openTab(requireContext(), getString(R.string.eula_link))
        logAnalytics(getString(R.string.f_eula))
    }

    private fun openProfile(view: View) {
        val intent = Intent(requireContext(), ProfilePageActivity::class.java)
        startActivity(intent)
        logAnalytics(getString(R.string.f_profile))
    }

    private fun sendFeedback(view: View) {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps and fills in the
        // support address and subject.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", getString(R.string.support_mail), null)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_subject))
        }
        startActivity(intent)
        logAnalytics(getString(R.string.f_feedback))
    }

    private fun openManufacturer(view: View) {
        val intent = Intent(requireContext(), ManufacturerActivity::class.java)
        startActivity(intent)
        logAnalytics(getString(R.string.f_manufacturer))
    }

    private fun openLogin(view: View) {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        startActivity(intent)
        logAnalytics(getString(R.string.f_login))
    }

    private fun openRateUs(view: View) {
        CustomTabs.openTab(requireContext(), getString(R.string.url_google_play))
        logAnalytics(getString(R.string.f_rate_us))
    }

    private fun openTwitter(view: View) {
        CustomTabs.openTab(requireContext(), getString(R.string.twitter_url))
        logAnalytics(getString(R.string.f_twitter))
    }

    private fun openAcknowledgements(view: View) {
        val intent = Intent(requireContext(), AcknowledgementsActivity::class.java)
        startActivity(intent)
        logAnalytics(getString(R.string.f_acknowledgements))
    }

    /**
     * Unlike the other click handlers, this one sends no analytics event.
     */
    private fun openAdminSettings(view: View) {
        val intent = Intent(requireContext(), AdminSettingsActivity::class.java)
        startActivity(intent)
    }

    private fun openDataCollection(view: View) {
        val intent = Intent(requireContext(), DataCollectionActivity::class.java)
        startActivity(intent)
        logAnalytics(getString(R.string.f_usage))
    }

    private fun openPrivacyPolicy(view: View) {
        CustomTabs.openTab(requireContext(), getString(R.string.privacy_link))
        logAnalytics(getString(R.string.f_privacy_policy))
    }

    private fun openInstructions(view: View) {
        CustomTabs.openTab(requireContext(), getString(R.string.instructions_for_use_link))
        logAnalytics(getString(R.string.f_instructions))
    }


    private fun openLicenses(view: View) {
        val intent = Intent(requireContext(), LicensesActivity::class.java)
        startActivity(intent)
        logAnalytics(getString(R.string.f_licence))
    }

    companion object {
        /**
         * Shared by every SectionAdapter this fragment creates. The callback decides which old and
         * new rows are the same item and whether a matched row needs to be rebound.
         */
        val settingsListDiffCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Identity is judged by type and a key. Any two headlines count as the same item,
                // and so do any two spaces. Footers and icon-text rows match by title. Mixed types
                // never match. As a result, a title change on an icon row counts as a removal plus
                // an insertion rather than an update.
                return if (oldItem is HeadlineNextView && newItem is HeadlineNextView) {
                    true
                } else if (oldItem is FooterNextView && newItem is FooterNextView) {
                    oldItem.title == newItem.title
                } else if (oldItem is SpaceNextView && newItem is SpaceNextView) {
                    true
                } else if (oldItem is IconTextNextView && newItem is IconTextNextView) {
                    oldItem.getTitle() == newItem.getTitle()
                } else {
                    false
                }
            }

            // Suppresses the lint check on equality use in this override, since the comparisons
            // here are written out field by field.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

                // Corner styles are compared only when neither row has NO_BACKGROUND. For example,
                // an old row with TOP corners and a new row with other corners returns false and
                // is rebound. If either row has NO_BACKGROUND, a change of corner style is ignored
                // here.
                if((oldItem is INextView && newItem is INextView) && (oldItem.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND)) {
                    if (newItem.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND) {
                        if (oldItem.roundedCorners != newItem.roundedCorners) {
                            return false
                        }
                    }
                }

                return if (oldItem is HeadlineNextView && newItem is HeadlineNextView) {
                    oldItem.title == newItem.title
                } else if (oldItem is FooterNextView && newItem is FooterNextView) {
                    oldItem.title == newItem.title
                } else if (oldItem is SpaceNextView && newItem is SpaceNextView) {
                    true // No content so always true
                } else if (oldItem is IconTextNextView && newItem is IconTextNextView) {
                    // An icon-text row counts as unchanged only when its title, subtitle and icon
                    // all match. A new language or theme subtitle therefore triggers a rebind.
                    oldItem.getTitle() == newItem.getTitle() &&
                            oldItem.getSubtitle() == newItem.getSubtitle() &&
                            oldItem.icon == newItem.icon
                } else {
                    false
                }
            }
        }

    }
}
