/*
 * Exposes the signed-in user's details to data binding and runs the profile page's actions. The
 * getters read the mutable user field each time they are bound, so after user is replaced,
 * updateUserInfo must be called for the page to show the change. Each server action runs on the io
 * scheduler and is observed on the main thread. On success it updates the stored user, ends the
 * page or shows a toast, and on failure it goes to onRequestFailed, which logs the error and shows
 * a generic error toast.
 */
package si.rentatro.rheumahelper.viewModel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.app.CustomTabs
import java.util.Locale
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.ProfilePageEditActivity
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.EmailConsentObject
import si.rentatro.rheumahelper.network.entity.IntTitle
import si.rentatro.rheumahelper.network.entity.User
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.WebUtil

/**
 * View model of the profile page (activity_profile_page): shows the user's details and carries the
 * page's actions: log out, delete the account (DELETE v4/users), download my data (GET v4/users
 * with full_download=1), change the password (web page), edit the profile, and the e-mail consent
 * switch (PUT v4/users).
 */
class ProfilePageViewModel(val activity: Activity, val analyticsUtil: AnalyticsUtil, var user: User) :
    BaseObservable() {

    /**
     * Rereads every bound property from user.
     */
    fun updateUserInfo() {
        notifyChange()
    }

    @Bindable
    fun getName(): String = user.name

    @Bindable
    fun getEmail(): String = user.email

    /**
     * An empty or null international title falls back to the free-text title; otherwise the text
     * comes from IntTitle's local string resource.
     */
    @Bindable
    fun getTitle(): String =
        if (TextUtils.isEmpty(user.internationalTitle)) user.title
        else activity.getString(IntTitle.fromIntTitle(user.internationalTitle).local)

    @Bindable
    fun getSpecialty(): String = user.specialization

    /**
     * Students get a different label for the specialization row.
     */
    @Bindable
    @StringRes
    fun getSpecialtyTitle(): Int =
        if (IntTitle.fromIntTitle(user.internationalTitle) == IntTitle.STUDENT) R.string.profile_student_specialization
        else R.string.profile_specialization

    @Bindable
    fun getSubspecialty(): String = user.subspecialization

    @Bindable
    fun getWorkplace(): String = user.institution

    /**
     * A missing license number shows as an empty field.
     */
    @Bindable
    fun getDoctorLicenseNumber(): String = user.licenseNumber ?: ""

    @Bindable
    fun getDoctorLicenseVisibility(): Boolean = UserUtil.isHungarianDoctor(user, activity)

    /**
     * emailConsent is nullable, so an unknown consent counts as not given.
     */
    fun hasEmailConsent(): Boolean = user.emailConsent == true

    fun logOut(view: View) {
        UserUtil.logOutUser(activity)
        // The user is read after logOutUser, so identifyWith gets whatever the logout leaves
        // stored, not this page's user.
        analyticsUtil.identifyWith(UserUtil.getUser(activity))
        activity.finish()
    }

    fun onEditProfile(view: View) {
        activity.startActivity(Intent(activity, ProfilePageEditActivity::class.java))
    }

    /**
     * The password is changed on the web page, as from the login screen.
     */
    fun onPasswordChange(view: View) {
        val builder = Uri.parse(activity.getString(R.string.url_new_password)).buildUpon()
        builder.appendQueryParameter("from_app", "1")
        // The host is replaced with the current environment's host, and the locale comes from
        // Locale.toString, so a device set to English (United States) sends locale=en_US.
        builder.authority(WebUtil.getUrlAuthority(activity))
        builder.appendQueryParameter("locale", Locale.getDefault().toString())
        CustomTabs.openTab(activity, builder.build(), null)
    }

    /**
     * Asks first, then deletes the account and logs the user out locally.
     */
    fun onDeleteAccount(view: View) {
        // The cancel button passes no listener, so it only closes the dialog, as does tapping
        // outside it.
        AlertDialog.Builder(activity)
            .setTitle(R.string.profile_delete_account)
            .setPositiveButton(R.string.confirm) { _, _ -> deleteAccount() }
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(true)
            .show()
    }

    private fun deleteAccount() {
        RheumaHelperClient.getRheumaHelperApiClient(activity)
            .deleteUser(UserUtil.getAccessToken(activity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                UserUtil.logOutUser(activity)
                // This follows the same order as logOut: the local logout comes first, then
                // analytics gets the stored user.
                analyticsUtil.identifyWith(UserUtil.getUser(activity))
                activity.finish()
            }, { throwable -> onRequestFailed(throwable) })
    }

    /**
     * The server sends the full copy of the user's data to the user's e-mail address.
     */
    fun onDownloadData(view: View) {
        RheumaHelperClient.getRheumaHelperApiClient(activity)
            .downloadUserInfo(UserUtil.getAccessToken(activity), 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                Toast.makeText(activity, activity.getString(R.string.download_data_sent), Toast.LENGTH_LONG).show()
            }, { throwable -> onRequestFailed(throwable) })
    }

    /**
     * A failed request puts the switch back to the stored consent.
     */
    fun onEmailConsentChange(button: CompoundButton, isChecked: Boolean) {
        // This also stops loops: when the failure handler sets the switch back, this listener
        // fires again with the stored value and returns here. For example, the stored consent is
        // false and the user turns the switch on. The request fails and the switch goes back to
        // false; false equals false, so no second request is sent.
        if (isChecked == hasEmailConsent()) {
            return
        }

        RheumaHelperClient.getRheumaHelperApiClient(activity)
            .updateEmailConsent(UserUtil.getAccessToken(activity), EmailConsentObject(isChecked))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newUser ->
                user.emailConsent = isChecked
                // The local user is updated first so that hasEmailConsent matches the switch, and
                // it is stored in place of a null response.
                UserUtil.setUser(activity, newUser ?: user)
            }, { throwable ->
                button.isChecked = hasEmailConsent()
                onRequestFailed(throwable)
            })
    }

    private fun onRequestFailed(throwable: Throwable) {
        // Every request here shares this handler, and the page stays open on failure.
        CrashAnalytics.logException(throwable)
        Toast.makeText(activity, activity.getString(R.string.unspecified_error), Toast.LENGTH_LONG).show()
    }
}
