/*
 * Runs a scoring tool whose logic is evaluated by Rhino JavaScript, and shares the result by
 * email. Init looks up the "sendMail" action item, enters a Rhino Context, builds a standard
 * global scope, loads the scripts and runs one pass keyed by the tool id. Each answer change then
 * runs base handling, then the script, then the visibility check, and finally reattaches the email
 * listener. onDestroy exits the Context that init entered. The email fills a six-slot template
 * with the date, score and four dropdown answers.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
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
import com.tools.library.data.model.tool.JavaScriptCoreModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.javascript.IJavaScriptable
import com.tools.library.viewModel.question.DropdownQuestionViewModel
import com.tools.library.viewModel.question.SegmentedQuestionViewModel
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable

class PSSIViewModel(activity: AppCompatActivity, model: JavaScriptCoreModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?): AbstractToolViewModel2<JavaScriptCoreModel>(activity, model, resultBarModel, fragmentManager), IJavaScriptable {

    //region Fields

    private var actionItemViewModelQuestion: ActionItemViewModel

    /**
     * Context.enter binds the Rhino context to the calling thread; the matching Context.exit
     * happens in onDestroy.
     */
    override var rhinoJSContext: Context
    override var globalScope: Scriptable

    //endregion

    //region Constants

    object Q {

        //region Constants

        const val erythema: String = "erythema"
        const val induration: String = "induration"
        const val desquamation: String = "desquamation"
        const val area: String = "area"
        const val sendMail: String = "sendMail"

        //endregion

    }

    //endregion

    //region Initializers

    init {
        // This is a non-null cast, so construction fails if no item is stored under "sendMail".
        actionItemViewModelQuestion = itemViewModelsHashMap[Q.sendMail] as ActionItemViewModel

        // The order matters: the scope must exist before initJavaScript loads scripts into it. The
        // following call with model.toolId then runs the scripts once so results are computed
        // before any answer is given.
        rhinoJSContext = Context.enter()
        globalScope = rhinoJSContext.initStandardObjects()
        initJavaScript(activity)

        // Global
        onAnswerChanged(model.toolId)

        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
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

    /**
     * Releases the Context entered in init; without it, the Rhino context stays associated with
     * the thread.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Context.exit()
    }

    /**
     * Order matters: the script must recompute values before checkArrayVisiblilityDifference
     * compares visibility, and the listener is reattached last.
     */
    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        runJavaScript(questionID)
        checkArrayVisiblilityDifference(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    //endregion

    //region Methods

    private fun createEmail(format: String): String {
        // The template takes six arguments in order: date, score, then the area, erythema,
        // induration and desquamation dropdown answers; a missing answer appears as "-".
        return format.format(
            getCurrentTime(),
            getScore(),
            getDropdownAnswer(Q.area),
            getDropdownAnswer(Q.erythema),
            getDropdownAnswer(Q.induration),
            getDropdownAnswer(Q.desquamation)
        )
    }

    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            val context = view.context
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"
            // Requires emailSubject and emailBody to be set on the action item, otherwise the
            // click throws.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
            val htmlText = createEmail(actionItemViewModelQuestion.model.emailBody!!)
            emailIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(htmlText))
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, htmlText)

            // The analytics event fires before the chooser appears, so a cancelled share is still
            // counted.
            val parameters = HashMap<String, String>()
            parameters[context.getString(R.string.f_tool_id)] = model.toolId
            val event = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), parameters)
            ToolAnalyticsSubject.getInstance().send(event)

            context.startActivity(Intent.createChooser(emailIntent, actionItemViewModelQuestion.model.emailSubject))
        }
    }

    private fun getCurrentTime(): String {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()).format(LocalDate.now())
    }

    /**
     * Throws if the id is absent or not a dropdown; unanswered questions yield "-".
     */
    private fun getDropdownAnswer(questionId: String): String {
        return with(itemViewModelsHashMap[questionId] as DropdownQuestionViewModel) {
            if (model.isAnswered) {
                model.answerTitle
            } else {
                "-"
            }
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either case yields "-".
     */
    private fun getLinkedAnswer(questionId: String): String {
        return with(itemViewModelsHashMap[questionId] as ToolLinkQuestionViewModel) {
            if (!TextUtils.isEmpty(linkedScore)) {
                linkedScore!!
            } else {
                "-"
            }
        }
    }

    /**
     * A score of exactly -1.0 means no result and shows "-". Other scores are rounded half-up to a
     * whole number, so 7.5 becomes "8" and 7.4 becomes "7", using the default locale's digits.
     */
    private fun getScore(): String {
        return if (model.score == -1.0) {
            "-"
        } else {
            String.format(Locale.getDefault(), "%.0f", model.score)
        }
    }

    /**
     * Checks answerTitle for emptiness rather than isAnswered, so an answered item with a null or
     * empty title still yields "-".
     */
    private fun getSegmentedAnswer(questionId: String): String {
        return with(itemViewModelsHashMap[questionId] as SegmentedQuestionViewModel) {
            if (!TextUtils.isEmpty(this.model.answerTitle)) {
                this.model.answerTitle!!
            } else {
                "-"
            }
        }
    }

    //endregion

}
