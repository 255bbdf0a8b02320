/*
 * Gives tool-list fragments shared behaviour for opening tools, gating them behind registration,
 * logging analytics and tracking one alert dialog. A click goes through onToolClicked, which
 * checks the trial allowance, then openTool and logToolOpened. openTool routes a tool to a native
 * screen or an external link and uses up one trial usage for unregistered users. The shared
 * toolDiffCallback compares mixed list rows by type, so subclasses' adapters can diff headlines,
 * tools, banners and the registration prompt in a single list.
 */
package si.rentatro.rheumahelper.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DiffUtil
import com.tools.library.network.entity.ToolID
import javax.inject.Inject
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.app.ToolsManager
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics
import si.rentatro.rheumahelper.network.entity.Tool
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.utils.UrlUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel
import si.rentatro.rheumahelper.views.BannerItem
import si.rentatro.rheumahelper.views.nextViews.FooterNextView
import si.rentatro.rheumahelper.views.nextViews.HeadlineNextView
import si.rentatro.rheumahelper.views.nextViews.INextView
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView
import si.rentatro.rheumahelper.views.nextViews.TextNextView
import si.rentatro.rheumahelper.views.nextViews.ToolNextView
import si.rentatro.rheumahelper.views.nextViews.ToolsUnsupportedOSVersion

open class ToolBaseFragment : Hilt_ToolBaseFragment() {

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var toolManager: ToolsManager

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * The one dialog this fragment tracks; showDialog replaces it and dismissDialog closes it.
     */
    private var alertDialog: AlertDialog? = null

