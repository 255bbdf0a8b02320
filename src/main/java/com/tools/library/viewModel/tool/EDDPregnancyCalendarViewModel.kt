/*
 * Builds the share-by-email action for a pregnancy calendar tool. After each answer change it
 * picks one of two action items, depending on whether the model has a BMI, and attaches a click
 * listener to it. On click, the listener fills the chosen item's email body template with titles
 * and results read from other entries in itemViewModelsHashMap. It then sends an analytics event
 * and opens a chooser for an ACTION_SEND intent. The active action item is shared state between
 * onAnswerChanged and the listener, which reads it again at click time.
 */
package com.tools.library.viewModel.tool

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
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.tool.EDDPregnancyCalendarModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.TextItemViewModel
import com.tools.library.viewModel.question.NumberQuestionViewModel
import androidx.appcompat.app.AppCompatActivity

class EDDPregnancyCalendarViewModel(activity: AppCompatActivity, model: EDDPregnancyCalendarModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?)
    : AbstractToolViewModel2<EDDPregnancyCalendarModel>(activity, model, resultBarModel, fragmentManager) {

    /**
     * Action item that currently holds the email template and click listener. It starts as
     * "sendMail" and becomes "sendMailBMI" whenever the model has a BMI.
     */
    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // The cast throws if "sendMail" is absent or is not an ActionItemViewModel, so the item
        // map must contain it before construction finishes.
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as ActionItemViewModel
    }

    override fun onAnswerChanged(questionID: String) {
        // Base handling runs first, so model.bmi reflects the new answer before the action item is
        // chosen.
        super.onAnswerChanged(questionID)
        actionItemViewModelQuestion = if (model.bmi != null) {
            itemViewModelsHashMap["sendMailBMI"] as ActionItemViewModel
        } else {
            itemViewModelsHashMap["sendMail"] as ActionItemViewModel
        }
        // The listener is attached here rather than in init, so whichever item is current after an
        // answer change gets it. A new listener is created on every call.
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    /**
     * Fills the BMI template positionally with 53 arguments: 4 for last period and due date, 4 for
     * weight and height (both titles, then both values), 4 for BMI and added weight, 40 for the
     * title/result pairs of the 20 timeline keys, and 1 for the specialist title. The template's
     * placeholder order must match this order. A template needing more arguments than these throws
     * when formatted, and extra arguments are ignored.
     */
    private fun createEmailBMI(format: String): String{
        return format.format(getResultTitleText("lmp"), getResultResulText("lmp"), getResultTitleText("edd"), getResultResulText("edd"),
                getNumberTitleText("weight"), getNumberTitleText("height"), getNumberResulText("weight"), getNumberResulText("height"),
                getResultTitleText("bmi"), getResultResulText("bmi"), getResultTitleText("addedWeight"), getResultResulText("addedWeight"),
                getTimelineTitleText("week6-12"), getTimelineResulText("week6-12"), getTimelineTitleText("week9-14"), getTimelineResulText("week9-14"),
                getTimelineTitleText("week11-14"), getTimelineResulText("week11-14"), getTimelineTitleText("week16"), getTimelineResulText("week16"),
                getTimelineTitleText("week18-22"), getTimelineResulText("week18-22"), getTimelineTitleText("week20-24"), getTimelineResulText("week20-24"),
                getTimelineTitleText("week20"), getTimelineResulText("week20"), getTimelineTitleText("week24"), getTimelineResulText("week24"),
                getTimelineTitleText("week24-28"), getTimelineResulText("week24-28"), getTimelineTitleText("week26"), getTimelineResulText("week26"),
                getTimelineTitleText("week28"), getTimelineResulText("week28"), getTimelineTitleText("week28-30"), getTimelineResulText("week28-30"),
                getTimelineTitleText("week32"), getTimelineResulText("week32"), getTimelineTitleText("week32-36"), getTimelineResulText("week32-36"),
                getTimelineTitleText("week36-40"), getTimelineResulText("week36-40"), getTimelineTitleText("week40"), getTimelineResulText("week40"),
                getTimelineTitleText("week41"), getTimelineResulText("week41"), getTimelineTitleText("10daysAfterBB"), getTimelineResulText("10daysAfterBB"),
                getTimelineTitleText("4weeksAfterBirth"), getTimelineResulText("4weeksAfterBirth"), getTimelineTitleText("6weeksAfterBirth"), getTimelineResulText("6weeksAfterBirth"),
                getTextTitle("specialist1")
        )
    }

    private fun emailOnClickListener(): View.OnClickListener {

        return View.OnClickListener { v ->
            val context = v.context
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"
            // The subject is read from the current action item at click time, and the !! throws if
            // that item has no subject.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!)

            // Checked again at click time so the body template matches the current BMI state,
            // following the same rule as onAnswerChanged.
            val text = if (model.bmi != null) {
                createEmailBMI(actionItemViewModelQuestion.model.emailBody!!)
            } else {
                createEmail(actionItemViewModelQuestion.model.emailBody!!)
            }
            // The plain-text extra gets the text passed through StringUtil.fromHtml and the HTML
            // extra gets the raw markup, so apps that read either one receive the body.
            emailIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(text))
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, text)

            // The event carries the tool id and is sent on every click before the chooser opens,
            // whether or not an app is then picked.
            val extras = hashMapOf(Pair(context.getString(R.string.f_tool_id), model.getToolId()))
            val eventSend = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), extras)
            ToolAnalyticsSubject.getInstance().send(eventSend)
            context.startActivity(Intent.createChooser(emailIntent, actionItemViewModelQuestion.model.emailSubject))
        }
    }

    /**
     * Each lookup helper casts the entry for key to a fixed type. A missing key or an entry of
     * another type throws, so every key named in the two email builders must be present with the
     * expected type.
     */
    private fun getNumberTitleText(key: String): String {
        return (itemViewModelsHashMap[key] as NumberQuestionViewModel).title
    }

    private fun getTextTitle(key: String): String {
        // Also throws if the text item's title is null.
        return (itemViewModelsHashMap[key] as TextItemViewModel).getTitle()!!
    }

    private fun getTimelineTitleText(key: String): String {
        return (itemViewModelsHashMap[key] as TimelineItemModel).title
    }

    private fun getTimelineResulText(key: String): String {
        return (itemViewModelsHashMap[key] as TimelineItemModel).result
    }

    private fun getResultTitleText(key: String): String {
        return (itemViewModelsHashMap[key] as ResultItemModel).title
    }

    private fun getResultResulText(key: String): String {
        return (itemViewModelsHashMap[key] as ResultItemModel).result
    }

    private fun getNumberResulText(key: String): String {
        return (itemViewModelsHashMap[key] as NumberQuestionViewModel).value
    }

     /**
      * Same as createEmailBMI but without the weight, height, BMI and added-weight values. That
      * leaves 45 arguments, so this template's placeholders must follow the shorter order.
      */
     fun createEmail(emailBody: String): String{
        return emailBody.format(getResultTitleText("lmp"), getResultResulText("lmp"), getResultTitleText("edd"), getResultResulText("edd"),
                getTimelineTitleText("week6-12"), getTimelineResulText("week6-12"), getTimelineTitleText("week9-14"), getTimelineResulText("week9-14"),
                getTimelineTitleText("week11-14"), getTimelineResulText("week11-14"), getTimelineTitleText("week16"), getTimelineResulText("week16"),
                getTimelineTitleText("week18-22"), getTimelineResulText("week18-22"), getTimelineTitleText("week20-24"), getTimelineResulText("week20-24"),
                getTimelineTitleText("week20"), getTimelineResulText("week20"), getTimelineTitleText("week24"), getTimelineResulText("week24"),
                getTimelineTitleText("week24-28"), getTimelineResulText("week24-28"), getTimelineTitleText("week26"), getTimelineResulText("week26"),
                getTimelineTitleText("week28"), getTimelineResulText("week28"), getTimelineTitleText("week28-30"), getTimelineResulText("week28-30"),
                getTimelineTitleText("week32"), getTimelineResulText("week32"), getTimelineTitleText("week32-36"), getTimelineResulText("week32-36"),
                getTimelineTitleText("week36-40"), getTimelineResulText("week36-40"), getTimelineTitleText("week40"), getTimelineResulText("week40"),
                getTimelineTitleText("week41"), getTimelineResulText("week41"), getTimelineTitleText("10daysAfterBB"), getTimelineResulText("10daysAfterBB"),
                getTimelineTitleText("4weeksAfterBirth"), getTimelineResulText("4weeksAfterBirth"), getTimelineTitleText("6weeksAfterBirth"), getTimelineResulText("6weeksAfterBirth"),
                getTextTitle("specialist1")
        )
    }

    /**
     * These lifecycle callbacks do nothing, so nothing here is set up or released with the owner's
     * lifecycle.
     */
    override fun onPause(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
