/*
 * Lets a growth-hormone dosing tool share its inputs and results by email. At construction it
 * takes the "sendMail" action item from the inherited item map and attaches a click listener. When
 * clicked, the listener fills the item's HTML body template through createEmail, logs an analytics
 * event carrying the tool id, and opens a share chooser. The small private helpers each build one
 * composite text block that createEmail inserts into the template. Every answer change
 * recalculates the model, updates item visibility and attaches a new listener.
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
import com.tools.library.data.model.tool.GrowthHormoneDosingModel
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel

import java.util.HashMap

class GrowthHormoneViewModel(
        activity: AppCompatActivity,
        model: GrowthHormoneDosingModel,
        resultBarModel: ResultBarModel?,
        fragmentManager: FragmentManager?
) : AbstractToolViewModel2<GrowthHormoneDosingModel>(activity, model, resultBarModel, fragmentManager) {

    /**
     * Assigned in init; the cast throws if the map has no "sendMail" entry or it is not an
     * ActionItemViewModel.
     */
    private lateinit var actionItemViewModelQuestion: ActionItemViewModel

    init {
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }


    /**
     * Subject, body and model values are read when the click happens, not when the listener is
     * created, so the mail reflects the answers at that moment.
     */
    private fun emailOnClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                val context = view.context
                val email = Intent(Intent.ACTION_SEND)

                email.data = Uri.parse("mailto:")
                email.type = "text/html"

                // Throws if the action item has no email subject; the body below is checked the
                // same way.
                email.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
                val emailBodyOld = actionItemViewModelQuestion.model.emailBody!!
                val emailBody = createEmail(emailBodyOld)
                // The same filled template is sent twice: rendered from HTML as plain text for
                // most mail apps, and as raw HTML in EXTRA_HTML_TEXT for apps that read it.
                email.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailBody))
                email.putExtra(android.content.Intent.EXTRA_HTML_TEXT, emailBody) //If you are using HTML in your body text

                // Analytics: Send id of tool.
                val map = HashMap<String, String>()
                // The analytics key comes from a string resource, so the event depends on the
                // context's resources.
                map[context.getString(R.string.f_tool_id)] = model.toolId
                val event = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), map)
                ToolAnalyticsSubject.getInstance().send(event)

                // The chooser is titled with the email subject.
                context.startActivity(Intent.createChooser(email, actionItemViewModelQuestion.model.emailSubject))
            }
        }
    }

    /**
     * The birth-length centile result is not passed to createEmail directly; it goes in here,
     * followed by a line break and the birth section footer.
     */
    private fun getBirthFooter(): String {
        return model.centileAndSDBirthLength.result + ".<br>" + model.birthInformationSection.footerText
    }

    /**
     * For "ghd" and "ts" the dose item's title is joined with its chosen answer. Any other
     * indication id, including none, gets only the SGA title without an answer.
     */
    private fun getDoseTitle(): String {
        when (model.indication.answerId) {
            "ghd" -> return model.doseGHD.title + ": " + model.doseGHD.answerTitle
            "ts" -> return model.doseTS.title + ": " + model.doseTS.answerTitle
        }
        return model.doseSGA.title.toString()
    }

    private fun getPenFooter(): String {
        return model.packageNr.result + ".<br>" + model.penSection.footerText
    }

    /**
     * currentDoseIndex picks the pen item: 0 gives only the low title, 1 to 3 give title plus
     * chosen answer, and any other index falls through to the high pen title.
     */
    private fun getPenTitle(): String {
        when (model.currentDoseIndex()) {
            0 -> return model.penLow.title.toString()
            1 -> return model.penLowMid.title + ": " + model.penLowMid.answerTitle
            2 -> return model.penMid.title + ": " + model.penMid.answerTitle
            3 -> return model.penMidHigh.title + ": " + model.penMidHigh.answerTitle
        }
        return model.penHigh.title.toString()
    }

    /**
     * Returns either three <br>-separated lines (prior date, prior height, growth velocity) or
     * just the velocity warning text, depending on birthMonthDifferenceLessThanOne.
     */
    private fun getPriorMeasurement(): String {
        val groeV: String?
        if (!model.birthMonthDifferenceLessThanOne()) {
            groeV = model.priorMeasurementDate.title + ": " + model.priorMeasurementDate.formatLocalDate(
            ) +
                    "<br>" +
                    model.priorHeightMeasurement.title + ": " + Formatters.formatDecimal(model.priorHeightMeasurement.value!!) +
                    "<br>" +
                    model.growthVelocity.title + ": " + model.growthVelocity.result
        } else {
            groeV = model.growthVelocityWarning.result.toString()
        }
        return groeV
    }

    /**
     * Arguments are positional, 36 in all, so their order must match the placeholders in the
     * template. Extra arguments are ignored, but too few placeholders' worth of arguments makes
     * String.format throw. Each !! on a numeric value throws if that question is unanswered.
     */
    fun createEmail(emailBody: String): String {
        return String.format(emailBody,
                this.model.birthDay.title,                              // Geburtsdatum
                this.model.birthDay.formatLocalDate(),
                this.model.sex.title,
                this.model.sex.answerTitle,
                this.model.weight.title,                                // Gewicht
                Formatters.formatDecimal(this.model.weight.value!!),
                this.model.height.title,                                // Grösse
                Formatters.formatDecimal(this.model.height.value!!),
                this.model.centileAndSD.title,                          // Aktuelles Längenperzentil
                this.model.centileAndSD.result,
                this.model.bmi.result,                                  // BMI
                this.model.birthWeight.title,
                Formatters.formatDecimal(this.model.birthWeight.value!!),
                this.model.birthLength.title,
                Formatters.formatDecimal(this.model.birthLength.value!!),
                this.model.centileAndSDBirth.title,
                this.model.centileAndSDBirth.result,
                this.model.centileAndSDBirthLength.title,
                getBirthFooter(),
                this.model.motherHeight.title,                          // Grösse Multter
                Formatters.formatDecimal(this.model.motherHeight.value!!),
                this.model.fatherHeight.title, // Grösse Vater
                Formatters.formatDecimal(this.model.fatherHeight.value!!),
                this.model.averageParentHeight.title,
                this.model.averageParentHeight.result,
                this.model.averageParentHeightCentile.title,
                this.model.averageParentHeightCentile.result,
                getPriorMeasurement(),
                this.model.indication.title,                            // Indikation
                this.model.indication.answerTitle,
                getDoseTitle(),                                         // Dose
                this.model.dose.title,
                this.model.dose.result,
                getPenTitle(),
                this.model.packageNr.title,
                getPenFooter()
        )
    }


    /**
     * The model is recalculated before visibility is checked, so visibility is decided from the
     * new results.
     */
    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        checkArrayVisiblilityDifference(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

}
