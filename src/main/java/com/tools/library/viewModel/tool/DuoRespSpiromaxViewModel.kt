/*
 * Lets a user email the tool's result with a bundled PDF attached. The init block finds the action
 * item stored under EMAIL and gives it a click listener. onAnswerChanged installs a fresh listener
 * after the base class has handled the answer. On click, the listener builds a multi-send mail
 * intent from the item model's subject and HTML body, copies the PDF from assets into the external
 * cache through streamTofile, and attaches it as a FileProvider URI. It then reports a share event
 * to the analytics subject and opens the system chooser.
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
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.utils.StringUtil
import com.tools.library.utils.ToolJsonParser
import com.tools.library.viewModel.item.ActionItemViewModel

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class DuoRespSpiromaxViewModel(
    activity: AppCompatActivity,
    model: DefaultToolModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<DefaultToolModel>(
    activity, model, resultBarModel, fragmentManager
) {

    private var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // The cast throws if there is no entry under EMAIL or the entry is not an
        // ActionItemViewModel, so the item map must hold that key before this class is built.
        actionItemViewModelQuestion = itemViewModelsHashMap[EMAIL] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            val context = view.context
            // ACTION_SEND_MULTIPLE is used because the attachment is passed as a list under
            // EXTRA_STREAM.
            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/html"

            @Suppress("SENSELESS_COMPARISON")
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                actionItemViewModelQuestion.model.emailSubject!!
            )

            // This !! and the one on the subject throw at click time, not at build time, if the
            // model leaves the field null.
            val htmlString = actionItemViewModelQuestion.model.emailBody!!
            // The HTML is sent twice: converted to styled text under EXTRA_TEXT, and raw under
            // EXTRA_HTML_TEXT for apps that read it.
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                StringUtil.fromHtml(htmlString)
            )
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, htmlString)

            // The copy must finish before the URI is built, because getUriForFile maps an existing
            // path under the cache to a content URI.
            val file = streamTofile("DuoResp Spiromax.pdf")

            val uri = ArrayList<Uri>()
            uri.add(
                FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".provider",
                    file
                )
            )

            emailIntent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                uri
            )

            val params = hashMapOf(context.getString(R.string.f_tool_id) to model.toolId)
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

    companion object {

        const val EMAIL = "sendMail"
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    // Copies the asset into the external cache so it can be attached to the mail
    @Throws(IOException::class)
    fun streamTofile(fileName: String): File {
        // The file goes in the external cache, and deleteOnExit removes it only when the process
        // ends normally.
        val outFile = File(activity.externalCacheDir, "DuoResp Spiromax.pdf")
        outFile.deleteOnExit()
        val fos = FileOutputStream(outFile)
        try {
            val inputStream = activity.assets.open(fileName)
            inputStream.use { it.copyTo(fos) }
        } catch (e: FileNotFoundException) {
            ToolJsonParser.logResultException(Throwable("File: '" + fileName + "', not found in Tool with ID: '" + model.toolId + "'"))
        }

        fos.close()
        return outFile
    }

}
