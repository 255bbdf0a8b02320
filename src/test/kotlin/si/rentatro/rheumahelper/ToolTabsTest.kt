package si.rentatro.rheumahelper

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tools.library.activities.tools.ToolActivity
import com.tools.library.databinding.NumberQuestionBinding
import com.tools.library.databinding.ResultBarItemBinding
import com.tools.library.databinding.YesNoQuestion2Binding
import com.tools.library.network.entity.ToolID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import si.rentatro.rheumahelper.activities.MainActivity
import si.rentatro.rheumahelper.activities.RegistrationActivity
import si.rentatro.rheumahelper.activities.WebViewActivity
import si.rentatro.rheumahelper.app.ToolsManager
import si.rentatro.rheumahelper.viewModel.RegisterCtaViewModel
import si.rentatro.rheumahelper.views.nextViews.SectionAdapter
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView
import si.rentatro.rheumahelper.views.nextViews.ToolNextView
import java.io.File
import java.text.Collator
import java.time.Duration
import java.util.Locale

/**
 * The disease-activities and classifications tabs, from the app's start (MainActivity) against the
 * backend stand-in: the catalogue's tools listed in sections, and what a tap on a row opens.
 */
@RunWith(RobolectricTestRunner::class)
class ToolTabsTest {
    /**
     * Robolectric gives each test a new application, so preferences and the stored catalogue start
     * empty unless a test stores them first.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every activity controller the test built, in creation order, so closeScreens can shut each
     * one down.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun standIn() {
        StandIn.useFor(app)
    }

    @After
    fun closeScreens() {
        // Closed newest first, so tool screens go before the main screen that started them.
        // Destroyed screens are skipped. Because of runCatching, stop and destroy still run after
        // a pause that threw, and one failing screen does not stop the others.
        screens.asReversed().forEach { screen ->
            if (!screen.get().isDestroyed) runCatching { screen.pause() }.also { runCatching { screen.stop().destroy() } }
        }
    }

    @Test
    fun diseaseActivitiesListsItsToolsAndDas28OpensAndComputes() {
        val main = startApp()
        val list = openTab(main, R.id.diseaseActivities, R.id.recyclerViewDiseaseActivities)

        // the register call-to-action before the tools, each section opened by its headline or a space
        val rows = rows(list)
        // The call-to-action row must come before the first tool row, and the row right before the
        // first tool must be a SpaceNextView.
        assertTrue(rows.indexOfFirst { it is RegisterCtaViewModel } < rows.indexOfFirst { it is ToolNextView })
        assertTrue(rows[rows.indexOfFirst { it is ToolNextView } - 1] is SpaceNextView)
        assertEquals(catalogueTitles("disease_activity"), rows.filterIsInstance<ToolNextView>().map { it.title })

        tap(list) { it is ToolNextView && it.id == "DAS28" }
        val tool = open(nextStarted(main, ToolActivity::class.java))
        // The tapped row starts ToolActivity with the tool's id in this extra.
        assertEquals("DAS28", tool.intent.getStringExtra(ToolActivity.EXTRA_TILE))
        // Each call finds a number field by its question title, sets the text and idles, so the
        // result bar is recomputed before the next entry.
        type(tool, "Tender joint count", "4")
        type(tool, "Swollen joint count", "1")
        type(tool, "Patient global assessment", "30")
        type(tool, "CRP", "9")
        // 0.56*sqrt(4) + 0.28*sqrt(1) + 0.36*ln(9 + 1) + 0.14*(30 mm / 10) + 0.96
        assertEquals("3.61", resultBar(tool).statusScore.text.toString())
    }

    @Test
    fun classificationsListsItsToolsAndThePointBasedRheumatoidArthritisComputes() {
        val main = startApp()
        val list = openTab(main, R.id.classifications, R.id.recyclerViewClassifications)
        // Same comparison for the classification type, including the filter on hidden tools and on
        // names containing a plus sign.
        assertEquals(catalogueTitles("classification"), rows(list).filterIsInstance<ToolNextView>().map { it.title })

        tap(list) { it is ToolNextView && it.id == "RheumatoidArthritis" }
        val tool = open(nextStarted(main, ToolActivity::class.java))
        // This question is a yes/no toggle, so it is answered through its binding; choose only
        // clicks compound buttons by their label.
        DataBindingUtil.getBinding<YesNoQuestion2Binding>(
            itemView(tool, "At least 1 joint with definite clinical synovitis (swelling), not better explained by another disease")
        )!!.yesNoToggleButton.performClick()
        idle()
        choose(tool, "Joint involvement", "> 10 joints (at least 1 small joint)")
        // With only the joint answer given, the bar still reads not met; adding the acute-phase
        // answer is what turns it into a definite result.
        assertEquals("Criteria for definite RA not met", resultBar(tool).statusText.text.toString())
        choose(tool, "Acute-phase reactants", "Abnormal CRP or abnormal ESR")
        // > 10 joints 5 + abnormal acute-phase reactants 1 = 6
        assertEquals("Definite rheumatoid arthritis", resultBar(tool).statusText.text.toString())
    }

    @Test
    fun theUseAfterTheLastFreeOneShowsTheTrialEndDialog() {
        val main = startApp()
        val list = openTab(main, R.id.classifications, R.id.recyclerViewClassifications)
        // The allowance is read from the call-to-action row itself, so the test follows whatever
        // count the app shows instead of a fixed number.
        val freeUses = (rows(list).single { it is RegisterCtaViewModel } as RegisterCtaViewModel).toolUsagesRemaining
        assertTrue(freeUses > 0)

        // Each tap within the allowance must start ToolActivity; nextStarted pops each intent, so
        // later checks see only new ones.
        repeat(freeUses) {
            tap(list) { it is ToolNextView && it.id == "SLE2019" }
            nextStarted(main, ToolActivity::class.java)
        }
        // No dialog has been shown while free uses remain.
        assertNull(ShadowDialog.getLatestDialog())

        // One tap past the allowance starts nothing and shows the register dialog, whose positive
        // button must lead to registration.
        tap(list) { it is ToolNextView && it.id == "SLE2019" }
        assertNull(shadowOf(main).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.alert_register_cta_title)))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        nextStarted(main, RegistrationActivity::class.java)
    }

    @Test
    fun aRetiredToolOpensTheUpdateNotice() {
        // The changed record is stored locally only, so the tap below reads the retired flag from
        // the stored list and not from a fresh answer.
        storeCatalogueWith("BASDAI") { it.addProperty("is_retired", true) }
        val main = startApp()
        val list = openTab(main, R.id.diseaseActivities, R.id.recyclerViewDiseaseActivities)

        tap(list) { it is ToolNextView && it.id == "BASDAI" }
        val intent = nextStarted(main, ToolActivity::class.java)
        // A retired tool opens as the update notice tool, with the tapped tool's id carried in the
        // title extra.
        assertEquals(ToolID.UpdateNotice.id, intent.getStringExtra(ToolActivity.EXTRA_TILE))
        assertEquals("BASDAI", intent.getStringExtra(ToolActivity.EXTRA_TITLE))
        // the stand-in's catalogue serves the notice
        assertTrue(texts(open(intent).window.decorView).contains("This tool has been retired"))
    }

    @Test
    fun aUrlToolOpensInWebViewActivityWithoutACustomTabsBrowser() {
        val url = StandIn.server.baseUrl() + "files/bmi.html"
        val main = startApp()
        val list = openTab(main, R.id.diseaseActivities, R.id.recyclerViewDiseaseActivities)

        tap(list) { it is ToolNextView && it.id == "BodyMassIndexWeb" }
        val intent = nextStarted(main, WebViewActivity::class.java)
        val opened = intent.getStringExtra(WebViewActivity.URL)!!
        // The message argument shows the actual URL on failure; the URL must start with the
        // address and a question mark and contain both from_app=1 and language=en.
        assertTrue(opened, opened.startsWith("$url?") && opened.contains("from_app=1") && opened.contains("language=en"))
        val web = open(intent) as WebViewActivity
        // The screen must load exactly the URL the intent carried.
        assertEquals(opened, shadowOf(web.webView).lastLoadedUrl)
    }

    @Test
    fun aUrlToolOpensInACustomTabWhenABrowserOffersThem() {
        val url = StandIn.server.baseUrl() + "files/bmi.html"
        // Installed before the app starts, as a user's browser would already be.
        installCustomTabsBrowser("org.example.browser")
        val main = startApp()
        val list = openTab(main, R.id.diseaseActivities, R.id.recyclerViewDiseaseActivities)

        tap(list) { it is ToolNextView && it.id == "BodyMassIndexWeb" }
        // The target here is another package, so the raw intent is read instead of checking a
        // class of this app through nextStarted.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("org.example.browser", intent.`package`)
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertTrue(intent.dataString!!.startsWith("$url?"))
    }

    @Test
    fun theRegisterCallToActionOpensTheRegistration() {
        val main = startApp()
        val list = openTab(main, R.id.diseaseActivities, R.id.recyclerViewDiseaseActivities)

        tap(list) { it is RegisterCtaViewModel }
        val intent = nextStarted(main, RegistrationActivity::class.java)
        // Only the FLAG_ACTIVITY_CLEAR_TOP bit is tested; other flags may be set too.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun aLocaleChangeClearsTheETagAndTheTabsReloadTheCatalogue() {
        storeCatalogueWith("BASDAI") { it.addProperty("is_retired", true) }
        val main = startApp()
        val list = openTab(main, R.id.diseaseActivities, R.id.recyclerViewDiseaseActivities)
        assertTrue(toolRow(list, "BASDAI").tool.isRetired)

        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // the classifications tab's receiver drops the ETag; its listener fetches the catalogue anew
        waitFor { !toolRow(list, "BASDAI").tool.isRetired }
        // The new fetch stores a fresh ETag, so the key is present again after the receiver
        // dropped it.
        assertTrue(prefs().contains(ToolsManager.TOOLS_ETAG))
    }

    // --- the app ----------------------------------------------------------------------------------

    /** The launcher activity as a fresh install starts it; the first-launch redirect it makes is set aside. */
    private fun startApp(): MainActivity {
        // The launch intent a launcher would use, resolved from the package manager; !! fails if
        // the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { screens += it }.get()
        idle()
        // Pops every intent the main screen started during launch, so later nextStarted calls see
        // only what a tap causes; Unit is the empty loop body.
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main
    }

