/*
 * Lets the signed-in user edit their stored profile, check the form and send any changes to the
 * server. onCreate loads a User through UserUtil, wraps it in a ProfilePageEditViewModel bound to
 * the layout, and wires the focus and save listeners. The save button and the toolbar menu item
 * both call onProfileSave. That method checks the spinners, the required text fields and the
 * email, and only when all of them pass does it call update. update compares the user field with a
 * freshly loaded copy and, when something differs, updateUser posts it through Retrofit behind a
 * progress dialog, stores the reply, logs analytics and finishes.
 */
package si.rentatro.rheumahelper.activities

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.data.model.AdModel
import si.rentatro.rheumahelper.databinding.ActivityProfilePageEditBinding
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.IntTitle
import si.rentatro.rheumahelper.network.entity.User
import si.rentatro.rheumahelper.utils.StringUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.utils.ViewUtil
import si.rentatro.rheumahelper.utils.WebUtil
import si.rentatro.rheumahelper.viewModel.ProfilePageEditViewModel
import si.rentatro.rheumahelper.viewModel.ProfileSaveDelegate
import si.rentatro.rheumahelper.views.BindingAdapters

class ProfilePageEditActivity : BaseActivity(), ProfileSaveDelegate {

    /**
     * Holds the progress dialog from updateUser so the network callbacks and onPause can dismiss
     * or hide it; it stays null until a save reaches the server.
     */
    var materialDialog: MaterialDialog? = null
    lateinit var binding: ActivityProfilePageEditBinding
    /**
     * Loaded once in onCreate and sent to the server in updateUser; update compares it field by
     * field against the stored user.
     */
    lateinit var user: User

    /**
     * Works out every rule first; if any of them fails, it sets or clears the error text on each
     * input layout and returns without saving.
     */
    override fun onProfileSave() {
        ViewUtil.closeSoftKeyboard(binding.root, this)

        val viewModel = binding.viewModel!!
        val specialist = IntTitle.fromIntTitle(viewModel.user.internationalTitle)
        // Name and institution are required only for titles in HEALTH_CARE_PROS. For example, an
        // empty name with such a title makes isNameOK false; with any other title it stays true.
        val isNameOK = !(AdModel.HEALTH_CARE_PROS.contains(specialist) && viewModel.user.name.length <= 0)
        val isInstitutionOK = !(AdModel.HEALTH_CARE_PROS.contains(specialist) && viewModel.user.institution.length <= 0)
        // A license number is demanded only for an unverified user whom UserUtil classes as a
        // Hungarian doctor.
        val isLicenseNumberOK = !(UserUtil.isHungarianDoctor(viewModel.user, this) && !viewModel.user.isVerified && TextUtils.isEmpty(viewModel.user.licenseNumber))

        // areSpinnersOK comes first in the chain, so it runs on every save and shows its own alert
        // whenever a spinner fails.
        if (!areSpinnersOK() || !isNameOK || !viewModel.isEmailValid || !isInstitutionOK || !isLicenseNumberOK) {
            // These error markers test only for empty values, apart from the title rules above,
            // and they clear a previous error once a value is present.
            if (viewModel.user.name.isEmpty()) {
                binding.nameSurnameTil.error = getString(R.string.required_field)
            } else {
                binding.nameSurnameTil.error = null
            }

            if (TextUtils.isEmpty(viewModel.user.licenseNumber)) {
                binding.doctorLicenseTil.error = getString(R.string.required_field)
            } else {
                binding.doctorLicenseTil.error = null
            }

            if (viewModel.user.institution.isEmpty()) {
                binding.institutionNameTil.error = getString(R.string.required_field)
            } else {
                binding.institutionNameTil.error = null
            }

            // The email error is handed to BindingAdapters.checkEmail and is set only when the
            // view model reports the address invalid.
            if (!viewModel.isEmailValid) BindingAdapters.checkEmail(binding.emailTil, viewModel)
            return
        }

        update()
    }

