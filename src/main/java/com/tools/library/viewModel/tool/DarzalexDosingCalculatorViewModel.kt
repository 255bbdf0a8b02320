/*
 * Runs the Darzalex dosing calculator and lets the user email a summary of it. Each answer change
 * recalculates the model for that question and tells every yes/no question view to rebind its
 * title. It then rechecks visibility and reinstalls the sendMail listener. On click, createEmail
 * walks the model's sections, recomputing each section's visibility. It turns the visible sections
 * into an HTML body of titles, explanations, results, answers and footers, which is inserted into
 * the action item's body template.
 */
package com.tools.library.viewModel.tool

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.BR
import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.interfaces.IAnswerable
import com.tools.library.data.model.tool.DarzalexCalculatorModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.question.YesNoQuestionViewModel

import androidx.appcompat.app.AppCompatActivity

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class DarzalexDosingCalculatorViewModel(activity: AppCompatActivity, model: DarzalexCalculatorModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) :
        AbstractToolViewModel2<DarzalexCalculatorModel>(activity, model, resultBarModel, fragmentManager) {

    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // The sendMail entry must be an ActionItemViewModel, or construction fails at this cast.
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    private fun emailOnClickListener(): View.OnClickListener {
        // Builds the email at click time, so it reflects the answers present when the item is
        // tapped. The subject and body template must be non-null on the action item model.
        return View.OnClickListener { view ->
            val context = view.context
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)
            val bodyFormat = actionItemViewModelQuestion.model.emailBody!!
            val emailText = createEmail(bodyFormat)

            emailIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailText))
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, emailText)

            val properties: HashMap<String, String> = hashMapOf()
            properties[context.getString(R.string.f_tool_id)] = model.toolId
            ToolAnalyticsSubject.getInstance().send(SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), properties))

            context.startActivity(Intent.createChooser(emailIntent, actionItemViewModelQuestion.model.emailSubject))
        }
    }

    /**
     * Collects the yes/no question view models in map order and raises a title change on each.
     * Bound title views then re-read their title after calculate may have changed it.
     */
    private fun updateYesNoQuestionsTitles() {
        val viewModelMap = LinkedHashMap<String, IItemViewModel>()
        for ((key, value) in itemViewModelsHashMap) {
            if (value is YesNoQuestionViewModel) {
                viewModelMap[key] = value
            }
        }
        for (question in viewModelMap.values) {
            (question as YesNoQuestionViewModel).notifyPropertyChanged(BR.title)
        }
    }

    fun createEmail(emailBody: String): String {

        var bodyText = ""
        // Sections are written in the iteration order of model.sections.
        model.sections.values.forEach { section ->
            section.calculateSectionVisibility()
            if (section.isHidden == true) {
                return@forEach
            }
            if (section.id == "emailSection") {
                return@forEach
            }
            if (!TextUtils.isEmpty(section.headerText)) {
                bodyText += "${section.headerText}<br>"
            }
            for (itemModel in section.sectionQuestionsMap.values) {
                // Only the height item is dropped when hidden; other hidden items in a visible
                // section are still written out.
                if (itemModel.isHidden && itemModel.id == "height") {
                    continue
                }

                // Timeline and result items print their title only when it is non-empty, while
                // question items always print theirs, even if it is empty.
                if (itemModel is TimelineItemModel) {
                    if (!TextUtils.isEmpty(itemModel.title)) {
                        bodyText += "${itemModel.title}<br>"
                    }
                } else if (itemModel is ResultItemModel) {
                    if (!TextUtils.isEmpty(itemModel.title)) {
                        bodyText += "${itemModel.title}<br>"
                    }
                } else if (itemModel is AbstractQuestionModel) {
                    bodyText += "${itemModel.title}<br>"
                }

                if (itemModel is AbstractQuestionModel) {
                    if (!TextUtils.isEmpty(itemModel.explanation)) {
                        bodyText += "${itemModel.explanation}<br>"
                    }
                }

                if (itemModel is TimelineItemModel) {
                    bodyText += "${itemModel.result}<br>"
                } else if (itemModel is ResultItemModel) {
                    bodyText += "${itemModel.result}<br>"
                }

                // Answer titles are written unless the answerId is show or hide. Number and date
                // questions add their formatted value only once answered.
                if (itemModel is IAnswerable) {
                    if ((itemModel as IAnswerable).answerId != "show"
                            && (itemModel as IAnswerable).answerId != "hide") {
                        bodyText += "${(itemModel as IAnswerable).answerTitle}<br>"
                    }
                }

                if (itemModel is NumberQuestion) {
                    if (itemModel.isAnswered)
                        bodyText += "${StringUtil.formatDecimal(itemModel.value!!)}<br>"
                }
                if (itemModel is DateQuestion) {
                    if (itemModel.isAnswered)
                        bodyText += "${itemModel.formatLocalDate()}<br>"
                }

                // Each item ends with an extra break, leaving a blank line between items.
                bodyText += "<br>"
            }

            // A section's own footerText takes priority. Without it, the footerTitle of the first
            // infusion section with a matching section ID is used, if that title is non-empty.
            if (!TextUtils.isEmpty(section.footerText)) {
                bodyText += "${section.footerText!!}<br><br>"
            } else {
                val footerInfusionSections =
                        model.infusionSections.filter {
                            it.section.id == section.id
                        }
                if (footerInfusionSections.isNotEmpty()) {
                    if (!TextUtils.isEmpty(footerInfusionSections.first().footerTitle))
                        bodyText += "${footerInfusionSections.first().footerTitle!!}<br><br>"
                }
            }
            bodyText += "<br>"
        }

        // The whole body goes into emailBody through its first format specifier, formatted with
        // the device's default locale.
        return java.lang.String.format(
                Locale.getDefault(),
                emailBody,
                bodyText
        )
    }

    /**
     * Calculation runs first, so the title notifications and the visibility check see the updated
     * model.
     */
    override fun onAnswerChanged(questionID: String) {
        model.calculate(questionID)
        updateYesNoQuestionsTitles()
        checkArrayVisiblilityDifference(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
