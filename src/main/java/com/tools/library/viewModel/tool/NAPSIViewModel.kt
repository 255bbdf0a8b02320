/*
 * Runs a tool whose score comes from scripts executed in a Rhino JavaScript context, and shares
 * the result by email. Setup happens in the init block and has a fixed order: find the share
 * action item, enter the Rhino context, build its scope, attach the click listener, load the
 * scripts, and run one initial pass. Each answer change calls the base class first, then re-runs
 * the scripts and checks visibility changes, then reattaches the listener. When the share item is
 * clicked, a subject and an HTML body template are read from its model. The body is filled with
 * today's date, the score and twenty per-digit linked scores, then sent through an email chooser.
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
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class NAPSIViewModel(
    activity: AppCompatActivity, model: JavaScriptCoreModel, resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) :
    AbstractToolViewModel2<JavaScriptCoreModel>(activity, model, resultBarModel, fragmentManager),
    IJavaScriptable {

    /**
     * Question ids used as keys into itemViewModelsHashMap. The twenty digit ids are passed to
     * createEmail in a fixed order that the email template's placeholders must follow.
     */
    companion object {
        const val leftHand = "leftHand"
        const val rightHand = "rightHand"
        const val leftFoot = "leftFoot"
        const val rightFoot = "rightFoot"
        const val nailPsoriasisRightHand = "nailPsoriasisRightHand"
        const val nailPsoriasisLeftHand = "nailPsoriasisLeftHand"
        const val nailPsoriasisRightFoot = "nailPsoriasisRightFoot"
        const val nailPsoriasisLeftFoot = "nailPsoriasisLeftFoot"

        const val leftThumb = "leftThumb"
        const val leftIndex = "leftIndex"
        const val leftMiddle = "leftMiddle"
        const val leftRing = "leftRing"
        const val leftLittle = "leftLittle"
        const val rightThumb = "rightThumb"
        const val rightIndex = "rightIndex"
        const val rightMiddle = "rightMiddle"
        const val rightRing = "rightRing"
        const val rightLittle = "rightLittle"

        const val leftFirstToe = "leftFirstToe"
        const val leftSecondToe = "leftSecondToe"
        const val leftThirdToe = "leftThirdToe"
        const val leftFourthToe = "leftFourthToe"
        const val leftFifthToe = "leftFifthToe"
        const val rightFirstToe = "rightFirstToe"
        const val rightSecondToe = "rightSecondToe"
        const val rightThirdToe = "rightThirdToe"
        const val rightFourthToe = "rightFourthToe"
        const val rightFifthToe = "rightFifthToe"

        const val sendMail = "sendMail"
    }

    /**
     * The action item stored under sendMail. Its model supplies the email subject and the body
     * template.
     */
    private var actionItemViewModelQuestion: ActionItemViewModel

    /**
     * The Rhino context and scope required by IJavaScriptable. Both are assigned in init before
     * any script runs.
     */
    override var rhinoJSContext: Context
    override var globalScope: Scriptable

    /**
     * The context must be entered and globalScope created before initJavaScript uses them. The
     * cast throws if sendMail is missing or is not an ActionItemViewModel.
     */
    init {
        actionItemViewModelQuestion =
            itemViewModelsHashMap[sendMail] as ActionItemViewModel
        rhinoJSContext = Context.enter()
        globalScope = rhinoJSContext.initStandardObjects()
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
        initJavaScript(activity)
        // An empty id triggers a first script pass, so the score and visibility are set before any
        // user input.
        onAnswerChanged("")
    }

    /**
     * Any score other than -1.0 is rounded to a whole number, so 7.5 becomes "8".
     */
    private fun getScore(): String {
        // Returns a dash when no score has been calculated yet.
        return if (model.score == -1.0) "-" else String.format(Locale.getDefault(), "%.0f", model.score)
    }

    /**
     * Formats today's date in the device locale's medium style, using the system default time
     * zone.
     */
    private fun getCurrentTime(): String {
        val currentDate = LocalDate.now()
        return DateTimeFormatter
            .ofLocalizedDate(FormatStyle.MEDIUM)
            .withLocale(Locale.getDefault())
            .format(currentDate)
    }

    /**
     * TextUtils.isEmpty treats null as empty, so an unanswered digit shows as "-". This lets the
     * non-null assertion pass.
     */
    private fun getLinkedAnswer(questionId: String): String {
        val questionViewModel = itemViewModelsHashMap[questionId] as ToolLinkQuestionViewModel
        var linkedScore = questionViewModel.linkedScore
        if (TextUtils.isEmpty(linkedScore)) {
            linkedScore = "-"
        }
        return linkedScore!!
    }

    /**
     * Follows the same rule as getLinkedAnswer: a null or empty answer title becomes "-".
     */
    private fun getSegmentedAnswer(questionId: String): String {
        val questionModel =
            (itemViewModelsHashMap[questionId] as SegmentedQuestionViewModel).model
        var answerTitle = questionModel.answerTitle
        if (TextUtils.isEmpty(answerTitle)) {
            answerTitle = "-"
        }
        return answerTitle!!
    }

    /**
     * An answer index of 0 counts as no selection and gives "-". The assertion throws if
     * answerIndex is null.
     */
    private fun getDropdownAnswer(questionId: String): String {
        val questionViewModel = itemViewModelsHashMap[questionId] as DropdownQuestionViewModel
        val questionModel = questionViewModel.model as DropdownQuestion

        return if (questionModel.answerIndex!!.toInt() == 0) "-" else questionModel.answerTitle
    }

    /**
     * The arguments are filled in positionally. The date comes first, then the score, then the
     * left-hand digits thumb to little, the right-hand digits, the left toes first to fifth and
     * the right toes. A template with more placeholders than arguments throws
     * MissingFormatArgumentException, while extra arguments are ignored.
     */
    private fun createEmail(emailString: String): String {
        return String.format(
            emailString,
            getCurrentTime(),
            getScore(),
            getLinkedAnswer(leftThumb),
            getLinkedAnswer(leftIndex),
            getLinkedAnswer(leftMiddle),
            getLinkedAnswer(leftRing),
            getLinkedAnswer(leftLittle),
            getLinkedAnswer(rightThumb),
            getLinkedAnswer(rightIndex),
            getLinkedAnswer(rightMiddle),
            getLinkedAnswer(rightRing),
            getLinkedAnswer(rightLittle),
            getLinkedAnswer(leftFirstToe),
            getLinkedAnswer(leftSecondToe),
            getLinkedAnswer(leftThirdToe),
            getLinkedAnswer(leftFourthToe),
            getLinkedAnswer(leftFifthToe),
            getLinkedAnswer(rightFirstToe),
            getLinkedAnswer(rightSecondToe),
            getLinkedAnswer(rightThirdToe),
            getLinkedAnswer(rightFourthToe),
            getLinkedAnswer(rightFifthToe)
        )
    }

    /**
     * The body is built inside the lambda, so the score and answers are read at click time, not
     * when the listener is created. The subject and body must be non-null or the assertions throw.
     */
    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View ->
            val context: android.content.Context = view.context
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                actionItemViewModelQuestion.model.emailSubject!!
            )
            val emailText = createEmail(actionItemViewModelQuestion.model.emailBody!!)
            // Plain-text clients get the HTML converted to text, and HTML-capable clients get the
            // raw markup.
            emailIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailText))
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, emailText)

            // The share analytics event is sent with the tool id before the chooser opens.
            val toolParams: HashMap<String, String> = HashMap()
            toolParams[context.getString(R.string.f_tool_id)] = model.toolId
            ToolAnalyticsSubject.getInstance().send(
                SendToolAnalyticsEvent(
                    context.getString(R.string.f_tool_result_share),
                    toolParams
                )
            )
            // The chooser lets the user pick the app, and the subject serves as its title.
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    actionItemViewModelQuestion.model.emailSubject
                )
            )
        }
    }

    /**
     * The base handler runs first so the answer is recorded before the scripts read it. The
     * visibility check then runs against the recalculated values.
     */
    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        runJavaScript(questionID)
        checkArrayVisiblilityDifference(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Not used.
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the Rhino context entered in init from this thread.
        Context.exit()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Not used.
    }

    override fun onStart(owner: LifecycleOwner) {
        // Not used.
    }

    override fun onStop(owner: LifecycleOwner) {
        // Not used.
    }

}
