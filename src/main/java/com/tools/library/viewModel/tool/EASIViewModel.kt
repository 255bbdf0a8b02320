/*
 * Drives a tool whose "sendMail" action item emails the current answers. Its click listener builds
 * an HTML message by using the item's email body as a format template. The template is filled with
 * today's date, the current result and one text block per body region, each listing the region's
 * area answer and, unless that is "none", its four severity answers. A click also sends an
 * analytics event tagged with the tool id before the app chooser opens. The listener is rebuilt
 * after every answer change.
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
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.tool.EASIModel
import com.tools.library.utils.StringUtil
import com.tools.library.utils.TextLocaleUtils
import com.tools.library.viewModel.item.ActionItemViewModel

import java.time.LocalDate

class EASIViewModel(activity: AppCompatActivity,
                    model: EASIModel,
                    resultBarModel: ResultBarModel?,
                    fragmentManager: FragmentManager?) : AbstractToolViewModel2<EASIModel>(activity, model, resultBarModel, fragmentManager) {

    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    private fun emailOnClickListener() : View.OnClickListener {
        // The clicked view must be non-null, and the action item's email subject and body must be
        // non-null, or the !! operators throw.
        return View.OnClickListener { v ->
            val context = v!!.context

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"
            val emailSubject = actionItemViewModelQuestion.model.emailSubject
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject!!)

            val emailBody = actionItemViewModelQuestion.model.emailBody
            val emailText = createEmail(emailBody!!)
            // The plain-text extra gets the HTML converted by StringUtil.fromHtml, while
            // EXTRA_HTML_TEXT keeps the raw markup, so a mail app can use either.
            emailIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailText))
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, emailText)

            val tag = HashMap<String, String>()
            tag[context.getString(R.string.f_tool_id)] = model.toolId
            ToolAnalyticsSubject.getInstance().send(SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), tag))

            context.startActivity(Intent.createChooser(emailIntent, actionItemViewModelQuestion.model.emailSubject!!))
        }
    }

    private fun generateSectionText(section: String) : String {

        // Any section name other than the first three, including "lowerLimbs", maps to "ll". For
        // example, "trunk" gives the question ids "tArea", "tErythema", "tEdema" and so on.
        var sectp = when(section) {
            "headAndNeck" -> "h"
            "upperLimbs" -> "ul"
            "trunk" -> "t"
            else -> "ll"
        }

        val areaID = sectp + "Area"
        val erythemaID = sectp + "Erythema"
        val edemaID = sectp + "Edema"
        val excoriationID = sectp + "Excoriation"
        val lichenificationID = sectp + "Lichenification"

        var displayText:String
        // With no affected area the severity answers are left out
        if (model.getDropdown(areaID).answerId == "none") {
            return "${getDropdownText(areaID)}<br>"
        }
        else {
            displayText = ""
            displayText += getDropdownText(areaID) + "<br>"
            displayText += getSegmentedText(erythemaID) + "<br>"
            displayText += getSegmentedText(edemaID) + "<br>"
            displayText += getSegmentedText(excoriationID) + "<br>"
            displayText += getSegmentedText(lichenificationID) + "<br>"
            return displayText
        }
    }

    private fun getCurrentDate() : String {
        return DateQuestion.formatLocalDate(LocalDate.now())
    }

    private fun getDropdownText(id:String) : String {
        val questionModel = model.getDropdown(id)
        // Each answer is shown as "title: answer", with numbers in the answer title formatted for
        // the locale.
        return questionModel.title + ": " + TextLocaleUtils.formatNumbersForLocale(questionModel.answerTitle)
    }

    private fun getSegmentedText(id:String) : String {
        val questionModel = model.getSegmented(id)
        return questionModel.title + ": " + TextLocaleUtils.formatNumbersForLocale(questionModel.answerTitle)
    }

    fun createEmail(emailBody: String) : String {
        // The body template is filled positionally in this order: date, result, then the head and
        // neck, upper limbs, trunk and lower limbs blocks. Extra arguments beyond the template's
        // specifiers are ignored, and an invalid specifier throws.
        return String.format(emailBody,
                getCurrentDate(),
                model.currentResult.result,
                generateSectionText("headAndNeck"),
                generateSectionText("upperLimbs"),
                generateSectionText("trunk"),
                generateSectionText("lowerLimbs")
        )
    }

    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

}
