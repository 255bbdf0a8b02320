/*
 * Drives tool screens under Robolectric and reads every result from the views. Each test stores a
 * spec, from the catalogue or a companion constant, or lets ToolsManager sync it. It then opens
 * the screen with open and gives answers through type, choose and clicks. After every step the
 * main looper runs through idle, so posted recalculations land before the result bar is read.
 * Every controller goes into screens, which the @After method tears down newest first; the @Before
 * method points the app at the StandIn server and clears any pending tool error.
 */
package com.tools.library

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.tools.library.activities.InfoScreenActivity
import com.tools.library.activities.ScoreInfoActivity
import com.tools.library.activities.tools.ImagePopupFullScreen
import com.tools.library.activities.tools.ToolActivity
import com.tools.library.app.rx_subjects.ToolErrorSubject
import com.tools.library.databinding.DatePickerQuestion2Binding
import com.tools.library.databinding.DropdownQuestionBinding
import com.tools.library.databinding.GalleryQuestionBinding
import com.tools.library.databinding.NumberQuestionBinding
import com.tools.library.databinding.ResultBarItemBinding
import com.tools.library.databinding.SegmentedQuestion2Binding
import com.tools.library.databinding.ToolLinkQuestionBinding
import com.tools.library.databinding.YesNoQuestion2Binding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import si.rentatro.rheumahelper.StandIn
import si.rentatro.rheumahelper.app.ToolsManager
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The tool screen as the app runs it (RheumaHelper with its Hilt component): ToolActivity opens a
 * tool from its stored spec, the answers go in through the question views, and the result bar,
 * the screens it opens and its dialogs are read from the views.
 */
