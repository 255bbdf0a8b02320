/*
 * Shows the last registration screen. It sends a last-screen analytics event in onCreate and binds
 * a view model built from the hosting activity and the injected registration model. The title is
 * set on the activity each time the view is created.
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
import si.rentatro.rheumahelper.databinding.FragmentRegistration3Binding
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel3

@AndroidEntryPoint
class RegistrationFragment3 : Hilt_RegistrationFragment3() {

    @Inject
    lateinit var registrationModel: RegistrationModel

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    companion object {
        fun newInstance(): Fragment {
            val fragment: Fragment = RegistrationFragment3()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent without parameters, unlike the first screen's event, and sent again whenever the
        // fragment is recreated.
        analyticsUtil.sendEvent(getString(R.string.f_registration_screen_last))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        //set correct title
        activity?.setTitle(R.string.registration_last_screen_title_name)

        val binding = FragmentRegistration3Binding.inflate(inflater)
        // A fresh view model is built on each view creation, so its state is not kept across view
        // recreation.
        binding.viewModel = RegistrationViewModel3(
            requireActivity(),
            registrationModel
        )
        return binding.root
    }
}
