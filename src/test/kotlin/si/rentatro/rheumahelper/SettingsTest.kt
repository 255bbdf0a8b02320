/*
 * Exercises the settings tab of MainActivity and the screens it opens under Robolectric against
 * the StandIn server: each row's target (an activity, a Custom Tab or a mail draft), signed-in and
 * admin variants, the language, theme and data-collection choices, and the licences and
 * manufacturer screens. openSettingsTab starts the app from its launch intent into main and
 * selects the settings tab. Rows are located by title in the SectionAdapter's currentList and then
 * bound into views by scrolling and laying out the RecyclerView. Started activities are drained
 * from the application's shadow, so each check sees only what the last click started. In the tests
 * that need them, signIn and installCustomTabsBrowser are called before openSettingsTab.
 */
package si.rentatro.rheumahelper

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.app.LocaleManager
import android.app.ResourcesManager
import android.net.Uri
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import si.rentatro.rheumahelper.activities.AcknowledgementsActivity
import si.rentatro.rheumahelper.activities.AdminSettingsActivity
import si.rentatro.rheumahelper.activities.DataCollectionActivity
import si.rentatro.rheumahelper.activities.LicensesActivity
import si.rentatro.rheumahelper.activities.LoginActivity
import si.rentatro.rheumahelper.activities.MainActivity
import si.rentatro.rheumahelper.activities.ManufacturerActivity
import si.rentatro.rheumahelper.activities.ProfilePageActivity
import si.rentatro.rheumahelper.app.RheumaHelper
import si.rentatro.rheumahelper.app.analytics.MixpanelAnalytics
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.AuthRequest
import si.rentatro.rheumahelper.utils.LocaleUtil
import si.rentatro.rheumahelper.utils.ThemeUtils
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.WebUtil
import si.rentatro.rheumahelper.views.nextViews.IconTextNextView
import si.rentatro.rheumahelper.views.nextViews.SectionAdapter
import si.rentatro.rheumahelper.views.nextViews.TextNextView
import stubs.server.StandInServer
import java.util.UUID