    /**
     * The catalogue as an earlier start of the app left it (the list and its ETag, fetched from the
     * stand-in by the app's ToolsManager), with one stored record changed by [change]: a record the
     * stand-in's catalogue has no counterpart for. The next start reads it, and the stand-in
     * answers the ETag with 304.
     */
    private fun storeCatalogueWith(toolId: String, change: (JsonObject) -> Unit) {
        // Constructing ToolsManager starts a fetch; the ETag key appearing is taken as the sign
        // that the stored list is there as well.
        ToolsManager(app)
        waitFor { prefs().contains(ToolsManager.TOOLS_ETAG) }
        val store = app.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
        val tools = JsonParser.parseString(store.getString("tool_json", null)).asJsonArray
        // single fails unless exactly one stored record has that name. The edit changes the object
        // inside tools itself, so the array written below carries it.
        change(tools.map { it.asJsonObject }.single { it["name"].asString == toolId })
        // commit writes synchronously, so the next start reads the changed list.
        store.edit().putString("tool_json", tools.toString()).commit()
    }

    /** A browser that opens web links and offers the Custom Tabs service. */
    private fun installCustomTabsBrowser(pkg: String) {
        // Registers the activity and service with Robolectric's package manager, so a VIEW intent
        // for http or https and a query for the Custom Tabs connection action both resolve to this
        // package.
        val packages = shadowOf(app.packageManager)
        val activity = ComponentName(pkg, "$pkg.Browser")
        packages.addActivityIfNotPresent(activity)
        packages.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
        val service = ComponentName(pkg, "$pkg.CustomTabs")
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
    }

