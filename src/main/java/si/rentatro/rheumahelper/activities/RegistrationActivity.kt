/*
 * Runs a multi-step sign-up flow inside one activity, where each step is a fragment swapped into a
 * single container. The activity moves between steps whenever RegistrationSubject emits a
 * FragmentType. CREATE_USER posts the collected user to the server; on success the access token
 * and user are stored, analytics and AppsFlyer events are logged, and the flow moves to the email
 * consent step, while FINISH opens MainActivity. Popups come through PopupSubject or direct calls,
 * and the current popup type is kept on the injected RegistrationModel so it can be shown again
 * after recreation. Subscriptions live from onResume to onPause, and onStop saves the model as
 * JSON until registration succeeds.
 */
package si.rentatro.rheumahelper.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.afollestad.materialdialogs.MaterialDialog
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.app.rxSubjects.PopupSubject
import si.rentatro.rheumahelper.app.rxSubjects.RegistrationSubject
import si.rentatro.rheumahelper.app.rxSubjects.UserTypeSubject
import si.rentatro.rheumahelper.data.model.RegistrationModel
import si.rentatro.rheumahelper.fragments.RegistrationFragment1
import si.rentatro.rheumahelper.fragments.RegistrationFragment2
import si.rentatro.rheumahelper.fragments.RegistrationFragment3
import si.rentatro.rheumahelper.fragments.RegistrationFragment4
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.CreateUserRequest
import si.rentatro.rheumahelper.network.entity.CreateUserResponse
import si.rentatro.rheumahelper.network.entity.IntTitle
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.WebUtil

/**
 * The Hilt annotation lets the two lateinit fields below be injected, and onCreate reads
 * registrationModel right after super.onCreate.
 */
@AndroidEntryPoint
class RegistrationActivity : RheumaHelperActivity() {

    /**
     * Shared state for the whole flow: the user being built by the step fragments, the pending
     * popUpType and the didRegister flag, all of which saveModel serialises.
     */
    @Inject
    lateinit var registrationModel: RegistrationModel

    @Inject
    lateinit var appsFlyerLib: AppsFlyerLib

    /**
     * Assigned in onResume and released in onPause, so step navigation and user creation only
     * react while the activity is resumed.
     */
    private var registrationSubscription: Subscription? = null
    private var popupSubscription: Subscription? = null
    /**
     * The one dialog on screen; showPopupDialog dismisses any previous dialog before replacing it,
     * and onStop dismisses it so no window outlives the stopped activity.
     */
    internal var materialDialog: MaterialDialog? = null
    /**
     * Set as a side effect of building the EMAIL_CONSENT fragment; once true, back press jumps to
     * FINISH instead of popping back to steps from before the account was created.
     */
    private var didUserReachEmailConsent = false
    /**
     * Read from the launch intent; it decides whether FINISH clears the whole task or only clears
     * down to an existing MainActivity.
     */
    private var fromImmediateRegistration = false

    companion object {
        /**
         * Preferences key under which saveModel stores the model JSON and from which it removes it
         * after a successful registration.
         */
        const val SAVED_USER_DATA = "saved_user_data"
    }

    /**
     * Values emitted on RegistrationSubject. USER_DETAILS through EMAIL_CONSENT become fragments
     * in createFragment, while CREATE_USER and FINISH are actions handled by the onResume
     * subscriber and throw if passed to createFragment.
     */
    enum class FragmentType {
        USER_DETAILS,
        TITLE,
        SPECIALISATION,
        SUBSPECIALISATION,
        INSTITUTION,
        EMAIL_CONSENT,
        CREATE_USER,
        FINISH
    }

    /**
     * Each value maps to exactly one dialog builder in showPopupDialog.
     */
    enum class PopupType {
        UNSPECIFIED_ERROR,
        NO_CONNECTION,
        IS_MD,
        CREATING_USER,
        FIELDS_NOT_VALID,
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_registration)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_actionbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        fromImmediateRegistration =
            intent.getBooleanExtra("from_immediate_registration", false)

