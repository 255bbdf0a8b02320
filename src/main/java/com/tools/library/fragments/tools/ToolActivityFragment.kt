/*
 * Shows one tool screen. On creation it gets the tool model from saved state, from a linking
 * tool's question view model held in ToolsSingleton, or from ToolModelFactory. It then wraps that
 * model in a view model from ToolViewModelFactory and binds it to the layout. While resumed, it
 * subscribes to global Rx subjects that carry tool events (open a linked tool, close and return,
 * errors, analytics, info screen, PDF export, feedback, PDF download) and drops them in onPause.
 * Linked tools share state through ToolsSingleton: the opener stores a question view model under
 * the linked tool's ID, the opened fragment reads it, and on close it writes the state back and
 * sets returnToolID so intermediate screens finish. onViewCreated must run before onResume,
 * because it creates the locale receiver that onResume registers.
 */
package com.tools.library.fragments.tools

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.tools.library.R
import com.tools.library.activities.InfoScreenActivity
import com.tools.library.activities.PDFViewerActivity
import com.tools.library.activities.tools.ToolActivity
import com.tools.library.app.CustomTabs
import com.tools.library.app.analytics.IToolsAnalyticsManager
import com.tools.library.app.rx_subjects.CloseToolSubject
import com.tools.library.app.rx_subjects.CreatePDFReportSubject
import com.tools.library.app.rx_subjects.DownloadPDFSubject
import com.tools.library.app.rx_subjects.OpenToolFeedbackSubject
import com.tools.library.app.rx_subjects.OpenToolInfoSubject
import com.tools.library.app.rx_subjects.OpenToolSubject
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.ToolErrorSubject
import com.tools.library.app.rx_subjects.rx_objects.CloseTool
import com.tools.library.app.rx_subjects.rx_objects.FavoriteToolUpdatedSubject
import com.tools.library.app.rx_subjects.rx_objects.OpenInfo
import com.tools.library.app.rx_subjects.rx_objects.OpenTool
import com.tools.library.app.rx_subjects.rx_objects.OpenToolFeedback
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.app.rx_subjects.rx_objects.ToolErrorEvent
import com.tools.library.data.model.ToolsSingleton
import com.tools.library.data.model.tool.AbstractToolModel
import com.tools.library.databinding.FragmentToolsBinding
import com.tools.library.factory.ToolModelFactory
import com.tools.library.factory.ToolViewModelFactory
import com.tools.library.fragments.InfoScreenActivityFragment
import com.tools.library.network.entity.ITool
import com.tools.library.retrofit.CreateExportResultsBody
import com.tools.library.retrofit.ExportResultInfo
import com.tools.library.retrofit.ToolsClient
import com.tools.library.utils.FavoriteToolsManger
import com.tools.library.utils.IToolsManager
import com.tools.library.utils.NetworkUtil
import com.tools.library.utils.PDFUtil
import com.tools.library.utils.ToolJsonParser
import com.tools.library.utils.ViewUtil
import com.tools.library.view.CustomProgressDialog
import com.tools.library.viewModel.IToolAdModel
import com.tools.library.viewModel.javascript.IJavaScriptable
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel
import com.tools.library.viewModel.tool.AbstractToolViewModel2
import java.io.File
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Subscription

class ToolActivityFragment : Hilt_ToolActivityFragment() {

    private val TAG: String = ToolActivityFragment::class.java.canonicalName
    /**
     * Read from resources in onViewCreated; the corrupt-tool dialog's OK button uses it to choose
     * between popping the back stack and finishing the activity.
     */
    private var isMultipane = false

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * ID of the tool that opened this one through a link; empty marks a root tool (see
     * isRootTool). It comes from the linking question view model or from saved state.
     */
    private var subtoolCalledFrom = ""

    /**
     * Empty unless passed in the arguments or restored; when empty, getToolSubtitle falls back to
     * the tool's localized subtitle.
     */
    private var currentToolSubtitle = ""

    /**
     * Serializable, so onSaveInstanceState can store it whole; onDestroyView sets it to null, and
     * onStop only logs tool state to analytics while it is non-null.
     */
    var model: AbstractToolModel? = null

    lateinit var currentToolID: String

    /**
     * Passed unchanged to ToolModelFactory.getModel whenever a model is built here.
     */
    internal var adModel: IToolAdModel? = null

    lateinit var currentToolTitle: String

    /**
     * Injected through its setter; resolves tools by ID, supplies the server environment and user
     * info, and receives the tool-state log in onStop.
     */
    @set:Inject
    internal var toolsManager: IToolsManager<*>? = null

    @set:Inject
    internal var analyticsService: IToolsAnalyticsManager? = null

    /**
     * Built in onCreateView; onResume, onStop and the export handler test it for IJavaScriptable,
     * and only script-backed tools can export results.
     */
    lateinit var viewModel: AbstractToolViewModel2<*>