    fun updateTools(context: Context) {
        toolManager.updateTools(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun onStop() {
        super.onStop()
        // Closes any tracked dialog so it does not stay on screen after the fragment stops.
        dismissDialog()
    }

    fun dismissDialog() {
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun showDialog(alertDialog: AlertDialog) {
        // Dismisses the dialog shown before, so at most one tracked dialog is visible at a time.
        this.alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        this.alertDialog = alertDialog
        alertDialog.show()
    }

    /**
     * Returns false when a locked tool is refused and the trial-end dialog is shown instead;
     * returns true after the tool has been opened and logged.
     */
    fun onToolClicked(tool: Tool, fromDeeplink: Boolean = false): Boolean {
        val remainingToolUsages =
            UserUtil.getRemainingToolUsages(requireContext())
        // The lock applies only when login is required, the user is not registered and no trial
        // usages remain. For example, with 1 usage left the tool opens and openTool lowers the
        // count to 0, so the next tap is refused.
        if (UserUtil.isLoginRequired(context) && !UserUtil.isRegistered(context) && remainingToolUsages <= 0) {
            showDialog(UserUtil.getTrialEndDialog(requireContext()))
            analyticsUtil.sendEvent(
                requireContext().getString(R.string.f_locked_tool_tapped),
                hashMapOf(
                    getString(R.string.f_tool_id) to tool.id
                )
            )
            return false
        }
        CrashAnalytics.setValue("Open tool with id: ", tool.id)
        openTool(tool)
        logToolOpened(tool, fromDeeplink)
        return true
    }

    /**
     * The "from" value is the deeplink marker or a tab. The tab and the type are picked from
     * toolType: only the exact string "classification" maps to the classification values, and any
     * other type is logged as disease activity.
     */
    fun logToolOpened(tool: Tool, fromDeeplink: Boolean) {
        val params = HashMap<String, String>().apply {
            this[getString(R.string.f_tool_id)] = tool.id
            if (fromDeeplink) {
                this[getString(R.string.f_from)] = getString(R.string.f_deeplink)
            } else {
                this[getString(R.string.f_from)] = getString(
                    if (tool.toolType == "classification") R.string.f_classification_tab
                    else R.string.f_disease_activity_tab
                )
            }
            this[getString(R.string.f_type)] = getString(
                if (tool.toolType == "classification") R.string.f_classification
                else R.string.f_disease_activity
            )
            // Sent as the string "true" or "false" because the params map holds only strings.
            this[getString(R.string.f_tool_retired)] = tool.isRetired.toString()
        }
        analyticsUtil.sendEvent(
            getString(R.string.f_tool_opened),
            params
        )
    }

    /**
     * For a retired tool, this changes the id on the caller's Tool object to the UpdateNotice id
     * while the tool is opened, and then restores the original id.
     */
    private fun openTool(tool: Tool) {
        val originalId = tool.id
        // The swap changes the caller's Tool object itself, so the routing call below sees the
        // UpdateNotice id.
        if (tool.isRetired) {
            //In case of retired tool, show UpdateNotice screen
            tool.id = ToolID.UpdateNotice.id
        }
        // A tool without a url opens a native screen through ToolID. A tool with a url is opened
        // as a link instead, and the id swap has no effect on that path.
        if (tool.url == null) {
            ToolID.openTool(activity as AppCompatActivity, tool)
        } else {
            UrlUtil.openLinkWithAdditionalParametersIgnoreNative(
                requireContext(),
                Uri.parse(tool.url)
            )
        }
        // Restored right after the open call, so the routing must read the id at call time. The
        // shared Tool object keeps its real id for later diffing and logging.
        tool.id = originalId
        if (UserUtil.isLoginRequired(requireContext()) && !UserUtil.isRegistered(
                context
            )
        ) {
            // Each opening by an unregistered user where login is required uses one trial usage.
            // This includes retired tools shown as the update notice, e.g. 3 remaining becomes 2.
            val remainingToolUsages = UserUtil.getRemainingToolUsages(requireContext()) - 1
            UserUtil.setRemainingToolUsages(requireContext(), remainingToolUsages)
        }
    }

    fun onRegistrationClick(fragmentId: Int) {
        // Only the classifications fragment id is reported as the classification tab; every other
        // id is logged as the calculators tab.
        val from = if (fragmentId == R.id.classifications) {
            getString(R.string.tab_classification)
        } else {
            getString(R.string.tab_calculators)
        }
        analyticsUtil.sendEvent(
            requireContext().getString(R.string.f_registration_cta_tapped), hashMapOf(
                getString(R.string.f_from) to from
            )
        )
        val intent = Intent(requireContext(), RegistrationActivity::class.java)
        // If RegistrationActivity is already in the task, the activities above it are cleared
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    companion object {
        const val REGISTER_CTA_INDEX = 0

        /**
         * Works on Any because the lists mix several row types. Rows of different types are never
         * the same item.
         */
        val toolDiffCallback: DiffUtil.ItemCallback<Any> =
            object : DiffUtil.ItemCallback<Any>() {
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    when {
                        // Headline, space, unsupported-OS and registration-prompt rows have no
                        // key, so any two rows of the same such type count as the same item and
                        // only their contents are compared.
                        oldItem is HeadlineNextView && newItem is HeadlineNextView -> {
                            return true
                        }
                        oldItem is FooterNextView && newItem is FooterNextView -> {
                            return oldItem.title == newItem.title
                        }
                        oldItem is SpaceNextView && newItem is SpaceNextView -> {
                            return true
                        }
                        oldItem is TextNextView && newItem is TextNextView -> {
                            return oldItem.title == newItem.title
                        }
                        // Tool rows are matched by id, so a changed title on the same id is
                        // treated as a content update rather than a new row.
                        oldItem is ToolNextView && newItem is ToolNextView -> {
                            return oldItem.id == newItem.id
                        }
                        oldItem is BannerItem && newItem is BannerItem -> {
                            // Banners match by ad id only when both have an ad. If either ad is
                            // null they count as the same item, and areContentsTheSame then
                            // decides whether to rebind.
                            return if (oldItem.getAd() != null && newItem.getAd() != null) {
                                oldItem.getAd()!!.id == newItem.getAd()!!.id
                            } else {
                                true
                            }
                        }
                        oldItem is ToolsUnsupportedOSVersion && newItem is ToolsUnsupportedOSVersion -> {
                            return true
                        }
                        oldItem is RegisterCtaViewModel && newItem is RegisterCtaViewModel -> {
                            return true
                        }
                        else -> return false

                    }
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    if (oldItem is INextView && newItem is INextView) {
                        // The corner shapes are compared only when both rows have a background.
                        // For example, TOP against BOTTOM forces a rebind, but a change to or from
                        // NO_BACKGROUND is not caught here.
                        if (oldItem.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND && newItem.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND) {
                            if (oldItem.roundedCorners != newItem.roundedCorners) return false
                        }
                    }
                    when {
                        oldItem is HeadlineNextView && newItem is HeadlineNextView -> {
                            return oldItem.title == newItem.title
                        }
                        oldItem is FooterNextView && newItem is FooterNextView -> {
                            return oldItem.title == newItem.title
                        }
                        oldItem is TextNextView && newItem is TextNextView -> {
                            return oldItem.title == newItem.title
                        }
                        oldItem is SpaceNextView && newItem is SpaceNextView -> {
                            return true
                        }
                        // When the ad fields match, or both ads are null, this branch falls
                        // through to the final return true.
                        oldItem is BannerItem && newItem is BannerItem -> {
                            if (oldItem.getAd() != null && newItem.getAd() != null) {
                                if (oldItem.getAd()!!.title != newItem.getAd()!!.title) return false
                                if (oldItem.getAd()!!.id != newItem.getAd()!!.id) return false
                                if (oldItem.getAd()!!.imageUrl != newItem.getAd()!!.imageUrl) return false
                                if (oldItem.getAd()!!.disclaimer != newItem.getAd()!!.disclaimer) return false
                            } else if ((oldItem.getAd() == null) != (newItem.getAd() == null)) {
                                return false
                            }
                        }
                        // Tool contents cover only the title, subtitle, icon and medical-device
                        // flag. A change in any other field of the row does not trigger a rebind.
                        oldItem is ToolNextView && newItem is ToolNextView -> {
                            return oldItem.title == newItem.title
                                    && oldItem.subtitle == newItem.subtitle
                                    && oldItem.icon == newItem.icon
                                    && oldItem.isMedicalDevice == newItem.isMedicalDevice
                        }
                        oldItem is ToolsUnsupportedOSVersion && newItem is ToolsUnsupportedOSVersion -> {
                            return true
                        }
                        oldItem is RegisterCtaViewModel && newItem is RegisterCtaViewModel -> {
                            // Rebinds the registration prompt when the remaining usage count
                            // changes, e.g. after openTool lowers it from 2 to 1.
                            return oldItem.toolUsagesRemaining == newItem.toolUsagesRemaining
                        }
                        else -> return false
                    }
                    // Reached only from the banner branch.
                    return true
                }
            }
    }
}
