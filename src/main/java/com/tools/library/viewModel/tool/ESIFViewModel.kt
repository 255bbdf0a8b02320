/*
 * Runs a questionnaire tool evaluated by the Rhino JavaScript engine and shares its result by
 * email. Every answer change passes through the base view model, the script and a visibility
 * check, then reattaches the email listener on the action item stored under sendMail. A click
 * formats the body from the date, the result-bar score and four linked scores, posts an analytics
 * event and opens a share chooser.
 */
package com.tools.library.viewModel.tool

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.tool.JavaScriptCoreModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.javascript.IJavaScriptable
import com.tools.library.viewModel.question.DropdownQuestionViewModel
import com.tools.library.viewModel.question.SegmentedQuestionViewModel
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel
import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.HashMap
import java.util.Locale
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable

class ESIFViewModel(
        activity: AppCompatActivity, toolModel: JavaScriptCoreModel,
        toolResultBarModel: ResultBarModel?, fragmentManager: FragmentManager?)
    : AbstractToolViewModel2<JavaScriptCoreModel>(activity, toolModel, toolResultBarModel, fragmentManager),
        IJavaScriptable {
    /**
     * Looked up once, when the object is built. The cast throws if the sendMail entry is missing
     * or is not an ActionItemViewModel. It is declared above init, so it is already set when init
     * runs.
     */
    private var actionItemViewModelQuestion = itemViewModelsHashMap[sendMail] as ActionItemViewModel
    /**
     * Enters a Rhino context on the constructing thread, and onDestroy's Context.exit releases it,
     * so the two calls must stay paired.
     */
    override var rhinoJSContext: Context = Context.enter()
    override var globalScope: Scriptable = rhinoJSContext.initStandardObjects()

    // Fills the email template with the date, the score and the four linked answers.
    private fun createEmail(emailText: String): String {
        // The arguments fill the template by position, so its placeholders must follow this order:
        // date, score, left palm, right palm, left sole, right sole.
        return String.format(
                emailText,
                currentTime,
                getScore(),
                getLinkedAnswer(leftPalm),
                getLinkedAnswer(rightPalm),
                getLinkedAnswer(leftSole),
                getLinkedAnswer(rightSole))
    }

    private fun emailOnClickListener(): View.OnClickListener {
        // The body is built inside the lambda, so each click uses the answers and score as they
        // stand at that moment.
        return View.OnClickListener { view ->
            val context = view.context
            val intent = Intent(Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:")
            intent.type = "text/html"
            intent.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
            val emailText = createEmail(actionItemViewModelQuestion.model.emailBody!!)
            // The plain-text extra carries the HTML converted by StringUtil.fromHtml, while
            // EXTRA_HTML_TEXT keeps the raw markup for apps that read it.
            intent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailText))
            intent.putExtra(Intent.EXTRA_HTML_TEXT, emailText)
            // The analytics event, keyed by the tool id, is sent before the chooser opens.
            val customAttributes = HashMap<String, String>()
            customAttributes[context.getString(R.string.f_tool_id)] = model.toolId!!
            val toolAnalyticsEvent = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), customAttributes)
            val sendToolAnalyticsSubject = ToolAnalyticsSubject.getInstance()
            sendToolAnalyticsSubject.send(toolAnalyticsEvent)
            context.startActivity(Intent.createChooser(intent, actionItemViewModelQuestion.model.emailSubject))
        }
    }

    private val currentTime: String
        /**
         * Computed on every read as a medium-length date in the device locale.
         */
        private get() {
            val currentDate = LocalDate.now()
            return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()).format(currentDate)
        }

    private fun getDropdownAnswer(dropdownQuestionID: String): String {
        val dropdownQuestionViewModel = itemViewModelsHashMap[dropdownQuestionID] as DropdownQuestionViewModel
        // An answerIndex of 0 counts as no selection and yields "-".
        return if ((dropdownQuestionViewModel.model as DropdownQuestion).answerIndex == 0) {
            "-"
        } else {
            (dropdownQuestionViewModel.model as DropdownQuestion).answerTitle
        }
    }

    private fun getLinkedAnswer(linkedQuestionID: String): String {
        val linkedScore = (itemViewModelsHashMap[linkedQuestionID] as ToolLinkQuestionViewModel).linkedScore
        // A null or empty linked score becomes "-", so the email never shows a blank field.
        return if (TextUtils.isEmpty(linkedScore)) "-" else linkedScore!!
    }

    private fun getScore(): String {
        // Falls back to "-" when there is no result bar or it has no score.
        return resultBarModel?.getScore() ?: "-"
    }

    private fun getSegmentedAnswer(segmentedQuestionID: String): String {
        val segmentedQuestionViewModel = itemViewModelsHashMap[segmentedQuestionID] as SegmentedQuestionViewModel
        return if (TextUtils.isEmpty(segmentedQuestionViewModel.model.answerTitle)) "-" else segmentedQuestionViewModel.model.answerTitle!!
    }

    /**
     * These steps run in this order on every change, including the empty-id call made from init.
     */
    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        runJavaScript(questionID)
        checkArrayVisiblilityDifference(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    override fun onCreate(owner: LifecycleOwner) {}
    /**
     * Pairs with the Context.enter call in the rhinoJSContext initializer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Context.exit()
    }
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    /**
     * Keys into itemViewModelsHashMap: the four body parts feed the email, and sendMail names the
     * share action.
     */
    companion object {
        const val leftPalm = "leftPalm"
        const val rightPalm = "rightPalm"
        const val leftSole = "leftSole"
        const val rightSole = "rightSole"
        const val sendMail = "sendMail"
    }

    init {
        // Runs after all property initializers above, since Kotlin runs them in declaration order.
        // Calling onAnswerChanged with an empty id gives the script a first pass before any user
        // input.
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
        initJavaScript(activity)
        onAnswerChanged("")
    }
}