    /**
     * Compares the text shown in each spinner with placeholder strings. A title placeholder, a
     * doctor without a specialization, a missing subspecialization or a student without a student
     * specialization each fail with the same dialog.
     */
    private fun areSpinnersOK(): Boolean {
        if (binding.spinnerTitle.selectedItem.toString() == getString(R.string.select_title)
                || (binding.spinnerTitle.selectedItem.toString() == getString(R.string.doctor_of_medicine)
                        && binding.spinnerMedSpec.selectedItem.toString() == getString(R.string.select_specialization))
                || hasNotSetSubspec()
                || (binding.spinnerTitle.selectedItem.toString() == getString(R.string.med_student)
                        && binding.spinnerStudentSpec.selectedItem.toString() == getString(R.string.select_student_specialization))) {
            showAlertDialog(R.string.dialog_field_empty)
            return false
        }

        return true
    }

    /**
     * True only when the title is doctor of medicine, the chosen specialization appears (ignoring
     * case) in the list that has subspecializations, and the subspecialization spinner still sits
     * at position 0.
     */
    private fun hasNotSetSubspec(): Boolean {
        val title = binding.spinnerTitle.selectedItem?.toString()
        val spec = binding.spinnerMedSpec.selectedItem?.toString()
        val listOfSpecsWSubspecs = UserUtil.getSpecsWSubspecs(this)
        return if (title == getString(R.string.doctor_of_medicine)
                && StringUtil.containsIgnoreCase(spec, listOfSpecsWSubspecs)
                && binding.spinnerMedSubspec.selectedItemPosition == 0) true else false
    }

    private fun setupUi() {
        // editText is forced non-null, so each of these input layouts must wrap an EditText; focus
        // changes are passed to the view model with the layout.
        binding.nameSurnameTil.editText!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.viewModel!!.onNameFocusChanged(binding.nameSurnameTil, hasFocus)
        }

