/*
 * Runs a tool screen whose answers are mirrored into a Rhino JavaScript scope and whose result can
 * be shared by e-mail. Construction enters a Rhino context on the current thread, builds standard
 * objects and sets up the script before the first answer pass, and onDestroy exits the context.
 * Each answer change updates the script's copy of that question, then visibility, the radio group
 * and the result bar, in that order.
 */
package com.tools.library.viewModel.tool

import android.content.Intent
import android.net.Uri
import android.view.View
import com.tools.library.R
import com.tools.library.data.model.tool.SCORADModel
import java.util.HashMap

class SCORADViewModel(activity: androidx.appcompat.app.AppCompatActivity, model: SCORADModel,
                      resultBarModel: com.tools.library.data.model.ResultBarModel?, fragmentManager: androidx.fragment.app.FragmentManager?) :
        com.tools.library.viewModel.tool.AbstractToolViewModel2<SCORADModel>(activity, model, resultBarModel, fragmentManager),
        com.tools.library.viewModel.javascript.IJavaScriptable {

    /**
     * Rhino binds this context to the thread that called enter; it is used from that thread until
     * onDestroy.
     */
    override var rhinoJSContext: org.mozilla.javascript.Context
    override var globalScope: org.mozilla.javascript.Scriptable

    private val actionItemViewModelQuestion: com.tools.library.viewModel.item.ActionItemViewModel

    init {
        rhinoJSContext = org.mozilla.javascript.Context.enter()
        globalScope = rhinoJSContext.initStandardObjects()

        // The cast fails at construction if the "sendMail" item is absent or is not an action
        // item.
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as com.tools.library.viewModel.item.ActionItemViewModel

        // The script must be ready before onAnswerChanged runs, because that method calls
        // updateJSQuestion.
        initJavaScript(activity)
        updateJSQuestions()

        onAnswerChanged(model.toolId)

        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        // Pairs with Context.enter in init and must run on the same thread.
        org.mozilla.javascript.Context.exit()
    }

    // Shares the formatted result by e-mail and reports the share to analytics.
    private fun emailOnClickListener(): View.OnClickListener {
        // The subject and body are read at click time, so the mail reflects the answers current
        // when tapped. A null subject or body throws here.
        return View.OnClickListener { view ->
            val context = view.context

            val intent: Intent = Intent(Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:")
            intent.type = "text/html"
            intent.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
            val emailTextBody: String = createEmail(actionItemViewModelQuestion.model.emailBody!!)
            // Sends the same body twice, once as plain text converted from the HTML and once as
            // HTML, for mail apps that read either.
            intent.putExtra(Intent.EXTRA_TEXT, com.tools.library.utils.StringUtil.fromHtml(emailTextBody))
            intent.putExtra(Intent.EXTRA_HTML_TEXT, emailTextBody)

            val analyticsDataAttributes = HashMap<String, String>()
            analyticsDataAttributes[context.getString(R.string.f_tool_id)] = model.toolId
            val sendToolAnalyticsEvent = com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), analyticsDataAttributes)
            // The share is logged before the chooser opens, so it counts even if the user then
            // cancels.
            com.tools.library.app.rx_subjects.ToolAnalyticsSubject.getInstance().send(sendToolAnalyticsEvent)

            context.startActivity(Intent.createChooser(intent, actionItemViewModelQuestion.model.emailSubject!!))
        }
    }

    private fun getCurrentDate(): String {
        val date = java.time.LocalDate.now()

        return com.tools.library.data.model.question.DateQuestion.formatLocalDate(date)
    }

    fun createEmail(emailBody: String): String {
        // The body template gets its arguments in order: the date, the result text, the eight area
        // answers, then erythema through dryness, then itch and sleeplessness. That makes 18 in
        // all, and the template's placeholders must match this order.
        val title = String.format(emailBody, getCurrentDate(), model.currentResult.result,
                model.headNeck.answerTitle, model.upperLeft.answerTitle, model.upperRight.answerTitle,
                model.lowerLeft.answerTitle, model.lowerRight.answerTitle, model.trunk.answerTitle,
                model.back.answerTitle, model.genitals.answerTitle, model.erythema.answerTitle,
                model.edema.answerTitle, model.oozing.answerTitle, model.excoriation.answerTitle,
                model.lichenification.answerTitle, model.dryness.answerTitle, model.itch.answerTitle,
                model.sleeplessness.answerTitle)

        return title
    }

    override fun onAnswerChanged(questionID: String) {
        // The script's copy of the changed question is updated first, so visibility and result
        // steps see the new answer.
        updateJSQuestion(model.getItem(questionID))

        updateSectionVisibility()
        updateQuestionVisibility()

        // The listener is replaced on every change.
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()

        controlRadioGroup(questionID)
        checkArrayVisiblilityDifference(questionID)

        // The result bar is updated last, after all visibility and control updates.
        updateResultBar()
    }

}
