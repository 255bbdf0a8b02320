/*
 * Drives a four-region scoring tool (head, arms, trunk, legs) and wires its email share action.
 * When the instance is built and after every answer change, it attaches a click listener to the
 * action item stored under "sendMail". On click, the listener reads the current section titles and
 * answers and builds an HTML summary. It fills the item's body template with the date, score and
 * summary, sends a share analytics event and opens a chooser. The lookups read
 * itemViewModelsHashMap and itemViewModelSections, which the superclass constructor has already
 * run before this class's property initializers.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.SectionHeaderModel
import com.tools.library.data.model.tool.PASIModel
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.question.DropdownQuestionViewModel
import com.tools.library.viewModel.question.SegmentedQuestionViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class PASIViewModel(activity: AppCompatActivity, model: PASIModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?): AbstractToolViewModel2<PASIModel>(activity, model, resultBarModel, fragmentManager) {

    //region Fields

    companion object {

        //region Constants

        const val EMAIL: String = "sendMail"

        //endregion

    }

    /**
     * The cast is nullable: if no item is stored under "sendMail", this stays null and the
     * listener wiring in init and onAnswerChanged is silently skipped.
     */
    private var actionItemViewModelQuestion: ActionItemViewModel? = itemViewModelsHashMap[EMAIL] as ActionItemViewModel?

    //endregion

    //region Initializers

    init {
        actionItemViewModelQuestion?.actionItemClickListener = emailOnClickListener()
    }

    //endregion

    //region Event Listeners

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Runs the base handling first, then attaches a new listener; the listener reads answers only
     * when clicked, not when it is created.
     */
    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        actionItemViewModelQuestion?.actionItemClickListener = emailOnClickListener()
    }

    //endregion

    //region Methods

    private fun createEmail(format: String): String {
        // Each region block holds a bold section title, the area dropdown line and three segmented
        // lines, in the fixed order head, arms, trunk, legs. Blocks are separated by "<br><br>"
        // and the last one ends with a single "<br>". An unanswered question renders as "title:
        // -", and a missing section header renders as the text "null" because Kotlin concatenation
        // stringifies null.
        var formatHead = "<b>" + getSectionTitle("head")
        formatHead += "</b><br>"
        formatHead += getDropdownTitleWithAnswer("headArea") + "<br>"
        formatHead += getSegmentedTitleWithAnswer("headRedness") + "<br>"
        formatHead += getSegmentedTitleWithAnswer("headThickness") + "<br>"
        formatHead += getSegmentedTitleWithAnswer("headScaling") + "<br><br>"

        var formatArms = "<b>" + getSectionTitle("arms") + "</b><br>"
        formatArms += getDropdownTitleWithAnswer("armsArea") + "<br>"
        formatArms += getSegmentedTitleWithAnswer("armsRedness") + "<br>"
        formatArms += getSegmentedTitleWithAnswer("armsThickness") + "<br>"
        formatArms += getSegmentedTitleWithAnswer("armsScaling") + "<br><br>"

        var formatTrunk = "<b>" + getSectionTitle("trunk") + "</b><br>"
        formatTrunk += getDropdownTitleWithAnswer("trunkArea") + "<br>"
        formatTrunk += getSegmentedTitleWithAnswer("trunkRedness") + "<br>"
        formatTrunk += getSegmentedTitleWithAnswer("trunkThickness") + "<br>"
        formatTrunk += getSegmentedTitleWithAnswer("trunkScaling") + "<br><br>"

        var formatLegs = "<b>" + getSectionTitle("legs") + "</b><br>"
        formatLegs += getDropdownTitleWithAnswer("legsArea") + "<br>"
        formatLegs += getSegmentedTitleWithAnswer("legsRedness") + "<br>"
        formatLegs += getSegmentedTitleWithAnswer("legsThickness") + "<br>"
        formatLegs += getSegmentedTitleWithAnswer("legsScaling") + "<br>"

        // The template receives three arguments in order: localized date, formatted score and the
        // HTML summary. With java.util.Formatter, unused arguments are ignored, but a fourth
        // specifier would throw MissingFormatArgumentException.
        return format.format(
                getCurrentTime(),
                getScore(),
                formatHead + formatArms + formatTrunk + formatLegs
        )
    }

    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            val context = view.context
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"
            // Requires the action item and its emailBody to be non-null, otherwise the click
            // throws; emailSubject has the same requirement two lines below.
            val htmlText = createEmail(actionItemViewModelQuestion!!.model.emailBody!!)
            // The same content is sent twice: as a Spanned plain-text fallback in EXTRA_TEXT and
            // as raw HTML in EXTRA_HTML_TEXT, so the receiving app can use either.
            val textText: Spanned = StringUtil.fromHtml(htmlText)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion!!.model.emailSubject!!)
            emailIntent.putExtra(Intent.EXTRA_TEXT, textText)
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, htmlText)

            // The analytics event is sent before the chooser opens, so it is recorded even if the
            // user cancels the share.
            val parameters = HashMap<String, String>()
            parameters[context.getString(R.string.f_tool_id)] = model.toolId
            val event = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), parameters)
            ToolAnalyticsSubject.getInstance().send(event)

            context.startActivity(Intent.createChooser(emailIntent, actionItemViewModelQuestion!!.model.emailSubject))
        }
    }

    /**
     * Renders today's date in the medium localized style of the device's default locale, read at
     * click time.
     */
    private fun getCurrentTime(): String {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()).format(LocalDate.now())
    }

    /**
     * Throws if the id is absent or its item is not a dropdown; otherwise returns "title: answer",
     * or "title: -" when unanswered.
     */
    private fun getDropdownTitleWithAnswer(questionId: String): String {
        val itemViewModel = itemViewModelsHashMap[questionId]
        return "${(itemViewModel as DropdownQuestionViewModel).model.title}: ${
        if (itemViewModel.model.isAnswered) {
            itemViewModel.model.answerTitle
        } else {
            "-"
        }
        }"
    }

    private fun getScore(): String {
        return Formatters.formatDecimal(model.score.toDouble())
    }

    /**
     * Takes the first item of the section's list as its header; returns null when the section is
     * missing, empty of a header, or starts with something else.
     */
    private fun getSectionTitle(sectionId: String): String? {
        val sections = itemViewModelSections[sectionId]
        val sectionHeader = sections?.get(0)
        return if (sectionHeader is SectionHeaderModel) {
            sectionHeader.text
        } else {
            null
        }
    }

    /**
     * Unlike the dropdown variant, this asserts answerTitle is non-null once isAnswered is true,
     * so an answered item without a title throws.
     */
    private fun getSegmentedTitleWithAnswer(questionId: String): String {
        val itemViewModel = itemViewModelsHashMap[questionId]
        return "${(itemViewModel as SegmentedQuestionViewModel).model.title}: ${
        if (itemViewModel.model.isAnswered) {
            itemViewModel.model.answerTitle!!
        } else {
            "-"
        }
        }"
    }

    //endregion

}
