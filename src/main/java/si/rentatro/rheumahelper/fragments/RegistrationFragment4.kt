/*
 * Shows the email-consent explanation screen. It sets the activity title and binds a view model
 * that gets only the injected registration model, with no activity reference. The view is inflated
 * without a parent container.
 */
package si.rentatro.rheumahelper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.data.model.RegistrationModel
import si.rentatro.rheumahelper.databinding.FragmentRegistration4Binding
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel4

@AndroidEntryPoint
class RegistrationFragment4 : Hilt_RegistrationFragment4() {

    @Inject
    lateinit var registrationModel: RegistrationModel

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    companion object {
        fun newInstance(): Fragment {
            val fragment: Fragment = RegistrationFragment4()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // set correct title
        activity?.setTitle(R.string.email_consent_explanation_title)

        val binding = FragmentRegistration4Binding.inflate(inflater)
        // The view model gets only the shared registration model, so it cannot reach the activity.
        binding.viewModel = RegistrationViewModel4(registrationModel)

        return binding.root
    }
}
