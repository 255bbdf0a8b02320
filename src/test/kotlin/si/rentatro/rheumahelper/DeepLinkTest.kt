/*
 * Robolectric tests that send deep links to MainActivity, with the app pointed at the server from
 * StandIn, and check which screen each link opens. Each activity is started through start(), which
 * records its controller. Afterwards pauseScreens pauses every activity that is still resumed,
 * newest first. A link reaches a running activity through controller.newIntent followed by idle().
 * The resulting launch is then taken once from the shadow's nextStartedActivity, which removes it
 * from the queue, and startNext builds and starts it the same way. Steps that wait on the network,
 * fetching the catalogue and signing in, are polled with waitFor for up to 30 seconds.
 */
package si.rentatro.rheumahelper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.tools.library.activities.tools.ToolActivity
import com.tools.library.fragments.tools.ToolActivityFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import si.rentatro.rheumahelper.activities.MainActivity
import si.rentatro.rheumahelper.activities.ProfilePageActivity
import si.rentatro.rheumahelper.activities.ProfilePageEditActivity
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.app.RheumaHelper
import si.rentatro.rheumahelper.network.entity.AuthRequest
import java.time.Duration
import java.util.UUID

/**
 * Deep links into MainActivity from the app's start against the stand-in: the app's scheme in the
 * intent data, the "deeplink" extra, AppsFlyer's deep-link listener, and links delivered to a
 * running MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for a tool's whole list to be laid out.
@Config(qualifiers = "h2000dp")
class DeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same server object StandIn hands out to every test; signIn creates its user on it.
     */
    private val server = StandIn.server
    /**
     * Every controller started through start(), in start order, so pauseScreens can unwind them in
     * reverse.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun standIn() {
        // Runs before any activity of the test is built, so MainActivity's first start already
        // uses it.
        StandIn.useFor(app)
        // A returning user within the free uses: no onboarding in front of the tabs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(MainActivity.FIRST_LAUNCH, false)
            .putLong("registration_attempt_timestamp", System.currentTimeMillis())
            .commit()
    }

    @After
    fun pauseScreens() {
        // Reversed so an activity started from MainActivity, such as a ToolActivity, is paused
        // before MainActivity. Only activities still at RESUMED are paused, so those a test paused
        // or finished itself are left alone.
        controllers.reversed().forEach { if ((it.get() as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) it.pause() }
    }

    @Test
    fun toolLinkStartsTheAppOnTheToolWhichComputes() {
        // ACTION_VIEW with CATEGORY_BROWSABLE is how a browser hands over a link, so
        // resolveActivity matches the manifest's filter just as a tapped link would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rheumahelper://tool/IBP")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest routes the app's scheme to MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // The returned activity is not kept; the call only waits until the catalogue can find IBP,
        // so the MainActivity built from the link below can look the tool up.
        runningMain() // the catalogue of an earlier start

        // start() runs setup and idles, so the link is handled during create and resume, and the
        // tool's launch is already queued on the shadow.
        val main = start(Robolectric.buildActivity(MainActivity::class.java, link))
        // Fails unless exactly the next queued start is a ToolActivity; that activity is then set
        // up with the queued intent.
        val tool = startNext(main, ToolActivity::class.java)
        assertEquals("IBP", tool.intent.getStringExtra(ToolActivityFragment.TOOL_ID))
        // Opened from a link at start, MainActivity steps aside for the tool.
        assertTrue(main.isFinishing)

        // Each answer finds the question's row by its shown text and taps that row's yes/no
        // toggle.
        listOf("Age at onset < 40 years", "Insidious onset", "Improvement with exercise", "No improvement with rest")
            .forEach { answerYes(tool, it) }
        // textView throws when no shown view has this exact text, so this line is the check that
        // the result appears.
        textView(tool, "Inflammatory back pain")
    }

    @Test
    fun linksToARunningMainActivityOpenToolsWithoutFinishingIt() {
        val controller = runningMainController()
        val main = controller.get()

        // newIntent delivers the link to the already resumed activity; idle() then runs anything
        // it posted, including the tool's start.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rheumahelper://classifications/IBP")))
        idle()
        assertEquals("IBP", startNext(main, ToolActivity::class.java).intent.getStringExtra(ToolActivityFragment.TOOL_ID))

        // The same through the "deeplink" extra, into the disease activities.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("deeplink", "rheumahelper://disease-activities/DAS28"))
        idle()
        // startNext took the IBP launch off the queue above, so the next start read here can only
        // come from the DAS28 extra.
        assertEquals("DAS28", startNext(main, ToolActivity::class.java).intent.getStringExtra(ToolActivityFragment.TOOL_ID))
        assertFalse(main.isFinishing)
        // The link is used up: resuming again opens nothing.
        controller.pause().resume()
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun tabLinksSelectTheirTab() {
        val controller = runningMainController()
        // Looked up once; the same view stays valid because newIntent reuses the activity instead
        // of recreating it.
        val tabs = controller.get().findViewById<BottomNavigationView>(R.id.mainBottomNavigation)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rheumahelper://disease-activities")))
        idle()
        assertEquals(R.id.diseaseActivities, tabs.selectedItemId)
        // The tab's fragment is stored under its menu item id as a string, so the tag is built the
        // same way.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag(R.id.diseaseActivities.toString())!!.isVisible)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rheumahelper://newsfeed")))
        idle()
        assertEquals(R.id.news, tabs.selectedItemId)

        // A tool the catalogue does not have: its tab, and a message.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rheumahelper://classifications/NoSuchTool")))
        idle()
        assertEquals(R.id.classifications, tabs.selectedItemId)
        // The toast is read as text, so the check depends on the string resource rather than a
        // hard-coded message.
        assertEquals(app.getString(R.string.tool_is_currently_unavailable), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun profileLinksAskForRegistrationUntilTheUserIsRegistered() {
        val controller = runningMainController()
        val main = controller.get()

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rheumahelper://profile")))
        idle()
        // Without a signed-in user, both the profile link and the register link lead to
        // RegistrationActivity.
        assertEquals(RegistrationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rheumahelper://register")))
        idle()
        assertEquals(RegistrationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Registers and logs in a fresh user on the server, so the next profile link finds the
        // user registered.
        signIn()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("rheumahelper://profile/edit")))
        idle()
        assertEquals(ProfilePageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The edit screen follows the profile page a moment later.
        assertNull(shadowOf(main).peekNextStartedActivity())
        // Advances the looper clock by 300 ms, which must cover the delay before the edit screen
        // is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(ProfilePageEditActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun mailtoExtraOpensTheMailChooser() {
        val controller = runningMainController()

        // A mailto value in the extra is not one of the app's own links; it is handed to the mail
        // apps.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("deeplink", "mailto:support@example.com"))
        idle()

        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real mail intent in EXTRA_INTENT; the overload that takes a
        // class is the typed getter on newer Android versions.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.dataString)
        // The extra is removed once handled, so a later resume cannot open the chooser again.
        assertNull(controller.get().intent.getStringExtra("deeplink"))
    }

    @Test
    fun appsFlyerDeepLinksRunAndAMissingOneIsOnlyLogged() {
        val main = runningMain()
        // Calling the registered listener directly plays the SDK's callback without any network
        // lookup.
        val listener = AppsFlyerLib.getInstance().deepLinkListener

        // AppsFlyer gives the link without the app's scheme.
        listener.onDeepLinking(DeepLinkResult(DeepLink("newsfeed"), null))
        listener.onDeepLinking(DeepLinkResult(DeepLink("classifications/IBP"), null))
        idle()
        assertEquals("IBP", startNext(main, ToolActivity::class.java).intent.getStringExtra(ToolActivityFragment.TOOL_ID))

        // An app open without a deferred link, and a failed look-up, are logged, not run.
        val logged = FirebaseCrashlytics.getInstance().recordedExceptions.size
        listener.onDeepLinking(DeepLinkResult(null, null))
        listener.onDeepLinking(DeepLinkResult(null, DeepLinkResult.Error.NETWORK))
        idle()
        val messages = FirebaseCrashlytics.getInstance().recordedExceptions.drop(logged).map { it.message }
        // Both results produce this message: the one with neither a link nor an error, and the
        // NETWORK error.
        assertEquals(2, messages.count { it!!.startsWith("There was an error getting Deep Link data") })
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** A started MainActivity with the catalogue fetched from the stand-in. */
    private fun runningMainController(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        start(controller)
        // The catalogue counts as loaded once the tool manager can return IBP; waitFor idles
        // between checks.
        waitFor("the catalogue") { controller.get().toolManager.getTool("IBP") != null }
        return controller
    }

    private fun runningMain(): MainActivity = runningMainController().get()

    private fun signIn() {
        // A random eight-character suffix keeps each run's user distinct from users already
        // created on the server.
        val email = "deeplink-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"
        server.users().create(JsonObject().apply {
            addProperty("email", email)
            addProperty("password", "secret-Pass1")
            addProperty("name", "Ana Novak")
            addProperty("international_title", "MD")
            addProperty("specialization_key", "RHEUMA")
        })
        val request = AuthRequest()
        request.email = email
        request.password = "secret-Pass1"
        request.type = RheumaHelper.getCountryIso(app)
        var done = false
        // A failed login throws inside the error callback, so it surfaces as a test failure
        // instead of a silent hang.
        RheumaHelper.authenticateUser(app, request).subscribe({ done = true }, { throw AssertionError(it) })
        // done is set by the success callback, which can come after other work has been idled, so
        // it is polled.
        waitFor("signed in") { done }
    }

    private fun <T : Activity> start(controller: ActivityController<T>): T {
        // Recorded before setup, so a controller is still paused afterwards even if setup throws.
        controllers += controller
        // setup() carries the activity through create, start, postCreate, resume and visible.
        controller.setup()
        idle()
        return controller.get()
    }

    private fun <T : Activity> startNext(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent it returns; null means nothing was started since
        // the last read.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing was started")
        assertEquals(cls.name, intent.component!!.className)
        return start(Robolectric.buildActivity(cls, intent))
    }

    private fun answerYes(tool: Activity, question: String) {
        // Walks up the parents from the question's text to the view whose parent is the
        // RecyclerView, which is the whole row.
        val row = generateSequence(textView(tool, question) as View) { it.parent as? View }.first { it.parent is RecyclerView } as ViewGroup
        // The first view in the row, in depth-first order, whose id is the library's toggle
        // button.
        views(row).first { it.id == com.tools.library.R.id.yes_no_toggle_button }.performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // A 30-second wall-clock limit; Thread.sleep below gives background threads such as
        // network calls time to finish between checks.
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

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
