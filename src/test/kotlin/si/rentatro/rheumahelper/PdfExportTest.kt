/*
 * Drives the app end to end under Robolectric against the StandIn server to check its PDF paths:
 * exporting a tool's answers as a server-built report, saving and sharing that report from
 * PDFViewerActivity, and downloading an ad's PDF or falling back to its link. Each test opens a
 * tool through openTool, which starts MainActivity, waits for the catalogue and taps the tool's
 * row. The other helpers find views by their exact shown text and climb to the nearest clickable
 * ancestor. Every activity is started through start so it is recorded in started, and asynchronous
 * work is awaited by waitFor, which idles the main looper and polls.
 */
package si.rentatro.rheumahelper

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tools.library.activities.PDFViewerActivity
import com.tools.library.activities.tools.ToolActivity
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import si.rentatro.rheumahelper.activities.MainActivity
import si.rentatro.rheumahelper.data.model.AdModel
import java.io.File

/**
 * PDFs from the app's start against the stand-in: a JavaScript tool's results exported through the
 * report server and shown in PDFViewerActivity (saved and shared from its menu), and a tool ad's
 * PDF downloaded and opened. PdfRenderer's native part is ShadowPdfRenderer (PDFBox).
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for a tool's whole list, export row included, to be laid out.
@Config(qualifiers = "h2000dp", shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PdfExportTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same StandIn.server object for every test; the tests read its request log and data
     * folder to check what the app fetched or posted.
     */
    private val server = StandIn.server
    /**
     * Each controller passed through start, in start order, so pauseScreens can walk them newest
     * first.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun standIn() {
        // Called before the preferences and network state below are set and before any activity is
        // built in a test.
        StandIn.useFor(app)
        // A returning user within the free uses: no onboarding in front of the tabs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(MainActivity.FIRST_LAUNCH, false)
            .putLong("registration_attempt_timestamp", System.currentTimeMillis())
            .commit()
        // The shadow's page counter is shared by the whole class, so it is zeroed here and each
        // test's comparison with renderedPages counts only its own viewer's pages.
        ShadowPdfRenderer.renderedPages = 0
        // The device is on Wi-Fi with internet access.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Wi-Fi transport plus the internet capability are attached to whatever activeNetwork the
        // shadow reports, so code asking for the active network's capabilities sees both.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Only controllers still at least RESUMED are paused; screens that a test already paused or
     * stopped are left as they are.
     */
    @After
    fun pauseScreens() {
        // The tool screens listen to the library's shared subjects until paused.
        started.reversed().forEach { if ((it.get() as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) it.pause() }
    }

    /**
     * Answers four questions, exports, then checks the POST to /api/reports/tools/IBP, the file
     * name taken from the response, the report's text, and that the viewer lists and renders one
     * item per page.
     */
    @Test
    fun exportPostsTheResultsAndOpensTheReport() {
        val tool = openTool(R.id.classifications, "Inflammatory back pain")
        // The remaining questions stay unanswered, which is what the noRestImprovement check below
        // relies on.
        listOf("Age at onset < 40 years", "Insidious onset", "Improvement with exercise", "Pain at night (with improvement upon getting up)")
            .forEach { answerYes(tool, it) }
        // textView throws AssertionError when no shown view has this exact text, so this call is
        // itself the check.
        textView(tool, "Inflammatory back pain") // the result the script computed

        val viewerIntent = export(tool)

        // The failure message is the whole request log, so a miss shows what was sent instead.
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("POST /api/reports/tools/IBP") })
        // The streamed body lands in the cache folder under the content-disposition name.
        val file = viewerIntent.getSerializableExtra(PDFViewerActivity.PDF_FILE) as File
        // canonicalPath on both sides so that differing but equivalent path spellings still
        // compare equal.
        assertEquals(File(tool.externalCacheDir, "IBP-report.pdf").canonicalPath, file.canonicalPath)
        // Page count and extracted text are read from one load, and use closes the document
        // afterwards.
        val (pages, text) = PDDocument.load(file).use { it.numberOfPages to PDFTextStripper().getText(it) }
        // The stand-in wrote the posted answers and the script's result into it.
        val report = text.replace(Regex("\\s"), "")
        assertTrue(text, report.contains("Tool:IBP"))
        assertTrue(text, report.contains("ageAtOnset:{\"type\":\"segmented\",\"questionId\":\"ageAtOnset\",\"currentIdentifier\":\"yes\""))
        // A question left unanswered ends right after its questionId, with no currentIdentifier.
        assertTrue(text, report.contains("noRestImprovement:{\"type\":\"segmented\",\"questionId\":\"noRestImprovement\"}"))
        assertTrue(text, report.contains("Result4"))

        // Robolectric only records the intents an activity starts, so the viewer is built here
        // from the captured intent.
        val viewer = start(Robolectric.buildActivity(PDFViewerActivity::class.java, viewerIntent))
        assertEquals("IBP", viewer.supportActionBar!!.title)
        val list = views(viewer.window.decorView).filterIsInstance<RecyclerView>().single()
        // One adapter item per PDF page, and the shadow counted as many renders as there are pages
        // once the list was laid out.
        assertEquals(pages, list.adapter!!.itemCount)
        assertEquals(pages, ShadowPdfRenderer.renderedPages)
    }

    @Test
    fun viewerSavesToDownloadsAndShares() {
        val tool = openTool(R.id.classifications, "Inflammatory back pain")
        answerYes(tool, "Insidious onset")
        val viewerIntent = export(tool)
        val file = viewerIntent.getSerializableExtra(PDFViewerActivity.PDF_FILE) as File
        val viewer = start(Robolectric.buildActivity(PDFViewerActivity::class.java, viewerIntent))

        // Save: on Q and later, a MediaStore Downloads entry with the file's name, type and bytes.
        assertTrue(shadowOf(viewer).clickMenuItem(com.tools.library.R.id.download_pdf))
        // Looks the entry up by DISPLAY_NAME; columns are read by their index in the projection (0
        // id, 1 MIME type, 2 relative path), and the id is turned into the row's content Uri.
        val saved = viewer.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH),
            "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf("IBP-report.pdf"), null)!!.use { row ->
            assertTrue("no Downloads entry", row.moveToFirst())
            assertEquals("application/pdf", row.getString(1))
            assertEquals("Download/", row.getString(2))
            ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, row.getLong(0))
        }
        // The Downloads entry holds the cached report byte for byte.
        assertArrayEquals(file.readBytes(), viewer.contentResolver.openInputStream(saved)!!.use { it.readBytes() })

        // Share: a chooser over ACTION_SEND with the file through the FileProvider.
        assertTrue(shadowOf(viewer).clickMenuItem(com.tools.library.R.id.share_pdf))
        // nextStartedActivity takes the intent off the shadow's queue, so it is read only once.
        val chooser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        // Without the read grant the receiving app could not open the content Uri.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("si.rentatro.rheumahelper.provider", uri.authority)
        // Reading through the application's resolver shows the FileProvider Uri resolves to the
        // same bytes as the cached file.
        assertArrayEquals(file.readBytes(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun toolAdPdfDownloadsFromTheStandInAndOpens() {
        // ready is waited for together with the catalogue, so the tool opens only once ads are
        // stored under AdModel.ADS_KEY; an empty stored string counts as not yet.
        val tool = openTool(R.id.diseaseActivities, "DAS28") {
            // The ads arrive with the session start of the first screen.
            !PreferenceManager.getDefaultSharedPreferences(app).getString(AdModel.ADS_KEY, null).isNullOrEmpty()
        }
        clickable(textView(tool, "Product information (PDF)")).performClick()

        // peekNextStartedActivity leaves the intent queued, so the next line can take it.
        waitFor("the ad's PDF to open") { shadowOf(tool).peekNextStartedActivity() != null }
        val viewerIntent = shadowOf(tool).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, viewerIntent.component!!.className)
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("GET /files/info.pdf") })
        val file = viewerIntent.getSerializableExtra(PDFViewerActivity.PDF_FILE) as File
        assertEquals(File(tool.externalCacheDir, "info.pdf").canonicalPath, file.canonicalPath)
        // The cached file equals the StandIn data file it was served from.
        assertArrayEquals(server.dataDir().resolve("files/info.pdf").toFile().readBytes(), file.readBytes())

        val viewer = start(Robolectric.buildActivity(PDFViewerActivity::class.java, viewerIntent))
        val pages = PDDocument.load(file).use { it.numberOfPages }
        // The viewer lists one item per page of the downloaded file.
        assertEquals(pages, views(viewer.window.decorView).filterIsInstance<RecyclerView>().single().adapter!!.itemCount)
    }

    @Test
    fun toolAdPdfThatCannotBeDownloadedOpensItsLink() {
        // The ESSPRI ad's leaflet is gone from the stand-in (404).
        val tool = openTool(R.id.diseaseActivities, "ESSPRI") {
            !PreferenceManager.getDefaultSharedPreferences(app).getString(AdModel.ADS_KEY, null).isNullOrEmpty()
        }
        clickable(textView(tool, "Withdrawn leaflet (PDF)")).performClick()

        // The click first tries the download, which the request check below confirms, and only
        // then starts the link.
        waitFor("the link to open") { shadowOf(tool).peekNextStartedActivity() != null }
        val link = shadowOf(tool).nextStartedActivity
        // No Custom Tabs browser on this device: the link goes to any viewer.
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The fallback opens the same URL the download tried.
        assertEquals(server.baseUrl() + "files/withdrawn-leaflet.pdf", link.dataString)
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("GET /files/withdrawn-leaflet.pdf") })
        // Only one activity was started, so no viewer opened as well as the link.
        assertEquals(null, shadowOf(tool).nextStartedActivity)
    }

    /** Starts the app, waits for the catalogue, and opens the tool from its tab's list. */
    private fun openTool(tab: Int, title: String, ready: () -> Boolean = { true }): ToolActivity {
        val main = start(Robolectric.buildActivity(MainActivity::class.java))
        // ready is checked only while the active tool list is non-empty, so callers can wait for
        // more than the catalogue.
        waitFor("the catalogue") { main.toolManager.getActiveTools().isNotEmpty() && ready() }
        // Setting selectedItemId switches tabs as a tap would, and the idle lets the new tab's
        // list bind before its rows are searched.
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        clickable(textView(main, title)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click starts ToolActivity by intent; the component is checked and the screen is then
        // built from that intent through start.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ToolActivity::class.java.name, intent.component!!.className)
        return start(Robolectric.buildActivity(ToolActivity::class.java, intent))
    }

    /**
     * Climbs from the question's title to the ancestor whose parent is the RecyclerView, which is
     * the question's row, and clicks the yes/no toggle inside it; first throws
     * NoSuchElementException if there is no such ancestor or toggle.
     */
    private fun answerYes(tool: Activity, question: String) {
        val row = textView(tool, question).let { title ->
            generateSequence(title as View) { it.parent as? View }.first { it.parent is RecyclerView } as ViewGroup
        }
        views(row).first { it.id == com.tools.library.R.id.yes_no_toggle_button }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the export row and returns the viewer intent the tool screen starts. */
    private fun export(tool: ToolActivity): Intent {
        clickable(textView(tool, "Export results")).performClick()
        waitFor("the report to open") { shadowOf(tool).peekNextStartedActivity() != null }
        val intent = shadowOf(tool).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, intent.component!!.className)
        return intent
    }

    /**
     * The controller is recorded before setup, so pauseScreens sees it even if setup fails; setup
     * takes the activity through create, start and resume, and the idle runs what that posted.
     */
    private fun <T : Activity> start(controller: ActivityController<T>): T {
        started += controller
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /**
     * Idles the main looper, checks the condition, and sleeps 50 ms between tries for up to 30 s
     * of wall-clock time; the real sleep gives background threads such as network calls time to
     * finish, and the condition is checked once more before the timeout fails.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /**
     * Only views that are shown and whose whole text matches count, and the first one in
     * depth-first order wins.
     */
    private fun textView(activity: Activity, text: String): TextView =
        views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown }
            ?: throw AssertionError("no view shows \"$text\"")

    /**
     * Returns the view itself or its nearest ancestor with a click listener; throws
     * NoSuchElementException if none has one.
     */
    private fun clickable(view: View): View =
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }

    /**
     * The view and all its descendants in depth-first preorder.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
