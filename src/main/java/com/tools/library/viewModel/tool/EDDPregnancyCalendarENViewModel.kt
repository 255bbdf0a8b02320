/*
 * Builds the share-by-email action for a pregnancy due-date calendar by filling an HTML template
 * with the titles and results shown on screen. The item map holds two action items, "sendMail" and
 * "sendMailBMI". onAnswerChanged picks one of them by whether the model has a BMI and attaches a
 * fresh click listener to it. On click, the listener fills the chosen item's body through
 * createEmail or createEmailBMI, which read entries from the item map by fixed keys. It then sends
 * a share event tagged with the calendar's tool ID and opens the system chooser.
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
import com.tools.library.data.model.tool.EDDPregnancyCalendarENModel
import com.tools.library.network.entity.ToolID
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.TextItemViewModel
import com.tools.library.viewModel.question.NumberQuestionViewModel

import androidx.appcompat.app.AppCompatActivity

class EDDPregnancyCalendarENViewModel(
    activity: AppCompatActivity,
    model: EDDPregnancyCalendarENModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<EDDPregnancyCalendarENModel>(
    activity, model, resultBarModel, fragmentManager
) {

    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // Only the reference is stored here, and no listener is attached until the first
        // onAnswerChanged call. The cast throws if "sendMail" is missing or holds another type.
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as ActionItemViewModel
    }

    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            val context = view.context
            // A single ACTION_SEND is enough because no attachment is added.
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"

            @Suppress("SENSELESS_COMPARISON")
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                actionItemViewModelQuestion.model.emailSubject!!
            )

            @Suppress("SENSELESS_COMPARISON")
            val htmlString = if (model.bmi != null) {
                createEmailBMI(actionItemViewModelQuestion.model.emailBody!!)
            } else {
                createEmail((actionItemViewModelQuestion.model.emailBody!!))
            }
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                StringUtil.fromHtml(htmlString)
            )
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, htmlString)

            val params = hashMapOf(
                context.getString(R.string.f_tool_id) to
                    ToolID.EDD_PregnancyCalendar.id
            )
            val event = SendToolAnalyticsEvent(
                context.getString(R.string.f_tool_result_share),
                params
            )
            ToolAnalyticsSubject.getInstance().send(event)
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    actionItemViewModelQuestion.model.emailSubject
                )
            )
        }
    }

    /**
     * Each getter casts the map entry for its key and throws if the key is absent or holds another
     * type. getResultResulText, getTimelineResulText and getNumberResulText return the result or
     * value, and the rest return the title.
     */
    private fun getResultResulText(key: String): String {
        return (itemViewModelsHashMap[key] as ResultItemModel).result
    }

    private fun getTimelineResulText(key: String): String {
        return (itemViewModelsHashMap[key] as TimelineItemModel).result
    }

    private fun getResultTitleText(key: String): String {
        return (itemViewModelsHashMap[key] as ResultItemModel).title
    }

    private fun getTextTitle(key: String): String? {
        return (itemViewModelsHashMap[key] as TextItemViewModel).getTitle()
    }

    private fun getNumberTitleText(key: String): String? {
        return (itemViewModelsHashMap[key] as NumberQuestionViewModel).title
    }

    /**
     * This can return null, and String.format writes a null argument as "null" in a %s
     * placeholder.
     */
    private fun getNumberResulText(key: String): String? {
        return (itemViewModelsHashMap[key] as NumberQuestionViewModel).value
    }

    private fun getTimelineTitleText(key: String): String {
        return (itemViewModelsHashMap[key] as TimelineItemModel).title
    }

    /**
     * Passes 32 arguments in order: the title and result for "lmp" and "edd", then the title and
     * result for each of the 14 timeline keys from "week6-12" to "week41". The template uses them
     * by position. Extra arguments are ignored, and a template that asks for more throws
     * MissingFormatArgumentException.
     */
    fun createEmail(emailBody: String): String {
        return String.format(
            emailBody,
            getResultTitleText("lmp"),
            getResultResulText("lmp"),
            getResultTitleText("edd"),
            getResultResulText("edd"),
            getTimelineTitleText("week6-12"),
            getTimelineResulText("week6-12"),
            getTimelineTitleText("week10-13"),
            getTimelineResulText("week10-13"),
            getTimelineTitleText("week11-14"),
            getTimelineResulText("week11-14"),
            getTimelineTitleText("week18-20"),
            getTimelineResulText("week18-20"),
            getTimelineTitleText("week18-22"),
            getTimelineResulText("week18-22"),
            getTimelineTitleText("week24-28"),
            getTimelineResulText("week24-28"),
            getTimelineTitleText("week25"),
            getTimelineResulText("week25"),
            getTimelineTitleText("week28"),
            getTimelineResulText("week28"),
            getTimelineTitleText("week31"),
            getTimelineResulText("week31"),
            getTimelineTitleText("week34"),
            getTimelineResulText("week34"),
            getTimelineTitleText("week36"),
            getTimelineResulText("week36"),
            getTimelineTitleText("week38"),
            getTimelineResulText("week38"),
            getTimelineTitleText("week40"),
            getTimelineResulText("week40"),
            getTimelineTitleText("week41"),
            getTimelineResulText("week41"))
    }

    /**
     * Passes 40 arguments. First come the four "lmp" and "edd" values, then the weight and height
     * titles followed by their two entered values (both titles first, not paired). Next come the
     * title and result for "bmi" and "addedWeight", then the same 28 timeline values as
     * createEmail. For example, the fifth and sixth placeholders get the two titles, and the
     * seventh and eighth get the weight and height numbers.
     */
    private fun createEmailBMI(htmlEmail: String): String {
        return String.format(
            htmlEmail,
            getResultTitleText("lmp"),
            getResultResulText("lmp"),
            getResultTitleText("edd"),
            getResultResulText("edd"),
            getNumberTitleText("weight"),
            getNumberTitleText("height"),
            getNumberResulText("weight"),
            getNumberResulText("height"),
            getResultTitleText("bmi"),
            getResultResulText("bmi"),
            getResultTitleText("addedWeight"),
            getResultResulText("addedWeight"),
            getTimelineTitleText("week6-12"),
            getTimelineResulText("week6-12"),
            getTimelineTitleText("week10-13"),
            getTimelineResulText("week10-13"),
            getTimelineTitleText("week11-14"),
            getTimelineResulText("week11-14"),
            getTimelineTitleText("week18-20"),
            getTimelineResulText("week18-20"),
            getTimelineTitleText("week18-22"),
            getTimelineResulText("week18-22"),
            getTimelineTitleText("week24-28"),
            getTimelineResulText("week24-28"),
            getTimelineTitleText("week25"),
            getTimelineResulText("week25"),
            getTimelineTitleText("week28"),
            getTimelineResulText("week28"),
            getTimelineTitleText("week31"),
            getTimelineResulText("week31"),
            getTimelineTitleText("week34"),
            getTimelineResulText("week34"),
            getTimelineTitleText("week36"),
            getTimelineResulText("week36"),
            getTimelineTitleText("week38"),
            getTimelineResulText("week38"),
            getTimelineTitleText("week40"),
            getTimelineResulText("week40"),
            getTimelineTitleText("week41"),
            getTimelineResulText("week41"))
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        // This choice is made again on every answer change, so the listener moves to whichever
        // item matches whether bmi is currently set.
        actionItemViewModelQuestion = if (model.bmi != null) {
            itemViewModelsHashMap["sendMailBMI"] as ActionItemViewModel
        } else {
            itemViewModelsHashMap["sendMail"] as ActionItemViewModel
        }

        // The lambda reads the field when clicked, so it always uses the item chosen most
        // recently.
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

}
