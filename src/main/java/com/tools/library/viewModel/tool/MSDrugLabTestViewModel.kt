/*
 * Shares a fixed email from a drug lab test tool without inserting any answers into it. The init
 * block finds the action item stored under EMAIL and attaches a listener. Each answer change runs
 * the base handling, then attaches a new listener. On click, the listener sends the stored subject
 * and body as both plain and HTML text, posts a share analytics event with the tool id and opens
 * an app chooser.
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
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel

class MSDrugLabTestViewModel(activity: AppCompatActivity, model: DefaultToolModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) : AbstractToolViewModel2<DefaultToolModel>(activity, model, resultBarModel, fragmentManager) {

    private lateinit var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // The cast throws if no "sendMail" item exists or if it has another type.
        actionItemViewModelQuestion = itemViewModelsHashMap[EMAIL] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    private fun emailOnClickListener() = View.OnClickListener { view ->
        val context = view.context

        val i = Intent(Intent.ACTION_SEND)
        i.data = Uri.parse("mailto:")
        i.type = "text/html"
        i.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
        // The body is sent exactly as stored, with no format arguments. A null template throws
        // when the user clicks.
        val emailBody = actionItemViewModelQuestion.model.emailBody!!
        i.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailBody))
        i.putExtra(Intent.EXTRA_HTML_TEXT, emailBody)

        val analyticsEventParams = HashMap<String, String>()
        analyticsEventParams[context.getString(R.string.f_tool_id)] = model.toolId
        val event = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), analyticsEventParams)
        ToolAnalyticsSubject.getInstance().send(event)

        context.startActivity(Intent.createChooser(i, actionItemViewModelQuestion.model.emailSubject))
    }

    override fun onAnswerChanged(questionID: String) {
        // The base handling runs first, and the listener is attached again afterwards.
        super.onAnswerChanged(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    companion object {
        /**
         * The key under which the share action item is registered in itemViewModelsHashMap.
         */
        const val EMAIL = "sendMail"
    }
}