        setTitle(R.string.registration)
        // A null bundle means a fresh start, so the first step opens without animation but still
        // goes on the back stack, which makes a count of 1 mean the first step in onBackPressed.
        if (bundle == null) {
            val fragmentToOpen =
                createFragment(FragmentType.USER_DETAILS)
            openFragment(fragmentToOpen, false)
        } else {
            // On recreation the FragmentManager restores the step itself, but the dialog was
            // dismissed in onStop, so only a still-pending popup type needs to be shown again.
            if (registrationModel.popUpType != null) {
                showPopupDialog(registrationModel.popUpType!!)
            }
            // The flag is not kept across recreation, so it is read back from the restored step.
            didUserReachEmailConsent = supportFragmentManager.findFragmentById(R.id.registrationFrameLayout) is RegistrationFragment4
        }
    }

    /**
     * Example: on the third step the back stack holds 3 entries, so back pops to the second; on
     * the first step it holds 1, so back emits FINISH rather than leaving an empty container.
     */
    override fun onBackPressed() {
        if (didUserReachEmailConsent) {
            RegistrationSubject.show(FragmentType.FINISH)
        } else {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                RegistrationSubject.show(FragmentType.FINISH)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Events are observed on the main thread because the handler runs fragment transactions,
        // builds dialogs and starts activities.
        registrationSubscription = RegistrationSubject
            .getSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fragmentType ->
                if (fragmentType == FragmentType.CREATE_USER) {
                    // The request carries the model's user as it stands when CREATE_USER arrives,
                    // after the step fragments have filled it in.
                    val createUserRequest = CreateUserRequest()
                    val user = registrationModel.user
                    createUserRequest.setUser(user)

                    // Without a connection nothing is sent and only the no-connection dialog
                    // appears; with one, the non-cancelable progress dialog stays up until the
                    // response handler replaces or dismisses it.
                    if (WebUtil.isConnected(this)) {
                        showPopupDialog(PopupType.CREATING_USER)
                        createUser(createUserRequest)
                    } else {
                        showPopupDialog(PopupType.NO_CONNECTION)
                    }
                } else if (fragmentType == FragmentType.FINISH) {
                    val mainActivityIntent = Intent(this, MainActivity::class.java)

                    // From immediate registration the task is cleared so MainActivity becomes its
                    // new root; otherwise CLEAR_TOP finishes everything above an existing
                    // MainActivity, including this activity.
                    if (fromImmediateRegistration) {
                        mainActivityIntent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    } else {
                        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                    startActivity(mainActivityIntent)
                } else {
                    val fragment = createFragment(fragmentType)
                    openFragment(fragment, true)

                    // Screen events are sent only for these three steps; other steps open with no
                    // analytics event.
                    when {
                        fragmentType === FragmentType.TITLE -> {
                            analyticsUtil.sendEvent(getString(R.string.f_registration_title_screen))
                        }
                        fragmentType === FragmentType.SPECIALISATION -> {
                            analyticsUtil.sendEvent(getString(R.string.f_registration_spec_screen))
                        }
                        fragmentType === FragmentType.SUBSPECIALISATION -> {
                            analyticsUtil.sendEvent(getString(R.string.f_registration_subspec_screen))
                        }
                    }
                }
            }

        // There is no observeOn here, so showPopupDialog runs on whichever thread emits into
        // PopupSubject.
        popupSubscription = PopupSubject
            .getSubject()
            .subscribe { popupType -> showPopupDialog(popupType) }
    }

    override fun onPause() {
        super.onPause()

        // Both subscriptions are dropped on pause, so events emitted while paused are not handled
        // by this instance.
        if (registrationSubscription != null && !registrationSubscription!!.isUnsubscribed) {
            registrationSubscription!!.unsubscribe()
        }
        if (popupSubscription != null && !popupSubscription!!.isUnsubscribed) {
            popupSubscription!!.unsubscribe()
        }
    }

    override fun onStop() {
        super.onStop()

        // The model is saved before the dialog is dismissed; popUpType stays in the model so
        // onCreate can show the popup again after recreation.
        saveModel()

        if (materialDialog != null && materialDialog!!.isShowing) {
            materialDialog!!.dismiss()
        }
    }

    //region Click listeners

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow runs the same logic as the system back button.
        var itemSelected = false
        val id = item.getItemId()
        if (id == android.R.id.home) {
            onBackPressed()
            itemSelected = true
        } else {
            itemSelected = super.onOptionsItemSelected(item)
        }
        return itemSelected
    }

    //endregion

    //region Networking

    private fun createUser(createUserRequest: CreateUserRequest?) {
        // The call is enqueued asynchronously, so the progress dialog shown by the caller is the
        // only feedback until a callback runs.
        val apiClient = RheumaHelperClient.getRheumaHelperApiClient(this)
        val call = apiClient.createUser(createUserRequest)
        call.enqueue(object : Callback<CreateUserResponse?> {

            override fun onResponse(
                call: Call<CreateUserResponse?>,
                response: Response<CreateUserResponse?>
            ) {
                response.message()

                if (response.isSuccessful) {
                    val createUserResponse = response.body()

                    // Stored ETags are cleared before the new access token is written, and commit
                    // writes synchronously, so the token is stored before the user is saved and
                    // events are sent.
                    preferences
                        .edit()
                        .also { UserUtil.clearEtags(it) }
                        .putString(
                            "key_access_token",
                            createUserResponse!!.getAccessToken()
                        )
                        .commit()

                    val user = createUserResponse.getUser()

                    UserUtil.setUser(this@RegistrationActivity, user)
                    analyticsUtil.identifyWith(user)
                    analyticsUtil.sendEvent(getString(R.string.f_registered))

                    // The registration event carries a single entry, the user's international
                    // title under the f_int_title key.
                    val eventValue = hashMapOf<String, Any>(
                        Pair(
                            getString(R.string.f_int_title),
                            user.internationalTitle
                        )
                    )
                    appsFlyerLib.logEvent(
                        this@RegistrationActivity,
                        getString(R.string.f_registered),
                        eventValue
                    )

                    // An MD registration sends a second event, with no values, besides the general
                    // one.
                    if (user.internationalTitle == IntTitle.MD.international) {
                        appsFlyerLib.logEvent(
                            this@RegistrationActivity,
                            getString(R.string.f_md_registered),
                            null
                        )
                    }

                    runOnUiThread {
                        val userType = UserUtil.getUserType(this@RegistrationActivity)
                        UserTypeSubject.getInstance(this@RegistrationActivity).userTypeUpdated(userType)
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.registration_successful), Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    // Setting didRegister makes the next saveModel remove the saved form data
                    // instead of writing it again.
                    registrationModel.didRegister = true

                    if (materialDialog != null && materialDialog!!.isShowing) {
                        materialDialog!!.dismiss()
                    }
                    // Going to EMAIL_CONSENT sets didUserReachEmailConsent through createFragment,
                    // which locks back navigation to FINISH from then on.
                    RegistrationSubject.show(FragmentType.EMAIL_CONSENT)

                } else {
                    // A non-2xx response shows the generic error dialog, and the server's error
                    // body is logged as an exception only when it is non-empty.
                    runOnUiThread { showPopupDialog(PopupType.UNSPECIFIED_ERROR) }

                    val errorBody = response.errorBody()
                    var error: String? = null
                    if (errorBody != null) {
                        error = errorBody.string()
                    }
                    if (!TextUtils.isEmpty(error)) {
                        CrashAnalytics.logException(IllegalStateException(error))
                    }
                }
            }

            // Network or conversion failures end the same way as an error response: generic error
            // dialog plus a crash log of the throwable.
            override fun onFailure(call: Call<CreateUserResponse?>, throwable: Throwable) {
                runOnUiThread { showPopupDialog(PopupType.UNSPECIFIED_ERROR) }
                CrashAnalytics.logException(throwable)
                throwable.message
            }
        })
    }

    //endregion

    private fun saveModel() {
        // After a successful registration the saved draft is deleted; before that, the whole
        // model, pending popUpType included, is written as JSON so the form can be restored.
        if (registrationModel.didRegister) {
            preferences.edit().remove(SAVED_USER_DATA).apply()
        } else {
            val json = Gson().toJson(registrationModel)
            preferences.edit().putString(SAVED_USER_DATA, json).apply()
        }
    }

    /**
     * The type is recorded before the dialog is built so recreation can restore it; the button
     * handlers in the builders reset it to null.
     */
    internal fun showPopupDialog(popupType: PopupType) {
        registrationModel.popUpType = popupType
        if (materialDialog != null && materialDialog!!.isShowing) {
            materialDialog!!.dismiss()
        }

        materialDialog = when (popupType) {
            PopupType.UNSPECIFIED_ERROR -> {
                createDialog(R.string.unspecified_error)
            }
            PopupType.FIELDS_NOT_VALID -> {
                // FIELDS_NOT_VALID shows the same unspecified error text, but through the dialog
                // that restarts the flow.
                createErrorDialog(R.string.unspecified_error)
            }
            PopupType.NO_CONNECTION -> {
                createDialog(R.string.no_connection)
            }
            PopupType.CREATING_USER -> {
                createProgresBarDialog(R.string.creating_user)
            }
            PopupType.IS_MD -> {
                createConfirmationDialog()
            }
        }!!

        // The dialog has just been built, so in practice this shows it each time.
        if (!materialDialog!!.isShowing) {
            materialDialog!!.show()
        }
    }

    /**
     * Any button clears popUpType, so a dismissed message is not shown again after recreation.
     */
    private fun createDialog(@StringRes messageId: Int) = MaterialDialog.Builder(this)
        .content(messageId)
        .positiveText(R.string.ok)
        .positiveColor(ContextCompat.getColor(this, R.color.cherry))
        .negativeColor(ContextCompat.getColor(this, R.color.cherry))
        .onAny { _, _ -> registrationModel.popUpType = null }
        .build()

    // Dismissing the error returns the user to the first registration step
    private fun createErrorDialog(@StringRes messageId: Int) = MaterialDialog.Builder(this)
        .content(messageId)
        .positiveText(R.string.ok)
        .positiveColor(ContextCompat.getColor(this, R.color.cherry))
        .negativeColor(ContextCompat.getColor(this, R.color.cherry))
        .onAny { _, _ ->
            registrationModel.popUpType = null
            // Popping inclusively with a null name empties the whole back stack; the USER_DETAILS
            // event then makes the subscriber open a fresh first step with animation as the only
            // entry.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            RegistrationSubject.show(FragmentType.USER_DETAILS)
        }
        .build()

    /**
     * An indeterminate spinner with no buttons that the user cannot cancel, so it blocks the
     * screen while the user is being created.
     */
    private fun createProgresBarDialog(@StringRes i: Int) = MaterialDialog.Builder(this)
        .content(i)
        .progress(true, 0)
        .progressIndeterminateStyle(false)
        .widgetColor(ContextCompat.getColor(this, R.color.cherry))
        .cancelable(false)
        .build()

    /**
     * Shown for IS_MD to confirm healthcare-professional status; confirming moves the flow
     * forward, while Back only clears the pending popup and leaves the current step.
     */
    private fun createConfirmationDialog() = MaterialDialog.Builder(this)
        .title(R.string.healcare_professional_title)
        .content(R.string.healcare_professional_text)
        .positiveText(R.string.confirm)
        .negativeText(R.string.back)
        .positiveColor(ContextCompat.getColor(this, R.color.cherry))
        .negativeColor(ContextCompat.getColor(this, R.color.cherry))
        .onPositive { _, _ ->
            registrationModel.popUpType = null
            // When UserUtil.getSpecArray returns 0 for the chosen title, the specialisation steps
            // are skipped and the flow goes straight to INSTITUTION.
            if (UserUtil.getSpecArray(registrationModel.user.internationalTitle) == 0) {
                RegistrationSubject.show(FragmentType.INSTITUTION)
            } else {
                RegistrationSubject.show(FragmentType.SPECIALISATION)
            }
        }
        .onNegative { _, _ -> registrationModel.popUpType = null }
        .build()

    /**
     * Both branches replace the container content and add to the back stack; the four animations
     * are, in order, enter, exit, pop enter and pop exit.
     */
    private fun openFragment(fragment: Fragment, useAnimation: Boolean) {
        if (useAnimation) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_left, R.anim.slide_out_right,
                    R.anim.slide_out_left, R.anim.slide_in_right
                )
                .replace(R.id.registrationFrameLayout, fragment)
                .addToBackStack(null)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.registrationFrameLayout, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * TITLE, SPECIALISATION and SUBSPECIALISATION share RegistrationFragment2, which gets the type
     * as its argument, and building EMAIL_CONSENT also sets didUserReachEmailConsent.
     */
    private fun createFragment(fragmentType: FragmentType): Fragment {
        val fragment: Fragment
        when (fragmentType) {
            FragmentType.USER_DETAILS -> {
                fragment = RegistrationFragment1.newInstance()
            }
            FragmentType.TITLE -> fragment = RegistrationFragment2
                .newInstance(FragmentType.TITLE)
            FragmentType.SPECIALISATION -> fragment = RegistrationFragment2
                .newInstance(FragmentType.SPECIALISATION)
            FragmentType.SUBSPECIALISATION -> fragment = RegistrationFragment2
                .newInstance(FragmentType.SUBSPECIALISATION)
            FragmentType.INSTITUTION -> fragment = RegistrationFragment3.newInstance()
            FragmentType.EMAIL_CONSENT -> {
                didUserReachEmailConsent = true
                fragment = RegistrationFragment4.newInstance()
            }
            else -> throw IllegalArgumentException(
                "Fragment type: " + fragmentType
                        + ". Must be one of "
                        + "FragmentType.USER_DETAILS, FragmentType.TITLE, FragmentType.SPECIALISATION, FragmentType.SUBSPECIALISATION "
                        + "or FragmentType.INSTITUTION"
            )
        }

        return fragment
    }
}
