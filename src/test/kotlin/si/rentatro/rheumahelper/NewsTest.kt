/*
 * Robolectric tests of MainActivity's news tab, started from the launcher intent with the app
 * pointed at the StandIn server, plus two checks that call PDFUtil and RxJavaUtil directly.
 * startApp keeps the controller, and closeApp later pauses, stops and destroys it. In between,
 * tests poll through waitUntil, which idles the main looper and sleeps so background requests can
 * finish. Story titles are read from rows that are scrolled into view and laid out, so they
 * reflect the bound views rather than only the adapter's data. One test swaps the JVM's
 * ProxySelector to make requests to the server's port fail, then restores it and resets
 * RheumaHelperClient.
 */
package si.rentatro.rheumahelper

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.tools.library.activities.PDFViewerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rx.Observable
import rx.observers.TestSubscriber
import si.rentatro.rheumahelper.activities.HtmlViewActivity
import si.rentatro.rheumahelper.activities.ImmediateRegistrationActivity
import si.rentatro.rheumahelper.activities.MainActivity
import si.rentatro.rheumahelper.app.RheumaHelper
import si.rentatro.rheumahelper.app.events.NewsFeedUpdatedEvent
import si.rentatro.rheumahelper.app.rxSubjects.StoryClearedSubject
import si.rentatro.rheumahelper.fragments.NewsFragment
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.network.entity.AuthRequest
import si.rentatro.rheumahelper.network.entity.IntTitle
import si.rentatro.rheumahelper.network.model.impl.NewsFeedModelImpl
import si.rentatro.rheumahelper.utils.PDFUtil
import si.rentatro.rheumahelper.utils.RxJavaUtil
import si.rentatro.rheumahelper.utils.UserUtil
import si.rentatro.rheumahelper.views.AbsNewsItem
import si.rentatro.rheumahelper.views.BannerItem
import si.rentatro.rheumahelper.views.nextViews.SectionAdapter
import stubs.server.StandInServer
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.nio.file.Files
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The news tab, from the app's start against the backend stand-in (stubs/server/data/news.json, ads.json). */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    private val app = RuntimeEnvironment.getApplication() as RheumaHelper
    /**
     * Null until startApp runs; closeApp then has nothing to shut down.
     */
    private var controller: ActivityController<MainActivity>? = null

    /** The stories of stubs/server/data/news.json, in feed order. */
    private val standInStories = listOf(
        "New disease activity calculators",
        "Treatment recommendations (PDF)",
        "Do you use DAS28 in your daily practice?",
    )

    @Before
    fun freshStoryBus() {
        // A process starts with no one listening for cleared stories; under Robolectric the
        // subject is a static left over from earlier test classes, whose screens may still listen
        // (and would show snackbars of their own and send their results).
        StoryClearedSubject::class.java.getDeclaredField("ourInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun closeApp() {
        // stops the fragment, so its bus and stream subscriptions end with the test
        controller?.pause()?.stop()?.destroy()
        // Runs anything posted during the teardown before the next test begins.
        idle()
    }

    @Test
    fun newsTabListsTheStandInStoriesInOrder() {
        startApp()

        // Polls for up to waitUntil's default of 10 seconds.
        waitUntil { shownStoryTitles() == standInStories }
    }

    @Test
    fun refreshWithTheSameETagKeepsTheList() {
        startApp()
        waitUntil { shownStoryTitles() == standInStories }
        // An empty string stands for "no ETag", so a missing key and an empty value fail the same
        // way.
        val eTag = prefs().getString(NewsFeedModelImpl.NEWS_ETAG, "")
        assertTrue("the feed's ETag is stored", !eTag.isNullOrEmpty())

        // the tab's next start asks again with the stored ETag: the stand-in answers 304 and the
        // model posts a null feed, which the fragment reads as "keep the cached feed"
        val events = FeedEvents().also { EventBus.getDefault().register(it) }
        try {
            // Cycling stop and start on the same activity runs the tab's onStart fetch again
            // without rebuilding the fragment.
            controller!!.pause().stop().start().resume()
            waitUntil { events.received.isNotEmpty() }
            idle()
            // Exactly one event is expected, and its feed must be null; a second event or a real
            // feed would fail here.
            assertEquals(listOf<Any?>(null), events.received.map { it.newsFeed })
        } finally {
            EventBus.getDefault().unregister(events)
        }
        assertEquals(standInStories, shownStoryTitles())
        // After a 304 the stored ETag is unchanged.
        assertEquals(eTag, prefs().getString(NewsFeedModelImpl.NEWS_ETAG, ""))
    }

    @Test
    fun clearingAButtonStoryRemovesItAndTheStandInRecordsTheResult() {
        val server = startApp()
        waitUntil { shownStoryTitles() == standInStories }

        // "Yes" clears the story at once, and its result is sent later when the snackbar closes.
        answerButtonStory("Yes")

        // The button story is the last of the three, so clearing it leaves the first two.
        assertEquals(standInStories.dropLast(1), shownStoryTitles())
        waitUntil { snackbarText() == "Thank you for your answer." }
        // the result is sent when the snackbar closes other than through its undo action
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitUntil {
            // The server has to record story 103 with answer id "yes" and the story's name.
            server.storyResults().any {
                it.get("story_id").asInt == 103 && it.get("answer_id").asString == "yes" &&
                    it.get("story_name").asString == "das28_usage_poll"
            }
        }
        // The cleared set holds the story's name, not its title or id.
        assertEquals(setOf("das28_usage_poll"), prefs().getStringSet(NewsFragment.CLEARED_BUTTON_STORY_SET, null))
        assertEquals(standInStories.dropLast(1), shownStoryTitles())
    }

    @Test
    fun undoBringsTheClearedStoryBackAndSendsNothing() {
        val server = startApp()
        waitUntil { shownStoryTitles() == standInStories }

        answerButtonStory("No")
        assertEquals(standInStories.dropLast(1), shownStoryTitles())
        waitUntil { snackbarText() != null }
        // The snackbar's action button is the undo.
        activity().findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()

        waitUntil { shownStoryTitles() == standInStories }
        // The key stays present with an empty set rather than absent, so null would fail here.
        assertEquals(emptySet<String>(), prefs().getStringSet(NewsFragment.CLEARED_BUTTON_STORY_SET, null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        Thread.sleep(500)
        // After the snackbar's timeout and a real pause for background threads, any result the app
        // sent would already have reached the server.
        idle()
        assertFalse(server.storyResults().any { it.get("answer_id").asString == "no" })
    }

    @Test
    fun urlAndKeepAnswerSendsTheResultOpensItsLinkAndKeepsTheStory() {
        val server = startApp()
        waitUntil { shownStoryTitles() == standInStories }

        // This answer sends the result "more", opens the story's link and leaves the story in
        // place.
        answerButtonStory("Tell me more")

        val opened = shadowOf(activity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link points at a file on the server itself, so it is compared with the server's base
        // URL.
        assertEquals(server.baseUrl() + "files/info.pdf", opened.dataString)
        waitUntil { server.storyResults().any { it.get("story_id").asInt == 103 && it.get("answer_id").asString == "more" } }
        assertEquals(standInStories, shownStoryTitles())
        assertEquals(null, snackbarText())
        // Defaults to an empty set, so both a missing key and an empty set pass.
        assertEquals(emptySet<String>(), prefs().getStringSet(NewsFragment.CLEARED_BUTTON_STORY_SET, emptySet()))
    }

    @Test
    fun detailStoryOpensHtmlViewActivityWithItsHtmlAndTheUsersData() {
        // Signed in first, so the story's HTML is filled in with this user's title and
        // specialization.
        signIn()
        startApp()
        waitUntil { shownStoryTitles() == standInStories }

        storyView("New disease activity calculators").performClick()

        val started = shadowOf(activity()).nextStartedActivity
        assertEquals(HtmlViewActivity::class.java.name, started.component?.className)
        val html = started.getStringExtra(HtmlViewActivity.HTML)!!
        // {{titlespec}}: the user's title and specialization
        val titlespec = app.getString(IntTitle.MD.local) + " (Rheumatology)"
        assertTrue(html, html.contains("<p>Dear $titlespec,</p><p>Three disease activity calculators were added: <b>ASDAS</b>, <b>DAPSA</b> and <b>ESSDAI</b>.</p>"))
        // the story's title and subtitle head the article
        assertTrue(html, html.contains(">New disease activity calculators</h1>"))
        assertTrue(html, html.contains(">ASDAS, DAPSA and ESSDAI are now available</h2>"))

        // Built from the intent MainActivity queued, so it receives the same HTML extra.
        val htmlView = Robolectric.buildActivity(HtmlViewActivity::class.java, started).setup()
        try {
            idle()
            val webView = htmlView.get().findViewById<WebView>(R.id.web_view)
            val loaded = shadowOf(webView).lastLoadData
            // The page is loaded as base64, so decoding it must give back the extra's HTML
            // exactly.
            assertEquals("base64", loaded.encoding)
            assertEquals(html, String(Base64.decode(loaded.data, Base64.DEFAULT), Charsets.UTF_8))
        } finally {
            // Torn down in finally so a failed check does not leave this activity running.
            htmlView.pause().stop().destroy()
        }
    }

    @Test
    fun bannerAdShowsAndItsClickOpensItsLink() {
        val server = startApp()
        // Waits for the "ads" preference as well, because the banner can only rotate once the ads
        // are stored.
        waitUntil { shownStoryTitles() == standInStories && !prefs().getString("ads", "").isNullOrEmpty() }
        // each revisit of the tab rotates the next of the two active newsfeed ads in
        val navigation = activity().findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        // Listed in the order the two visits show them; each pass leaves the tab and comes back.
        for (title in listOf("Second sample newsfeed banner", "Sample newsfeed banner")) {
            navigation.selectedItemId = R.id.settings
            idle()
            navigation.selectedItemId = R.id.news
            // 400 ms of looper time lets delayed work from the tab switch run before polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            waitUntil { banner()?.getAd()?.title == title }
        }
        // In the banner row, child 0 is the ad itself and child 1 is the disclaimer text.
        val bannerView = itemView(adapterItems().indexOfFirst { it is BannerItem }) as ViewGroup
        val disclaimer = bannerView.getChildAt(1) as TextView
        assertEquals("Sample advertisement served by the local stand-in.", disclaimer.text.toString())
        assertEquals(View.VISIBLE, disclaimer.visibility)

        bannerView.getChildAt(0).performClick()

        // the ad links to a PDF: it is downloaded and opened in the PDF viewer
        var opened: Intent? = null
        waitUntil {
            // Keeps the last intent seen, because each read removes it from the queue; the loop
            // ends when that intent is for the PDF viewer.
            opened = shadowOf(activity()).nextStartedActivity ?: opened
            opened?.component?.className == PDFViewerActivity::class.java.name
        }
        // The viewer receives the downloaded file as a serializable File.
        val file = opened!!.getSerializableExtra(PDFViewerActivity.PDF_FILE) as File
        assertEquals("info.pdf", file.name)
        // The downloaded bytes must match the file in the server's data directory byte for byte.
        assertArrayEquals(Files.readAllBytes(server.dataDir().resolve("files/info.pdf")), file.readBytes())
    }

    @Test
    fun aPhpLinkEndingInItsFileNameDownloadsUnderThatName() {
        // The name comes from the end of the query: "get.php?file=leaflet.pdf" gives
        // "leaflet.pdf", not "get.php".
        assertEquals("leaflet.pdf", PDFUtil.getPdfFile(app, "https://files.example/get.php?file=leaflet.pdf")!!.name)
    }

    @Test
    fun aStoryResultThatKeepsFailingEndsWithItsErrorAfterTheRetries() {
        // the backoff that the story results are posted with, with 1 ms delays
        val failure = IllegalStateException("the result is refused")
        val results = TestSubscriber<Any>()
        // Every attempt fails, so once the backoff gives up, the original exception must reach the
        // subscriber unchanged.
        Observable.error<Any>(failure).retryWhen(RxJavaUtil.exponentialBackoff(2, 1L, TimeUnit.MILLISECONDS)).subscribe(results)
        // Waits up to five seconds for the retries to end.
        results.awaitTerminalEvent(5, TimeUnit.SECONDS)
        results.assertError(failure)
    }

    @Test
    fun withTheStandInDownTheFallbackFeedShows() {
        // "Down": the app's requests to the stand-in's address meet a closed port on this machine
        // (through the JVM's proxy selector), so they fail as with no server; nothing is cached yet.
        val closedPort = ServerSocket(0).use { it.localPort }
        val previous = ProxySelector.getDefault()
        val refusing = RefusingProxySelector(previous, StandIn.server.port(), closedPort)
        ProxySelector.setDefault(refusing)
        try {
            startApp()
            // the tab's fetch was sent in its onStart; a refused connection fails at once
            waitUntil { refusing.refused > 0 }
            // The pause gives the failed request time to come back before the looper runs its
            // result.
            Thread.sleep(500)
            idle()

            // jsons/news-api-response.json, the asset the model names as its fallback
            assertEquals(listOf("Welcome to the news feed", "The calculators work offline"), shownStoryTitles())
            // The fallback feed is shown but not stored as the cached feed.
            assertEquals("", prefs().getString(NewsFeedModelImpl.NEWS_JSON, ""))
        } finally {
            // Switched off before the default selector is restored, so a request still holding
            // this selector is not refused.
            refusing.down = false
            ProxySelector.setDefault(previous)
            // Called last, with the original selector back in place.
            RheumaHelperClient.reset()
        }
    }

    // --- helpers ---------------------------------------------------------------------------------

    /** Sends the stand-in's address to a closed local port while down; any other address as before. */
    private class RefusingProxySelector(
        private val previous: ProxySelector?,
        private val standInPort: Int,
        closedPort: Int,
    ) : ProxySelector() {
        /**
         * Volatile because HTTP client threads call select while the test thread reads and sets
         * these fields.
         */
        @Volatile var down = true
        @Volatile var refused = 0
        /**
         * An HTTP proxy at the closed port, so each connection to it is refused at once.
         */
        private val refusing = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closedPort))

        override fun select(uri: URI): List<Proxy> {
            // Matches on the port alone, so any host reached on the server's port is sent to the
            // refusing proxy.
            if (down && uri.port == standInPort) {
                refused++
                return listOf(refusing)
            }
            // With no earlier selector, requests go direct.
            return previous?.select(uri) ?: listOf(Proxy.NO_PROXY)
        }

        override fun connectFailed(uri: URI, address: SocketAddress?, e: IOException?) {
            // Failures against the refusing proxy are not passed on, because the earlier selector
            // never returned that proxy.
            if (address != refusing.address()) previous?.connectFailed(uri, address, e)
        }
    }

    class FeedEvents {
        val received: MutableList<NewsFeedUpdatedEvent> = ArrayList()

        @Subscribe
        fun onEvent(event: NewsFeedUpdatedEvent) {
            // Under EventBus's default thread mode this runs on the thread that posts the event.
            received.add(event)
        }
    }

    /** Starts the app from its launcher; an unregistered user leaves the registration prompt of the first launch. */
    private fun startApp(): StandInServer {
        // Run on every start, so each test's app uses the server that StandIn hands back.
        val server = StandIn.useFor(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        idle()
        // Read even when it is not checked, so the first-launch prompt is removed from the queue
        // and later reads see only the test's own launches.
        val prompt = shadowOf(activity()).nextStartedActivity
        if (!UserUtil.isRegistered(app)) assertEquals(ImmediateRegistrationActivity::class.java.name, prompt?.component?.className)
        return server
    }

    /** A doctor registered on the stand-in logs in through the app. */
    private fun signIn() {
        val server = StandIn.useFor(app)
        // A random suffix keeps each run's user distinct on the server.
        val email = "news-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"
        server.users().create(JsonObject().apply {
            addProperty("email", email)
            addProperty("password", "secret-1")
            addProperty("international_title", "MD")
            addProperty("specialization", "Rheumatology")
        })
        val request = AuthRequest().apply { this.email = email; password = "secret-1"; type = RheumaHelper.getCountryIso(app) }
        RheumaHelper.authenticateUser(app, request).subscribe({}, { throw AssertionError(it) })
        // The login's subscriber does nothing; the wait instead uses the app's own check for a
        // registered user.
        waitUntil { UserUtil.isRegistered(app) }
    }

    private fun activity() = controller!!.get()

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Ten seconds by default; the sleep lets background requests run between checks.
     */
    private fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met within $seconds s")
            Thread.sleep(50)
        }
    }

    private fun recyclerView(): RecyclerView = activity().findViewById(R.id.newsFeedRecyclerView)

    /**
     * The list the adapter currently shows, so items are counted by adapter position.
     */
    private fun adapterItems(): List<Any> = (recyclerView().adapter as SectionAdapter).currentList

    private fun banner(): BannerItem? = adapterItems().filterIsInstance<BannerItem>().firstOrNull()

    /** The list's row at the position, scrolled into view and laid out. */
    private fun itemView(position: Int): View {
        val rv = recyclerView()
        // Scrolled first, so the position falls inside the laid-out range.
        rv.scrollToPosition(position)
        rv.measure(
            View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY),
        )
        // A measure and layout at the current size create and bind the row's view holder without a
        // real frame.
        rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        // Throws if no holder exists at that position after the layout.
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The titles the story rows show, top to bottom. */
    private fun shownStoryTitles(): List<String> =
        adapterItems().withIndex().filter { it.value is AbsNewsItem }
            .map { itemView(it.index).findViewById<TextView>(R.id.title).text.toString() }

    private fun storyView(title: String): View =
        itemView(adapterItems().indexOfFirst { it is AbsNewsItem && it.titleText == title })

    /** Taps an answer button of the stand-in's button story. */
    private fun answerButtonStory(answer: String) {
        // The button story is the last of standInStories.
        val buttons = storyView(standInStories.last()).findViewById<ViewGroup>(R.id.button_layout)
        val button = (0 until buttons.childCount).map { buttons.getChildAt(it) as TextView }
            .single { it.text.toString() == answer }
        button.performClick()
        idle()
    }

    private fun snackbarText(): String? =
        activity().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
