/*
 * Shows the first registration screen: when the fragment is created it reports the number of
 * remaining tool usages to analytics, and when its view is created it inflates a data-bound
 * layout. The layout's view model gets the hosting activity and the injected registration model.
 * The injected fields are filled before onCreate runs, so analyticsUtil is ready when the event is
 * sent. The terms text gets link handling so that its links respond to taps.
 */
package si.rentatro.rheumahelper.fragments

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.data.model.RegistrationModel
import si.rentatro.rheumahelper.databinding.FragmentRegistration1Binding
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel1

@AndroidEntryPoint
class RegistrationFragment1 : Hilt_RegistrationFragment1() {

    @Inject
    lateinit var registrationModel: RegistrationModel

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    companion object {
        fun newInstance(): Fragment {
            val fragment: Fragment = RegistrationFragment1()
            return fragment
        }
    }
        

    /**
     * Sends the first-screen event with one parameter, keyed by a string resource and holding the
     * count as text; for example, 3 remaining usages gives one entry that maps that key to "3".
     */
    private fun logRemainingSmpcViews(context: Context) {
        val remainingToolUsages: Int = UserUtil.getRemainingToolUsages(context)
        val params: HashMap<String, String> = HashMap()
        params[getString(R.string.f_remaining_tool_usages)] = remainingToolUsages.toString()
        analyticsUtil.sendEvent(getString(R.string.f_registration_screen_first), params)
    }


    /**
     * Runs on each creation, including recreation after a configuration change, so the event can
     * be sent more than once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        logRemainingSmpcViews(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // set correct title
        activity?.setTitle(R.string.registration_first_screen_title)

        val binding = FragmentRegistration1Binding.inflate(inflater)
        // A new view model is built every time the view is created, and the fragment itself keeps
        // no reference to it.
        binding.viewModel = RegistrationViewModel1(requireActivity(), registrationModel)

        // Without LinkMovementMethod, links in the text are shown but cannot be clicked.
        binding.agreeTerms.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }
}
