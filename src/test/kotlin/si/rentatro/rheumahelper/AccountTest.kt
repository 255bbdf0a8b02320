/*
 * Drives the account screens end to end against the StandInServer that StandIn.useFor installs for
 * the app. The tests check both the users the server stores and what UserUtil keeps on the device.
 * Screens are built with start, or with startNext, which follows the intent the previous screen
 * recorded; every controller is kept for tearDown. Replies come back from other threads, so tests
 * poll with waitUntil, which runs the main looper between 50 ms sleeps. onStandIn and signIn
 * create users directly on the server, so most tests skip the registration screens.
 */
package si.rentatro.rheumahelper

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import si.rentatro.rheumahelper.activities.BaseActivity
import si.rentatro.rheumahelper.activities.EmailConsentActivity
import si.rentatro.rheumahelper.activities.ImmediateRegistrationActivity
import si.rentatro.rheumahelper.activities.LoginActivity
import si.rentatro.rheumahelper.activities.MainActivity
import si.rentatro.rheumahelper.activities.ProfilePageActivity
import si.rentatro.rheumahelper.activities.ProfilePageEditActivity
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.app.RheumaHelper
import si.rentatro.rheumahelper.network.entity.AuthRequest
import si.rentatro.rheumahelper.utils.UserUtil
import stubs.server.StandInServer
import java.util.UUID

