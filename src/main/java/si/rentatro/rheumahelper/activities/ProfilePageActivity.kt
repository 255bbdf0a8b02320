package si.rentatro.rheumahelper.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.databinding.ActivityProfilePageBinding
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.viewModel.ProfilePageViewModel

class ProfilePageActivity : BaseActivity() {

	lateinit var binding: ActivityProfilePageBinding

	private val mSubscriptions: ud.b_2 = ud.b_2()

	var materialDialog: p2.g_2? = null


	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle( R.string.user_profile)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_page)
		setSupportActionBar(binding.toolbarActivityProfile.toolbarActionbar)
		val actionBar = supportActionBar
		actionBar?.o(true)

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

		// Dismissed on pause so the dialog does not outlive this screen. The flag was already
		// cleared, so it does not come back on the next resume.
		if (materialDialog != null && materialDialog!!.isShowing) {
			materialDialog!!.dismiss()
		}
	}

	public override fun onResume() {
		super.onResume()

		if (preferences.getBoolean("user_changed_email", false)) {
			// The flag is removed before the dialog is built, so the notice shows once per flag
			// set, even though onResume runs again.
			preferences.edit().remove("user_changed_email").apply()

			val builderN = p2.g_2.a_2(this)
			builderN.b = getText(R.string.edit_profile_email_change_header)
			builderN.a(R.string.edit_profile_email_change)
			builderN.e(R.string.ok)
			builderN.d(d0.a_2.b_2.a(this, R.color.cherry))

			builderN.v = true
			builderN.w = true

			materialDialog = p2.g_2(builderN)
			materialDialog!!.show()
		}
	}

	override fun onStart() {
		super.onStart()

		// Relies on onCreate having set the view model before onStart runs.
		val oldUser = binding.viewModel!!.user
		val newUser = UserUtil.getUser(this)
		// Only these seven fields are compared. Changes elsewhere, such as after returning from
		// the edit screen, leave the view model untouched.
		if (oldUser.getName() != newUser.getName() || oldUser.getEmail() != newUser.getEmail() || oldUser.getTitle() != newUser.getTitle() || oldUser.getSpecialization() != newUser.getSpecialization() || oldUser.getSubspecialization() != newUser.getSubspecialization() || oldUser.getInstitution() != newUser.getInstitution() || oldUser.getLicenseNumber() != newUser.getLicenseNumber()) {
			binding.viewModel!!.user = newUser
			binding.viewModel!!.updateUserInfo()
		}
	}

	public override fun onStop() {
		super.onStop()
		// Drops the held subscriptions without marking the composite as unsubscribed
		if (!mSubscriptions.q) {
			val subscriptions = synchronized(mSubscriptions) {
				// Checked again under the lock, since the value may change between the outer check
				// and taking the lock.
				if (mSubscriptions.q) return
				val current = mSubscriptions.f ?: return
				mSubscriptions.f = null
				current
			}
			// Runs outside the synchronized block, so the lock is not held during this call.
			ud.b_2.c(subscriptions)
		}
	}
}
