/*
 * A data-binding view model for the email-and-password registration step, working on a
 * RegistrationModel. The continue button is enabled once the email is non-empty and the password
 * is valid. Pressing continue closes the keyboard and validates: with both fields valid and a
 * connection, RegistrationSubject moves to the TITLE fragment. Otherwise, required-field errors
 * are set, or a no-connection popup is shown. Email validity is set from outside through
 * EmailValidation, and canContinueToNextScreen retries the continue step once that check finishes.
 */
package si.rentatro.rheumahelper.viewModel

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.app.rxSubjects.PopupSubject
import si.rentatro.rheumahelper.app.rxSubjects.RegistrationSubject
import si.rentatro.rheumahelper.data.model.RegistrationModel
import si.rentatro.rheumahelper.utils.ViewUtil
import si.rentatro.rheumahelper.utils.WebUtil

class RegistrationViewModel1(val activity: Activity, model: RegistrationModel) :
    BaseObservable(), EmailValidation {

    override val currentEmail = ""
    override var isEmailValid: Boolean = false
    override var isVerifyingEmail: Boolean = false
    override var emailErrorMessage: String = ""
    /**
     * Armed when continue is pressed while the email is still invalid, so a later onEmailValidated
     * retries the navigation.
     */
    private var canContinueToNextScreen: Boolean = false

    @get:Bindable
    var viewModel: RegistrationViewModel1 = this
        set(value) {
            field = value
            notifyPropertyChanged(BR.viewModel)
        }

    @get:Bindable
    var model: RegistrationModel = model
        set(value) {
            field = value
            notifyPropertyChanged(BR.model)
        }

    @get:Bindable
    val buttonState: Boolean get() = !TextUtils.isEmpty(model.user.email) && model.validPassword

    @get:Bindable
    val progressBarEmailVisiblility: Boolean
        get() = isVerifyingEmail

    fun onClickContinue(view: View) {
        if (buttonState) {
            try {
                // A failure to close the keyboard is only logged and does not stop validation.
                ViewUtil.closeSoftKeyboard(view, activity)
            } catch (e: Exception) {
                CrashAnalytics.logException(e)
            }
        }
        // Validation also runs when the button is disabled, so pressing it shows the missing-field
        // errors.
        validateFieldsAndContinue()
    }

    override fun onEmailValidated() {
        if (canContinueToNextScreen) {
            validateFieldsAndContinue()
            // Stays armed only while the email is still invalid; a successful retry disarms it.
            canContinueToNextScreen = !isEmailValid
        }
    }

    override fun updateEmail(email: String) {
        model.user.email = email
    }

    override fun updateEmailProgressBar() {
        notifyPropertyChanged(BR.progressBarEmailVisiblility)
        // The button state also changes with the email, so it is refreshed along with the progress
        // bar.
        notifyPropertyChanged(BR.buttonState)
    }

    fun validateFieldsAndContinue() {
        if (isEmailValid && model.validPassword) {
            if (WebUtil.isConnected(activity)) {
                RegistrationSubject.show(RegistrationActivity.FragmentType.TITLE)
            } else {
                PopupSubject.show(RegistrationActivity.PopupType.NO_CONNECTION)
            }
        } else {
            // login credentials not valid
            if (WebUtil.isConnected(activity)) {
                if (!isEmailValid) {
                    emailErrorMessage = activity.getString(R.string.required_field)
                }
                if (!model.validPassword) {
                    model.passwordErrorMessage = activity.getString(R.string.required_field)
                }
                // Only the email check runs asynchronously, so only an invalid email arms the
                // retry.
                canContinueToNextScreen = !isEmailValid
                notifyPropertyChanged(BR.viewModel)
            } else {
                PopupSubject.show(RegistrationActivity.PopupType.NO_CONNECTION)
            }
        }
    }
}
