package si.rentatro.rheumahelper

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.tools.library.activities.tools.ToolActivity
import com.tools.library.fragments.tools.ToolActivityFragment
import com.tools.library.viewModel.question.interfaces.IUnitChangeable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import si.rentatro.rheumahelper.activities.BaseActivity
import si.rentatro.rheumahelper.activities.ImmediateRegistrationActivity
import si.rentatro.rheumahelper.activities.MainActivity
import si.rentatro.rheumahelper.app.MigrationManager
import si.rentatro.rheumahelper.app.RheumaHelper
import si.rentatro.rheumahelper.utils.AnalyticsUtil

/**
 * What the app does around its screens, from its start against the stand-in: the in-app review
 * prompt by launch count, the install referrer of the first launch, analytics and attribution by
 * the data-collection choice, the preference migrations, and the reaction to a change of the
 * system locale.
 *
 * The app runs as its release build (not debuggable); Mixpanel, Firebase and AppsFlyer are the
 * in-memory stand-ins of stubs/java.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for a tool's whole list to be laid out.
@Config(qualifiers = "h2000dp")
class AnalyticsAndMigrationTest {
    private val app = RuntimeEnvironment.getApplication() as RheumaHelper
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val server = StandIn.server
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun standIn() {
        // As in a new process: AnalyticsUtil keeps the context it was first made with.
        ReflectionHelpers.setStaticField(AnalyticsUtil::class.java, "ourInstance", null)
        StandIn.useFor(app)
        // A returning user within the free uses: no onboarding in front of the tabs.
        prefs.edit()
            .putBoolean(MainActivity.FIRST_LAUNCH, false)
            .putLong("registration_attempt_timestamp", System.currentTimeMillis())
            .commit()
    }

    @After
    fun tearDown() {
        controllers.reversed().forEach { if ((it.get() as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) it.pause() }
        // The attribution stand-in lives as long as the test JVM.
        AppsFlyerLib.getInstance().stop(true, app)
        AppsFlyerLib.getInstance().stop(false, app)
    }

    @Test
    fun reviewIsRequestedFromTheFifteenthLaunchOn() {
        prefs.edit().putInt(RheumaHelper.APP_LAUNCH_COUNTER, 13).commit()
        relaunch()
        assertEquals(14, prefs.getInt(RheumaHelper.APP_LAUNCH_COUNTER, 0))
        startMain()
        assertEquals(0, reviewRequests())

        relaunch()
        startMain()
        // The request went to Play's review API; without the Play Store here it fails, which the
        // app logs.
        assertEquals(1, reviewRequests())
        // A failed request stores no flag, so the next launch asks again.
        assertFalse(prefs.getBoolean(MainActivity.RATE_US_POPUP_SHOWN_AFTER_15, false))
        assertFalse(prefs.getBoolean(MainActivity.RATE_US_POPUP_SHOWN_AFTER_15_DID_REVIEW, false))
        relaunch()
        startMain()
        assertEquals(2, reviewRequests())
    }

    @Test
    fun analyticsAndAttributionFollowDataCollectionInProduction() {
        val launchEvent = app.getString(R.string.f_app_launch)
        // A fresh install of the release build collects data: attribution started with the app,
        // and the first session's events reach the analytics client.
        assertTrue(RheumaHelper.isAppInProduction(app))
        assertTrue(AppsFlyerLib.getInstance().isStarted)
        startMain()
        assertTrue(analyticsEvents().toString(), analyticsEvents().containsAll(listOf(app.getString(R.string.f_system_settings), launchEvent)))
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.first == launchEvent })

        prefs.edit().putBoolean("data_collection", false).commit()
        val sent = analyticsEvents()
        relaunch()
        newSession()
        startMain()
        assertEquals(sent, analyticsEvents())
    }

    @Test
    fun installReferrerIsReadOnTheFirstLaunchOnly() {
        val referrerReads = playStoreWithReferrer("utm_source=newsletter&utm_medium=email")
        prefs.edit().remove(MainActivity.FIRST_LAUNCH).commit()

        val first = startMain()
        assertEquals(1, referrerReads())
        // The referrer's connection is closed once read.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        assertFalse(prefs.getBoolean(MainActivity.FIRST_LAUNCH, true))
        // A first launch goes on to the onboarding.
        assertEquals(ImmediateRegistrationActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        relaunch()
        startMain()
        assertEquals(1, referrerReads())
    }

    @Test
    fun a403PreferenceSetIsMigratedOnce() {
        // As 4.0.3 left them: unit choices among the default preferences, ETags of the old API.
        prefs.edit()
            .putString(MigrationManager.LAST_APP_MIGRATION_VERSION, MigrationManager.v4_0_3)
            .putString("crp", "mg/dL")
            .putString("weight", "lb")
            .putString("tools_etag", "\"4.0.3-tools\"")
            .putString("news_etag", "\"4.0.3-news\"")
            .putString("ads_etag", "\"4.0.3-ads\"")
            .commit()

        relaunch()

        val units = app.getSharedPreferences(IUnitChangeable.SAVED_UNITS_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        assertEquals("mg/dL", units.getString("crp", null))
        assertEquals("lb", units.getString("weight", null))
        listOf("crp", "weight", "tools_etag", "news_etag", "ads_etag").forEach { assertFalse(it, prefs.contains(it)) }
        assertEquals("4.9.1", prefs.getString(MigrationManager.LAST_APP_MIGRATION_VERSION, null))

        // Once: the next launch leaves what is stored since alone.
        prefs.edit().putString("crp", "mg/L").putString("tools_etag", "\"4.9.1-tools\"").commit()
        relaunch()
        assertEquals("mg/L", prefs.getString("crp", null))
        assertEquals("\"4.9.1-tools\"", prefs.getString("tools_etag", null))
        assertEquals("mg/dL", units.getString("crp", null))
    }

    @Test
    fun localeChangeClearsToolDataAndRebuildsAnOpenTool() {
        val main = startMain()
        waitFor("the catalogue") { main.toolManager.getTool("IBP") != null && prefs.contains("tools_etag") }
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.classifications
        idle()
        clickable(textView(main, "Inflammatory back pain")).performClick()
        idle()
        val toolController = Robolectric.buildActivity(ToolActivity::class.java, shadowOf(main).nextStartedActivity)
        val tool = start(toolController)
        answerYes(tool, "Insidious onset")
        // Recreated without a locale change, the tool keeps its answers.
        toolController.recreate()
        idle()
        assertEquals(1, answeredYes(toolController.get()))
        app.getSharedPreferences(IUnitChangeable.SAVED_UNITS_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putString("crp", "mg/dL").commit()
        val catalogueFetches = server.requests().count { it.startsWith("GET /v6/tools") }

        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        idle()

        // The tabs drop the tool data and fetch the catalogue again.
        assertFalse(app.getSharedPreferences(IUnitChangeable.SAVED_UNITS_SHARED_PREFERENCES, Context.MODE_PRIVATE).contains("crp"))
        waitFor("the catalogue to be fetched again") { server.requests().count { it.startsWith("GET /v6/tools") } > catalogueFetches }
        // The open tool is rebuilt from its files when it is next recreated.
        assertTrue(prefs.getBoolean(ToolActivityFragment.LANGUAGE_CHANGED, false))
        toolController.recreate()
        idle()
        assertFalse(prefs.contains(ToolActivityFragment.LANGUAGE_CHANGED))
        assertEquals(0, answeredYes(toolController.get()))
    }

    /**
     * The Play Store's install referrer service, as the referrer library looks for it: the store
     * package (a version with the service) and the bound service answering with the referrer.
     * Returns the count of referrer reads.
     */
    private fun playStoreWithReferrer(referrer: String): () -> Int {
        val store = "com.android.vending"
        val component = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = store
            @Suppress("DEPRECATION")
            versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = store }
        })
        packages.addServiceIfNotPresent(component)
        packages.addIntentFilterForService(component, IntentFilter(BIND_REFERRER_SERVICE))
        var reads = 0
        val service = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle {
                reads++
                return Bundle().apply {
                    putString("install_referrer", referrer)
                    putLong("referrer_click_timestamp_seconds", 1_700_000_000)
                    putLong("install_begin_timestamp_seconds", 1_700_000_060)
                }
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(BIND_REFERRER_SERVICE).setComponent(component), component, service)
        return { reads }
    }

    private companion object {
        const val BIND_REFERRER_SERVICE = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
    }

    /** The next launch: the Application's start, as a new process runs it. */
    private fun relaunch() {
        app.onCreate()
        idle()
    }

    private fun reviewRequests() = FirebaseCrashlytics.getInstance().recordedExceptions.count { it is ReviewException } - reviewBaseline

    private val reviewBaseline = FirebaseCrashlytics.getInstance().recordedExceptions.count { it is ReviewException }

    /** The events the app's analytics client (Mixpanel, of the app's token) got in this test. */
    private fun analyticsEvents(): List<String> = mixpanel.queuedEvents.drop(eventsBefore).map { it.key }

    private val mixpanel = MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_token), false)
    private val eventsBefore = mixpanel.queuedEvents.size

    /** More than a minute since the app was last used: the next screen starts a new session. */
    private fun newSession() {
        prefs.edit().remove(BaseActivity.ACTIVITY_ONSTART_TIME).remove(BaseActivity.ACTIVITY_ONSTOP_TIME).commit()
    }

    private fun startMain(): MainActivity = start(Robolectric.buildActivity(MainActivity::class.java))

    private fun <T : Activity> start(controller: ActivityController<T>): T {
        controllers += controller
        controller.setup()
        idle()
        return controller.get()
    }

    private fun answerYes(tool: Activity, question: String) {
        val row = generateSequence(textView(tool, question) as View) { it.parent as? View }.first { it.parent is RecyclerView } as ViewGroup
        views(row).first { it.id == com.tools.library.R.id.yes_no_toggle_button }.performClick()
        idle()
    }

    private fun answeredYes(tool: Activity) = views(tool.window.decorView)
        .filter { it.id == com.tools.library.R.id.yes_no_toggle_button }
        .count { (it as android.widget.CompoundButton).isChecked }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    private fun textView(activity: Activity, text: String): TextView =
        views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown }
            ?: throw AssertionError("no view shows \"$text\"")

    private fun clickable(view: View): View = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
