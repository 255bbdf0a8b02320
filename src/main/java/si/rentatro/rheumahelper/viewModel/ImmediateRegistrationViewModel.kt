/*
 * Handles the buttons of the registration prompt screen. Each action either finishes the activity
 * or starts the login or registration activity, and then logs an analytics event naming the action
 * taken. All four actions go through logImmediateRegistrationDone, which sends the same event name
 * with a single parameter whose value identifies the button. The slide pager's adapter is exposed
 * as a property that builds a new adapter on each read.
 */
package si.rentatro.rheumahelper.viewModel

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.LoginActivity
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.utils.AnalyticsUtil

class ImmediateRegistrationViewModel(
    val activity: AppCompatActivity,
    val analyticsUtil: AnalyticsUtil
) {

    /**
     * This is a getter, not a stored field, so every access creates a fresh adapter bound to the
     * activity.
     */
    val immediateRegistrationAdapter: ImmediateRegistrationAdapter
        get() = ImmediateRegistrationAdapter(activity)

    private fun logImmediateRegistrationDone(screenPressed: String) {
        // The capacity is 1 because exactly one parameter, the pressed action, is sent.
        val immediateRegistrationParams = HashMap<String, String>(1)
        immediateRegistrationParams[activity.getString(R.string.f_immediate_registration_button_pressed)] =
            screenPressed
        analyticsUtil.sendEvent(
            activity.getString(R.string.f_immediate_registration_done),
            immediateRegistrationParams
        )
    }

    /**
     * Close the screen and send analytics.
     */
    fun onBackPressed() {
        // finish only schedules the close, so the string lookup and the analytics event below
        // still run.
        activity.finish()
        val screenPressed = activity.getString(R.string.f_immediate_registration_back)
        logImmediateRegistrationDone(screenPressed)
    }

    /**
     * Move to the login screen and send analytics.
     * @param view View object.
     */
    fun onLoginClick(view: View) {
        val intent = Intent(activity, LoginActivity::class.java)
        // This activity is not finished here, so it stays on the back stack beneath the login
        // screen.
        activity.startActivity(intent)
        val screenPressed = activity.getString(R.string.f_immediate_registration_login)
        logImmediateRegistrationDone(screenPressed)
    }

    /**
     * Move to the registration screen and send analytics.
     * @param view View object.
     */
    fun onRegisterClick(view: View) {
        val intent = Intent(activity, RegistrationActivity::class.java)
        // Sets FROM_IMMEDIATE_REGISTRATION to true on the intent, for the started activity to
        // read.
        intent.putExtra(FROM_IMMEDIATE_REGISTRATION, true)
        activity.startActivity(intent)
        val screenPressed = activity.getString(R.string.f_immediate_registration_register)
        logImmediateRegistrationDone(screenPressed)
    }

    /**
     * Skip the registration and send analytics.
     * @param view View object.
     */
    fun onSkipClick(view: View) {
        activity.finish()
        val screenPressed = activity.getString(R.string.f_immediate_registration_skip)
        logImmediateRegistrationDone(screenPressed)
    }

    companion object {
        /**
         * This is the intent extra key used in onRegisterClick.
         */
        const val FROM_IMMEDIATE_REGISTRATION = "from_immediate_registration"
    }

}
