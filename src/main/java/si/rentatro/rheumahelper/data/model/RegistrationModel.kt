/*
 * Holds registration form state: the user being built, validation flags and messages, and request
 * progress.
 */
package si.rentatro.rheumahelper.data.model

import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.network.entity.User

class RegistrationModel {

    var user: User = User()
    var nameErrorMessage: String? = null
    var passwordErrorMessage: String? = null
    var mdLicenseNumberErrorMessage: String? = null
    var validName = false
    var validPassword = false
    var validMdLicenseNumber = false
    var didSendInstitutionRequest = false
    var didRegister = false
    /**
     * Null while no popup type has been chosen.
     */
    var popUpType: RegistrationActivity.PopupType? = null
}
