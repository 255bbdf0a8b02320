package si.rentatro.rheumahelper.viewModel

/**
 * Holds email state: current address, validity, error message and verifying flag.
 */
interface EmailValidation {
    fun updateEmail(newEmail: String)
    fun updateEmailProgressBar()
    fun onEmailValidated()
    fun getCurrentEmail(): String
    fun isEmailValid(): Boolean
    fun getEmailErrorMessage(): String
    fun isVerifyingEmail(): Boolean
    fun setEmailValid(isValid: Boolean)
    fun setEmailErrorMessage(errorMessage: String)
    fun setVerifyingEmail(isVerifying: Boolean)
}
