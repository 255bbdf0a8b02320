/*
 * Lists disease-activity tools in a sectioned RecyclerView and refreshes them when ToolsManager
 * reports an update. The fragment registers as update listener in onCreate and removes itself in
 * onDestroy, so updates can arrive before the adapter exists. onCreateView builds the
 * SectionAdapter with its row-type mappings. onResume adds the register prompt for unregistered
 * users, the ad section and an analytics event. Unlike the classifications tab, it has no locale
 * or preference listeners.
 */
package si.rentatro.rheumahelper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tools.library.utils.OnToolsUpdateListener

import dagger.hilt.android.AndroidEntryPoint

import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.databinding.FragmentDiseaseActivitiesBinding
import si.rentatro.rheumahelper.databinding.ItemRegisterCtaBinding
import si.rentatro.rheumahelper.databinding.ToolNextViewBinding
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.views.BannerItem
import si.rentatro.rheumahelper.views.nextViews.HeadlineNextView
import si.rentatro.rheumahelper.views.nextViews.ItemAction
import si.rentatro.rheumahelper.views.nextViews.OpenAdBannerAdditionalLinkNextView
import si.rentatro.rheumahelper.views.nextViews.SectionAdapter
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView
import si.rentatro.rheumahelper.views.nextViews.ToolNextView
import si.rentatro.rheumahelper.views.nextViews.ToolsUnsupportedOSVersion
import si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel

@AndroidEntryPoint
class DiseaseActivitiesFragment : ToolBaseFragment(), OnToolsUpdateListener {
    private lateinit var binding: FragmentDiseaseActivitiesBinding
    private lateinit var adapter: SectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view exists, so onToolsUpdated must check that the adapter is
        // initialized.
        toolManager.registerOnToolsUpdateListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        editText: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDiseaseActivitiesBinding.inflate(inflater)

        val diseaseActivitiesToolsWithSections =
            toolManager.getDiseaseActivitiesToolsWithSections(requireContext())

        // Built from the list read at view creation; later changes come in through doDiff and
        // updateSection.
        adapter = SectionAdapter(
            diseaseActivitiesToolsWithSections.toMutableList(),
            31,
            diffUtilCallback = toolDiffCallback
        )
            .map<ToolNextView>(ItemAction<ToolNextViewBinding>(ToolNextView.layout).onClick {
                // Asserts that the binding's item was bound; a null item throws.
                val toolViewModel = it.binding.item!!
                onToolClicked(toolViewModel.tool)
            })
            .map<RegisterCtaViewModel>(
                ItemAction<ItemRegisterCtaBinding>(R.layout.item_register_cta).onClick {
                    // Passes R.id.diseaseActivities so the registration click is tied to this tab.
                    onRegistrationClick(R.id.diseaseActivities)
                })
            .map(ToolsUnsupportedOSVersion::class.java, ToolsUnsupportedOSVersion.layout)
            .map(HeadlineNextView::class.java, HeadlineNextView.layout)
            .map(SpaceNextView::class.java, SpaceNextView.layout)
            .map(BannerItem::class.java, BannerItem.layout)
            .map(
                OpenAdBannerAdditionalLinkNextView::class.java,
                OpenAdBannerAdditionalLinkNextView.layout
            )
            .into(binding.recyclerViewDiseaseActivities)

        // No item animator, so diffs and section updates swap rows without animation.
        binding.recyclerViewDiseaseActivities.itemAnimator = null
        return binding.root
    }

    override fun onDestroy() {
        // Unregisters before the superclass teardown so no update reaches a destroyed fragment.
        toolManager.unregisterOnToolsUpdateListener(this)
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()

        // Only adds the prompt section; a prompt already shown is never removed here.
        if (!UserUtil.isRegistered(context)) {
            adapter.updateSection(toolManager.createRegisterCtaSection(requireContext()))
        }

        updateDiseaseActivitiesAd()
        analyticsUtil.sendEvent(getString(R.string.f_disease_act_tab_opened))
    }

    private fun updateDiseaseActivitiesAd() {
        // A null result returns early, leaving the adapter without an ad section.
        val adModel = toolManager.createToolAdSection(
            requireContext(),
            getString(R.string.f_disease_activities),
            true
        ) ?: return
        adapter.updateSection(adModel)
    }

    override fun onToolsUpdated() {
        // The work is posted to the UI thread; if the activity is already gone, the update is
        // dropped.
        activity?.runOnUiThread {
            // The fragment may have detached, or not yet built its view, between the post and its
            // run.
            if (this::adapter.isInitialized && isAdded) {
                val diseaseActivitiesToolsWithSections =
                    toolManager.getDiseaseActivitiesToolsWithSections(requireContext())
                adapter.doDiff(diseaseActivitiesToolsWithSections)
            }
        }
    }
}
