package si.rentatro.rheumahelper

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.tools.library.activities.tools.ToolActivity
import com.tools.library.databinding.ResultBarItemBinding
import com.tools.library.databinding.YesNoQuestion2Binding
import com.tools.library.retrofit.CreateExportResultsBody
import com.tools.library.retrofit.ExportResultCalculation
import com.tools.library.retrofit.ExportResultInfo
import com.tools.library.retrofit.ToolsClient
import com.tools.library.utils.OnToolsUpdateListener
import org.junit.Assert.assertEquals
import org.mozilla.javascript.NativeObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import si.rentatro.rheumahelper.app.ToolsManager
import stubs.server.StandInServer
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's tool catalogue sync against the stand-in: ToolsManager fetches the catalogue on a
 * fresh install, stores it, and tells its listeners; the stored ETag makes the next fetch a 304;
 * a fetched tool then opens and computes; the report client follows the same environment.
 */
@RunWith(RobolectricTestRunner::class)
class ToolCatalogueTest {
    /**
     * Robolectric gives each test a new application with empty preferences, which is what makes
     * the first test a fresh install.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The store the sync writes to: one entry per tool id holding that tool's json_spec, plus the
     * whole list under tool_json, as the first test asserts.
     */
    private val specs = app.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
    private lateinit var server: StandInServer

    @Before
    fun useStandIn() {
        server = StandIn.useFor(app)
    }

    @Test
    fun aFreshInstallFetchesAndStoresTheCatalogueAndTheNextFetchIsNotModified() {
        // Counts onToolsUpdated calls. The test expects exactly one across both fetches, so the
        // 304 must add none.
        val updates = AtomicInteger()
        // Built as the app's Hilt module builds it; with no stored list it fetches at once.
        val toolsManager = ToolsManager(app)
        // Under Robolectric, Retrofit answers on OkHttp's thread (it is not on Dalvik), so the
        // listener is counted thread-safely; the local fetch takes far longer than this call.
        toolsManager.registerOnToolsUpdateListener(object : OnToolsUpdateListener {
            override fun onToolsUpdated() {
                updates.incrementAndGet()
            }
        })
        // Returns as soon as the count reaches one; an extra update from either fetch is caught by
        // the assertEquals(1, ...) further down.
        waitUntil("the catalogue is fetched") { updates.get() == 1 }

        val catalogue = File("stubs/server/data/tools").listFiles { f -> f.name.endsWith(".json") }!!
        for (file in catalogue) {
            val id = file.name.removeSuffix(".json")
            val record = JsonParser.parseString(file.readText()).asJsonObject
            // a web tool (its url) has no spec to store
            assertEquals(id, record["json_spec"], specs.getString(id, null)?.let { JsonParser.parseString(it) } ?: JsonNull.INSTANCE)
            // The title in the served record must be the one ToolsManager hands out for that id; a
            // null tool fails through !!.
            assertEquals(id, record["localized_title"].asString, toolsManager.getTool(id)!!.localizedTitle)
        }
        // The stored list keeps every tool but without json_spec, since the specs live under their
        // own keys; an absent list fails through !!.
        val list = JsonParser.parseString(specs.getString("tool_json", null)!!).asJsonArray
        assertEquals(catalogue.size, list.size())
        assertTrue(list.none { it.asJsonObject.has("json_spec") })
        val eTag = PreferenceManager.getDefaultSharedPreferences(app).getString(ToolsManager.TOOLS_ETAG, null)
        assertNotNull(eTag)

        // toMap copies the entries, so later writes to the store cannot change this snapshot
        // before the comparison.
        val stored = specs.all.toMap()
        // Requests logged so far. Only entries after this index are searched below, so the first
        // fetch's log lines cannot satisfy the wait.
        val seen = server.requests().size
        toolsManager.updateTools(app)
        // A log entry that starts with GET /v6/tools and ends with 304 is the conditional fetch
        // answered Not Modified.
        waitUntil("the second fetch is answered") { server.requests().drop(seen).any { it.startsWith("GET /v6/tools") && it.endsWith(" 304") } }
        // Drains the main looper once more, so anything posted after the 304 has run before the
        // three checks.
        idle()
        // A 304 must neither notify listeners, nor rewrite the stored specs, nor change the ETag.
        assertEquals(1, updates.get())
        assertEquals(stored, specs.all)
        assertEquals(eTag, PreferenceManager.getDefaultSharedPreferences(app).getString(ToolsManager.TOOLS_ETAG, null))
    }

