/*
 * Drives a vaccination-timeline tool screen and its e-mail share action. Construction looks up the
 * "sendMail" action item, wires its click listener and runs onAnswerChanged once. That call
 * recalculates the FSMEModel and, once age is answered, writes a dated title into each timeline
 * item. The click listener later reads those titles through createEmail, attaches the model's
 * formatted events as a cache file exposed through FileProvider, posts an analytics event and
 * opens a share chooser.
 */
package com.tools.library.viewModel.tool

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
import com.tools.library.data.model.tool.FSMEModel
import com.tools.library.utils.StringUtil
import com.tools.library.viewModel.item.ActionItemViewModel
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.IOException

class FSMEViewModel(activity: AppCompatActivity,
                    model: FSMEModel,
                    resultBarModel: ResultBarModel?,
                    fragmentManager: FragmentManager?)
    : AbstractToolViewModel2<FSMEModel>(activity, model, resultBarModel, fragmentManager) {

    /**
     * The share action item. Its model supplies the mail subject, body template and attachment
     * name, and its click listener is replaced on each recalculation where age is answered.
     */
    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // The base class must already have built the item view models; a missing or differently
        // typed "sendMail" entry makes this cast throw during construction.
        actionItemViewModelQuestion = this.itemViewModelsHashMap["sendMail"] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()

        // Runs the first calculation, passing the tool id as the question id, so the timeline
        // titles are filled before the screen is shown.
        onAnswerChanged(model.toolId)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    /**
     * Writes data to fileName in the app's external cache, overwriting any existing file, and
     * returns a one-element list holding its content URI for the authority packageName +
     * ".provider". On IOException the list is empty and the mail goes out without an attachment.
     */
    private fun addCalenderEventsToFile(data: String, fileName: String): ArrayList<Uri?> {
        val uris: ArrayList<Uri?> = ArrayList()

        try {
            val file = File(activity.externalCacheDir, fileName)
            file.deleteOnExit()

            file.writeText(data)

            val uri = FileProvider.getUriForFile(activity,
                activity.applicationContext.packageName + ".provider", file)

            uris.add(uri)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return uris
    }

    /**
     * Everything is read when the user taps, not when the listener is built, so the subject, body
     * template, timeline titles and events reflect the model at click time. Subject, body and
     * attachment name are asserted non-null and throw if absent.
     */
    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            val context = view.context

            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.data = Uri.parse("mailto:")
            intent.type = "text/html"


            val emailSubject: String = actionItemViewModelQuestion.model.emailSubject!!
            intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

            val basicEmailBody = actionItemViewModelQuestion.model.emailBody!!
            val emailBody: String = createEmail(basicEmailBody)

            // The body goes out twice: as styled text converted from HTML for plain-text clients,
            // and as raw HTML in EXTRA_HTML_TEXT.
            intent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(emailBody))
            intent.putExtra(Intent.EXTRA_HTML_TEXT, emailBody)

            val icsText = model.getFormattedEvents()
            val icsName: String? = model.email.emailAttachment
            val uris = addCalenderEventsToFile(icsText, icsName!!)
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

            val analyticsPayload: MutableMap<String, String> = HashMap<String, String>()
            analyticsPayload[context.getString(R.string.f_tool_id)] = model.toolId
            val analyticsEvent = SendToolAnalyticsEvent(context.getString(R.string.f_tool_result_share), analyticsPayload)
            ToolAnalyticsSubject.getInstance().send(analyticsEvent)
            context.startActivity(Intent.createChooser(intent, actionItemViewModelQuestion.model.emailSubject))
        }
    }

    /**
     * The count both picks the plural form of years_plurals and fills that string's format
     * argument.
     */
    fun plural(count: Int): String {
        return activity.resources.getQuantityString(R.plurals.years_plurals, count, count)
    }

    override fun onAnswerChanged(questionID: String) {
        this.model.calculate()
        checkArrayVisiblilityDifference(questionID)

        // The vaccination dates and ages are asserted non-null here, so calculate must fill them
        // whenever age is answered. While age is unanswered the items keep their previous titles.
        if (model.age.isAnswered) {
            FSMEModel.formatTimelineDate(
                model.timelineStart,
                this.model.dateFirstVaccination!!,
                plural(this.model.ageAtFirstVaccination!!)
            )

            FSMEModel.formatTimelineDate(model.timelineMonth,
                this.model.dateSecondVaccination!!,
                plural(model.ageAtSecondVaccination!!))

            FSMEModel.formatTimelineDate(model.timelineYear,
                this.model.dateThirdVaccination!!,
                plural(model.ageAtThirdVaccination!!))

            FSMEModel.formatTimelineDate(model.timelineFourYears,
                this.model.dateFirstBooster!!,
                plural(model.ageAtFirstBooster!!))

            FSMEModel.formatTimelineDate(model.timelineNineYears,
                this.model.dateSecondBooster!!,
                plural(model.ageAtSecondBooster!!))

            FSMEModel.formatTimelineDate(model.timelineFourteenYears,
                this.model.dateThirdBooster!!,
                plural(model.ageAtThirdBooster!!))

            // The recurring entry's title key depends on age at the third booster. For example, 59
            // selects "regular", while 60 or more selects "regularOld".
            if (model.ageAtThirdBooster!! < 60) {
                model.timelineEveryFiveYears.setTitleTextFromHashMap("regular")
            } else {
                model.timelineEveryFiveYears.setTitleTextFromHashMap("regularOld")
            }

            actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
        }
    }

    /**
     * Fills the body template's format slots in order with the titles of the start, month, year,
     * four-year, nine-year, fourteen-year and every-five-years items. A template with more than
     * seven slots throws MissingFormatArgumentException; surplus arguments are ignored.
     */
    fun createEmail(emailBody: String): String {
        return String.format(
            emailBody, model.timelineStart.title.toString(),
            model.timelineMonth.title.toString(),
            model.timelineYear.title.toString(), model.timelineFourYears.title.toString(),
            model.timelineNineYears.title.toString(), model.timelineFourteenYears.title.toString(),
            model.timelineEveryFiveYears.title.toString())
    }
}
