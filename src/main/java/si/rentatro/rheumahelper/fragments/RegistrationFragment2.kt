/*
 * Shows the second registration screen, whose view model depends on a FragmentType. newInstance
 * stores the type in the fragment arguments. onCreateView reads it back, checking saved state
 * first, and onSaveInstanceState writes it out so the type survives recreation. The view model
 * gets the activity, that type, the injected registration model and the analytics helper.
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
import si.rentatro.rheumahelper.activities.RegistrationActivity.FragmentType
import si.rentatro.rheumahelper.data.model.RegistrationModel
import si.rentatro.rheumahelper.databinding.FragmentRegistration2Binding
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel2

@AndroidEntryPoint
class RegistrationFragment2 : Hilt_RegistrationFragment2() {

    @Inject
    lateinit var registrationModel: RegistrationModel

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * Assigned only in onCreateView and unset before the first view is created, which is why
     * onSaveInstanceState checks isInitialized.
     */
    private lateinit var mFragmentType: FragmentType

    companion object {
        /**
         * The same key is used in both the arguments bundle and the saved-state bundle.
         */
        const val FRAGMENT_TYPE = "selection_type"
        fun newInstance(fragmentType: FragmentType): Fragment {
            val fragment: Fragment = RegistrationFragment2()
            val args = Bundle()
            args.putSerializable(FRAGMENT_TYPE, fragmentType)
            fragment.setArguments(args)
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Saved state takes precedence; otherwise the value comes from the arguments set by
        // newInstance.
        mFragmentType = if (savedInstanceState != null && savedInstanceState.containsKey(FRAGMENT_TYPE)) {
            savedInstanceState.getSerializable(FRAGMENT_TYPE) as FragmentType
        }
        else {
            arguments?.getSerializable(FRAGMENT_TYPE) as FragmentType
        }

        //set correct title
        activity?.setTitle(R.string.registration_titlespec_title)

        val binding = FragmentRegistration2Binding.inflate(inflater)
        binding.viewModel = RegistrationViewModel2(
            requireActivity(),
            mFragmentType,
            registrationModel,
            analyticsUtil
        )

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateView has run, and reading an unset lateinit property
        // would throw UninitializedPropertyAccessException.
        if (::mFragmentType.isInitialized) {
            outState.putSerializable(FRAGMENT_TYPE, mFragmentType)
        }
    }
}
