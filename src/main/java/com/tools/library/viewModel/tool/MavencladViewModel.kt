/*
 * Builds an email summary of the model's first-week and fifth-week dosing and timeline results,
 * and shares it through the action item keyed "sendMail". The init block only looks up that item.
 * The click listener is attached in onAnswerChanged, which runs the base handling, looks the item
 * up again and sets a new listener. On click, the listener fills the template with title/result
 * pairs taken from the model's lists, posts a share analytics event and opens an app chooser.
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
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.tool.MavencladModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.item.TextItemViewModel

class MavencladViewModel(activity: AppCompatActivity, model: MavencladModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) : AbstractToolViewModel2<MavencladModel>(activity, model, resultBarModel, fragmentManager) {

    private lateinit var actionItemViewModelQuestion: ActionItemViewModel

    init {
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as ActionItemViewModel
    }

    private fun emailOnClickListener() = View.OnClickListener { view ->
        val context = view.context

        val i = Intent(Intent.ACTION_SEND)
        i.data = Uri.parse("mailto:")
        i.type = "text/html"
        i.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
        val emailBody = createEmail(actionItemViewModelQuestion.model.emailBody!!)
        i.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailBody))
        i.putExtra(Intent.EXTRA_HTML_TEXT, emailBody)

        val analyticsEventParams = HashMap<String, String>()
        analyticsEventParams[context.getString(R.string.f_tool_id)] = model.toolId
        val event = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), analyticsEventParams)
        ToolAnalyticsSubject.getInstance().send(event)

        context.startActivity(Intent.createChooser(i, actionItemViewModelQuestion.model.emailSubject))
    }

    /**
     * Double newlines become <br> so that paragraph breaks survive in the HTML body. Any type
     * other than the two result models yields an empty string.
     */
    private fun getResult(model: IItemViewModel): String {
        return when (model) {
            is ResultItemModel -> model.result.toString().replace("\n\n", "<br>")
            is TimelineItemModel -> model.result.toString().replace("\n\n", "<br>")
            else -> ""
        }
    }

    /**
     * A TextItemViewModel with a null title throws here. Types not listed give an empty title.
     */
    private fun getTitle(model: IItemViewModel): String {
        val title = if (model is TextItemViewModel) {
            model.getTitle()!!
        } else if (model is ResultItemModel) {
            model.title
        } else if (model is TimelineItemModel) {
            model.title
        } else {
            ""
        }
        return title
    }

    /**
     * If any of the four lists is empty, this returns "" and the shared body is blank. Otherwise
     * each dosing list needs at least 1 entry and each timeline list at least 5. For example, a
     * timeline list with 3 entries passes the emptiness check but throws IndexOutOfBoundsException
     * at index 3.
     */
    fun createEmail(emailBody: String): String = if (model.firstWeekDosing.isEmpty() || model.firstWeekTimelineQuestions.isEmpty() || model.fifthWeekDosing.isEmpty() || model.fifthWeekTimelineQuestions.isEmpty()) {
        ""
    } else {
        // There are 24 arguments in title/result pairs: week-one dosing, five week-one timeline
        // items, week-five dosing, then five week-five timeline items. The template must use them
        // in this order.
        String.format(emailBody, getTitle(model.firstWeekDosing[0]), getResult(model.firstWeekDosing[0]), getTitle(model.firstWeekTimelineQuestions[0]), getResult(model.firstWeekTimelineQuestions[0]), getTitle(model.firstWeekTimelineQuestions[1]), getResult(model.firstWeekTimelineQuestions[1]), getTitle(model.firstWeekTimelineQuestions[2]), getResult(model.firstWeekTimelineQuestions[2]), getTitle(model.firstWeekTimelineQuestions[3]), getResult(model.firstWeekTimelineQuestions[3]), getTitle(model.firstWeekTimelineQuestions[4]), getResult(model.firstWeekTimelineQuestions[4]), getTitle(model.fifthWeekDosing[0]), getResult(model.fifthWeekDosing[0]), getTitle(model.fifthWeekTimelineQuestions[0]), getResult(model.fifthWeekTimelineQuestions[0]), getTitle(model.fifthWeekTimelineQuestions[1]), getResult(model.fifthWeekTimelineQuestions[1]), getTitle(model.fifthWeekTimelineQuestions[2]), getResult(model.fifthWeekTimelineQuestions[2]), getTitle(model.fifthWeekTimelineQuestions[3]), getResult(model.fifthWeekTimelineQuestions[3]), getTitle(model.fifthWeekTimelineQuestions[4]), getResult(model.fifthWeekTimelineQuestions[4]))
    }

    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        // The item is looked up again on every change before a new listener is attached.
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }
}