    /**
     * Progress dialog of a running PDF export; it is dismissed when the response or failure
     * arrives and in onStop.
     */
    @JvmField
    var dialog: Dialog? = null

    /**
     * Created in onViewCreated, registered for locale changes in onResume and unregistered in
     * onDestroyView.
     */
    lateinit var brodcastReceiver: BroadcastReceiver

    // Rx subscriptions
    private var openToolSubscription: Subscription? = null
    /**
     * Each subscription in this group is created in onResume and unsubscribed in onPause;
     * onDestroyView sets only the first four to null.
     */
    private var toolAnalyticsSubscription: Subscription? = null
    private var toolErrorSubscription: Subscription? = null
    private var closeToolSubscription: Subscription? = null
    private var openToolInfo: Subscription? = null
    private var createPDFReport: Subscription? = null
    private var toolFeedback: Subscription? = null
    private var downloadPDF: Subscription? = null

    /**
     * Looked up again on every access; null when there is no toolsManager or it knows no tool with
     * currentToolID.
     */
    val currentTool: ITool? get() = toolsManager?.getTool(currentToolID)

    /**
     * Kept so that onDestroyView can remove the same provider it added.
     */
    private var menuProvider: MenuProvider? = null
    /**
     * The corrupt-tool dialog; whether it is showing feeds onStop and onSaveInstanceState.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * onStop dismisses the dialog, so this flag records that it was showing; saved state taken
     * after the stop still asks for the dialog to be shown again.
     */
    private var corruptDialogShownAtStop = false
    /**
     * Set only on a fresh start, when ToolsSingleton holds a question view model for this tool ID;
     * while set, the menu offers saving a result instead of favorites.
     */
    private var linkQuestionViewModel: ToolLinkQuestionViewModel? = null

    private fun createMenuProvider(): MenuProvider {
        return object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Favorites need the has_favorites flag; a known subtool can never be a favorite,
                // while an unknown tool (null) still can if the flag allows it.
                val canFavorite: Boolean = when (currentTool) {
                    null -> resources.getBoolean(R.bool.has_favorites)
                    else -> resources.getBoolean(R.bool.has_favorites) && !currentTool!!.isSubtool
                }
                // A tool opened from a link question never shows the favorites item. The save item
                // appears only when the link can return a result, points at this very tool and
                // asks for a save button.
                if (null != linkQuestionViewModel) {
                    if (linkQuestionViewModel!!.canReturnResult() && linkQuestionViewModel!!.linkedToolID == currentToolID && linkQuestionViewModel!!.hasSaveButton()) {
                        menuInflater.inflate(R.menu.tool_save_result, menu)
                    }
                } else if (canFavorite) {
                    menuInflater.inflate(R.menu.favorites, menu)
                    val favoritesManger = FavoriteToolsManger
                    // The star icon reflects the stored state at the moment the menu is created;
                    // later toggles update it in onMenuItemSelected.
                    val isFavorite = favoritesManger.isFavorite(requireContext(), currentToolID)
                    val item =
                        menu.findItem(R.id.menu_favorite)
                    item.setIcon(if (isFavorite) R.drawable.ic_star_blue_24dp else R.drawable.ic_star_border_blue_24dp)
                }
            }

