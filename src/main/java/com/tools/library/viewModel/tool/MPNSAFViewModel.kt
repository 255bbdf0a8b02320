/*
 * Scores a symptom questionnaire and lets the user share the result by email. The init block looks
 * up the "share" action item and attaches an email click listener. Each answer change recalculates
 * the model, pushes the score to the optional result bar, updates array visibility and attaches a
 * fresh listener. On click, the listener fills the stored email template with today's date, the
 * score and ten numeric answers, sends a share analytics event and opens an app chooser.
 */
package com.tools.library.viewModel.tool

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.tool.MPNSAFModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import java.time.LocalDate

class MPNSAFViewModel(activity: AppCompatActivity, model: MPNSAFModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) : AbstractToolViewModel2<MPNSAFModel>(activity, model, resultBarModel, fragmentManager) {

    private lateinit var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // The cast throws if the "share" entry is missing or is not an ActionItemViewModel.
        actionItemViewModelQuestion = itemViewModelsHashMap["share"] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    private fun emailOnClickListener() = View.OnClickListener { view ->
        val context = view.context

        val i = Intent(Intent.ACTION_SEND)
        i.data = Uri.parse("mailto:")
        i.type = "text/html"
        // Both the subject and the body template must be set on the action item model, or the !!
        // throws when the user clicks.
        i.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
        val emailBody = createEmail(actionItemViewModelQuestion.model.emailBody!!)
        // The plain-text extra gets the HTML rendered through fromHtml, while the HTML extra keeps
        // the raw markup, so mail apps of either kind get a readable body.
        i.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailBody))
        i.putExtra(Intent.EXTRA_HTML_TEXT, emailBody)

        // The analytics event carries only the tool id and is sent before the chooser opens, so it
        // counts share taps rather than sent mails.
        val analyticsEventParams = HashMap<String, String>()
        analyticsEventParams[context.getString(R.string.f_tool_id)] = model.toolId
        val event = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), analyticsEventParams)
        ToolAnalyticsSubject.getInstance().send(event)

        context.startActivity(Intent.createChooser(i, actionItemViewModelQuestion.model.emailSubject))
    }

    private fun getCurrentDate(): String = DateQuestion.formatLocalDate(LocalDate.now())

    private fun getNumberAnswer(questionId: String): String {
        val numberQuestion = model.getNumber(questionId)
        // Throws if the question is unanswered. The value is truncated to an Int before
        // formatting, so 4.9 becomes 4.
        return StringUtil.formatInt(numberQuestion.value!!.toInt())
    }

    /**
     * Arguments are positional: the date, then the score, then ten answers in this fixed order.
     * The template's placeholders must follow the same order. Extra arguments are ignored, but a
     * template with more placeholders than arguments throws MissingFormatArgumentException.
     */
    fun createEmail(emailBody: String): String = String.format(emailBody, getCurrentDate(), StringUtil.formatInt(model.score.toInt()), getNumberAnswer("fatigue"), getNumberAnswer("satiety"), getNumberAnswer("abdominalDiscomfort"), getNumberAnswer("inactivity"), getNumberAnswer("concentration"), getNumberAnswer("nightSweats"), getNumberAnswer("pruritus"), getNumberAnswer("bonePain"), getNumberAnswer("fever"), getNumberAnswer("weightLoss"))

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        // The score is skipped when no result bar was supplied.
        resultBarModel?.setScore(model.score)
        checkArrayVisiblilityDifference(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }
}
