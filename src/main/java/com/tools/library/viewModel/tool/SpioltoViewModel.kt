/*
 * Builds the email-sharing action for a tool whose action item sends a fixed PDF asset as an
 * attachment. At construction, the item registered under EMAIL gets a click listener. When
 * clicked, the listener copies the PDF from the app's assets into the external cache and exposes
 * it through a FileProvider URI. It then fills a multi-attachment send intent from the action
 * item's subject and HTML body, posts an analytics event and opens a chooser. Every answer change
 * re-attaches a fresh listener after the base class has handled the change.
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
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.utils.StringUtil
import com.tools.library.utils.ToolJsonParser
import com.tools.library.viewModel.item.ActionItemViewModel

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class SpioltoViewModel(
    activity: AppCompatActivity,
    model: DefaultToolModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<DefaultToolModel>(activity, model, resultBarModel, fragmentManager) {

    // Abstract question viewModels
    private lateinit var actionItemViewModelQuestion: ActionItemViewModel

    init {
        // This runs after the base constructor has filled itemViewModelsHashMap. Construction
        // fails if the tool has no item under EMAIL, or if that item is not an
        // ActionItemViewModel.
        actionItemViewModelQuestion = itemViewModelsHashMap[EMAIL] as ActionItemViewModel
        actionItemViewModelQuestion.actionItemClickListener = emailOnClickListener()
    }

    companion object {
        /**
         * This is the key of the email action item in itemViewModelsHashMap.
         */
        const val EMAIL = "sendMail"
    }

    // Copies the asset with the given name into the external cache dir so it can be shared
    @Throws(IOException::class)
    fun streamTofile(fileName: String): File {
        // The copy goes into the external cache dir so that FileProvider can serve it. The same
        // name is reused on every click, and the FileOutputStream below truncates the previous
        // copy.
        val file = File(activity.externalCacheDir, fileName)
        file.deleteOnExit()
        val out = FileOutputStream(file)
        try {
            // If the asset is missing, the error is only logged with the tool ID. The empty file
            // created above is still closed and returned. Any other IOException propagates to the
            // caller.
            val inputStream: InputStream = activity.assets.open(fileName)
            inputStream.use { it.copyTo(out) }
        } catch (e: FileNotFoundException) {
            ToolJsonParser.logResultException(Throwable("File: '$fileName', not found in Tool with ID: '${model.toolId}'"))
        }
        out.close()
        return file
    }

    private fun emailOnClickListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            val context = v.context
            // SEND_MULTIPLE is used because the attachment goes out as an EXTRA_STREAM list rather
            // than a single URI.
            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            shareIntent.data = Uri.parse("mailto:")
            shareIntent.type = "text/html"

            // Setup subject
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT, actionItemViewModelQuestion.model.emailSubject!!
            )

            // Setup body
            val html = actionItemViewModelQuestion.model.emailBody!!
            // Apps that ignore EXTRA_HTML_TEXT get the HTML converted by StringUtil.fromHtml. The
            // raw markup goes in the HTML extra. Both the subject and the body must be non-null on
            // the action item's model, or the click throws.
            shareIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.fromHtml(html))
            shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, html)

            // The PDF is re-copied on every click, so each share attaches a fresh copy of the
            // asset.
            val file = streamTofile("Spiolto.pdf")
            val uris = ArrayList<Uri>()
            // The authority must equal the package name plus ".provider". It has to match the
            // FileProvider declared for the app, or getUriForFile throws.
            uris.add(
                FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".provider",
                    file
                )
            )
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

            // send analytics
            val parameters = HashMap<String, String>()
            parameters[context.getString(R.string.f_tool_id)] = model.toolId
            val event = SendToolAnalyticsEvent(
                context.getString(R.string.f_tool_result_share), parameters
            )
            // The share analytics event is sent before the chooser opens. It is recorded even if
            // the user then cancels the chooser.
            ToolAnalyticsSubject.getInstance().send(event)

            // Send email with answer
            context.startActivity(
                Intent.createChooser(shareIntent, actionItemViewModelQuestion.model.emailSubject)
            )
        }
    }

    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        // Calls super first so the base class processes the answer, then installs a newly built
        // listener on the email item.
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