            override fun onPrepareMenu(menu: Menu) {}
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val i = menuItem.itemId
                // The CloseTool event is handled by the close subscription set up in onResume. For
                // a non-root tool, that handler writes the model and result bar back to the
                // linking question before the activity is finished.
                if (i == R.id.save_tool_result) {
                    CloseToolSubject.getInstance().send(CloseTool())
                    val activity: Activity? = activity
                    activity?.finish()
                } else if (i == R.id.menu_favorite) {
                    val favoritesManger = FavoriteToolsManger
                    // toggleIsFavorite returns the new state, which drives both the icon and the
                    // snackbar text; the subject then tells other listeners which tool ID changed.
                    val nowIsFavorite = favoritesManger.toggleIsFavorite(requireContext(), currentToolID)
                    menuItem.setIcon(if (nowIsFavorite) R.drawable.ic_star_blue_24dp else R.drawable.ic_star_border_blue_24dp)
                    FavoriteToolUpdatedSubject.favoriteToolUpdated(currentToolID)
                    val activity: Activity? = activity
                    val currentView = activity?.findViewById<View>(android.R.id.content)
                    val id = if (nowIsFavorite) R.string.added_to_favorites else R.string.removed_from_favorites
                    // The snackbar is anchored to the activity's content view, which is asserted
                    // non-null here.
                    Snackbar.make(currentView!!, currentView.resources.getText(id), Snackbar.LENGTH_SHORT).show()
                } else if (i == android.R.id.home) {
                    // Up navigation goes through the back dispatcher, so any registered back
                    // handling also applies to the home button.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    // Unknown items return false so other menu providers can handle them.
                    return false
                }
                return true
            }
        }
    }

    /**
     * Parses the tool's JSON through ToolJsonParser on every call; a missing language yields an
     * empty string.
     */
    private fun getCurrentToolLanguage(): String {
        val toolJson = ToolJsonParser.getToolJson(currentToolID, requireContext())
        return ToolJsonParser.getToolLanguage(toolJson) ?: ""
    }

    /**
     * Like the language lookup, it re-reads the tool JSON each call; the result is logged in
     * onStop and sent in the feedback URL, with an empty string when absent.
     */
    private fun getCurrentToolVersion(): String {
        val toolJson = ToolJsonParser.getToolJson(currentToolID, requireContext())
        return ToolJsonParser.getToolVersion(toolJson) ?: ""
    }

    /**
     * An explicit subtitle wins. With no subtitle argument, currentToolSubtitle is "", so the
     * tool's localizedSubtitle is used; with no known tool the result is "".
     */
    private fun getToolSubtitle(currentTool: ITool?): String {
        return if (TextUtils.isEmpty(currentToolSubtitle)) {
            currentTool?.localizedSubtitle ?: ""
        } else {
            currentToolSubtitle
        }
    }

    /**
     * Same fallback as the subtitle, but currentToolTitle is lateinit; both branches of
     * onCreateView assign it before any caller runs.
     */
    private fun getToolTitle(currentTool: ITool?): String {
        return if (TextUtils.isEmpty(currentToolTitle)) {
            currentTool?.localizedTitle ?: ""
        } else {
            currentToolTitle
        }
    }

    /**
     * Shared store of question view models keyed by tool ID, plus the returnToolID used to unwind
     * a chain of linked tools.
     */
    internal var toolsSingleton: ToolsSingleton? = null
    /**
     * Asks ToolJsonParser on each call; only its string form is used, in the onStop log.
     */
    private fun isPdfExportEnabled(): Boolean {
        return ToolJsonParser.toolSupportsPDFReport(requireContext(), currentToolID)
    }

    /**
     * A tool with no caller is the root of a link chain. Only the root clears ToolsSingleton on
     * destroy, and only non-root tools react to close events.
     */
    private fun isRootTool(): Boolean {
        return TextUtils.isEmpty(subtoolCalledFrom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // onSaveInstanceState always writes all five checked keys, so this branch runs on
        // recreation; any other case falls through to the fragment arguments.
        if (null != savedInstanceState && savedInstanceState.containsKey(TOOL_ID) && savedInstanceState.containsKey(
                MODEL
            ) && savedInstanceState.containsKey(
                TOOL_TITLE
            ) && savedInstanceState.containsKey(TOOL_CALLED_FROM) && savedInstanceState.containsKey(
                SHOW_CORRUPT_TOOL_DIALOG
            )
        ) {
            this.currentToolID = savedInstanceState.getString(TOOL_ID)!!
            // The locale receiver sets LANGUAGE_CHANGED. When it is set, the saved model is
            // discarded and rebuilt by the factory, and the flag is removed so the next restore
            // uses the saved model again.
            this.model = if (sharedPreferences.getBoolean(LANGUAGE_CHANGED, false)) {
                sharedPreferences.edit().remove(LANGUAGE_CHANGED).apply()
                ToolModelFactory.getModel(currentToolID, context, adModel)
            } else {
                savedInstanceState.getSerializable(MODEL) as AbstractToolModel
            }
            this.currentToolTitle = savedInstanceState.getString(TOOL_TITLE)!!
            this.currentToolSubtitle = savedInstanceState.getString(TOOL_SUBTITLE) ?: ""
            this.subtoolCalledFrom = savedInstanceState.getString(TOOL_CALLED_FROM) ?: ""
            val shouldShowCorruptDialog = savedInstanceState.getBoolean(SHOW_CORRUPT_TOOL_DIALOG)
            // Brings the corrupt-tool dialog back after recreation if it was showing, or had been
            // shown when the fragment last stopped.
            if (shouldShowCorruptDialog) showCorruptToolDialog()
        } else {
            // A fresh start requires TOOL_ID and TOOL_TITLE arguments, as createFragment always
            // sets them; a missing one throws.
            val args = arguments!!
            this.currentToolID = args.getString(TOOL_ID)!!
            this.currentToolTitle = args.getString(TOOL_TITLE)!!
            this.currentToolSubtitle = args.getString(TOOL_SUBTITLE) ?: ""

            // Take over the state handed in by a linking tool, if there is one
            linkQuestionViewModel = toolsSingleton?.getQuestionViewModel(currentToolID)
            if (linkQuestionViewModel != null) {
                // The linking question's stored tool state is reused as the model; if it is null,
                // the factory below builds a new one.
                this.model = linkQuestionViewModel!!.toolState
                subtoolCalledFrom = linkQuestionViewModel!!.subtoolCalledFrom
            }

            // Use tool_id to get the tool model
            if (this.model == null) {
                // If the model cannot be built, the fragment gets no view; the stack trace is
                // printed and onViewCreated never runs.
                try {
                    this.model = ToolModelFactory.getModel(currentToolID, context, adModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
        }
        // The factory picks the view model type by tool ID. The host must be an AppCompatActivity,
        // or the cast throws; model is non-null here because every path either set it or returned.
        this.viewModel = ToolViewModelFactory.getViewModel(
            currentToolID,
            activity as AppCompatActivity,
            model!!,
            parentFragmentManager
        )
        // Lets the view model follow the fragment's lifecycle events.
        lifecycle.addObserver(viewModel)

        // if we have question view model values that we must push, move them now
        if (null != toolsSingleton && null != linkQuestionViewModel && linkQuestionViewModel!!.canPushResult()) {
            viewModel.pushValuesToQuestions(linkQuestionViewModel!!.updateQuestions)
        }
        val binding = DataBindingUtil.inflate<FragmentToolsBinding>(
            inflater, R.layout.fragment_tools, container, false
        )
        binding.viewModel = viewModel
        // Ties binding observers to the view's lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        menuProvider = createMenuProvider()
        menuProvider?.let {
            // The menu is shown only while the view is at least RESUMED, and is removed
            // automatically with the view lifecycle.
            requireActivity().addMenuProvider(it, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(brodcastReceiver)
        menuProvider?.let { requireActivity().removeMenuProvider(it) }
        // Only the root clears the shared store; a subtool closing leaves the entries that tools
        // further down the chain still need.
        if (isRootTool()) toolsSingleton?.clear()
        model = null
        openToolSubscription = null
        toolAnalyticsSubscription = null
        toolErrorSubscription = null
        closeToolSubscription = null
    }

    /**
     * The subjects are global, so dropping every live subscription here leaves events to the
     * fragment currently in front instead of every tool in the back stack.
     */
    override fun onPause() {
        super.onPause()
        if (openToolSubscription != null && !openToolSubscription!!.isUnsubscribed) openToolSubscription!!.unsubscribe()
        if (toolAnalyticsSubscription != null && !toolAnalyticsSubscription!!.isUnsubscribed) toolAnalyticsSubscription!!.unsubscribe()
        if (toolErrorSubscription != null && !toolErrorSubscription!!.isUnsubscribed) toolErrorSubscription!!.unsubscribe()
        if (closeToolSubscription != null && !closeToolSubscription!!.isUnsubscribed) closeToolSubscription!!.unsubscribe()
        if (openToolInfo != null && !openToolInfo!!.isUnsubscribed) openToolInfo!!.unsubscribe()
        if (createPDFReport != null && !createPDFReport!!.isUnsubscribed) createPDFReport!!.unsubscribe()
        if (toolFeedback != null && !toolFeedback!!.isUnsubscribed) toolFeedback!!.unsubscribe()
        if (downloadPDF != null && !downloadPDF!!.isUnsubscribed) downloadPDF!!.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Only script-backed tools send the tool-result event, once on every resume.
        if (viewModel is IJavaScriptable && analyticsService != null) analyticsService!!.sendEvent(
            getString(R.string.f_tool_result),
            true
        )
        val toolLocaleFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        // The receiver is uninitialized when onCreateView returned null after the model failed to
        // build, because onViewCreated then never ran. That case is reported as a missing JSON or
        // JS file, to analytics or the log, and the exception is thrown from onResume.
        if (::brodcastReceiver.isInitialized)
            ContextCompat.registerReceiver(
                requireContext(), brodcastReceiver, toolLocaleFilter, ContextCompat.RECEIVER_EXPORTED
            )
        else {
            val questionModelshouldNotBeNull = Exception(
                ("Missing '" + currentToolID
                        + "' JSON or/and JS, check if the files are present and are correctly named.")
            )
            if (analyticsService != null) analyticsService!!.logException(
                questionModelshouldNotBeNull
            ) else Log.w(
                TAG,
                "Analytics is not instantiated for ToolsFramework. Implement IToolsAnalyticsManager in the main app."
            )
            throw questionModelshouldNotBeNull
        }
        // Unwinds a link chain. Say root A opened B and B opened C, and C closes with returnToolID
        // "A": C finishes, B resumes, sees "A" ≠ "B" while not being root, and finishes. A then
        // resumes and clears the ID.
        if (!TextUtils.isEmpty(toolsSingleton?.returnToolID) && toolsSingleton?.returnToolID != currentToolID && !isRootTool()) {
            activity?.finish()
        } else {
            toolsSingleton?.returnToolID = null
        }
        toolAnalyticsSubscription =
            ToolAnalyticsSubject.getInstance().events.subscribe { toolAnalytics: SendToolAnalyticsEvent ->
                if (toolAnalytics.params != null) {
                    toolAnalytics.params.put(getString(R.string.f_tool_id), currentToolID)
                    when {
                        toolAnalytics.isTimed -> analyticsService?.sendEvent(toolAnalytics.event, toolAnalytics.isTimed, toolAnalytics.params)
                        else -> analyticsService?.sendEvent(toolAnalytics.event, toolAnalytics.params)
                    }
                } else {
                    when {
                        toolAnalytics.isTimed -> analyticsService?.sendEvent(toolAnalytics.event, toolAnalytics.isTimed)
                        else -> analyticsService?.sendEvent(toolAnalytics.event)
                    }
                }
            }
        toolErrorSubscription =
            ToolErrorSubject.getInstance().events.subscribe { toolError: ToolErrorEvent? ->
                // The subject is reset with null after each error, which is delivered here as well
                if (toolError != null) {
                    // Errors are logged to analytics, or as a warning when there is none; the
                    // corrupt-tool dialog appears only if the event asks for it.
                    if (analyticsService != null) analyticsService!!.logException(toolError.throwable) else Log.w(
                        TAG,
                        "Analytics is not instantiated for ToolsFramework. Implement IToolsAnalyticsManager in the main app."
                    )
                    if (toolError.showCorruptToolDialog) showCorruptToolDialog()
                    Log.e(TAG, toolError.throwable.toString())
                    ToolErrorSubject.getInstance().send(null)
                }
            }

        openToolSubscription =
            OpenToolSubject.getInstance().events.subscribe { openTool: OpenTool ->
                val toolViewModel = openTool.questionViewModel
                // The analytics event records the linked tool as opened from subtools, with this
                // tool as parent and the favorite flag set to "false".
                val commonParams = hashMapOf(
                    getString(R.string.f_tool_id) to openTool.linkedToolID,
                    getString(R.string.f_from) to getString(R.string.f_subtools),
                    getString(R.string.f_parent_tool_id) to currentToolID,
                    getString(R.string.f_is_favorite) to "false"
                )
                analyticsService?.sendEvent(
                    getString(R.string.f_tool_opened),
                    commonParams
                )
                val linkedToolClicked = toolsManager?.getTool(openTool.linkedToolID)
                when (linkedToolClicked) {
                    // Both branches start the linked tool in a new ToolActivity through
                    // openToolLink.
                    null -> openToolLink(
                        openTool.linkedToolID,
                        openTool.linkedToolAbbreviatedTitle,
                        openTool.linkedToolSubtitle
                    )

                    else -> openToolLink(
                        openTool.linkedToolID,
                        openTool.linkedToolAbbreviatedTitle,
                        openTool.linkedToolSubtitle
                    )
                }
                // The question view model is stored under the linked tool's ID with this tool as
                // its caller. The new fragment reads it in onCreateView, which runs after this
                // handler returns, since starting an activity is asynchronous.
                toolViewModel.subtoolCalledFrom = currentToolID
                toolsSingleton!!.setQuestionViewModel(openTool.linkedToolID, toolViewModel)
            }

        closeToolSubscription =
            CloseToolSubject.getInstance().events.subscribe { tool: CloseTool ->
                if (!isRootTool()) {
                    toolsSingleton?.getQuestionViewModel(currentToolID)
                        ?.setToolState(model, viewModel.resultBarModel)
                    if (!TextUtils.isEmpty(tool.returnToolID)) {
                        toolsSingleton?.getQuestionViewModel(subtoolCalledFrom)
                            ?.setToolState(model, viewModel.resultBarModel)
                    }
                    // The return target is then read in onResume by each screen that comes back to
                    // the front, which finishes until the matching tool is reached.
                    toolsSingleton?.returnToolID = tool.returnToolID
                    activity?.finish()
                }
            }

        openToolInfo =
            OpenToolInfoSubject.getInstance().events.subscribe { openInfo: OpenInfo? ->
                val parentActivity = requireActivity()
                val isMultiPane = parentActivity.resources.getBoolean(R.bool.is_multipane)
                // On multi-pane layouts, the info screen replaces the second container and is
                // added to the back stack, so Back returns to the tool; single-pane layouts start
                // a separate activity.
                if (isMultiPane) {
                    val fragment = InfoScreenActivityFragment.createFragment(
                        currentToolID,
                        currentToolTitle
                    )
                    val fragmentManager = parentActivity.supportFragmentManager
                    fragmentManager.beginTransaction()
                        .replace(
                            R.id.container2,
                            fragment,
                            "InfoScreenActivityFragment"
                        )
                        .addToBackStack(null)
                        .commit()
                } else {
                    val startIntent = InfoScreenActivity.createIntent(
                        parentActivity,
                        currentToolID,
                        currentToolTitle
                    )
                    parentActivity.startActivity(startIntent)
                }
            }

        createPDFReport =
            CreatePDFReportSubject.getInstance().events.subscribe {
                // A missing connection only shows a toast; the handler goes on and builds the
                // request anyway.
                if (!NetworkUtil.isNetworkAvailable(
                        requireContext()
                    )
                )
                    Toast.makeText(
                        requireContext(), getString(R.string.no_internet_connection),
                        Toast.LENGTH_LONG
                    )
                        .show()
                if (viewModel is IJavaScriptable) {
                    val scriptableViewModel =
                        viewModel as IJavaScriptable
                    val commonParams = hashMapOf(
                        getString(R.string.f_tool_id) to currentToolID
                    )
                    analyticsService?.sendEvent(
                        getString(R.string.f_export_results_tapped),
                        commonParams
                    )
                    val toolName = getToolTitle(currentTool)
                    val subjectTitle =
                        getToolSubtitle(currentTool)
                    // The country comes from the default locale, upper-cased, and ISO_INSTANT
                    // formats the current time in UTC with a trailing Z.
                    val country = Locale.getDefault().country.uppercase()
                    val resultInfo =
                        ExportResultInfo(
                            toolName,
                            subjectTitle,
                            country,
                            ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT)
                        )
                    val toolResult =
                        scriptableViewModel.toolExportAnswers
                    val toolCalculation =
                        scriptableViewModel.getToolExportCalculation()
                    val customProgressDialog =
                        CustomProgressDialog()
                    dialog = customProgressDialog.show(
                        requireActivity(),
                        getString(R.string.please_wait)
                    )
                    // Both export answers and calculation are asserted non-null, so a script that
                    // returns neither throws here.
                    val body =
                        CreateExportResultsBody(resultInfo, toolCalculation!!, toolResult!!)
                    var call: Call<ResponseBody>? = null
                    // The API client is chosen by the manager's server environment; if no client
                    // is returned, call stays null and nothing is enqueued.
                    val env = toolsManager?.serverEnviroment
                    call = ToolsClient.getToolApiClient(env)
                        ?.downloadPDFReport(currentToolID, body)
                    dialog?.setCancelable(true)
                    // Cancelling the progress dialog cancels the network call and records a
                    // cancel-export analytics event.
                    dialog?.setOnCancelListener { i: DialogInterface? ->
                        call?.cancel()
                        analyticsService?.sendEvent(
                            getString(R.string.f_cancel_export_results),
                            commonParams
                        )
                    }
                    call?.enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>,
                        ) {
                            if (response.isSuccessful) {
                                // The content-disposition header is used as the file name as it
                                // arrives; an empty or absent header gives toolId_timestamp.pdf.
                                var fileName = response.headers()["content-disposition"]
                                if (TextUtils.isEmpty(fileName)) fileName =
                                    model!!.toolId + "_" + ZonedDateTime.now()
                                        .format(DateTimeFormatter.ISO_INSTANT) + ".pdf"
                                val activity = activity
                                // If the fragment is no longer attached, the body is closed
                                // without being read.
                                if (null == activity) response.body()?.close()
                                if (null != activity) {
                                    var file =
                                        File(activity.externalCacheDir, fileName!!)
                                    // A header name that resolves outside externalCacheDir, such
                                    // as one containing "../", is replaced by the generated
                                    // tool-ID-and-timestamp name.
                                    if (!isInsideDirectory(file, activity.externalCacheDir)) file =
                                        File(
                                            activity.externalCacheDir,
                                            model!!.toolId + "_" + ZonedDateTime.now()
                                                .format(DateTimeFormatter.ISO_INSTANT) + ".pdf"
                                        )
                                    // Both streams are closed by use even if copying throws.
                                    response.body()!!.source().inputStream().use { src ->
                                        file.outputStream().use { outputStream ->
                                            src.copyTo(
                                                outputStream
                                            )
                                        }
                                    }
                                    // The viewer is started on the UI thread with the file just
                                    // written.
                                    activity.runOnUiThread {
                                        PDFViewerActivity.openPdf(
                                            activity,
                                            file,
                                            currentToolTitle,
                                            currentToolID
                                        )
                                    }
                                }
                            } else {
                                val e =
                                    Exception("Tool export response unsuccessful. Error code: " + response.code() + ", Message: " + response.message())
                                analyticsService?.logException(e)
                                Toast.makeText(
                                    requireContext(), getString(R.string.unspecified_network_error),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                            // Reached after both the success and the error branch, so the progress
                            // dialog closes either way.
                            dialog?.dismiss()
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            val ctx = context
                            // A call cancelled through the dialog fails with the message
                            // "Canceled"; that case skips the toast but is still logged.
                            if (t.message != "Canceled" && ctx != null) Toast.makeText(
                                ctx, ctx.getString(R.string.unspecified_network_error),
                                Toast.LENGTH_LONG
                            )
                                .show()
                            analyticsService?.logException(t)
                            dialog?.dismiss()
                        }
                    })
                }
            }

        toolFeedback =
            OpenToolFeedbackSubject.getInstance().events.subscribe { openToolFeedback: OpenToolFeedback? ->
                if (!NetworkUtil.isNetworkAvailable(
                        requireContext()
                    )
                )
                    Toast.makeText(
                        requireContext(), getString(R.string.no_internet_connection),
                        Toast.LENGTH_LONG
                    )
                        .show()
                // userInfo is asserted non-null, so feedback needs an injected toolsManager that
                // provides user info; every field goes into a query parameter of the feedback
                // link.
                val userInfo = toolsManager?.userInfo
                val customUri = Uri.parse(getString(R.string.tool_feedback_link))
                    .buildUpon()
                    .appendQueryParameter("user_title", userInfo!!.userTitle)
                    .appendQueryParameter(
                        "user_specialization", userInfo.userSpecialization
                    )
                    .appendQueryParameter("tool_title", currentToolTitle)
                    .appendQueryParameter("tool_id", currentToolID)
                    .appendQueryParameter("os_and_version", userInfo.osAndVersion)
                    .appendQueryParameter("app_id", userInfo.appId)
                    .appendQueryParameter("tool_version", getCurrentToolVersion())
                    .build()
                CustomTabs.openTab(requireContext(), customUri)
            }

        downloadPDF =
            DownloadPDFSubject.getInstance().events.subscribe { uri: Uri ->
                lifecycleScope.launch(Dispatchers.IO) {
                    val scope = this
                    PDFUtil.downloadFile(requireContext(), uri.toString(),
                        object : PDFUtil.Companion.FileDownloadCallback {
                            override fun onDownloadUnsuccessfull() {
                                scope.launch(Dispatchers.Main) {
                                    // If the download fails, the PDF link is opened in a custom
                                    // tab instead.
                                    CustomTabs.openTab(requireContext(), uri)
                                }
                            }

                            override fun onDownloadFinished(downloadedFile: File) {
                                scope.launch(Dispatchers.Main) {
                                    PDFUtil.openFile(downloadedFile, requireContext())
                                }
                            }

                            override fun onDownloadStart(totalSize: Long) {
                                scope.launch(Dispatchers.Main) {
                                    Toast.makeText(requireContext(), R.string.downloading_pdf, Toast.LENGTH_LONG).show()
                                }
                            }

                            override fun onDownloadProgress(progress: Long, total: Long) {}
                        })
                }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes every key that onCreateView checks before restoring, so a recreated fragment
        // always takes the restore branch.
        outState.putSerializable(MODEL, model)
        outState.putString(TOOL_ID, currentToolID)
        outState.putString(TOOL_TITLE, currentToolTitle)
        outState.putString(TOOL_CALLED_FROM, subtoolCalledFrom)
        outState.putString(TOOL_SUBTITLE, currentToolSubtitle)
        // True while the dialog is visible, or when onStop dismissed it while it was visible.
        outState.putBoolean(SHOW_CORRUPT_TOOL_DIALOG, (null != alertDialog && alertDialog!!.isShowing) || corruptDialogShownAtStop)
    }

    override fun onStop() {
        super.onStop()
        // Tool state goes to analytics only while a model exists.
        if (model != null) {
            if (analyticsService != null) analyticsService!!.logToolState(
                currentToolID,
                viewModel,
                subtoolCalledFrom
            )
        }
        // Builds the same export body as the PDF export, serializes it with Gson, and logs it with
        // the tool's language, version, PDF-export flag and caller. Only IllegalArgumentException
        // is caught.
        if (viewModel is IJavaScriptable) {
            try {
                val scriptableViewModel =
                    viewModel as IJavaScriptable
                val toolResult =
                    scriptableViewModel.toolExportAnswers
                val toolCalculation =
                    scriptableViewModel.getToolExportCalculation()
                val toolName = getToolTitle(currentTool)
                val subjectTitle = getToolSubtitle(currentTool)
                val country = Locale.getDefault().country.uppercase()
                val exportResultInfo =
                    ExportResultInfo(
                        toolName,
                        subjectTitle,
                        country,
                        ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT)
                    )
                val body = CreateExportResultsBody(
                    exportResultInfo,
                    toolCalculation!!,
                    toolResult!!
                )
                if (toolsManager != null) {
                    toolsManager!!.logToolState(
                        requireContext(),
                        currentToolID,
                        Gson().toJson(body),
                        getCurrentToolLanguage(),
                        getCurrentToolVersion(),
                        isPdfExportEnabled().toString(),
                        subtoolCalledFrom
                    )
                }
            } catch (e: IllegalArgumentException) {
                if (analyticsService != null) analyticsService!!.logException(e)
            }
        }
        // The flag is taken before dismissing, so a dialog closed here is still restored from
        // saved state.
        corruptDialogShownAtStop = alertDialog?.isShowing == true
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
        if (dialog != null) dialog!!.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appCompatActivity = activity as AppCompatActivity?
        val supportActionBar = appCompatActivity?.supportActionBar
        // Sets the action bar title with the same fallback as getToolTitle: explicit title first,
        // then the tool's localized title.
        supportActionBar?.title = getToolTitle(currentTool)
        isMultipane = resources.getBoolean(R.bool.is_multipane)
        // The receiver only sets the LANGUAGE_CHANGED preference; the model is rebuilt the next
        // time onCreateView restores from saved state.
        brodcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val country = Locale.getDefault().country
                Log.w(TAG, "LOCALE CHANGED to $country")
                sharedPreferences.edit().putBoolean(LANGUAGE_CHANGED, true).apply()
            }
        }
    }

    private fun isInsideDirectory(file: File, baseDir: File?): Boolean {
        // A null base falls back to File(""), whose canonical form is the current working
        // directory.
        val base = (baseDir ?: File("")).canonicalFile
        // The trailing separator stops a sibling directory from matching. With base /x/cache, the
        // file /x/cache2/a.pdf fails the test because "/x/cache2/a.pdf" does not start with
        // "/x/cache/".
        return file.canonicalFile.path.startsWith(base.path + File.separator)
    }

    /**
     * Opens the linked tool in its own ToolActivity; a null subtitle is passed on unchanged.
     */
    private fun openToolLink(linkedToolID: String, toolTitle: String, toolSubtitle: String?) {
        val activity = requireActivity()
        val startIntent =
            ToolActivity.createIntent(activity, linkedToolID, toolTitle, toolSubtitle)
        startActivity(startIntent)
    }

    private fun showCorruptToolDialog() {
        // A dialog already showing is dismissed before its reference is replaced by the new one.
        if (null != alertDialog && alertDialog!!.isShowing) alertDialog!!.dismiss()
        // The dialog cannot be cancelled, so OK is the only way out. On a multi-pane root tool, OK
        // pops the back stack; otherwise it finishes the activity.
        val alertDialogBuilder =
            MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
        alertDialogBuilder.setTitle(R.string.tool_corrupt_title)
        val message =
            String.format(Locale.getDefault(), requireContext().getString(R.string.tool_corrupt_text), currentToolTitle)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(
            R.string.ok
        ) { _: DialogInterface?, _: Int ->
            if (isMultipane && TextUtils.isEmpty(subtoolCalledFrom)) {
                val parentActivity = activity
                parentActivity?.supportFragmentManager?.popBackStack()
            } else {
                val finishingActivity: Activity? = activity
                finishingActivity?.finish()
            }
        }
        alertDialogBuilder.setCancelable(false)
        alertDialog = alertDialogBuilder.create()
        alertDialog!!.show()
        // The positive button only exists after show(), so it is recolored with the theme's
        // primary color after the dialog is displayed.
        val textView: TextView = alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        textView.setTextColor(
            ContextCompat.getColor(requireContext(), ViewUtil.getPrimaryColor(requireContext()))
        )
    }

    /**
     * The keys are shared by the fragment arguments and the saved state; LANGUAGE_CHANGED is a
     * SharedPreferences key set by the locale receiver.
     */
    companion object {
        const val TOOL_ID = "tool_id"
        const val MODEL = "model"
        const val TOOL_TITLE = "tool_title"
        const val TOOL_CALLED_FROM = "tool_called_from"
        const val SHOW_CORRUPT_TOOL_DIALOG = "show_corrupt_tool_dialog"
        const val LANGUAGE_CHANGED = "language_changed"
        const val TOOL_SUBTITLE = "tool_subtitle"

        /**
         * JvmOverloads gives Java callers a two-argument form. An empty or null subtitle is not
         * stored, which makes getToolSubtitle fall back to the tool's own subtitle.
         */
        @JvmOverloads
        fun createFragment(
            toolId: String, toolTitle: String,
            toolSubtitle: String? = null,
        ): ToolActivityFragment {
            val fragment = ToolActivityFragment()
            val bundle = Bundle()
            bundle.putString(TOOL_ID, toolId)
            bundle.putString(TOOL_TITLE, toolTitle)
            if (!TextUtils.isEmpty(toolSubtitle)) bundle.putString(TOOL_SUBTITLE, toolSubtitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
