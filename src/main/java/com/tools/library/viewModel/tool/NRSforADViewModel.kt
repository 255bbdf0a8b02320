package com.tools.library.viewModel.tool

import android.content.Context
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
import com.tools.library.data.model.tool.NRSforADModel
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDate
import java.util.Locale

class NRSforADViewModel(
    activity: AppCompatActivity,
    model: NRSforADModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<NRSforADModel>(activity, model, resultBarModel, fragmentManager) {

    /**
     * The action item under "share". Its model supplies the email subject and the body template.
     */
    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // The cast throws if "share" is missing or is not an ActionItemViewModel.
        actionItemViewModelQuestion =
            itemViewModelsHashMap["share"] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    /**
     * The date is formatted by DateQuestion.formatLocalDate, so the email matches the date style
     * used elsewhere.
     */
    private fun getCurrentDate(): String {
        val date = LocalDate.now()
        return DateQuestion.formatLocalDate(date)
    }

    /**
     * Fills the template with the date, then itch, then sleeplessness, each passed through
     * Formatters.formatDecimal. The assertions throw if either value is null.
     */
    fun createEmail(emailBody: String): String {
        return String.format(
            emailBody,
            getCurrentDate(),
            Formatters.formatDecimal(model.itch.value!!.toDouble()),
            Formatters.formatDecimal(model.sleeplessness.value!!.toDouble())
        )
    }

    /**
     * The email text is built when the item is clicked. The analytics event is sent before the
     * chooser opens.
     */
    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View ->
            val context: Context = view.context
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                actionItemViewModelQuestion.model.emailSubject!!
            )
            val emailText = createEmail(actionItemViewModelQuestion.model.emailBody!!)
            emailIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailText))
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, emailText)

            val toolParams: HashMap<String, String> = HashMap()
            toolParams[context.getString(R.string.f_tool_id)] = model.toolId
            ToolAnalyticsSubject.getInstance().send(
                SendToolAnalyticsEvent(
                    context.getString(R.string.f_tool_result_share),
                    toolParams
                )
            )
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    actionItemViewModelQuestion.model.emailSubject!!
                )
            )
        }
    }


    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        // The title is only rewritten once everything is answered. Before that, the result bar
        // keeps whatever the base handler set.
        if (model.allQuestionsAnswered()) {
            // The "result" title is used as a format string: its first placeholder takes itch and
            // its second takes sleeplessness. The assertion throws if resultBarModel is null.
            val formattedTitle: String = String.format(
                Locale.getDefault(),
                resultBarModel?.getResultFromID("result")!!.title,
                Formatters.formatDecimal(model.itch.value!!.toDouble()),
                Formatters.formatDecimal(model.sleeplessness.value!!.toDouble())
            )
            resultBarModel.title = formattedTitle
        }
        // The listener is rebuilt after every answer, the same way init creates it.
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }


    /**
     * None of the lifecycle callbacks do any work here.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
