package si.rentatro.rheumahelper

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import si.rentatro.rheumahelper.activities.BaseActivity
import si.rentatro.rheumahelper.activities.EmailConsentActivity
import si.rentatro.rheumahelper.activities.ImmediateRegistrationActivity
import si.rentatro.rheumahelper.activities.MainActivity
import si.rentatro.rheumahelper.app.RheumaHelper
import si.rentatro.rheumahelper.fragments.ClassificationsFragment
import si.rentatro.rheumahelper.fragments.DiseaseActivitiesFragment
import si.rentatro.rheumahelper.fragments.NewsFragment
import si.rentatro.rheumahelper.fragments.SettingsFragment
import si.rentatro.rheumahelper.network.entity.AuthRequest
import si.rentatro.rheumahelper.utils.LocaleUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.WebUtil
import stubs.server.StandInServer
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The app's start: the launcher activity through the Application (Hilt), the four tabs, the tool
 * catalogue fetched from the stand-in, the first-launch registration redirect, the session restart
 * after a minute away, the notification permission prompt and the settings badge.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Typed as a plain Application so the first test can assert that the manifest's Application
     * class is RheumaHelper.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in the setup from what StandIn.useFor returns; the tests read its request log, data
     * directory and users from it.
     */
    private lateinit var server: StandInServer
    private lateinit var prefs: SharedPreferences

    @Before
    fun useStandIn() {
        server = StandIn.useFor(app)
        prefs = PreferenceManager.getDefaultSharedPreferences(app)
    }

    @Test
    fun startsFromTheLauncherAndSwitchesEachTab() {
        assertTrue(app is RheumaHelper)
        val main = launch().get()
        assertTrue(shownTab(main) is NewsFragment)

        // mapOf keeps insertion order: the first click leaves the News tab that the launch showed,
        // and the last click returns to it.
        val tabs = mapOf(
            R.id.diseaseActivities to DiseaseActivitiesFragment::class.java,
            R.id.classifications to ClassificationsFragment::class.java,
            R.id.settings to SettingsFragment::class.java,
            R.id.news to NewsFragment::class.java,
        )
        for ((id, tab) in tabs) {
            clickTab(main, id)
            val shown = shownTab(main)
            assertEquals(tab, shown.javaClass)
            // Each tab's fragment tag is its menu item id written as a string.
            assertEquals(id.toString(), shown.tag)
            assertEquals(Lifecycle.State.RESUMED, shown.lifecycle.currentState)
            // the other tabs are hidden and held below RESUMED
            main.supportFragmentManager.fragments.filter { it !== shown }.forEach {
                assertTrue(it.isHidden)
                // Lifecycle states compare by enum order, so a hidden tab may sit at STARTED or
                // lower but never at RESUMED.
                assertTrue(it.lifecycle.currentState < Lifecycle.State.RESUMED)
            }
        }
    }

    @Test
    fun recreateKeepsTheSelectedTab() {
        val controller = launch()
        clickTab(controller.get(), R.id.classifications)

        controller.recreate()
        idle()
        val main = controller.get()
        assertTrue(shownTab(main) is ClassificationsFragment)
        assertEquals(R.id.classifications, main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId)
        // the four restored tabs, none added twice
        assertEquals(4, main.supportFragmentManager.fragments.size)

        // Switching after the recreate checks that the restored fragments, not new copies, still
        // answer the navigation.
        clickTab(main, R.id.settings)
        assertTrue(shownTab(main) is SettingsFragment)
    }

    @Test
    fun theToolCatalogueIsFetchedFromTheStandInOnStart() {
        launch()
        val specs = app.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
        // The catalogue is stored off the main thread, so the test polls instead of asserting
        // after one idle().
        waitUntil("the catalogue is stored") { specs.contains("tool_json") }

        // Request log entries are strings that start with the method and path, so they are matched
        // by prefix and substring.
        assertTrue(server.requests().any { it.startsWith("GET /v6/tools?") && "language=en" in it })
        val served = Files.list(server.dataDir().resolve("tools")).use { files ->
            files.map { JsonParser.parseString(Files.readString(it)).asJsonObject }.toList()
        }
        assertEquals(48, served.size)
        // a web tool (its url) has no spec
        for (tool in served.filterNot { it.get("json_spec").isJsonNull }) {
            val id = tool.get("name").asString
            // Specs are stored under the tool's name, and the toolID inside the spec must match
            // what was served.
            val stored = JsonParser.parseString(specs.getString(id, null) ?: throw AssertionError("no spec for $id"))
            assertEquals(tool.getAsJsonObject("json_spec").get("toolID"), stored.asJsonObject.get("toolID"))
        }
    }

    @Test
    fun aFreshInstallOpensRegistrationOnlyOnTheFirstLaunch() {
        val first = launch()
        assertEquals(ImmediateRegistrationActivity::class.java.name, startedActivity(first.get()))
        assertFalse(prefs.getBoolean(MainActivity.FIRST_LAUNCH, true))
        // The first activity is destroyed before the second launch, so the second one starts from
        // the flag the first launch wrote.
        first.pause().stop().destroy()

        val second = launch()
        assertNull(startedActivity(second.get()))
    }

    @Test
    fun registrationIsOfferedAgainAfter30Days() {
        // 29 and 31 days sit on either side of the 30-day limit: 29 days ago gives no redirect, 31
        // days ago redirects.
        prefs.edit().putBoolean(MainActivity.FIRST_LAUNCH, false)
            .putLong("registration_attempt_timestamp", daysAgo(29)).commit()
        assertNull(startedActivity(launch().get()))

        prefs.edit().putLong("registration_attempt_timestamp", daysAgo(31)).commit()
        // Taken just before the launch, so a timestamp of at least this value must have been
        // written by that launch.
        val before = System.currentTimeMillis()
        assertEquals(ImmediateRegistrationActivity::class.java.name, startedActivity(launch().get()))
        assertTrue(prefs.getLong("registration_attempt_timestamp", 0) >= before)
    }

    @Test
    fun aRegisteredUserIsNotRedirected() {
        signIn()
        assertNull(startedActivity(launch().get()))
        assertTrue(UserUtil.isRegistered(app))
    }

    @Test
    fun whereLoginIsNotRequiredThereIsNoRedirectAndAUserIsLoggedOut() {
        // With "ru" persisted as the country, the launch must start no activity.
        LocaleUtil.persistCountry(app, "ru")
        assertNull(startedActivity(launch().get()))

        signIn()
        // A user signed in beforehand is no longer registered after this launch.
        launch()
        assertFalse(UserUtil.isRegistered(app))
    }

    @Test
    fun aMinuteAwayRestartsTheSession() {
        val token = signIn()
        val controller = launch()
        val main = controller.get()
        controller.pause().stop()
        // 61 000 ms is just over the one-minute limit for both the start and stop times.
        prefs.edit().putLong(BaseActivity.ACTIVITY_ONSTART_TIME, System.currentTimeMillis() - 61_000)
            .putLong(BaseActivity.ACTIVITY_ONSTOP_TIME, System.currentTimeMillis() - 61_000)
            .putBoolean(BaseActivity.SHOULD_ASK_FOR_EMAIL_CONSENT, true).commit()
        val userId = server.users().userIdForToken(token)!!
        server.users().update(userId, JsonObject().apply { addProperty("institution", "Refreshed") })
        // Only requests made after this count, so calls from the first launch cannot satisfy the
        // wait below.
        val seen = server.requests().size

        // Runs onRestart, onStart and onResume on the same activity, as when returning to the app.
        controller.restart().resume()
        waitUntil("the user is refreshed") { UserUtil.getUser(app).institution == "Refreshed" }
        waitUntil("ads and tools are updated") {
            val requests = server.requests().drop(seen)
            requests.any { it.startsWith("GET /v4/ads") } && requests.any { it.startsWith("GET /v6/tools") }
        }
        // With the consent flag set, the restarted session opens the email consent screen and
        // clears the flag.
        assertEquals(EmailConsentActivity::class.java.name, startedActivity(main))
        assertFalse(prefs.getBoolean(BaseActivity.SHOULD_ASK_FOR_EMAIL_CONSENT, true))
    }

    @Test
    fun lessThanAMinuteAwayKeepsTheSession() {
        signIn()
        val controller = launch()
        val main = controller.get()
        controller.pause().stop()
        prefs.edit().putBoolean(BaseActivity.SHOULD_ASK_FOR_EMAIL_CONSENT, true).commit()
        val seen = server.requests().size

        // No event marks that a call was skipped, so the looper is drained, given half a second
        // for background calls, then drained again.
        controller.restart().resume()
        idle()
        Thread.sleep(500)
        idle()
        // (the news tab refreshes its feed on every start, the session's calls are not made)
        val sessionCalls = listOf("GET /v4/users", "GET /v4/ads", "GET /v6/tools")
        // Comparing against an empty list prints any unexpected session calls when the assertion
        // fails.
        assertEquals(listOf<String>(), server.requests().drop(seen).filter { r -> sessionCalls.any { r.startsWith(it) } })
        assertNull(startedActivity(main))
        assertTrue(prefs.getBoolean(BaseActivity.SHOULD_ASK_FOR_EMAIL_CONSENT, false))
    }

    @Test
    fun notificationPermissionIsAskedOnceAfterTheFirstLaunch() {
        // With notifications disabled, the app has a reason to ask for the permission.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // the first launch shows the registration screen instead
        val first = launch()
        assertNull(shadowOf(first.get()).lastRequestedPermission)
        first.pause().stop().destroy()

        val second = launch()
        // Only the second launch asks, and the third asks nothing, so the prompt is shown once.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(second.get()).lastRequestedPermission.requestedPermissions.toList())
        second.pause().stop().destroy()

        val third = launch()
        assertNull(shadowOf(third.get()).lastRequestedPermission)
    }

    @Test
    fun theSettingsBadgeShowsOutsideProduction() {
        val controller = launch()
        val navigation = controller.get().findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        assertTrue(navigation.getBadge(R.id.settings)!!.isVisible)

        // The preference is changed while paused, so the resume re-evaluates the badge against the
        // production selection.
        controller.pause()
        prefs.edit().putString(WebUtil.SUBDOMAIN_SELECTION, WebUtil.Enviroment.PRODUCTION.enviroment).commit()
        controller.resume()
        assertFalse(navigation.getBadge(R.id.settings)!!.isVisible)
    }

    /** Starts the launcher activity of the package, as the home screen does. */
    private fun launch(): ActivityController<MainActivity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller
    }

    /** Creates a user (a doctor) on the stand-in and logs in through the app; returns the token. */
    private fun signIn(): String {
        val email = "start-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"
        server.users().create(JsonObject().apply {
            addProperty("email", email)
            addProperty("password", "secret-1")
            addProperty("international_title", "MD")
        })
        // The request's type is the app's country ISO code.
        val request = AuthRequest().apply { this.email = email; password = "secret-1"; type = RheumaHelper.getCountryIso(app) }
        // Errors from the login are rethrown as assertion failures. Success is detected by polling
        // the stored token.
        RheumaHelper.authenticateUser(app, request).subscribe({}, { throw AssertionError(it) })
        // Both conditions are needed: a token alone does not show that the user counts as
        // registered.
        waitUntil("the login") { UserUtil.getAccessToken(app).isNotEmpty() && UserUtil.isRegistered(app) }
        return UserUtil.getAccessToken(app)
    }

    private fun clickTab(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).findViewById<View>(id).performClick()
        idle()
    }

    /**
     * single() fails on zero or several visible fragments, so this also asserts that exactly one
     * tab is shown.
     */
    private fun shownTab(main: MainActivity): Fragment = main.supportFragmentManager.fragments.single { it.isVisible }

    /**
     * Null when the activity started nothing.
     */
    private fun startedActivity(main: MainActivity): String? = shadowOf(main).nextStartedActivity?.component?.className

    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)

    /**
     * Runs every task queued on the main looper up to now; tests call it after each step whose
     * effects are posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 50 ms for up to 10 seconds. idle() runs before each check so results posted from
     * background threads are applied.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }
}
