/*
 * Shows the classification tools as a sectioned RecyclerView list and keeps it current. onCreate
 * registers three listeners: a locale-change receiver that clears tool data, a preference listener
 * that reloads tools once tools_etag is removed, and the fragment itself as a ToolsManager update
 * listener. onDestroy removes all three. onCreateView builds a SectionAdapter that maps each row
 * class to its layout and, for some rows, a click handler. onResume adds the registration prompt
 * and the ad section, and onToolsUpdated diffs a fresh tool list into the adapter.
 */
package si.rentatro.rheumahelper.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.Snackbar
import com.tools.library.utils.OnToolsUpdateListener

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.databinding.FragmentClassificationsBinding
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
class ClassificationsFragment : ToolBaseFragment(), OnToolsUpdateListener {
    private lateinit var binding: FragmentClassificationsBinding
    private lateinit var adapter: SectionAdapter
    /**
     * Registered on the activity, not the fragment, so onDestroy must unregister it from the
     * activity too.
     */
    lateinit var brodcastReceiver: BroadcastReceiver
    /**
     * Kept in a field because SharedPreferences holds its listeners weakly, and a listener with no
     * other reference could be collected and stop firing.
     */
    lateinit var sharedPreferenecsChangedListener: SharedPreferences.OnSharedPreferenceChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brodcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.w("ToolBaseFragment", "LOCALE CHANGED to " + Locale.getDefault().country)
                // Only clears stored tool data; nothing in this receiver touches the adapter.
                UserUtil.clearToolData(requireContext())
            }
        }
        val intentFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        requireActivity().registerReceiver(brodcastReceiver, intentFilter)

        // Reload the tools when the stored etag is removed
        sharedPreferenecsChangedListener =
            SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                if (key == "tools_etag" && !sharedPreferences.contains(key)) {
                    updateTools(requireContext())
                }
            }
        preferences.registerOnSharedPreferenceChangeListener(sharedPreferenecsChangedListener)
        // Registered before onCreateView assigns the adapter, which is why onToolsUpdated checks
        // that the adapter is initialized.
        toolManager.registerOnToolsUpdateListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        editText: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentClassificationsBinding.inflate(inflater)
        // Read synchronously while the view is built; later changes come in through onToolsUpdated
        // and onResume.
        val classificationToolsWithSections =
            toolManager.getClassificationToolsWithSections(requireContext())
        adapter =
            SectionAdapter(classificationToolsWithSections.toMutableList(), 31, diffUtilCallback = toolDiffCallback)
                .map<ToolNextView>(ItemAction<ToolNextViewBinding>(ToolNextView.layout).onClick {
                    // Asserts that the binding's item was set when the row was bound; a null item
                    // throws here.
                    val toolViewModel = it.binding.item!!
                    onToolClicked(toolViewModel.tool)
                })
                .map<RegisterCtaViewModel>(
                    ItemAction<ItemRegisterCtaBinding>(R.layout.item_register_cta).onClick {
                        onRegistrationClick(R.id.classifications)
                    })
                .map(ToolsUnsupportedOSVersion::class.java, ToolsUnsupportedOSVersion.layout)
                .map(HeadlineNextView::class.java, HeadlineNextView.layout)
                .map(SpaceNextView::class.java, SpaceNextView.layout)
                .map(BannerItem::class.java, BannerItem.layout)
                .map(
                    OpenAdBannerAdditionalLinkNextView::class.java,
                    OpenAdBannerAdditionalLinkNextView.layout
                )
                .into(binding.recyclerViewClassifications)

        // Setting the animator to null turns off change animations, so diffs and section updates
        // replace rows without cross-fades.
        binding.recyclerViewClassifications.itemAnimator = null
        return binding.root
    }

    override fun onDestroy() {
        // Removed first so no tools update reaches a fragment that is being destroyed.
        toolManager.unregisterOnToolsUpdateListener(this)
        // The isInitialized checks keep onDestroy from touching a lateinit field that was never
        // assigned.
        if (this::brodcastReceiver.isInitialized) {
            requireActivity().unregisterReceiver(brodcastReceiver)
        }
        if (this::sharedPreferenecsChangedListener.isInitialized) {
            preferences.unregisterOnSharedPreferenceChangeListener(
                sharedPreferenecsChangedListener
            )
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume. This branch only adds the prompt section and never removes one
        // already shown.
        if (!UserUtil.isRegistered(context)) {
            adapter.updateSection(toolManager.createRegisterCtaSection(requireContext()))
        }

        updateClassificationsAd()
        analyticsUtil.sendEvent(getString(R.string.f_classifications_tab_opened))
    }

    private fun updateClassificationsAd() {
        // A null result means there is no ad for this tab, and the adapter is left unchanged.
        val adModel = toolManager.createToolAdSection(
            requireContext(),
            getString(R.string.f_classifications),
            true
        ) ?: return
        adapter.updateSection(adModel)
    }

    override fun onToolsUpdated() {
        // The callback thread is not assumed, so adapter work is posted to the UI thread; if the
        // activity is already null, the update is dropped.
        activity?.runOnUiThread {
            // The fragment may have detached, or never built its view, between the post and its
            // run.
            if (this::adapter.isInitialized && isAdded) {
                val classificationToolsWithSections =
                    toolManager.getClassificationToolsWithSections(requireContext())
                // Passes the full new list; the adapter was built with toolDiffCallback for
                // comparing old and new rows.
                adapter.doDiff(classificationToolsWithSections)

                // Only admins see a snackbar confirming that tools were refreshed.
                if (UserUtil.isAdmin(requireContext())) {
                    val snackbar = Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Tools updated", Snackbar.LENGTH_SHORT
                    )
                    // (an obfuscated call on the snackbar with no public counterpart, snackbar.f(), stood here)
                    snackbar.show()
                }
            }
        }
    }
}
