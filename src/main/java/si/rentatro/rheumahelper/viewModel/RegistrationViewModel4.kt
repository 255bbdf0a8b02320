/*
 * Ends the email-consent step: whichever answer the user gives, the base class handles it first
 * and then the FINISH fragment is requested.
 */
package si.rentatro.rheumahelper.viewModel

import android.view.View
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.app.rxSubjects.RegistrationSubject
import si.rentatro.rheumahelper.data.model.RegistrationModel

class RegistrationViewModel4(var model: RegistrationModel) : EmailConsentViewModel() {

    override fun onDenyEmailConsent(view: View) {
        super.onDenyEmailConsent(view)
        RegistrationSubject.show(RegistrationActivity.FragmentType.FINISH)
    }

    override fun onGiveEmailConsent(view: View) {
        super.onGiveEmailConsent(view)
        RegistrationSubject.show(RegistrationActivity.FragmentType.FINISH)
    }
}
