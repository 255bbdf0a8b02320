/*
 * Hosts the immediate registration screen: it binds a new view model to the layout and forwards
 * back presses to it.
 */
package si.rentatro.rheumahelper.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBinding
import si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel

class ImmediateRegistrationActivity : BaseActivity() {
	override fun onBackPressed() {
		super.onBackPressed()
		viewModel.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// onBackPressed reads this file-level property, so it must be set here first.
		viewModel = ImmediateRegistrationViewModel(this, analyticsUtil)

		val binding: ActivityImmediateRegistrationBinding = DataBindingUtil.setContentView(this, R.layout.activity_immediate_registration)
		binding.viewModel = viewModel
	}
}
