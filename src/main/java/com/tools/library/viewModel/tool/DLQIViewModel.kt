/*
 * Drives a DLQI questionnaire and lets the user email its answers. On every answer change the base
 * class refreshes the result bar. An action item keyed sendMail gets a click listener that builds
 * the email at click time from today's date, the current dropdown answers and the result bar's
 * title and score. The listener then logs a share analytics event and opens a chooser. The body is
 * filled by position, so the email body template must match the argument order in createEmail.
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
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.question.DropdownQuestionViewModel

import androidx.appcompat.app.AppCompatActivity

import java.time.LocalDate
import java.util.HashMap
import java.util.Locale

class DLQIViewModel(activity: AppCompatActivity, model: DefaultToolModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) : AbstractToolViewModel2<DefaultToolModel>(activity, model, resultBarModel, fragmentManager) {

    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // The inherited map must hold an ActionItemViewModel under sendMail. Anything else, or no
        // entry, makes this cast throw during construction.
        actionItemViewModelQuestion = itemViewModelsHashMap[EMAIL] as ActionItemViewModel
        // Requires a non-null result bar and sets it to answerAll until the first answer change
        // updates it.
        resultBarModel!!.setResultFromID(ANSWER_ALL)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            val context = view.context
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"

            // The action item model must have a non-null subject and body template, or the click
            // throws.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
            val bodyFormat = actionItemViewModelQuestion.model.emailBody!!
            val emailText = createEmail(bodyFormat)

            // Sends a plain-text form converted from the HTML and also the raw HTML, so receiving
            // apps can use whichever extra they read.
            emailIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailText))
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, emailText)

            val properties: HashMap<String, String> = hashMapOf()
            properties[context.getString(R.string.f_tool_id)] = model.toolId
            // The share event is sent before the chooser opens, so it is logged even if the user
            // then cancels.
            ToolAnalyticsSubject.getInstance().send(SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), properties))

            context.startActivity(Intent.createChooser(emailIntent, actionItemViewModelQuestion.model.emailSubject))
        }
    }

    companion object {
        const val NO_ANSWER = "noAnswerPlaceholder"

        const val EMAIL = "sendMail"

        const val ANSWER_ALL = "answerAll"

        const val ACTIVITY = "activity"
        const val ITCH = "itch"
        const val EMBARRASSED = "embarrassed"
        const val SHOPPING = "shopping"
        const val DRESSING = "dressing"
        const val WORK_STUDY = "workStudy"
        const val WORK_STUDY_NO = "workStudyNo"
        const val SPORT = "sport"
        const val TIME = "time"
        const val SEX = "sex"
        const val RELATIONSHIP = "relationship"
    }

    /**
     * Fills the template by position with 13 values: the date, then eleven dropdown answers in
     * this fixed order, then the result string. This order differs from the order the constants
     * are declared in. A template with more placeholders than that throws
     * MissingFormatArgumentException.
     */
    fun createEmail(emailBody: String): String {

        return String.format(
                emailBody,
                getCurrentTime(),
                getDropdownAnswer(ITCH),
                getDropdownAnswer(EMBARRASSED),
                getDropdownAnswer(SHOPPING),
                getDropdownAnswer(DRESSING),
                getDropdownAnswer(ACTIVITY),
                getDropdownAnswer(SPORT),
                getDropdownAnswer(WORK_STUDY),
                getDropdownAnswer(WORK_STUDY_NO),
                getDropdownAnswer(RELATIONSHIP),
                getDropdownAnswer(SEX),
                getDropdownAnswer(TIME),
                getResultAnswerString()
        )
    }

    private fun getCurrentTime(): String {
        val currentTime = LocalDate.now()
        return DateQuestion.formatLocalDate(currentTime)
    }

    private fun getDropdownAnswer(questionId: String): String {
        val questionViewModel = itemViewModelsHashMap[questionId] as DropdownQuestionViewModel
        // An answerIndex of 0 is replaced by the title of the model's noAnswerPlaceholder text,
        // and any other index uses the chosen option's title. answerIndex must be non-null.
        return if ((questionViewModel.model as DropdownQuestion).answerIndex!!.toInt() == 0) {
            model.getText(NO_ANSWER).title
        } else
            (questionViewModel.model as DropdownQuestion).answerTitle
    }

    private fun getResultAnswerString(): String {
        // For example, a title of Moderate and a score of 7 become Moderate (7).
        return java.lang.String.format(
                Locale.getDefault(),
                "%s (%s)",
                resultBarModel!!.title,
                resultBarModel!!.getScore()
        )
    }

    override fun onAnswerChanged(questionID: String) {
        // Refreshes the result bar, so getResultAnswerString sees the current title and score when
        // the email is built.
        updateResultBar()
        checkArrayVisiblilityDifference(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
