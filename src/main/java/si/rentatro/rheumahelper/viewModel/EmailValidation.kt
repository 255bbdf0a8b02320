/*
 * Contract for email validation state: updating the address, reporting validity, an error message
 * and whether verification is in progress.
 */
package si.rentatro.rheumahelper.viewModel

interface EmailValidation {
    fun updateEmail(newEmail: String)
    fun updateEmailProgressBar()
    fun onEmailValidated()
    val currentEmail: String
    var isEmailValid: Boolean
    var emailErrorMessage: String
    var isVerifyingEmail: Boolean
}
