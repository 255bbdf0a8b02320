/*
 * Backs the institution step by tracking whether three fields are valid: the name, the institution
 * and, only for Hungarian doctors, the MD licence number. It exposes this as bindable button and
 * error state. The layout reads buttonState, which recomputes institution validity from the model
 * on each read, and text changes call onInstitutionTextChanged to update the error and prompt that
 * re-read. onClickFinish checks the same three conditions and either publishes CREATE_USER or sets
 * a required-field message on each failing field.
 */
package si.rentatro.rheumahelper.viewModel

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.preference.PreferenceManager
import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.app.rxSubjects.RegistrationSubject
import si.rentatro.rheumahelper.data.model.RegistrationModel
import si.rentatro.rheumahelper.utils.UserUtil

open class RegistrationViewModel3(val context: Context,
                                  model: RegistrationModel)
    : BaseObservable() {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)!!

    /**
     * Points to this instance so the layout can bind through it, and notifying BR.viewModel asks
     * bindings under it to refresh.
     */
    @get:Bindable
    var viewModel: RegistrationViewModel3 = this
        set(viewModel) {
            field = viewModel
            notifyPropertyChanged(BR.viewModel)
        }

    @get:Bindable
    var model: RegistrationModel = model
        set(model) {
            field = model
            notifyPropertyChanged(BR.model)
        }

    /**
     * Starts from the institution already in the model, so an institution filled in earlier counts
     * as valid.
     */
    var isInstitutionValid = model.user.institution.isNotEmpty()

    @get:Bindable
    var institutionErrorMessage: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.institutionErrorMessage)
        }

    /**
     * Reading it also refreshes isInstitutionValid as a side effect.
     */
    @get:Bindable
    val buttonState: Boolean
        get() {
            isInstitutionValid = model.user.institution.isNotEmpty()
            return (model.validName && isInstitutionValid
                    && hasValidLicenseNumber())
        }

    /**
     * Users who are not Hungarian doctors need no licence number, so the check passes for them.
     */
    fun hasValidLicenseNumber(): Boolean =
        if (UserUtil.isHungarianDoctor(model.user, context))
            model.validMdLicenseNumber
        else
            true

    /**
     * Returns a View visibility constant for binding, which shows the licence field only where it
     * is required.
     */
    fun hasVisibleLicenseNumber(): Int =
        if (UserUtil.isHungarianDoctor(model.user, context))
            View.VISIBLE
        else
            View.GONE

    fun onClickFinish(view: View) {
        validateFieldsAndContinue()
    }

    private fun validateFieldsAndContinue() {
        isInstitutionValid = model.user.institution.isNotEmpty()
        if (isInstitutionValid && model.validName && hasValidLicenseNumber()) {
            RegistrationSubject.show(RegistrationActivity.FragmentType.CREATE_USER)
        } else {
            if (!model.validName) {
                model.nameErrorMessage = context.getString(R.string.required_field)
            }
            if (!isInstitutionValid) {
                institutionErrorMessage = context.getString(R.string.required_field)
            }
            if (!hasValidLicenseNumber()) {
                model.mdLicenseNumberErrorMessage = context.getString(R.string.required_field)
            }
            notifyPropertyChanged(BR.viewModel)
        }
    }

    fun onInstitutionTextChanged(s: CharSequence) {
        if (TextUtils.isEmpty(s))
            institutionErrorMessage = context.getString(R.string.required_field)
        else
            institutionErrorMessage = null
        notifyPropertyChanged(BR.buttonState)
        notifyPropertyChanged(BR.institutionErrorMessage)
    }
}