@RunWith(RobolectricTestRunner::class)
class ToolScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every controller a test opened, in opening order, so closeScreens can destroy them newest
     * first.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun useStandIn() {
        // The app's ToolsManager fetches the catalogue on a fresh install; it goes to the stand-in.
        StandIn.useFor(app)
        // A new process has no tool error pending; earlier tests in this JVM may have left one.
        ToolErrorSubject.getInstance().send(null)
    }

    @After
    fun closeScreens() {
        // The tool events are process-wide subjects: a screen left resumed would still answer them.
        screens.asReversed().filterNot { it.get().isDestroyed }.forEach { screen ->
            runCatching { screen.pause() }
            // Each lifecycle step is wrapped on its own, so a failing pause or stop does not keep
            // this screen from reaching destroy.
            runCatching { screen.stop() }
            screen.destroy()
        }
    }

    @Test
    fun das28ComputesFromTheAnswersTyped() {
        // The second createIntent argument is the screen title; the corrupt-tool dialog names the
        // tool by it.
        ToolSpecs.store(app, "DAS28", ToolSpecs.fromCatalogue("DAS28"))
        val screen = open(ToolActivity.createIntent(app, "DAS28", "DAS28"))
        assertNull("no corrupt-tool dialog on a sound spec", ShadowDialog.getLatestDialog())
        // With nothing typed, the result bar shows the prompt instead of a score.
        assertEquals("Answer all questions", resultText(screen))

        type(screen, "Tender joint count", "4")
        type(screen, "Swollen joint count", "1")
        type(screen, "Patient global assessment", "30")
        type(screen, "CRP", "9")
        // 0.56*sqrt(4) + 0.28*sqrt(1) + 0.36*ln(9 + 1) + 0.14*(30 mm / 10) + 0.96
        assertEquals("3.61", resultScore(screen))
        assertEquals("Moderate disease activity", resultText(screen))

        // Switching the unit clears the answer; 0.9 mg/dL is the same 9 mg/L.
        val crp = item<NumberQuestionBinding>(screen, "CRP")
        assertEquals("mg/L", crp.includeUnitSwitcherView.showUnits.text.toString())
        // Clicking the switcher changes the unit from mg/L to mg/dL and empties the entry, so the
        // result falls back to the prompt until a new value is typed.
        crp.includeUnitSwitcherView.root.performClick()
        idle()
        // The row is looked up again rather than reusing crp, so the check reads the row as the
        // list shows it after the switch.
        assertEquals("mg/dL", item<NumberQuestionBinding>(screen, "CRP").includeUnitSwitcherView.showUnits.text.toString())
        assertEquals("Answer all questions", resultText(screen))
        type(screen, "CRP", "0.9")
        assertEquals("3.61", resultScore(screen))

        // The ESR answer of the segmented question brings in the ESR question in place of CRP.
        choose(item<SegmentedQuestion2Binding>(screen, "Inflammation marker").segmentedRadioGroup, "ESR")
        // The CRP row leaves the list entirely once ESR is chosen; it is not just emptied.
        assertNull(itemOrNull(screen, "CRP"))
        type(screen, "ESR (mm/h)", "20")
        // 0.56*sqrt(4) + 0.28*sqrt(1) + 0.70*ln(20) + 0.14*3
        assertEquals("3.92", resultScore(screen))
        assertEquals("Moderate disease activity", resultText(screen))
    }

    @Test
    fun aNumberOutsideItsLimitsShowsTheLimitsAndNoScore() {
        ToolSpecs.store(app, "DAS28", ToolSpecs.fromCatalogue("DAS28"))
        val screen = open(ToolActivity.createIntent(app, "DAS28", "DAS28"))
        // The other three entries are valid first, so the out-of-range tender count is the only
        // thing keeping the score away.
        type(screen, "Swollen joint count", "1")
        type(screen, "Patient global assessment", "30")
        type(screen, "CRP", "9")
        // 29 is one above the tender count's upper limit of 28.
        type(screen, "Tender joint count", "29")

        val error = item<NumberQuestionBinding>(screen, "Tender joint count").errorText
        assertEquals(View.VISIBLE, error.visibility)
        // The message is the string resource formatted with the limits as text, "0" and "28".
        assertEquals(app.getString(R.string.number_question_outside_limit, "0", "28"), error.text.toString())
        // A number outside its limits counts as unanswered, so no score is shown.
        assertEquals("Answer all questions", resultText(screen))
    }

    @Test
    fun yesNoDropdownAndDateAnswersGoInThroughTheirViews() {
        // QUESTIONS_SPEC holds one question of each kind, with points set so that each answer
        // moves the result into the next range.
        ToolSpecs.store(app, "ScreenQuestions", QUESTIONS_SPEC)
        val screen = open(ToolActivity.createIntent(app, "ScreenQuestions", "Questions"))
        // Before any answer, fever adds nothing and the default stage "a" is worth 0, so the total
        // of 0 sits in the "none" range.
        assertEquals("Nothing", resultText(screen))

        // One click on the toggle answers Fever yes for 2 points, which reaches the "some" range
        // that starts at 2.
        item<YesNoQuestion2Binding>(screen, "Fever").yesNoToggleButton.performClick()
        idle()
        assertEquals("2", resultScore(screen))
        assertEquals("Something", resultText(screen))

        item<DropdownQuestionBinding>(screen, "Stage").dropDown.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The answer rows sit in the dialog's item list container and are told apart by tag, which
        // holds the answer id.
        val rows = sheet.findViewById<ViewGroup>(R.id.dialog_item_list_container)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.tag == "b" }.performClick()
        idle()
        // Picking a row closes the sheet and writes the answer's title into the dropdown.
        assertFalse(sheet.isShowing)
        assertEquals("Stage B", item<DropdownQuestionBinding>(screen, "Stage").dropDown.text.toString())
        // 2 for fever + 3 for Stage B = 5, exactly the "all" range's pointsFrom, so the result
        // reads Everything.
        assertEquals("5", resultScore(screen))
        assertEquals("Everything", resultText(screen))

        val date = item<DatePickerQuestion2Binding>(screen, "Onset")
        // Until a date is picked, the selector shows the spec's placeholder.
        assertEquals("Pick a date", date.dateSelector.text.toString())
        date.dateSelector.performClick()
        idle()
        // The picker is a MaterialDatePicker fragment on the activity's fragment manager; single
        // fails if none or more than one is open.
        val picker = (screen as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<MaterialDatePicker<*>>().single()
        // The picker opens a week back (the spec's defaultDateOffset); confirming takes that day.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        // The spec's -604800 is -7 × 86400, which matches minusDays(7); the text uses the locale's
        // medium date style.
        assertEquals(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(LocalDate.now().minusDays(7)),
            item<DatePickerQuestion2Binding>(screen, "Onset").dateSelector.text.toString()
        )
    }

    @Test
    fun theResultBarOpensTheScoreInfoOfTheResult() {
        ToolSpecs.store(app, "DAS28", ToolSpecs.fromCatalogue("DAS28"))
        val screen = open(ToolActivity.createIntent(app, "DAS28", "DAS28"))
        val bar = resultBar(screen)
        assertEquals("How the score is calculated", bar.showExplanationButton.text.toString())

        // Clicking the bar's toolbar starts ScoreInfoActivity; the intent is taken from the
        // application's record of started activities and then opened for real.
        bar.toolbarResultbar.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ScoreInfoActivity::class.java.name, intent.component!!.className)
        val info = open(intent)
        // Every TextView under the info window is searched, because the line may sit in any of
        // them.
        assertTrue(texts(info.window.decorView).contains("Remission: DAS28 < 2.6"))
    }

    @Test
    fun theInfoItemOpensTheToolsInfoScreenWithTheMedicalDeviceLabel() {
        // The app's catalogue sync stores the specs and which tools are medical devices.
        ToolsManager(app)
        // The test polls the spec preferences until the "tool_json" key appears, within
        // waitUntil's 10 seconds.
        waitUntil { app.getSharedPreferences("tool_json_specs_preferences", 0).contains("tool_json") }
        // No spec is stored by hand here; DAS28 opens with the spec the sync wrote.
        val screen = open(ToolActivity.createIntent(app, "DAS28", "DAS28"))
        // The additional-info row is found by its localized title.
        itemView(screen, app.getString(R.string.tools_additional_info)).performClick()
        idle()

        // This start is read from the tool screen's own shadow, not the application's.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(InfoScreenActivity::class.java.name, intent.component!!.className)
        val info = open(intent)
        assertNotNull(itemOrNull(info, "Description"))
        // The info screen has a row headed by the medical-device string, which it shows for a tool
        // the sync marked as a medical device.
        assertNotNull(itemOrNull(info, app.getString(R.string.medical_tool_header_tools_after_2021)))
    }

    @Test
    fun aClassificationsReferenceOpensItsPublication() {
        ToolSpecs.store(app, "RheumatoidArthritis", ToolSpecs.fromCatalogue("RheumatoidArthritis"))
        val screen = open(ToolActivity.createIntent(app, "RheumatoidArthritis", "RA"))
        // The row is matched by its full citation text, so any change to that wording in the
        // catalogue breaks the lookup.
        itemView(screen, "Aletaha D, Neogi T, Silman AJ, et al. 2010 Rheumatoid arthritis classification criteria: " +
            "an American College of Rheumatology/European League Against Rheumatism collaborative initiative. " +
            "Arthritis Rheum. 2010;62(9):2569-2581.").performClick()

        val intent = shadowOf(app).nextStartedActivity
        // The reference opens as ACTION_VIEW; only the start of the address is compared because a
        // query string follows the "?".
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://doi.org/10.1002/art.27584?"))
    }

    @Test
    fun aLinkedSubToolReturnsItsResultToTheLinkingQuestion() {
        ToolSpecs.store(app, "RecurrentFevers", ToolSpecs.fromCatalogue("RecurrentFevers"))
        ToolSpecs.store(app, "RecurrentFevers+FMF", ToolSpecs.fromCatalogue("RecurrentFevers+FMF"))
        // The parent is built here instead of through open, so the test keeps its controller to
        // pause, stop and later resume it; it still goes into screens for teardown.
        val parentScreen = Robolectric.buildActivity(ToolActivity::class.java,
            ToolActivity.createIntent(app, "RecurrentFevers", "Recurrent fevers")).setup().also { screens += it }
        idle()
        val parent = parentScreen.get()
        // A tool opened directly offers no save item in its menu.
        assertNull(menu(parent).findItem(R.id.save_tool_result))

        itemView(parent, "Familial Mediterranean fever (FMF)").performClick()
        idle()
        // The link row starts the sub-tool, and EXTRA_TILE carries the sub-tool's id, which must
        // match the spec stored above.
        val intent = shadowOf(parent).nextStartedActivity
        assertEquals("RecurrentFevers+FMF", intent.getStringExtra(ToolActivity.EXTRA_TILE))
        // Pausing and stopping the parent puts it in the background while the child is in front,
        // so the result can only reach it on return.
        parentScreen.pause().stop()

        val child = open(intent)
        // every criterion met: the five present and the four absent
        listOf("Eastern Mediterranean ethnicity", "Duration of episodes 1\u20133 days", "Chest pain", "Abdominal pain", "Arthritis")
            .forEach { choose(item<SegmentedQuestion2Binding>(child, it).segmentedRadioGroup, "Present") }
        listOf("Aphthous stomatitis", "Urticarial rash", "Maculopapular rash", "Painful lymph nodes")
            .forEach { choose(item<SegmentedQuestion2Binding>(child, it).segmentedRadioGroup, "Absent") }
        assertEquals("Familial Mediterranean fever", resultText(child))
        // The linking question allows a result back, so the sub-tool's menu offers the save item.
        assertTrue(menu(child).performIdentifierAction(R.id.save_tool_result, 0))
        idle()
        // Saving finishes the sub-tool.
        assertTrue(child.isFinishing)

        // The link row is checked only after the parent starts and resumes again.
        parentScreen.start().resume()
        idle()
        val link = item<ToolLinkQuestionBinding>(parent, "Familial Mediterranean fever (FMF)")
        assertEquals(View.VISIBLE, link.linkedScoreText.visibility)
        // The link row shows the sub-tool's result title, the same text the child's result bar
        // showed.
        assertEquals("Familial Mediterranean fever", link.linkedScoreText.text.toString())
    }

    @Test
    fun criteriaWithoutPointsShowTheirResultBar() {
        ToolSpecs.store(app, "Fibromyalgia", ToolSpecs.fromCatalogue("Fibromyalgia"))
        val screen = open(ToolActivity.createIntent(app, "Fibromyalgia", "Fibromyalgia"))
        // The bar is visible even though these criteria give no points, and it starts on the
        // not-met text.
        assertEquals(View.VISIBLE, resultBar(screen).toolbarResultbar.visibility)
        assertEquals("Criteria for fibromyalgia not met", resultText(screen))
    }

    @Test
    fun pasiSendsItsResultByEmail() {
        ToolSpecs.store(app, "PASI", ToolSpecs.fromCatalogue("PASI"))
        val screen = open(ToolActivity.createIntent(app, "PASI", "PASI"))
        // The e-mail row is clicked with no answers given.
        itemView(screen, "Send the result by e-mail").performClick()

        val chooser = shadowOf(app).nextStartedActivity
        // The e-mail goes out through a chooser, and the e-mail intent itself travels in the
        // chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("PASI result", email.getStringExtra(Intent.EXTRA_SUBJECT))
        val html = email.getStringExtra(Intent.EXTRA_HTML_TEXT)!!
        // With nothing answered, the PASI score is a bold 0. The html is passed as the assertion
        // message, so a failure shows the whole body.
        assertTrue(html, html.contains("PASI: <b>0</b>") && html.contains("<b>Head and neck</b>"))
    }

    @Test
    fun theToolScreenOffersNoFavouriteItemInThisApp() {
        // R.bool.has_favorites is false in this app (it keeps no favourites list), so the tool
        // screen's menu leaves the favourite item out.
        ToolSpecs.store(app, "DAS28", ToolSpecs.fromCatalogue("DAS28"))
        val screen = open(ToolActivity.createIntent(app, "DAS28", "DAS28"))
        assertNull(menu(screen).findItem(R.id.menu_favorite))
    }

    @Test
    fun aGalleryImageOpensFullScreen() {
        ToolSpecs.store(app, "ScreenGallery", GALLERY_SPEC)
        val screen = open(ToolActivity.createIntent(app, "ScreenGallery", "Gallery"))
        val gallery = item<GalleryQuestionBinding>(screen, "Pictures").galleryQuestionImages
        // The gallery list has no children to click until it is laid out; 1000 px is tall enough
        // for its one image.
        layOut(gallery, 1000)
        // The first child is the spec's only image.
        gallery.getChildAt(0).performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ImagePopupFullScreen::class.java.name, intent.component!!.className)
        val full = open(intent)
        val photo = full.findViewById<ImageView>(R.id.image_popup_fullscreen)
        // A drawable on the full-screen view shows that the image named in the spec was loaded.
        assertNotNull(photo.drawable)
        // The close button takes its label from the spec's closeTitle.
        assertEquals("Done", full.findViewById<TextView>(R.id.close_fullscreen_button).text.toString())
    }

    @Test
    fun aBrokenSpecShowsTheCorruptToolDialog() {
        // BROKEN_SPEC has a question of a type the library does not know, and the screen answers
        // it with the corrupt-tool dialog.
        ToolSpecs.store(app, "ScreenBroken", BROKEN_SPEC)
        open(ToolActivity.createIntent(app, "ScreenBroken", "Broken tool"))
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)

        // turned (recreated), the screen shows the dialog again
        val screen = screens.last().recreate().get()
        idle()
        assertCorruptToolDialogClosesTheScreen(screen, "Broken tool")
    }

    @Test
    fun aBrokenToolScriptShowsTheCorruptToolDialog() {
        // The IBP spec pointed at another tool's script: the script asks for questions IBP lacks.
        // The app's catalogue sync runs first, so its IBP spec does not overwrite the one stored here.
        ToolsManager(app)
        waitUntil { app.getSharedPreferences("tool_json_specs_preferences", 0).contains("tool_json") }
        // replaceFirst on "{" inserts jsFileName as the first member of the spec's top-level
        // object; the rest of the catalogue spec is unchanged.
        ToolSpecs.store(app, "IBP", ToolSpecs.fromCatalogue("IBP").replaceFirst("{", """{"jsFileName":"SSSQ","""))
        val screen = open(ToolActivity.createIntent(app, "IBP", "Inflammatory back pain"))

        assertCorruptToolDialogClosesTheScreen(screen, "Inflammatory back pain")
    }

    // ---------------------------------------------------------------------------------------------

    /** The corrupt-tool dialog names [title]; its OK closes [screen]. */
    private fun assertCorruptToolDialogClosesTheScreen(screen: Activity, title: String) {
        // The newest dialog is taken as the corrupt-tool dialog, so a dialog opened after it would
        // be picked instead.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The expected text is the format resource with the screen title filled in.
        assertEquals(
            String.format(app.getString(R.string.tool_corrupt_text), title),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // Clicking the positive button and idling lets the screen's finish take effect before
        // isFinishing is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    private fun open(intent: Intent): Activity {
        // The class comes from the intent's component, so one helper opens the tool screen and the
        // screens it starts; an intent without a component fails on the !!.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup takes the activity through create, start and resume and makes it visible.
        val screen = Robolectric.buildActivity(cls, intent).setup()
        // The controller is recorded before idling, so the screen is torn down even if idle
        // throws.
        screens += screen
        idle()
        return screen.get()
    }

    /**
     * idleFor advances the paused main looper's clock by 400 ms and runs every task due by then,
     * including ones posted with short delays that a plain idle would leave queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    private fun waitUntil(condition: () -> Boolean) {
        // The limit is 10 seconds of wall-clock time; the condition is checked before each round,
        // so one that already holds returns at once.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            // Each round runs the looper, then sleeps 50 ms so work on other threads can post its
            // results.
            idle()
            Thread.sleep(50)
        }
    }

    /**
     * The menu is read from the toolbar_actionbar Toolbar, so it reflects the items the screen
     * inflated there.
     */
    private fun menu(activity: Activity) = activity.findViewById<Toolbar>(R.id.toolbar_actionbar).menu

    /**
     * The first RecyclerView found depth first under frame_layout is taken as the question list.
     */
    private fun list(activity: Activity): RecyclerView = views(activity.findViewById(R.id.frame_layout))
        .filterIsInstance<RecyclerView>().first()

    /** Lays the list out tall enough for every item, as a user scrolling through it would see them. */
    private fun layOut(list: RecyclerView, height: Int) {
        // A list never laid out has width 0, so the width is raised to at least 320 px; the height
        // is set exactly.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width.coerceAtLeast(320), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        // The list keeps its current left and top, and only its size changes.
        list.layout(list.left, list.top, list.left + list.measuredWidth, list.top + height)
    }

    /** The list item whose title (a plain text, not an answer button or entry) reads [title]. */
    private fun itemOrNull(activity: Activity, title: String): View? {
        val list = list(activity)
        // At 20000 px tall the list binds every row as a child; a row outside the laid-out height
        // would not be a child and could not be found.
        layOut(list, 20000)
        // Answer buttons and entries are skipped so a label or typed value equal to a title is not
        // taken for it. singleOrNull yields null both when no row matches and when two or more do,
        // so a duplicated title reads as missing.
        return (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { item ->
            views(item).any { it is TextView && it !is CompoundButton && it !is EditText && it.text.toString() == title }
        }
    }

    /**
     * Same lookup, but a missing item fails with the title in the message.
     */
    private fun itemView(activity: Activity, title: String): View =
        itemOrNull(activity, title) ?: throw AssertionError("no item titled '$title'")

    /**
     * The row's root must be data-bound or the !! fails; B is taken on trust, so a row of another
     * binding type fails only where the caller uses it.
     */
    private fun <B : ViewDataBinding> item(activity: Activity, title: String): B =
        DataBindingUtil.getBinding(itemView(activity, title))!!

    private fun type(activity: Activity, title: String, text: String) {
        // setText fires the entry's text watchers, and idle lets the recalculation reach the
        // result bar.
        item<NumberQuestionBinding>(activity, title).numberEntry.setText(text)
        idle()
    }

    private fun choose(group: ViewGroup, answer: String) {
        // Exactly one CompoundButton with that label must exist in the group.
        views(group).single { it is CompoundButton && it.text.toString() == answer }.performClick()
        idle()
    }

    /**
     * The bar is found by binding type anywhere in the window, not only in the question list;
     * single requires exactly one.
     */
    private fun resultBar(activity: Activity): ResultBarItemBinding =
        views(activity.window.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<ResultBarItemBinding>().single()

    private fun resultText(activity: Activity) = resultBar(activity).statusText.text.toString()

    private fun resultScore(activity: Activity) = resultBar(activity).statusScore.text.toString()

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Pre-order walk: the root first, then each child's subtree in child order; list relies on
     * this order when it takes the first match.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    companion object {
        // Points are fever 2, Stage A 0 (the default) and Stage B 3; the ranges start at 0, 2 and
        // 5, so the test steps through all three.
        private const val QUESTIONS_SPEC = """{"toolID":"ScreenQuestions","sections":[{"id":"s","questions":[
            {"type":"boolean","id":"fever","title":"Fever","points":2},
            {"type":"dropdown","id":"stage","title":"Stage","defaultAnswer":"a","answers":[
                {"id":"a","title":"Stage A","points":0},{"id":"b","title":"Stage B","points":3}]},
            {"type":"date","id":"onset","title":"Onset","placeholder":"Pick a date","defaultDateOffset":-604800}]}],
            "result":{"defaultResult":"none","resultRanges":[
                {"id":"none","title":"Nothing","pointsFrom":0,"shouldShowPoints":true},
                {"id":"some","title":"Something","pointsFrom":2,"shouldShowPoints":true},
                {"id":"all","title":"Everything","pointsFrom":5,"shouldShowPoints":true}]}}"""

        // One image named by drawable resource, with closeTitle "Done"; the spec has no result
        // section.
        private const val GALLERY_SPEC = """{"toolID":"ScreenGallery","sections":[{"id":"s","questions":[
            {"type":"gallery","id":"pictures","title":"Pictures","images":["ic_star_blue_24dp"],"maxHeight":120,
             "closeTitle":"Done"}]}]}"""

        // The second question has no type the library knows.
        private const val BROKEN_SPEC = """{"toolID":"ScreenBroken","sections":[{"id":"s","questions":[
            {"type":"boolean","id":"q","title":"Question","points":1},
            {"type":"slider","id":"broken","title":"Broken"}]}]}"""
    }
}
