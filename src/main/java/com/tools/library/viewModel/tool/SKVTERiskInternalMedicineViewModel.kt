/*
 * Runs the internal-medicine VTE risk tool screen on top of AbstractToolViewModel2 and adds a way
 * to share the result by e-mail. On construction it attaches a click listener to the "email"
 * action item and fills the year-of-birth hint and error text. After each answer change, the base
 * handling runs first and a new listener is then attached. On click, the listener reads the
 * model's current score, BMI, yes-answered risk questions and first visible result, sends a share
 * event, and opens a chooser. Construction throws if itemViewModelsHashMap has no "email" or
 * "yearOfBirth" entry of the cast type.
 */
package com.tools.library.viewModel.tool

import kotlin.collections.first
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.question.YesNoQuestion
import com.tools.library.data.model.tool.SKVTERiskInternalMedicineModel
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.question.NumberQuestionViewModel
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class SKVTERiskInternalMedicineViewModel(
    activity: AppCompatActivity,
    model: SKVTERiskInternalMedicineModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?) : AbstractToolViewModel2<SKVTERiskInternalMedicineModel>(activity, model, resultBarModel, fragmentManager) {

    /**
     * Holds the e-mail action item, whose model supplies the subject and body templates.
     */
    private lateinit var actionItemViewModelQuestion: ActionItemViewModel

    init {
        this.actionItemViewModelQuestion = itemViewModelsHashMap["email"] as ActionItemViewModel
        this.actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
        formatHintAndErrorText()
    }

    // Shares the result by e-mail and reports the share to analytics
    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            val context = v.context
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"

            // The subject template receives one argument, the point sum formatted as an integer.
            // If the sum or the template is null, the click throws at this point.
            val emailSubject = String.format(
                Locale.getDefault(),
                actionItemViewModelQuestion.model.emailSubject!!,
                Formatters.integerFormatter(model.sumOfPoints()!!))

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

            val emailText = createEmail(actionItemViewModelQuestion.model.emailBody!!)

            val text = StringUtil.fromHtml(emailText)

            // EXTRA_TEXT gets the StringUtil.fromHtml conversion and EXTRA_HTML_TEXT gets the raw
            // HTML, so the receiving app can choose either form.
            emailIntent.putExtra(Intent.EXTRA_TEXT, text)
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, emailText)

            val params = HashMap<String, String>()
            params[context.getString(R.string.f_tool_id)] = model.toolId

            // The event is sent before the chooser opens, so a share is counted even if the
            // chooser is then dismissed.
            val toolAnalyticsEvent = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), params)
            ToolAnalyticsSubject.getInstance().send(toolAnalyticsEvent)

            context.startActivity(Intent.createChooser(emailIntent, emailSubject))
        }
    }

    /**
     * Fills the body template with five arguments, in this order: the yearOfBirth points as an
     * integer string, the BMI, the risk list, the point sum, and the title of the first non-hidden
     * result item. The risk list joins the titles of yes-answered YesNoQuestions in vteSection,
     * with each title followed by <br>, so answering yes to A and B gives "A<br>B<br>". If no
     * question is answered yes, the list is the "noKnownRisks" text. If every result item is
     * hidden, first() throws.
     */
    fun createEmail(email: String): String {
        val bmi = Formatters.variableDoubleFormatter(model.getBmi()!!)
        val wells = Formatters.integerFormatter(model.sumOfPoints()!!)

        var symptomsAndInterventions = ""

        for (itemQuestion in model.vteSection.sectionQuestionsMap.values) {
            if (itemQuestion is YesNoQuestion) {
                if (itemQuestion.answerId == "yes") {
                    symptomsAndInterventions = symptomsAndInterventions + itemQuestion.title + "<br>"
                }
            }
        }

        if (symptomsAndInterventions.isEmpty()) {
            symptomsAndInterventions = model.answerAll.getResultFromHashMap("noKnownRisks")
        }

        val interpretation = model.resultSection.sectionQuestionsMap.values.filter { !it.isHidden }

        return String.format(
            Locale.getDefault(),
            email,
            (model.yearOfBirth.points!!.toInt()).toString(),
            StringUtil.formatDecimal(bmi),
            symptomsAndInterventions,
            StringUtil.formatInt(wells),
            (interpretation.first() as ResultItemModel).title)
    }


    /**
     * Each limit is truncated to Int, so limits 10.0 and 99.0 give the hint "10–99". A null limit
     * shows as the text null.
     */
    fun formatHintAndErrorText() {
        model.yearOfBirth.errorText = activity.getString(R.string.number_question_outside_limit, (model.yearOfBirth.minValue?.toInt()).toString(), (model.yearOfBirth.maxValue?.toInt()).toString())

        val yearOfBirthViewModel = itemViewModelsHashMap["yearOfBirth"] as NumberQuestionViewModel

        yearOfBirthViewModel.hint = String.format(Locale.getDefault(), "%s–%s", model.yearOfBirth.minValue?.toInt(), model.yearOfBirth.maxValue?.toInt())
    }

    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)

        this.actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    /**
     * These empty overrides do not call super, so no base-class lifecycle work runs for these
     * events.
     */
    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}
}
