/*
 * A data-binding view model for editing a profile: bound getters and setters read and write fields
 * of the supplied User directly, and text setters trim their input. Title, medical specialization,
 * student specialization and subspecialization each appear as an entries array plus a position.
 * Setting a position turns the chosen local string into a key, clears child fields that the new
 * parent no longer supports, and notifies the dependent bindings. Changing from a title outside
 * AdModel.HEALTH_CARE_PROS to one inside it first asks for confirmation in a dialog. Email
 * checking goes through EmailValidation, and a validated email makes the context save the profile
 * through ProfileSaveDelegate.
 */
package si.rentatro.rheumahelper.viewModel

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.data.model.AdModel
import si.rentatro.rheumahelper.network.entity.IntSpec
import si.rentatro.rheumahelper.network.entity.IntStudent
import si.rentatro.rheumahelper.network.entity.IntSubSpec
import si.rentatro.rheumahelper.network.entity.IntTitle
import si.rentatro.rheumahelper.network.entity.User
import si.rentatro.rheumahelper.utils.UserUtil

/**
 * The context must implement ProfileSaveDelegate, because onEmailValidated casts it; any other
 * context throws ClassCastException there.
 */
class ProfilePageEditViewModel(val context: Context, val user: User) :
    BaseObservable(), EmailValidation {

    /**
     * Set once in init from the user's email, so updateEmail can tell when the user has typed the
     * original address back.
     */
    override val currentEmail: String
    override var emailErrorMessage: String = ""
    override var isEmailValid: Boolean = true
    override var isVerifyingEmail: Boolean = false
    /**
     * Lowercased once at construction. getTitlePosition indexes into it, so it must keep the same
     * order as getTitleEntries.
     */
    private val titleList = UserUtil.getTitleList(context, true).map { it.lowercase(Locale.getDefault()) }

    init {
        currentEmail = user.email
    }

    /**
     * The order matters: internationalTitle is written before the hasSpec check reads it, and the
     * subspec check runs after it, so it sees a specializationKey that may have just been cleared.
     * Choosing the select_title placeholder stores an empty international title.
     */
    private fun updateUserTitle(titleInternational: String, titleLocal: String) {
        if (titleLocal != context.getString(R.string.select_title)) {
            user.internationalTitle = titleInternational
        } else {
            user.internationalTitle = ""
        }
        user.title = titleLocal

        if (!UserUtil.hasSpec(user.internationalTitle)) {
            user.specialization = ""
            user.specializationKey = ""
        }

        if (!UserUtil.hasSubspec(context, user.specializationKey)) {
            user.subspecialization = ""
            user.subspecializationKey = ""
        }

        // A title change can show or hide the license, name, workplace and specialization
        // sections, so every binding that derives from the title or specialization is refreshed.
        notifyPropertyChanged(BR.doctorLicenseVisibility)
        notifyPropertyChanged(BR.titlePosition)
        notifyPropertyChanged(BR.nameVisibility)
        notifyPropertyChanged(BR.workplaceVisibility)
        notifyPropertyChanged(BR.medSpecVisibility)
        notifyPropertyChanged(BR.specEntries)
        notifyPropertyChanged(BR.medSpecPosition)
        notifyPropertyChanged(BR.subspecVisibility)
        notifyPropertyChanged(BR.subspecEntries)
        notifyPropertyChanged(BR.subspecPosition)
        notifyPropertyChanged(BR.studentSpecVisibility)
        notifyPropertyChanged(BR.studentSpecEntries)
        notifyPropertyChanged(BR.studentSpecPosition)
    }

    @Bindable
    fun getDoctorLicenseNumber(): String? {
        return user.licenseNumber
    }

    fun setDoctorLicenseNumber(doctorLicenseNumber: String) {
        user.licenseNumber = doctorLicenseNumber.trim()
    }

    @Bindable
    fun getDoctorLicenseVisibility(): Boolean {
        // Shown only for a Hungarian doctor whose account is not yet verified.
        return UserUtil.isHungarianDoctor(user, context) && !user.isVerified
    }

    fun getEmail(): String = user.email

    @Bindable
    fun getEmailProgressBarVisibility() = if (isVerifyingEmail) View.VISIBLE else View.GONE

    @Bindable
    fun getInstitutionProgressBarVisibility() = View.GONE

    // Med spec

    @Bindable
    fun getMedSpecPosition(): Int {
        // Maps the stored key to its local name through IntSpec, then finds that name in the
        // current title's spec list, ignoring case. A key whose name is not in the list gives
        // indexOf -1, which falls back to 0.
        var position = 0
        if (user.specializationKey.isNotEmpty()) {
            val localSpec =
                context.getString(IntSpec.fromIntSpec(user.specializationKey).local)
            position = UserUtil.getSpecList(context, user.internationalTitle, true).map {
                it.lowercase(Locale.getDefault())
            }.indexOf(localSpec.lowercase(Locale.getDefault()))
            if (position <= -1) {
                position = 0
            }
        }
        return position
    }

    /**
     * The position indexes the same list that getSpecEntries returns for the current title. The
     * select_specialization placeholder clears the key, and a specialization without subspecs also
     * wipes the subspec fields.
     */
    fun setMedSpecPosition(position: Int) {
        val specList = UserUtil.getSpecList(context, user.internationalTitle, true)
        val specialization = specList[position]
        user.specialization = specialization
        if (specialization != context.getString(R.string.select_specialization)) {
            user.specializationKey = IntSpec.fromLocalSpec(context, specialization)
        } else {
            user.specializationKey = ""
        }
        if (!UserUtil.hasSubspec(context, user.specializationKey)) {
            user.subspecialization = ""
            user.subspecializationKey = ""
        }
        notifyPropertyChanged(BR.medSpecVisibility)
        notifyPropertyChanged(BR.specEntries)
        notifyPropertyChanged(BR.medSpecPosition)
        notifyPropertyChanged(BR.subspecVisibility)
        notifyPropertyChanged(BR.subspecEntries)
        notifyPropertyChanged(BR.subspecPosition)
    }

    @Bindable
    fun getMedSpecVisibility(): Int {
        // Only the MD title shows the medical specialization picker.
        return if (IntTitle.MD == IntTitle.fromIntTitle(user.internationalTitle)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getName(): String {
        return user.name
    }

    fun setName(name: String) {
        user.name = name.trim()
    }

    @Bindable
    fun getNameVisibility(): Int {
        return if (AdModel.HEALTH_CARE_PROS.contains(IntTitle.fromIntTitle(user.internationalTitle))) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @Bindable
    fun getSpecEntries(): Array<String> {
        // A null list from UserUtil becomes an empty array, so the spinner still gets a value.
        return UserUtil.getSpecList(context, user.internationalTitle, true)?.toTypedArray() ?: arrayOf()
    }

    // Student spec

    @Bindable
    fun getStudentSpecEntries(): Array<String> {
        return UserUtil.getStudentSpecList(context, true)?.toTypedArray() ?: arrayOf()
    }

    @Bindable
    fun getStudentSpecPosition(): Int {
        // Same lookup as getMedSpecPosition, but through IntStudent. Students and doctors share
        // user.specializationKey, so the key is read in whichever picker is visible.
        var position = 0
        if (user.specializationKey.isNotEmpty()) {
            val localSpec =
                context.getString(IntStudent.fromIntStudent(user.specializationKey).local)
            position = UserUtil.getStudentSpecList(context, true).map {
                it.lowercase(Locale.getDefault())
            }.indexOf(localSpec.lowercase(Locale.getDefault()))
            if (position <= -1) {
                position = 0
            }
        }
        return position
    }

    /**
     * Writes the same specialization fields as setMedSpecPosition and fires no change
     * notifications.
     */
    fun setStudentSpecPosition(position: Int) {
        val studentSpecList = UserUtil.getStudentSpecList(context, true)
        val specialization = studentSpecList[position]
        user.specialization = specialization
        if (specialization != context.getString(R.string.select_student_specialization)) {
            user.specializationKey = IntStudent.fromLocalStudent(context, specialization)
        } else {
            user.specializationKey = ""
        }
    }

    @Bindable
    fun getStudentSpecVisibility(): Int {
        return if (IntTitle.STUDENT == IntTitle.fromIntTitle(user.internationalTitle)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // Subspec

    @Bindable
    fun getSubspecEntries(): Array<String> {
        // Entries depend on the current specializationKey, so they must be refreshed whenever that
        // key changes.
        return UserUtil.getSubspecList(context, user.specializationKey, true)?.toTypedArray() ?: arrayOf()
    }

    @Bindable
    fun getSubspecPosition(): Int {
        var position = 0
        if (user.subspecializationKey.isNotEmpty()) {
            val localSubSpec =
                context.getString(IntSubSpec.fromIntSubSpec(user.subspecializationKey).local)
            position =
                UserUtil.getSubspecList(context, user.specializationKey, true).map {
                    it.lowercase(Locale.getDefault())
                }
                    .indexOf(localSubSpec.lowercase(Locale.getDefault()))
            if (position <= -1) {
                position = 0
            }
        }
        return position
    }

    /**
     * A null list leaves the user untouched and sends no notifications.
     */
    fun setSubspecPosition(position: Int) {
        val subspecList = UserUtil.getSubspecList(context, user.specializationKey, true)
        if (subspecList != null) {
            val subSpecialization = subspecList[position]
            user.subspecialization = subSpecialization
            if (subSpecialization != context.getString(R.string.select_subspecialization)) {
                user.subspecializationKey = IntSubSpec.fromLocalSubSpec(context, subSpecialization)
            } else {
                user.subspecializationKey = ""
            }
            notifyPropertyChanged(BR.subspecVisibility)
            notifyPropertyChanged(BR.subspecEntries)
            notifyPropertyChanged(BR.subspecPosition)
        }
    }

    @Bindable
    fun getSubspecVisibility(): Int {
        // Checks the stored specialization name, not its key, and shows the section when
        // getSubspecArray returns anything other than 0.
        return if (UserUtil.getSubspecArray(context, user.specialization) != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // Title

    @Bindable
    fun getTitleEntries(): Array<String> {
        return UserUtil.getTitleList(context, true)?.toTypedArray() ?: arrayOf()
    }

    @Bindable
    fun getTitlePosition(): Int {
        // Find the index of the user's title in the lowercased local title list
        var position = 0
        if (user.internationalTitle.isNotEmpty()) {
            val localTitle =
                context.getString(IntTitle.fromIntTitle(user.internationalTitle).local)
            // Searches the cached lowercased titleList rather than building the list again.
            position = titleList.indexOf(localTitle.lowercase(Locale.getDefault()))
            if (position <= -1) {
                position = 0
            }
        }
        return position
    }

    /**
     * The position indexes getTitleEntries, and the local title is turned back into its
     * international form through IntTitle.
     */
    fun setTitlePosition(position: Int) {
        // Title in local language
        val titleLocal = getTitleEntries()[position]
        // Matching title in international language
        val titleInternational = IntTitle.fromLocalTitle(context, titleLocal)

        val currentIntTitle = IntTitle.fromIntTitle(user.internationalTitle)
        val newIntTitle = IntTitle.fromIntTitle(titleInternational)

        // The confirmation appears only when the change moves from a non-healthcare title to a
        // healthcare one. Moving the other way, or between two healthcare titles, applies at once.
        if (!AdModel.HEALTH_CARE_PROS.contains(currentIntTitle) && AdModel.HEALTH_CARE_PROS.contains(
                newIntTitle
            )
        ) {
            // Not cancelable and not closed by touching outside, so only the two buttons can
            // dismiss it.
            val builder = MaterialDialog.Builder(context)
                .title(context.getText(R.string.healcare_professional_title))
                .content(R.string.healcare_professional_text)
                .positiveText(R.string.confirm)
                .negativeText(R.string.back)
                .positiveColor(ContextCompat.getColor(context, R.color.cherry))
                .negativeColor(ContextCompat.getColor(context, R.color.cherry))
                .cancelable(false)
                .canceledOnTouchOutside(false)
            builder.onPositive { _, _ -> updateUserTitle(titleInternational, titleLocal) }
            // The user is unchanged at this point, so this notification makes the spinner read
            // getTitlePosition again and jump back to the old title.
            builder.onNegative { _, _ -> notifyPropertyChanged(BR.titlePosition) }
            val dialog = builder.build()
            dialog.show()
        } else {
            updateUserTitle(titleInternational, titleLocal)
        }
    }

    @Bindable
    fun getWorkplaceVisibility(): Int {
        return if (AdModel.HEALTH_CARE_PROS.contains(IntTitle.fromIntTitle(user.internationalTitle))) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getWorkplace(): String {
        return user.institution
    }

    fun setWorkplace(workplace: String) {
        user.institution = workplace.trim()
    }

    /**
     * Shows or clears the required-field error only when the field loses focus; gaining focus
     * changes nothing.
     */
    fun onDoctorLicenseFocusChanged(textInputLayout: TextInputLayout, hasFocus: Boolean) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(user.licenseNumber)) {
                textInputLayout.error = context.getString(R.string.required_field)
            } else {
                textInputLayout.error = null
            }
        }

    }

    /**
     * Runs once EmailValidation reports a validated email, and asks the hosting context to save
     * the profile.
     */
    override fun onEmailValidated() {
        (context as ProfileSaveDelegate).onProfileSave()
    }

    fun onNameFocusChanged(textInputLayout: TextInputLayout, hasFocus: Boolean) {
        if (!hasFocus) {
            if (user.name.isEmpty()) {
                textInputLayout.error = context.getString(R.string.required_field)
            } else {
                textInputLayout.error = null
            }
        }
    }

    /**
     * Going back to the construction-time email marks it valid with no new check. Any other
     * address is stored and its validity is left to the EmailValidation flow.
     */
    override fun updateEmail(email: String) {
        if (currentEmail == email) {
            // They're back to the original email.
            user.email = email
            isEmailValid = true
        } else {
            // They've actually changed the email.
            user.email = email
        }
    }

    override fun updateEmailProgressBar() {
        notifyPropertyChanged(BR.emailProgressBarVisibility)
    }

}
