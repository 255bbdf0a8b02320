/*
 * Shows the user's profile through a data-bound view model, offers an edit action and an up
 * button, and reports each opening to analytics. onCreate builds the binding and view model from
 * the user returned by UserUtil. onStart runs after onCreate and again when the activity returns
 * to view, for example after the edit screen. Each time it re-reads that user and refreshes the
 * view model only when a shown field changed. onResume consumes a one-shot preference flag to show
 * an email-change notice, which onPause dismisses.
 */
package si.rentatro.rheumahelper.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import rx.subscriptions.CompositeSubscription
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.databinding.ActivityProfilePageBinding
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.viewModel.ProfilePageViewModel

class ProfilePageActivity : BaseActivity() {

	lateinit var binding: ActivityProfilePageBinding

	private val mSubscriptions: CompositeSubscription = CompositeSubscription()

	/**
	 * Kept as a field so onPause can close the notice dialog that onResume opened.
	 */
	var materialDialog: MaterialDialog? = null


	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle( R.string.user_profile)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_page)
		setSupportActionBar(binding.toolbarActivityProfile.toolbarActionbar)
		val actionBar = supportActionBar
		actionBar?.setDisplayHomeAsUpEnabled(true)

		val user = UserUtil.getUser(this)
		binding.viewModel = ProfilePageViewModel(this, analyticsUtil, user)

		analyticsUtil.sendEvent(getString(R.string.f_profile_page_opened))
	}

	public override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = menuInflater
		inflater.inflate(R.menu.profile_page, menu)
		return true
	}

	public override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.profile_page_edit -> {
				val intent = Intent(this, ProfilePageEditActivity::class.java)
				startActivity(intent)
				true
			}
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	public override fun onPause() {
		super.onPause()

		if (materialDialog != null && materialDialog!!.isShowing) {
			materialDialog!!.dismiss()
		}
	}

	public override fun onResume() {
		super.onResume()

		if (preferences.getBoolean("user_changed_email", false)) {
			// The flag is removed before the dialog is built, so the notice appears once per
			// setting rather than on every resume.
			preferences.edit().remove("user_changed_email").apply()

			val builderN = MaterialDialog.Builder(this)
			builderN.title(getText(R.string.edit_profile_email_change_header))
			builderN.content(R.string.edit_profile_email_change)
			builderN.positiveText(R.string.ok)
			builderN.positiveColor(ContextCompat.getColor(this, R.color.cherry))

			builderN.cancelable(true)
			builderN.canceledOnTouchOutside(true)

			materialDialog = builderN.build()
			materialDialog!!.show()
		}
	}

	override fun onStart() {
		super.onStart()

		// The non-null assertion depends on onCreate having set the view model first. Only the
		// seven fields compared below trigger a refresh; a change to just the name is enough.
		val oldUser = binding.viewModel!!.user
		val newUser = UserUtil.getUser(this)
		if (oldUser.name != newUser.name || oldUser.email != newUser.email || oldUser.title != newUser.title || oldUser.specialization != newUser.specialization || oldUser.subspecialization != newUser.subspecialization || oldUser.institution != newUser.institution || oldUser.licenseNumber != newUser.licenseNumber) {
			binding.viewModel!!.user = newUser
			binding.viewModel!!.updateUserInfo()
		}
	}

	public override fun onStop() {
		super.onStop()
		// Drops the held subscriptions without marking the composite as unsubscribed
		mSubscriptions.clear()
	}
}