/** The settings tab and the screens it opens, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication() as RheumaHelper
    /**
     * Set by useStandIn before each test.
     */
    private lateinit var server: StandInServer
    /**
     * Null until openSettingsTab runs; reopening the tab replaces it, so closeApp tears down only
     * the last one.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun useStandIn() {
        server = StandIn.useFor(app)
    }

    @After
    fun closeApp() {
        // Safe calls because tests that never open the tab leave main null.
        main?.pause()?.stop()?.destroy()
        idle()
    }

    @Test
    fun eachRowOpensItsScreenLinkOrMail() {
        val browser = installCustomTabsBrowser()
        openSettingsTab()
        startedActivities() // the first-launch registration offer

        // Each row's title string resource mapped to the activity its click must start.
        val screens = mapOf(
            R.string.log_in to LoginActivity::class.java,
            R.string.acknowledgements to AcknowledgementsActivity::class.java,
            R.string.settings_manufacturer_title to ManufacturerActivity::class.java,
            R.string.data_collection_title to DataCollectionActivity::class.java,
            R.string.licences_title to LicensesActivity::class.java,
        )
        for ((title, screen) in screens) {
            clickRow(app.getString(title))
            // single fails if the click started no activity or more than one.
            val started = startedActivities().single()
            // The row's title is the failure message, so a mismatch names the row.
            assertEquals(app.getString(title), screen.name, started.component?.className)
            // the screen opens from that intent
            val opened = Robolectric.buildActivity(screen, started).setup().get()
            // The screen did not finish itself while starting from that intent.
            assertFalse(app.getString(title), opened.isFinishing)
        }

        // Link rows mapped to the string resource holding the URL each must open.
        val links = mapOf(
            R.string.twitter_mj to R.string.twitter_url,
            R.string.privacy_policy_title to R.string.privacy_link,
            R.string.eula_title to R.string.eula_link,
        )
        for ((title, link) in links) {
            clickRow(app.getString(title))
            val tab = startedActivities().single()
            assertEquals(Intent.ACTION_VIEW, tab.action)
            assertEquals(Uri.parse(app.getString(link)), tab.data)
            // The intent is pinned to the package installed by installCustomTabsBrowser, the only
            // Custom Tabs provider on this device.
            assertEquals("a Custom Tab in the browser", browser, tab.`package`)
            assertTrue("a Custom Tabs intent", tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        }

        clickRow(app.getString(R.string.feedback))
        val mail = startedActivities().single()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mailto Uri is built from the support address, so the comparison covers scheme and
        // recipient together.
        assertEquals(Uri.fromParts("mailto", app.getString(R.string.support_mail), null), mail.data)
        assertEquals(app.getString(R.string.mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // no Play services under test: no rate-us row; no admin row for a visitor
        assertNull(rowPosition(app.getString(R.string.rate_us)))
        // Matched by the literal row title "Admin", the same text the admin test finds.
        assertNull(rowPosition("Admin"))
    }

    @Test
    fun aCatalogueWithMedicalDevicesShowsTheInstructionsForUseRow() {
        val browser = installCustomTabsBrowser()
        openSettingsTab()
        // The first start stores the catalogue, marked by tools_etag; the activity is then torn
        // down and the tab is built again by a second MainActivity, with that catalogue already
        // stored.
        waitUntil("the catalogue is stored") { prefs().contains("tools_etag") }
        main?.pause()?.stop()?.destroy()
        openSettingsTab()
        // Drains whatever the second start launched so the next single() sees only the row's
        // intent.
        startedActivities()

        clickRow(app.getString(R.string.instructions_for_use))
        val tab = startedActivities().single()
        assertEquals(Uri.parse(app.getString(R.string.instructions_for_use_link)), tab.data)
        assertEquals(browser, tab.`package`)
    }

    @Test
    fun registeredUserSeesTheirNameThatOpensTheProfileAndNoLogIn() {
        // A random eight-character suffix gives each run its own address.
        signIn("user-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com")
        openSettingsTab()

        assertNull(rowPosition(app.getString(R.string.log_in)))
        assertNull("the admin row is for admin accounts", rowPosition("Admin"))
        // The signed-in user's row shows the specialization string as its subtitle.
        assertEquals(app.getString(R.string.rheumatology), rowView("Ana Novak").findViewById<TextView>(R.id.subtitle).text.toString())
        clickRow("Ana Novak")
        assertEquals(ProfilePageActivity::class.java.name, startedActivities().single().component?.className)
    }

    @Test
    fun languageSwitchRecreatesInTheLanguageAndRefetchesToolsInIt() {
        openSettingsTab()
        waitUntil("the first catalogue is stored") { prefs().contains("tools_etag") }
        assertTrue(server.requests().none { it.startsWith("GET /v6/tools?language=it") })

        clickRow(app.getString(R.string.language_settings))
        val before = main!!.get()
        // thenIdle is false so the app's recreate stays queued until the configuration below has
        // been applied.
        pickInSheet(app.getString(R.string.language_settings_italian), thenIdle = false)

        // The choice is stored for the app, and the same tag is handed to LocaleManager.
        assertEquals("it", LocaleUtil.getLanguage(app))
        val requested = app.getSystemService(LocaleManager::class.java).applicationLocales
        assertEquals("the app asks the system for its locale", "it", requested.toLanguageTags())
        // What the system then does (Robolectric's LocaleManager only records the request): the
        // app's process gets the locale in its configuration, before the app's recreate runs.
        val configuration = Configuration(app.resources.configuration).apply { setLocales(requested) }
        LocaleList.setDefault(requested)
        // Pushes the Italian configuration into the process's existing Resources, so the recreated
        // activity resolves Italian strings.
        ResourcesManager.getInstance().applyConfigurationToResources(configuration, null)
        idle() // the app's recreate
        val recreated = main!!.get()
        // Identity comparison: a new MainActivity instance proves the activity was recreated, not
        // just refreshed.
        assertTrue("the activity was recreated", recreated !== before)

        val navigation = recreated.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        // Literal Italian texts, because resources now resolve in Italian.
        assertEquals("Impostazioni", navigation.menu.findItem(R.id.settings).title.toString())
        // The recreated activity comes back on the settings tab.
        assertEquals(R.id.settings, navigation.selectedItemId)
        assertEquals("Italiano", rowView("Lingua").findViewById<TextView>(R.id.subtitle).text.toString())
        // After the recreate the catalogue is requested again with language=it.
        waitUntil("the catalogue is asked for in Italian") {
            server.requests().any { it.startsWith("GET /v6/tools?language=it") }
        }
    }

    @Test
    fun everyOfferedLanguageHasItsOwnScreenStrings() {
        val english = app.getString(R.string.settings)
        for (option in LocaleUtil.LanguageOptions.values()) {
            if (option.languageCode == LocaleUtil.FOLLOW_SYSTEM_LANGUAGE || option.languageCode == "en") continue
            // The Locale is built from the bare language code, with no region.
            val configuration = Configuration(app.resources.configuration).apply { setLocale(java.util.Locale(option.languageCode)) }
            assertNotEquals(option.languageCode, english, app.createConfigurationContext(configuration).getString(R.string.settings))
        }
    }

    @Test
    fun themeSwitchSetsTheNightModeAndIsStored() {
        openSettingsTab()
        clickRow(app.getString(R.string.theme_settings))
        pickInSheet(app.getString(R.string.theme_settings_dark_theme))
        idle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeUtils.Companion.ThemeOptions.DARK_THEME, ThemeUtils.getTheme(app))
        val shown = main!!.get()
        // Only the night bits of uiMode are compared, masked with UI_MODE_NIGHT_MASK.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, shown.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The theme row's subtitle names the chosen theme.
        assertEquals(app.getString(R.string.theme_settings_dark_theme), rowView(app.getString(R.string.theme_settings)).findViewById<TextView>(R.id.subtitle).text.toString())
    }

    @Test
    fun dataCollectionSwitchIsStoredReadBackAndTurnsTheServicesOffAndOn() {
        openSettingsTab()
        startedActivities()
        clickRow(app.getString(R.string.data_collection_title))
        val intent = startedActivities().single()
        val screen = Robolectric.buildActivity(DataCollectionActivity::class.java, intent).setup()
        val switch = screen.get().findViewById<SwitchCompat>(R.id.switch_collect_data)
        // The switch starts checked when nothing has been stored yet.
        assertTrue("on until the user turns it off", switch.isChecked)

        switch.performClick()
        idle()
        // The stored value is read with default true, so this fails if nothing was stored as well
        // as if true was stored.
        assertFalse(prefs().getBoolean(DataCollectionActivity.DATA_COLLECTION_KEY, true))
        // Turning the switch off opts Mixpanel out, disables Crashlytics collection and stops
        // AppsFlyer, each checked below.
        assertFalse(UserUtil.isDataCollectionEnabled(app))
        assertTrue(MixpanelAnalytics.getMixpanelAPI(app).hasOptedOutTracking())
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(AppsFlyerLib.getInstance().isStopped)
        screen.pause().stop().destroy()

        // the next start of the screen reads the choice back
        val again = Robolectric.buildActivity(DataCollectionActivity::class.java, intent).setup()
        val switchAgain = again.get().findViewById<SwitchCompat>(R.id.switch_collect_data)
        assertFalse(switchAgain.isChecked)

        // Turning the switch back on reverses all three and also starts AppsFlyer again.
        switchAgain.performClick()
        idle()
        assertTrue(UserUtil.isDataCollectionEnabled(app))
        assertFalse(MixpanelAnalytics.getMixpanelAPI(app).hasOptedOutTracking())
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertFalse(AppsFlyerLib.getInstance().isStopped)
        assertTrue(AppsFlyerLib.getInstance().isStarted)
        again.pause().stop().destroy()
    }

    @Test
    fun licencesScreenShowsTheBundledLicencesPage() {
        val licences = Robolectric.buildActivity(LicensesActivity::class.java).setup().get()
        val loaded = shadowOf(licences.findViewById<WebView>(R.id.licenses_webview)).lastLoadData
        assertNotNull("the page was loaded", loaded)
        // lastLoadData holds the arguments of the last loadData call; the page was passed Base64
        // encoded, so it is decoded as UTF-8 before the texts are searched.
        val html = String(android.util.Base64.decode(loaded.data, android.util.Base64.DEFAULT), Charsets.UTF_8)
        assertTrue(html.contains("Apache License, Version 2.0"))
        assertTrue(html.contains("Retrofit"))
    }

    @Test
    fun manufacturerScreenHidesTheMapWithoutPlayServices() {
        val manufacturer = Robolectric.buildActivity(ManufacturerActivity::class.java).setup().get()
        // Both the map and its separator are hidden, not just the map.
        assertEquals(View.GONE, manufacturer.findViewById<View>(R.id.mapView).visibility)
        assertEquals(View.GONE, manufacturer.findViewById<View>(R.id.separator).visibility)
    }

    @Test
    fun adminSwitchesTheEnvironmentAndTheNextCallGoesThere() {
        signIn("admin-" + UUID.randomUUID().toString().substring(0, 8) + "@service.example")
        openSettingsTab()

        // The admin row's subtitle names the environment currently in use.
        assertEquals("Currently on qa", rowView("Admin").findViewById<TextView>(R.id.subtitle).text.toString())
        clickRow("Admin")
        val intent = startedActivities().single()
        assertEquals(AdminSettingsActivity::class.java.name, intent.component?.className)
        val admin = Robolectric.buildActivity(AdminSettingsActivity::class.java, intent).setup().get()
        val list = admin.findViewById<RecyclerView>(R.id.recyclerViewAdminSettings)
        // The check mark marks the current environment's row; the titles are matched exactly, mark
        // included.
        assertNotNull(textRow(list, "QA ✓"))

        // the player id row copies the id
        val playerId = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
        // Clicking the row whose title is the AppsFlyer UID copies that UID to the clipboard.
        textRow(list, playerId)!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(playerId, clipboard.primaryClip!!.getItemAt(0).text.toString())

        textRow(list, "PRODUCTION")!!.performClick()
        idle()
        // The choice is stored and read back through WebUtil.getEnviroment.
        assertEquals(WebUtil.Enviroment.PRODUCTION.enviroment, WebUtil.getEnviroment(app))
        assertNotNull(textRow(list, "PRODUCTION ✓"))
        // the next call is built for production (and not sent)
        val next = RheumaHelperClient.getRheumaHelperApiClient(app).getTools("", HashMap()).request()
        assertEquals(app.getString(R.string.endpoint_production) + "v6/tools", next.url.newBuilder().query(null).build().toString())
        // back on the stand-in before anything else can call out
        textRow(list, "QA")!!.performClick()
        idle()
        val back = RheumaHelperClient.getRheumaHelperApiClient(app).getTools("", HashMap()).request()
        // The QA choice points the client at the StandIn server's base URL again.
        assertEquals(server.baseUrl() + "v6/tools", back.url.newBuilder().query(null).build().toString())
    }

    // --- helpers -------------------------------------------------------------------------------

    private fun openSettingsTab() {
        // Starts from the launch intent, as the system would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        idle()
        // Setting selectedItemId switches tabs as a tap would; the idle lets the settings list
        // bind.
        main!!.get().findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.settings
        idle()
    }

    /** A user registered on the stand-in and signed in through the app's own authentication. */
    private fun signIn(email: String) {
        // Registers the account on the StandIn server with email, password, name, title and
        // specialization.
        server.users().create(JsonObject().apply {
            addProperty("email", email)
            addProperty("password", PASSWORD)
            addProperty("name", "Ana Novak")
            addProperty("international_title", "MD")
            addProperty("specialization_key", "RHEUMA")
        })
        val request = AuthRequest()
        request.email = email
        request.password = PASSWORD
        // The request's type is the country ISO code.
        request.type = RheumaHelper.getCountryIso(app)
        var done = false
        // done is set on success and polled by waitUntil; an error is rethrown as AssertionError.
        RheumaHelper.authenticateUser(app, request).subscribe({ done = true }, { throw AssertionError(it) })
        waitUntil("signed in") { done }
    }

    /** A browser that opens Custom Tabs, as Chrome is on a device. */
    private fun installCustomTabsBrowser(): String {
        val pkg = "org.example.browser"
        val pm = shadowOf(app.packageManager)
        val activity = ComponentName(pkg, "$pkg.BrowserActivity")
        // A VIEW filter for browsable http and https links plus a service answering
        // ACTION_CUSTOM_TABS_CONNECTION is what the androidx.browser library looks for when it
        // picks a Custom Tabs package.
        pm.addActivityIfNotPresent(activity)
        pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
        val service = ComponentName(pkg, "$pkg.CustomTabsConnectionService")
        pm.addServiceIfNotPresent(service)
        pm.addIntentFilterForService(service, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        return pkg
    }

    private fun settingsList(): RecyclerView = main!!.get().findViewById(R.id.recyclerViewSettings)

    /**
     * Searches the adapter's data list rather than views, so rows off screen count too; returns
     * null when no row has the title.
     */
    private fun rowPosition(title: String): Int? =
        (settingsList().adapter as SectionAdapter).currentList
            .indexOfFirst { it is IconTextNextView && it.getTitle().toString() == title }
            .takeIf { it >= 0 }

    /** The settings row with the title, scrolled into view and laid out. */
    private fun rowView(title: String): View {
        // Fails with the title in the message when the row is absent.
        val position = rowPosition(title) ?: throw AssertionError("no row \"$title\"")
        return itemView(settingsList(), position)
    }

    private fun clickRow(title: String) {
        rowView(title).performClick()
        idle()
    }

    /**
     * scrollToPosition alone only requests a layout, so the list is measured and laid out at its
     * current size to bind the row before findViewHolderForAdapterPosition looks it up.
     */
    private fun itemView(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY),
        )
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The admin screen's text row with the title. */
    private fun textRow(list: RecyclerView, title: String): View? {
        // Titles are compared exactly, so "QA" and "QA ✓" are different rows.
        val position = (list.adapter as SectionAdapter).currentList
            .indexOfFirst { it is TextNextView && it.title == title }
        return if (position < 0) null else itemView(list, position)
    }

    /** Taps the entry of the open bottom-sheet list. */
    private fun pickInSheet(text: String, thenIdle: Boolean = true) {
        // The latest dialog is the sheet opened by the last row click.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("the list is shown", sheet.isShowing)
        val entries = sheet.findViewById<ViewGroup>(R.id.dialog_item_list_container)
        (0 until entries.childCount).map { entries.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.answer_title).text.toString() == text }
            .performClick()
        if (thenIdle) idle()
    }

    /** The activities started since the last call, oldest first. */
    private fun startedActivities(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Same polling as elsewhere in this class: idle, check, fail after 10 s of wall-clock time,
     * otherwise sleep 50 ms so background work can finish.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("$what: not within 10 s")
            Thread.sleep(50)
        }
    }

    private companion object {
        const val PASSWORD = "secret-123"
    }
}
