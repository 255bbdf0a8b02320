/*
 * Shares a dosing schedule by email. It attaches an iCalendar file with the model's formatted
 * events and puts an expanded list of dose dates into the message body. The action item under
 * "sendMail" gets a click listener at construction and again after each answer change. When
 * clicked, the listener builds the HTML body through createEmail and writes the calendar text to a
 * cache file exposed through FileProvider. It then sends an analytics event and opens a chooser.
 * The subject and attachment name come from model.email, while the body template and chooser title
 * come from the action item's model.
 */
package com.tools.library.viewModel.tool

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.R
import com.tools.library.app.rx_subjects.ToolAnalyticsSubject
import com.tools.library.app.rx_subjects.rx_objects.SendToolAnalyticsEvent
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.tool.TaltzDosingModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.IOException
import java.util.Locale

class TaltzDosingViewModel(
    activity: AppCompatActivity,
    model: TaltzDosingModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<TaltzDosingModel>(activity, model, resultBarModel, fragmentManager) {

    // Abstract question viewModels
    private lateinit var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // This runs after the base constructor has filled itemViewModelsHashMap. The tool must
        // hold an ActionItemViewModel under "sendMail".
        actionItemViewModelQuestion = itemViewModelsHashMap["sendMail"] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    /**
     * Returns a list with zero or one URI. If writing the file throws an IOException, the trace is
     * printed and an empty list is returned, so the email goes out without an attachment.
     */
    private fun addCalenderEventsToFile(
        icsCalendarString: String,
        fileName: String
    ): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        try {
            val file = File(activity.externalCacheDir, fileName)
            file.deleteOnExit()
            // writeText replaces any earlier file of the same name, so repeated clicks attach only
            // the latest events.
            file.writeText(icsCalendarString)

            uris.add(
                FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".provider",
                    file
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return uris
    }

    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            val context = v.context
            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            shareIntent.data = Uri.parse("mailto:")
            shareIntent.type = "text/html"

            // Setup subject
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                model.email.emailSubject!!
            )

            // Setup body
            val html = createEmail(actionItemViewModelQuestion.model.emailBody!!)
            shareIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(html))
            shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, html)
            val uris: ArrayList<Uri> =
                addCalenderEventsToFile(model.formattedEvents, model.email.emailAttachment!!)
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

            // send analytics
            val parameters = HashMap<String, String>()
            parameters[context.getString(R.string.f_tool_id)] = model.toolId
            val event = SendToolAnalyticsEvent(
                context.getString(R.string.f_tool_result_share), parameters
            )
            // The analytics event is sent before the chooser opens, whether or not the user
            // completes the share.
            ToolAnalyticsSubject.getInstance().send(event)

            // Send email with answer
            context.startActivity(
                Intent.createChooser(shareIntent, actionItemViewModelQuestion.model.emailSubject)
            )
        }
    }

    /**
     * The first dose's date must be set. Each dose is rendered through dosingPlaceholder's title
     * as a format string with two arguments: the formatted date, then the dose number. All
     * rendered doses are concatenated and inserted into the email template. The loop appends a
     * date and only then re-tests it, so the last entry is the first date on or after
     * doseLocalDateContinuous.
     */
    fun createEmail(email: String): String {
        var formattedDoses: String
        var doseSequence = 1
        var currentDate = model.firstDose.localDate!!
        formattedDoses = String.format(
            Locale.getDefault(),
            model.dosingPlaceholder.title.toString(),
            *arrayOf(
                DateQuestion.formatLocalDate(currentDate),
                doseSequence.toString()
            )
        )
        // create all dose dates until the contunuous dosing date
        while (currentDate.isBefore(model.doseLocalDateContinuous)) {
            // Dates advance only while dosingPeriod has a value.
            if (model.dosingPeriod.value != null) {
                if (model.indication.answerId == "psoriasisArthritis") {
                    // Every 4 weeks
                    currentDate = currentDate.plusDays(28)
                } else {
                    // The check uses the number of the dose just listed. Starting at day 0, doses
                    // 1 to 7 fall on days 0, 14, 28, 42, 56, 70 and 84, and dose 8 falls on day
                    // 112.
                    if (doseSequence <= 6) {
                        // Every 2 weeks
                        currentDate = currentDate.plusDays(14)
                    } else {
                        // Every 4 weeks, after the first 6-doses were given
                        currentDate = currentDate.plusDays(28)
                    }
                }
            }
            doseSequence++

            val nextDate = String.format(
                Locale.getDefault(),
                model.dosingPlaceholder.title.toString(),
                *arrayOf(
                    DateQuestion.formatLocalDate(currentDate),
                    doseSequence.toString()
                )
            )
            formattedDoses += nextDate
        }

        return String.format(Locale.getDefault(), email, *arrayOf(formattedDoses))
    }

    /**
     * Calls super first so the base class processes the answer, then installs a newly built
     * listener on the email item.
     */
    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    /**
     * These lifecycle callbacks, like the four that follow, do nothing in this tool.
     */
    override fun onStop(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}
}