    @Test
    fun aToolOfTheFetchedCatalogueOpensAndComputes() {
        val fetched = AtomicInteger()
        ToolsManager(app).registerOnToolsUpdateListener(object : OnToolsUpdateListener {
            override fun onToolsUpdated() {
                fetched.incrementAndGet()
            }
        })
        // The catalogue must be stored before the screen opens, because the screen reads its tool
        // from it.
        waitUntil("the catalogue is fetched") { fetched.get() == 1 }

        // No title in the intent: the screen takes the tool's title from the catalogue.
        val controller = Robolectric.buildActivity(ToolActivity::class.java,
            ToolActivity.createIntent(app, "PsoriaticArthritis", "")).setup()
        val screen = controller.get()
        // Runs what the screen posted during setup before its views are read.
        idle()
        assertEquals("Psoriatic arthritis", (screen as AppCompatActivity).supportActionBar!!.title.toString())
        // With no answer given, the bar shows the not-met text; the two yes answers below turn it
        // into the diagnosis.
        assertEquals("Criteria for psoriatic arthritis not met", resultBar(screen).statusText.text.toString())

        answerYes(screen, "Current psoriasis")
        answerYes(screen, "Negative rheumatoid factor")
        assertEquals("Psoriatic arthritis", resultBar(screen).statusText.text.toString())
        // The tool events are process-wide subjects: a screen left resumed would answer later tests.
        controller.pause().stop().destroy()
    }

    @Test
    fun theReportClientFollowsTheEnvironmentSetting() {
        val toolsManager = ToolsManager(app)
        assertEquals(server.baseUrl(), toolsManager.serverEnviroment)

        // A report request with fixed values; the empty maps and the empty Rhino NativeObject
        // carry no inputs.
        val body = CreateExportResultsBody(
            ExportResultInfo("DAS28", "Disease Activity Score", "SI", "2024-03-15T10:00:00Z"),
            ExportResultCalculation(3.61, "moderate", emptyMap(), emptyMap()), NativeObject()
        )
        // execute runs the call synchronously on this thread, so no looper waiting is needed here.
        val response = ToolsClient.getToolApiClient(toolsManager.serverEnviroment)!!.downloadPDFReport("DAS28", body).execute()
        assertEquals(200, response.code())
        assertTrue(response.body()!!.string().startsWith("%PDF"))
    }

    // ---------------------------------------------------------------------------------------------

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting until $what: ${server.requests()}")
            Thread.sleep(50)
        }
    }

    /**
     * Rows exist as children only once the list is laid out. The 320 by 20000 pixel size lets
     * every row be bound at once, not just those that would be on screen.
     */
    private fun answerYes(screen: android.app.Activity, title: String) {
        val list = views(screen.findViewById(com.tools.library.R.id.frame_layout)).filterIsInstance<RecyclerView>().first()
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 20000)
        // Compound buttons are skipped so a toggle's own label cannot pass for the title; single
        // fails if no row, or more than one row, matches.
        val item = (0 until list.childCount).map { list.getChildAt(it) }.single { item ->
            views(item).any { it is TextView && it !is CompoundButton && it.text.toString() == title }
        }
        DataBindingUtil.getBinding<YesNoQuestion2Binding>(item)!!.yesNoToggleButton.performClick()
        idle()
    }

    /**
     * Searches the whole window, not only the list, for the one view bound to a
     * ResultBarItemBinding; single fails if there is none or more than one.
     */
    private fun resultBar(screen: android.app.Activity): ResultBarItemBinding =
        views(screen.window.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<ResultBarItemBinding>().single()

    /**
     * Depth-first list of the view and all its descendants, root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
}