        binding.doctorLicenseTil.editText!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.viewModel!!.onDoctorLicenseFocusChanged(binding.doctorLicenseTil, hasFocus)
        }

        binding.saveProfile.setOnClickListener {
            onProfileSave()
        }
    }

    /**
     * Dismisses a tracked dialog that is still showing before replacing the reference; the dialog
     * passed in must be non-null because it is shown right away.
     */
    private fun showMaterialDialog(dialog: MaterialDialog?) {
        if (materialDialog != null) {
            if (materialDialog!!.isShowing) materialDialog!!.dismiss()
        }

        materialDialog = dialog
        materialDialog!!.show()
    }

    /**
     * Dialogs built here are not stored in materialDialog, so onPause does not dismiss them.
     */
    fun showAlertDialog(errorResourceId: Int) {
        val builder = MaterialDialog.Builder(this)
        builder.content(errorResourceId)
        builder.positiveText(R.string.ok)
        builder.positiveColor(ContextCompat.getColor(this, R.color.cherry))
        builder.build().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before setupUi or any save, since both read binding.viewModel.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_page_edit)
        setSupportActionBar(binding.toolbarActivityEditProfile.toolbarActionbar)
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        user = UserUtil.getUser(this)
        binding.viewModel = ProfilePageEditViewModel(this, user)

        setupUi()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile_page_edit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.profile_page_save -> {
                onProfileSave()
                return true
            }
            android.R.id.home -> {
                // Leaving with Up removes the flag that a successful email change sets, then
                // closes the screen.
                preferences.edit().remove(USER_CHANGED_EMAIL).apply()
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Network callbacks that arrive after a pause check isShowing before they touch the dialog
        // again.
        if (materialDialog != null && materialDialog!!.isShowing) {
            materialDialog!!.dismiss()
        }
    }

    fun update() {
        // Only these seven fields are compared, so a change limited to other fields finishes
        // without a request.
        val restoredUser = UserUtil.getUser(applicationContext)

        //user did not modify any values
        if (restoredUser.name == user.name &&
                restoredUser.email == user.email &&
                restoredUser.title == user.title &&
                restoredUser.specialization == user.specialization &&
                restoredUser.subspecialization == user.subspecialization &&
                restoredUser.institution == user.institution &&
                restoredUser.licenseNumber == user.licenseNumber) {
            finish()
            return
        }

        val accessToken = UserUtil.getAccessToken(this)
        // A missing connection, or a null or empty token, ends with the no-connection alert and no
        // request.
        if (WebUtil.isConnected(this) && !TextUtils.isEmpty(accessToken)) {
            updateUser(this, accessToken!!, user)
        } else {
            showAlertDialog(R.string.no_connection)
        }
    }

    /**
     * The progress dialog is indeterminate and cannot be cancelled by back or an outside touch,
     * which blocks input while the request runs.
     */
    private fun updateUser(context: Context, accessToken: String, user: User) {
        // progress dialog shown while the server request runs
        val builder = MaterialDialog.Builder(this)
        builder.content(R.string.edit_profile_server_communication)
        builder.progressIndeterminateStyle(false)
        builder.progress(true, 0)

        builder.widgetColor(ContextCompat.getColor(this, R.color.cherry))

        builder.cancelable(false)
        builder.canceledOnTouchOutside(false)
        materialDialog = builder.build()
        showMaterialDialog(materialDialog)

        val apiClient = RheumaHelperClient.getRheumaHelperApiClient(context)
        val call = apiClient.updateUserInfo(accessToken, user)
        // enqueue runs the request asynchronously, and each branch wraps its dialog work in
        // runOnUiThread so that it touches views on the main thread.
        call.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful) {
                    // ETags stored by UserUtil are cleared once the server accepts the update.
                    UserUtil.clearEtags(context)

                    // oldUser is read before setUser overwrites storage, so it still holds the
                    // values from before the update for the email check and the analytics map.
                    val oldUser = UserUtil.getUser(context)
                    val newUser: User? = response.body()

                    UserUtil.setUser(context, newUser)
                    // If the stored email differs from the one that was sent, USER_CHANGED_EMAIL
                    // is set to true in preferences.
                    if (oldUser.email != user.email) preferences.edit().putBoolean(USER_CHANGED_EMAIL, true).apply()

                    runOnUiThread {
                        if (materialDialog != null && materialDialog!!.isShowing) {
                            materialDialog!!.dismiss()
                        }
                        Toast.makeText(context, context.getString(R.string.account_updated), Toast.LENGTH_LONG).show()
                    }

                    // Pairs the old and new title, specialization and subspecialization keys; a
                    // null response body records empty strings for the new values.
                    val map: HashMap<String, String> = HashMap()
                    map[getString(R.string.f_old_title)] = oldUser.internationalTitle
                    map[getString(R.string.f_new_title)] = newUser?.internationalTitle ?: ""
                    map[getString(R.string.f_old_spec)] = oldUser.specializationKey
                    map[getString(R.string.f_new_spec)] = newUser?.specializationKey ?: ""
                    map[getString(R.string.f_old_subspec)] = oldUser.subspecializationKey
                    map[getString(R.string.f_new_subspec)] = newUser?.subspecializationKey ?: ""
                    analyticsUtil.identifyWith(newUser)
                    analyticsUtil.sendEvent(getString(R.string.f_profile_updated), map)

                    finish()
                } else {
                    // The error branches hide the dialog instead of dismissing it and show an
                    // error, leaving the screen open so the user can try again.
                    runOnUiThread {
                        if (materialDialog != null && materialDialog!!.isShowing) {
                            materialDialog!!.hide()
                        }
                        showAlertDialog(R.string.unspecified_error)
                    }

                    // The logged throwable carries the HTTP message and status code.
                    CrashAnalytics.logException(Throwable("Could not update user profile, error: "
                            + response.message() + "code: " + response.code()))
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                runOnUiThread {
                    if (materialDialog != null && materialDialog!!.isShowing) {
                        materialDialog!!.hide()
                    }
                    showAlertDialog(R.string.unspecified_error)
                }

                val message = t.message
                // Transport failures are logged only when the throwable has a non-empty message.
                if (!TextUtils.isEmpty(message)) {
                    CrashAnalytics.logException(Throwable("Could not update user profile, message: $message"))
                }
            }
        })
    }

    companion object {
        /**
         * Preferences key: set when a saved profile changes the email, removed when leaving
         * through Up.
         */
        const val USER_CHANGED_EMAIL = "user_changed_email"
    }
}