/**
 * The account jobs against the backend stand-in: onboarding and registration, login, e-mail
 * consent and the profile page.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private lateinit var app: RheumaHelper
    private lateinit var server: StandInServer
    /**
     * Every controller started, in order; tearDown takes them back newest first.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    companion object {
        // The password of every user onStandIn creates, which signIn and the login test reuse.
        const val PASSWORD = "secret-1"
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as RheumaHelper
        // The returned server is kept so tests can seed users and read back what the app sent.
        server = StandIn.useFor(app)
    }

    /** Activities left resumed would stay subscribed to the app's process-wide subjects. */
    @After
    fun tearDown() {
        // Each controller's chain runs in its own runCatching, so one that fails does not keep the
        // others from being torn down.
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Runs what the teardown posted before the next test.
        idle()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun newUserRegistersThroughAllStepsAndTheAppUsesTheToken() {
        val email = uniqueEmail()
        // the app's start sends an unregistered user to the onboarding
        val main = start(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // For a user without an account, the launch intent's MainActivity starts the onboarding
        // screen; startNext fails if anything else was started.
        val onboarding = startNext(main, ImmediateRegistrationActivity::class.java)
        onboarding.findViewById<View>(R.id.btn_register).performClick()
        val registration = startNext(onboarding, RegistrationActivity::class.java)

        // step 1: user details; the e-mail is checked free when the field is left
        enterEmail(registration, email)
        val next = registration.findViewById<View>(R.id.btn_next)
        registration.findViewById<EditText>(R.id.password).setText("   ")
        idle()
        assertFalse("a blank password enables Next", next.isEnabled)
        registration.findViewById<EditText>(R.id.password).setText(PASSWORD)
        // tap checks that Next is shown and enabled before clicking it.
        tap(next)

        // title (the MD popup), specialisation, sub-specialisation
        clickListItem(registration, app.getString(R.string.doctor_of_medicine))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        idle()
        // Each clickListItem picks one row and waits, in the order title, specialisation,
        // sub-specialisation.
        clickListItem(registration, app.getString(R.string.internal_medicine))
        clickListItem(registration, app.getString(R.string.no_subspecialization))

        // institution, then the account is created
        registration.findViewById<EditText>(R.id.name_surname).setText("Ana Novak")
        registration.findViewById<EditText>(R.id.institution_name).setText("UKC Ljubljana")
        tap(registration.findViewById(R.id.btn_register))
        // Both must hold at once: the server has the user, and the registration screen has reached
        // the consent step with its give_consent view.
        waitUntil("the user is created") { server.users().findByEmail(email) != null && registration.findViewById<View>(R.id.give_consent) != null }

        val stored = server.users().findByEmail(email)!!
        // The server keeps the title and specialisation as keys (MD, INTERN), not as the displayed
        // strings.
        assertEquals("MD", stored.get("international_title").asString)
        assertEquals("INTERN", stored.get("specialization_key").asString)
        assertEquals("Ana Novak", stored.get("name").asString)
        assertEquals("UKC Ljubljana", stored.get("institution").asString)
        // The token the app saved must resolve on the server to the new user's id, so the app
        // signed in with the token it got back.
        assertEquals(stored.get("id").asInt, server.users().userIdForToken(UserUtil.getAccessToken(app)))
        assertEquals(email, UserUtil.getUser(app).email)

        // turned (recreated) on the consent step, Back still leaves registration rather than going a step back
        val turned = controllers.last().recreate().get()
        idle()
        turned.onBackPressed()
        idle()
        // nextStartedActivity may be null; the safe calls turn a missing start into a failed
        // equality.
        assertEquals(MainActivity::class.java.name, shadowOf(turned).nextStartedActivity?.component?.className)

        // the e-mail consent step goes out with the new token, then registration finishes
        turned.findViewById<View>(R.id.give_consent).performClick()
        // consentOnStandIn returns null until the server holds a value, so waiting for true also
        // waits for the request.
        waitUntil("the consent is stored") { consentOnStandIn(stored) == true }
        // peek leaves the started intent in place instead of consuming it, so the condition can be
        // checked on every poll.
        waitUntil("registration finishes") { shadowOf(turned).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun takenEmailIsRefusedAtStepOne() {
        // The user exists on the server first, and its e-mail is typed back in upper case, so the
        // refusal shows that the check ignores letter case.
        val email = onStandIn(uniqueEmail()).get("email").asString
        val registration = start(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java))

        enterEmail(registration, email.uppercase())
        registration.findViewById<EditText>(R.id.password).setText(PASSWORD)
        tap(registration.findViewById(R.id.btn_next))

        // The refusal shows as the error of the e-mail's TextInputLayout.
        assertEquals(app.getString(R.string.user_exists), registration.findViewById<TextInputLayout>(R.id.email_til).error?.toString())
        // The title step's list never appears, so the screen stayed on step one.
        assertNull("went on to the title step", registration.findViewById<View>(R.id.registration_recycler_view))
    }

    @Test
    fun unfinishedRegistrationIsKeptAsDraft() {
        val email = uniqueEmail()
        // Built directly so the controller can be paused and stopped while the form is half
        // filled.
        val first = Robolectric.buildActivity(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java)).setup()
        controllers.add(first)
        enterEmail(first.get(), email)
        // Pausing and stopping the half-filled screen is the step after which the draft must be
        // stored.
        first.pause().stop()

        // The draft is a string under SAVED_USER_DATA in the default preferences that contains the
        // e-mail; a fresh screen fills the e-mail field from it.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString(RegistrationActivity.SAVED_USER_DATA, "")!!.contains(email))
        val again = start(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java))
        assertEquals(email, again.findViewById<EditText>(R.id.email).text.toString())
    }

    @Test
    fun wrongPasswordIsRefusedOnTheLoginFormAndTheRightOneLogsIn() {
        val user = onStandIn(uniqueEmail())
        val email = user.get("email").asString
        val login = start(LoginActivity::class.java, Intent(app, LoginActivity::class.java))

        // The wrong password reaches the server, and the login screen answers with the
        // unauthorized message in its alert dialog.
        logIn(login, email, "not-the-password")
        waitUntil("the refusal is shown") { shownMessage(LoginActivity.getAlertDialog(login)) == app.getString(R.string.login_unauthorized) }
        // An empty token string is how UserUtil reports that nobody is logged in.
        assertEquals("", UserUtil.getAccessToken(app))
        assertNull(shadowOf(login).peekNextStartedActivity())

        LoginActivity.getAlertDialog(login).dismiss()
        logIn(login, email, PASSWORD)
        waitUntil("MainActivity is opened") { shadowOf(login).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        // As at registration, the saved token maps to this user's id on the server.
        assertEquals(user.get("id").asInt, server.users().userIdForToken(UserUtil.getAccessToken(app)))
        assertEquals(email, UserUtil.getUser(app).email)
        assertTrue(UserUtil.isRegistered(app))
    }

    @Test
    fun loginFormRefusesMalformedEmailAndEmptyPasswordWithoutAsking() {
        val login = start(LoginActivity::class.java, Intent(app, LoginActivity::class.java))

        // A malformed address and an empty password together, so both field errors are checked in
        // one pass.
        logIn(login, "not-an-address", "")

        assertEquals(app.getString(R.string.invalid_email), login.findViewById<TextInputLayout>(R.id.email_til).error?.toString())
        assertEquals(app.getString(R.string.required_field), login.findViewById<TextInputLayout>(R.id.password_til).error?.toString())
        // With no alert dialog, no login request was made, and both errors come from the form
        // checks alone.
        assertNull("a request was started", LoginActivity.getAlertDialog(login))
    }

    @Test
    fun consentChoiceOnTheConsentScreenReachesTheStandIn() {
        // signIn leaves a valid token and a stored user behind.
        val user = signIn(uniqueEmail())
        val consent = start(EmailConsentActivity::class.java, Intent(app, EmailConsentActivity::class.java))

        consent.findViewById<View>(R.id.deny_consent).performClick()

        // The value must be false, not null: the server holds an explicit refusal.
        waitUntil("the refusal is stored") { consentOnStandIn(user) == false }
        assertTrue(consent.isFinishing)
        // The stored user is updated apart from the screen finishing, so it is polled as well.
        waitUntil("the user is updated") { UserUtil.getUser(app).emailConsent == false }
    }

    @Test
    fun consentThatCannotBeSentIsAskedAgain() {
        signIn(uniqueEmail())
        // Overwriting the saved token with one the server never issued leaves the consent request
        // unable to go through.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(UserUtil.KEY_ACCESS_TOKEN, "expired").commit()
        val consent = start(EmailConsentActivity::class.java, Intent(app, EmailConsentActivity::class.java))

        consent.findViewById<View>(R.id.give_consent).performClick()

        // After the failure, the app sets SHOULD_ASK_FOR_EMAIL_CONSENT again so the question comes
        // back.
        waitUntil("the question is pending again") {
            PreferenceManager.getDefaultSharedPreferences(app).getBoolean(BaseActivity.SHOULD_ASK_FOR_EMAIL_CONSENT, false)
        }
    }

    @Test
    fun profileShowsTheUserAndAnEditIsSavedOnTheStandIn() {
        val user = signIn(uniqueEmail())
        val profile = start(ProfilePageActivity::class.java, Intent(app, ProfilePageActivity::class.java))
        // The profile shows what onStandIn stored, with the title and specialisation as their
        // localized strings.
        assertEquals("Ana Novak", profile.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(user.get("email").asString, profile.findViewById<TextView>(R.id.email).text.toString())
        assertEquals(app.getString(R.string.doctor_of_medicine), profile.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(app.getString(R.string.rheumatology), profile.findViewById<TextView>(R.id.spec).text.toString())
        assertEquals("UKC Ljubljana", profile.findViewById<TextView>(R.id.workplace).text.toString())

        // clickText climbs to the first ancestor with a click listener, because the label itself
        // may not be clickable.
        clickText(profile, app.getString(R.string.profile_edit))
        val edit = startNext(profile, ProfilePageEditActivity::class.java)
        val newEmail = uniqueEmail()
        edit.findViewById<EditText>(R.id.email).setText(newEmail)
        edit.findViewById<EditText>(R.id.name_surname).setText("Ana Kovač")
        edit.findViewById<EditText>(R.id.institution_name).setText("UKC Maribor")
        edit.findViewById<View>(R.id.save_profile).performClick()

        // The edit screen finishing marks the save reply as handled.
        waitUntil("the edit is saved") { edit.isFinishing }
        val stored = server.users().get(user.get("id").asInt)!!
        assertEquals("Ana Kovač", stored.get("name").asString)
        assertEquals("UKC Maribor", stored.get("institution").asString)
        assertEquals(newEmail, stored.get("email").asString)
        assertEquals("Ana Kovač", UserUtil.getUser(app).name)
        // The title was not edited and is still the localized MD string.
        assertEquals(app.getString(R.string.doctor_of_medicine), UserUtil.getUser(app).title)

        // back on the profile page, the changed address is noticed once
        val profileController = controllers.first { it.get() === profile }
        // Pause then resume brings the profile page back to the front, and the changed address is
        // noticed on that resume.
        profileController.pause().resume()
        idle()
        val notice = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(notice.isShowing)
        assertEquals(app.getString(R.string.edit_profile_email_change_header), notice.titleView.text.toString())
        notice.dismiss()
        // A second resume must not show the notice again, so the latest dialog is still the
        // dismissed one.
        profileController.pause().resume()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun passwordLinksOpenTheServicesPasswordPage() {
        // The expected address carries from_app=1 and the device's default locale.
        val expected = "https://127.0.0.1/password/new?from_app=1&locale=" + java.util.Locale.getDefault()
        val login = start(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
        // The reset link is the first ClickableSpan in this TextView's text, and its onClick is
        // called directly; clicking the view would not target the span.
        val reset = login.findViewById<TextView>(R.id.reset_password)
        (reset.text as android.text.Spanned).getSpans(0, reset.text.length, android.text.style.ClickableSpan::class.java)[0].onClick(reset)
        assertEquals(expected, shadowOf(login).nextStartedActivity.dataString)

        // The same page must open from the profile's change-password entry once signed in.
        signIn(uniqueEmail())
        val profile = start(ProfilePageActivity::class.java, Intent(app, ProfilePageActivity::class.java))
        clickText(profile, app.getString(R.string.profile_change_password))
        assertEquals(expected, shadowOf(profile).nextStartedActivity.dataString)
    }

    @Test
    fun profileConsentSwitchReachesTheStandIn() {
        val user = signIn(uniqueEmail())
        val profile = start(ProfilePageActivity::class.java, Intent(app, ProfilePageActivity::class.java))

        // The user starts with no consent value on the server; one click turns the switch on and
        // sends true.
        profile.findViewById<CompoundButton>(R.id.email_consent).performClick()

        waitUntil("the consent is stored") { consentOnStandIn(user) == true }
        waitUntil("the user is updated") { UserUtil.getUser(app).emailConsent == true }
    }

    @Test
    fun logOutClearsTheUser() {
        val user = signIn(uniqueEmail())
        val profile = start(ProfilePageActivity::class.java, Intent(app, ProfilePageActivity::class.java))

        clickText(profile, app.getString(R.string.profile_log_out))

        assertTrue(profile.isFinishing)
        assertEquals("", UserUtil.getAccessToken(app))
        assertEquals("", UserUtil.getUser(app).email)
        assertFalse(UserUtil.isRegistered(app))
        assertNotNull("log out is local", server.users().get(user.get("id").asInt))
    }

    @Test
    fun deleteRemovesTheUserOnTheStandIn() {
        val user = signIn(uniqueEmail())
        val profile = start(ProfilePageActivity::class.java, Intent(app, ProfilePageActivity::class.java))

        // Delete asks for confirmation in an AppCompat AlertDialog, and its positive button
        // confirms.
        clickText(profile, app.getString(R.string.profile_delete_account))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The profile finishes once the delete reply is handled.
        waitUntil("the account is deleted") { profile.isFinishing }
        assertNull(server.users().get(user.get("id").asInt))
        assertEquals("", UserUtil.getAccessToken(app))
        assertFalse(UserUtil.isRegistered(app))
    }

    // --- helpers ---

    private fun uniqueEmail() = "user-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"

    /** A user registered on the stand-in only: an MD in rheumatology. */
    private fun onStandIn(email: String): JsonObject = server.users().create(JsonObject().apply {
        // The user carries both the localized labels and the MD and RHEUMA keys, the same shape
        // the registration test finds stored.
        addProperty("email", email)
        addProperty("password", PASSWORD)
        addProperty("name", "Ana Novak")
        addProperty("title", app.getString(R.string.doctor_of_medicine))
        addProperty("international_title", "MD")
        addProperty("specialization", app.getString(R.string.rheumatology))
        addProperty("specialization_key", "RHEUMA")
        addProperty("institution", "UKC Ljubljana")
    })

    /** A user registered on the stand-in and signed in through the app's own authentication. */
    private fun signIn(email: String): JsonObject {
        val user = onStandIn(email)
        val request = AuthRequest()
        request.email = email
        request.password = PASSWORD
        // type takes the country ISO code from RheumaHelper.getCountryIso.
        request.type = RheumaHelper.getCountryIso(app)
        var done = false
        // The error handler throws AssertionError; success only flips done, which waitUntil polls.
        RheumaHelper.authenticateUser(app, request).subscribe({ done = true }, { throw AssertionError(it) })
        waitUntil("signed in") { done }
        return user
    }

    private fun consentOnStandIn(user: JsonObject): Boolean? =
        server.users().get(user.get("id").asInt)?.get("email_consent")?.takeIf { !it.isJsonNull }?.asBoolean

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        // setup runs the activity through create, start and resume and makes it visible; idle then
        // runs what it posted.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    /** Starts the activity that [from] started last, which must be of class [cls]. */
    private fun <T : Activity> startNext(from: Activity, cls: Class<T>): T {
        idle()
        // nextStartedActivity removes the intent from the shadow's record, so each startNext
        // consumes one start.
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("${from.javaClass.simpleName} started nothing", intent)
        assertEquals(cls.name, intent.component!!.className)
        return start(cls, intent)
    }

    /** Types the e-mail and leaves the field, which has the app check it on the stand-in. */
    private fun enterEmail(activity: Activity, email: String) {
        val field = activity.findViewById<EditText>(R.id.email)
        // Focus moves into the field and then out to the password; leaving the field is what
        // starts the check.
        field.requestFocus()
        field.setText(email)
        activity.findViewById<EditText>(R.id.password).requestFocus()
        val progress = activity.findViewById<View>(R.id.progressBar2)
        // The progress bar is visible while the check runs, so its going away marks the reply.
        waitUntil("the e-mail is checked") { progress.visibility != View.VISIBLE }
    }

    private fun logIn(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        idle()
    }

    /**
     * Null unless the dialog exists and is showing, so a poll on it keeps going until the message
     * is on screen.
     */
    private fun shownMessage(dialog: Dialog?): String? =
        if (dialog?.isShowing == true) dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() else null

    /** Clicks the row of the registration list whose text is [text]. */
    private fun clickListItem(activity: Activity, text: String) {
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.registration_recycler_view)
        // laid out tall enough for every row to be bound
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // The first row holding the text anywhere in its subtree is clicked.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { findText(it, text) != null }
        assertNotNull("no row '$text'", row)
        row!!.performClick()
        idle()
    }

    /** Clicks the clickable view that holds the text [text]. */
    private fun clickText(activity: Activity, text: String) {
        var view: View? = findText(activity.window.decorView, text)
        assertNotNull("no '$text' on screen", view)
        // Walks up the parents to the first view with a click listener; if none has one, view ends
        // null and the next check fails.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertNotNull("'$text' is not clickable", view)
        view!!.performClick()
        idle()
    }

    /**
     * Depth first; returns the first TextView whose whole text equals text.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * idle runs the tasks already due on the main looper without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps [view] as a user can: once the pending rebinds have run, only while it is shown and enabled. */
    private fun tap(view: View) {
        idle()
        assertTrue("cannot tap $view", view.isShown && view.isEnabled)
        view.performClick()
        idle()
    }

    /** Runs the main looper until [condition] holds; network replies arrive from other threads. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The limit is 10 seconds of wall-clock time.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // The looper runs before each check so replies posted from other threads are handled
            // first. The check then comes before the deadline test, so a condition met on the last
            // round still passes.
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting until $what")
            Thread.sleep(50)
        }
    }
}
