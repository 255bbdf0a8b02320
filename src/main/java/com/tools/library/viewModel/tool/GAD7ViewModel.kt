/*
 * Backs a questionnaire screen of seven dropdown questions and its e-mail share action.
 * Construction wires the "sendMail" item's click listener, and each answer change refreshes the
 * result bar through the base class and rewires the listener. On tap, createEmail fills the body
 * template with today's date, each question's title and chosen answer, and the result title and
 * score. The mail is then sent as HTML and plain text, an analytics event is posted and a share
 * chooser opens.
 */
package com.tools.library.viewModel.tool

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.question.DropdownQuestionViewModel
import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDate

class GAD7ViewModel(activity: AppCompatActivity,
                    model: DefaultToolModel,
                    resultBarModel: ResultBarModel?,
                    fragmentManager: FragmentManager?)
    : AbstractToolViewModel2<DefaultToolModel>(activity, model, resultBarModel, fragmentManager) {

    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // Throws during construction if the base class holds no ActionItemViewModel under
        // "sendMail".
        actionItemViewModelQuestion = this.itemViewModelsHashMap[EMAIL] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    /**
     * Subject and body template come from the action item's model at tap time and are asserted
     * non-null. No attachment is added, so a single-item ACTION_SEND is used.
     */
    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            val context = view.context

            val intent = Intent(Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:")
            intent.type = "text/html"

            val emailSubject: String = actionItemViewModelQuestion.model.emailSubject!!
            intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

            val basicEmailBody = actionItemViewModelQuestion.model.emailBody!!
            val emailBody: String = createEmail(basicEmailBody)

            // Plain-text clients get the HTML converted to styled text, and HTML-aware clients get
            // the raw markup.
            intent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailBody))
            intent.putExtra(Intent.EXTRA_HTML_TEXT, emailBody)

            val analyticsPayload: MutableMap<String, String> = HashMap<String, String>()
            analyticsPayload[context.getString(R.string.f_tool_id)] = model.toolId
            val analyticsEvent = SendToolAnalyticsEvent(context.getString(
                R.string.f_tool_result_share), analyticsPayload)
            ToolAnalyticsSubject.getInstance().send(analyticsEvent)
            context.startActivity(Intent.createChooser(intent, actionItemViewModelQuestion.model.emailSubject))
        }
    }

    /**
     * Returns today's date, not a time, taken in the system default time zone and formatted by
     * DateQuestion.formatLocalDate.
     */
    private fun getCurrentTime(): String {
        val now: LocalDate = LocalDate.now()
        return DateQuestion.formatLocalDate(now)
    }

    /**
     * Both dropdown helpers cast the stored view model, so a key that is missing or maps to
     * another type throws. The answer title returned below may be null.
     */
    private fun getDropdownTitle(key: String?): String {
        val dropdown: DropdownQuestionViewModel =
            this.itemViewModelsHashMap[key] as DropdownQuestionViewModel
        return dropdown.model.title.toString()
    }

    private fun getDropdownAnswer(key: String?): String?
    {
        val dropdown: DropdownQuestionViewModel =
            this.itemViewModelsHashMap[key] as DropdownQuestionViewModel
        return dropdown.model.answerTitle
    }

    /**
     * The result bar refreshed here supplies the title and score that fill the email's last two
     * slots.
     */
    override fun onAnswerChanged(questionID: String) {
        updateResultBar()
        checkArrayVisiblilityDifference(questionID)

        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    /**
     * The template's slots take, in order, the date, then a title and answer each for nervousness,
     * inability, worry, relaxation, distress, irritability and anxiety, then the result title and
     * score, seventeen arguments in all. A null answer or a missing result bar is formatted as the
     * text null.
     */
    fun createEmail(emailBody: String): String {
        return String.format(emailBody, getCurrentTime(),
            getDropdownTitle(NERVOUSNESS),
            getDropdownAnswer(NERVOUSNESS),
            getDropdownTitle(INABILITY),
            getDropdownAnswer(INABILITY),
            getDropdownTitle(WORRY),
            getDropdownAnswer(WORRY),
            getDropdownTitle(RELAXATION),
            getDropdownAnswer(RELAXATION),
            getDropdownTitle(DISTRESS),
            getDropdownAnswer(DISTRESS),
            getDropdownTitle(IRRITABILITY),
            getDropdownAnswer(IRRITABILITY),
            getDropdownTitle(ANXIETY),
            getDropdownAnswer(ANXIETY),
            resultBarModel?.title,
            resultBarModel?.getScore())
    }

    companion object {
        /**
         * Keys into itemViewModelsHashMap: first the share action item, then the seven dropdown
         * questions whose titles and answers go into the email.
         */
        const val EMAIL = "sendMail"

        const val NERVOUSNESS = "nervousness"
        const val INABILITY = "inability"
        const val WORRY = "worry"
        const val RELAXATION = "relaxation"
        const val DISTRESS = "distress"
        const val IRRITABILITY = "irritability"
        const val ANXIETY = "anxiety"
    }
}