    private fun openTab(main: MainActivity, tab: Int, listId: Int): RecyclerView {
        // Setting selectedItemId switches tabs as a tap on the item would. The list is looked up
        // again on each poll, since it may not exist until the tab's view is created.
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = tab
        waitFor { main.findViewById<RecyclerView>(listId)?.let { rows(it).any { row -> row is ToolNextView } } == true }
        return main.findViewById(listId)
    }

    /**
     * The items the adapter currently shows, of mixed types: the call-to-action view model, spaces
     * and tool rows.
     */
    private fun rows(list: RecyclerView): List<Any> = (list.adapter as SectionAdapter).currentList

    /**
     * single fails unless exactly one tool row has that id.
     */
    private fun toolRow(list: RecyclerView, id: String) = rows(list).filterIsInstance<ToolNextView>().single { it.id == id }

    /** Taps the row whose item matches, as a user scrolled to it would. */
    private fun tap(list: RecyclerView, match: (Any) -> Boolean) {
        // Rows become children only after layout. Rows without a binding are skipped, and exactly
        // one bound item must match before the click.
        layOut(list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { view -> DataBindingUtil.getBinding<ViewDataBinding>(view)?.let { match(item(it)) } == true }
            .performClick()
        idle()
    }

    /** The item a row's binding shows (its `item` variable). */
    private fun item(binding: ViewDataBinding): Any =
        runCatching { binding.javaClass.getMethod("getItem").invoke(binding) }.getOrNull() ?: Unit

    /**
     * Pops the next started intent and checks its target class; a missing intent fails here,
     * because its class name is then null.
     */
    private fun nextStarted(from: Activity, screen: Class<out Activity>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return intent
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(app)

    /** The titles of the stand-in catalogue's listed tools of a type, in the order of the user's language. */
    private fun catalogueTitles(type: String): List<String> =
        StandIn.server.dataDir().resolve("tools").toFile().listFiles { f: File -> f.name.endsWith(".json") }!!
            .map { JsonParser.parseString(it.readText()).asJsonObject }
            .filter { it["tool_type"].asString == type && !it["is_hidden_from_tools_tab"].asBoolean && !it["name"].asString.contains("+") }
            .map { it["localized_title"].asString }
            .sortedWith(Collator.getInstance(Locale.getDefault()))

    // --- the tool screen --------------------------------------------------------------------------

    private fun open(intent: Intent): Activity {
        // The screen class comes from the intent's component, so any activity the app targeted can
        // be built; the controller is recorded for teardown.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, intent).setup().also { screens += it }
        idle()
        return screen.get()
    }

    /**
     * The tool screen's question list is the first RecyclerView inside its frame layout.
     */
    private fun toolList(activity: Activity): RecyclerView =
        views(activity.findViewById(com.tools.library.R.id.frame_layout)).filterIsInstance<RecyclerView>().first()

    private fun itemView(activity: Activity, title: String): View {
        val list = toolList(activity)
        layOut(list)
        // Edit texts are skipped too, so a filled number field whose text equals a title cannot be
        // taken for it; single fails on no match or several.
        return (0 until list.childCount).map { list.getChildAt(it) }.single { item ->
            views(item).any { it is TextView && it !is CompoundButton && it !is EditText && it.text.toString() == title }
        }
    }

    private fun type(activity: Activity, title: String, text: String) {
        DataBindingUtil.getBinding<NumberQuestionBinding>(itemView(activity, title))!!.numberEntry.setText(text)
        idle()
    }

    private fun choose(activity: Activity, title: String, answer: String) {
        // The answer is the one compound button in the question's row whose label matches exactly.
        views(itemView(activity, title)).single { it is CompoundButton && it.text.toString() == answer }.performClick()
        idle()
    }

    private fun resultBar(activity: Activity): ResultBarItemBinding =
        views(activity.window.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<ResultBarItemBinding>().single()

    // --- views and waiting ------------------------------------------------------------------------

    /** Lays the list out tall enough for every row. */
    private fun layOut(list: RecyclerView) {
        // The width keeps the current width but is at least 320; for example, a list not yet laid
        // out (width 0) is measured 320 wide. The fixed 20000 height lets every row be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width.coerceAtLeast(320), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        // Keeps the list's current left and top, so only its size changes.
        list.layout(list.left, list.top, list.left + list.measuredWidth, list.top + 20000)
    }

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * idleFor moves the main looper's clock on by 400 ms and runs what falls due in that time, so
     * delayed posts run too, unlike the plain idle in waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    private fun waitFor(condition: () -> Boolean) {
        // Polls every 50 ms for up to 10 s; on timeout, check throws IllegalStateException rather
        // than an assertion error.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting" }
            Thread.sleep(50)
        }
    }
}
