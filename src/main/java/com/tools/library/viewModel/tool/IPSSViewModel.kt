/*
 * Runs a symptom-score tool whose calculation happens in an embedded Rhino JavaScript context, and
 * lets the user email the result. The Rhino context is entered when the view model is built and
 * exited in onDestroy. In between, each answer change goes through the base class, then the
 * script, and then the email listener is attached again. Clicking the email action fills the
 * model's HTML body template with the current time, the score and each answer, posts an analytics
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
import androidx.appcompat.app.AppCompatActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable

class IPSSViewModel(activity: AppCompatActivity, model: JavaScriptCoreModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) :
    AbstractToolViewModel2<JavaScriptCoreModel>(
        activity,
        model,
        resultBarModel,
        fragmentManager
    ), IJavaScriptable {

    /**
     * Looked up by the sendMail key in the map the base class fills; the cast throws if that item
     * is missing or of another type, so the tool definition must contain it.
     */
    private var actionItemViewModelQuestion = itemViewModelsHashMap[EMAIL] as ActionItemViewModel

    /**
     * Context.enter binds a Rhino context to the current thread and it stays open until onDestroy
     * calls Context.exit; globalScope holds the standard JavaScript objects that the script runs
     * against.
     */
    override var rhinoJSContext: Context = Context.enter()
    override var globalScope: Scriptable = rhinoJSContext.initStandardObjects()

    init {
        // Must run before onAnswerChanged, because that call runs the script in the scope set up
        // here; passing the tool id computes the starting result.
        initJavaScript(activity)
        onAnswerChanged(model.toolId)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    /**
     * The intent is built at click time, so the subject, body and score match the answers that are
     * current when the user taps.
     */
    private fun emailOnClickListener() = View.OnClickListener { view ->
        val context = view.context
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("mailto:")
        intent.type = "text/html"
        // Both emailSubject and emailBody are required; if either is null, the click throws here.
        intent.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
        val emailtext = createEmail(actionItemViewModelQuestion.model.emailBody!!)
        intent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailtext))
        intent.putExtra(Intent.EXTRA_HTML_TEXT, emailtext)
        // The share is logged with the tool id before the chooser opens, so the event is sent even
        // if the user cancels.
        val hashMap = hashMapOf<String, String>(
            context.getString(R.string.f_tool_id) to model.toolId
        )
        val rxEvent = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), hashMap)
        ToolAnalyticsSubject.getInstance().send(rxEvent)
        context.startActivity(
            Intent.createChooser(
                intent,
                actionItemViewModelQuestion.model.emailSubject
            )
        )
    }

    // The email body is a format template filled with the time, the score and the answers.
    private fun createEmail(email: String): String {
        // Arguments are positional, so the template's placeholders must expect exactly this order:
        // time, score, the seven segmented answers, then the quality-of-life dropdown.
        return email.format(
            getCurrentTime(),
            getScore(),
            getSegmentedAnswer(INCOMPLETE_BLADDER),
            getSegmentedAnswer(FREQUENCY),
            getSegmentedAnswer(INTERUPTIONS),
            getSegmentedAnswer(CONSTANT_URGE),
            getSegmentedAnswer(WEAK_STREAM),
            getSegmentedAnswer(STRAINING),
            getSegmentedAnswer(NOCTURIA),
            getDropdownAnswer(QUALITY_OF_LIFE)
        )
    }

    private fun getCurrentTime(): String {
        // Gives the date in the default locale's medium style, a comma, then the 24-hour time,
        // such as "14:05".
        val sdf: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return "${DateFormat.getDateInstance().format(Calendar.getInstance().time)}, ${sdf.format(Calendar.getInstance().time)}"
    }

    private fun getScore(): String {
        // A score of -1.0 marks no result and becomes "-"; otherwise the score is rounded to a
        // whole number and followed by the result bar title, so 12.6 with the title Moderate gives
        // "13 (Moderate)".
        if (model.score == -1.0) return "-"
        return String.format(Locale.getDefault(), "%.0f (%s)", model.score, resultBarModel!!.title)
    }

    private fun getSegmentedAnswer(questionID: String?): String {
        val questionViewModel = itemViewModelsHashMap[questionID] as SegmentedQuestionViewModel
        val answer: String?
        answer = questionViewModel.model.answerTitle
        // A null or empty answer title counts as unanswered and is shown as "-".
        return if (TextUtils.isEmpty(answer)) "-" else answer!!
    }

    private fun getDropdownAnswer(questionID: String?): String? {
        val questionViewModel = itemViewModelsHashMap[questionID] as DropdownQuestionViewModel
        // Index 0 is treated as the unanswered entry and shown as "-"; any other index yields the
        // selected title.
        return if ((questionViewModel.model as DropdownQuestion).answerIndex == 0) "-" else (questionViewModel.model as DropdownQuestion).answerTitle
    }

    override fun onAnswerChanged(questionID: String) {
        // The base class updates first, then the script recalculates for the changed question, and
        // then a new email listener is attached.
        super.onAnswerChanged(questionID)
        runJavaScript(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    companion object {
        const val INCOMPLETE_BLADDER = "incompleteBladder"
        const val FREQUENCY = "frequency"
        const val INTERUPTIONS = "interuptions"
        const val CONSTANT_URGE = "constantUrge"
        const val WEAK_STREAM = "weakStream"
        const val STRAINING = "straining"
        const val NOCTURIA = "nocturia"
        const val QUALITY_OF_LIFE = "qualityOfLife"
        const val EMAIL = "sendMail"
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {
        // Ends the Rhino context entered at construction; the other lifecycle callbacks do
        // nothing.
        Context.exit()
    }
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

}
