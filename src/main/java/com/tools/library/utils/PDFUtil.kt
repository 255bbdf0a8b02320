package com.tools.library.utils

import android.content.Context
import com.tools.library.activities.PDFViewerActivity
import si.rentatro.rheumahelper.utils.downloadFile
import java.io.File
import si.rentatro.rheumahelper.utils.FileDownloadCallback as DownloadCallback

/**
 * Sponsored PDFs inside tools: downloads a banner's or link's PDF into the cache folder (through
 * the app's Context.downloadFile) and opens it in the library's PDF viewer.
 */
class PDFUtil {
    companion object {
        /** Call off the main thread; the callback runs on the calling thread. */
        @JvmStatic
        fun downloadFile(context: Context, url: String, callback: FileDownloadCallback) {
            context.downloadFile(url, object : DownloadCallback {
                override fun onDownloadStart(contentLength: Long) = callback.onDownloadStart(contentLength)
                override fun onDownloadProgress(bytesCopied: Long, contentLength: Long) =
                    callback.onDownloadProgress(bytesCopied, contentLength)
                override fun onDownloadFinished(file: File, contentType: String) = callback.onDownloadFinished(file)
                override fun onDownloadUnsuccessfull() = callback.onDownloadUnsuccessfull()
            })
        }

        @JvmStatic
        fun openFile(file: File, context: Context) {
            PDFViewerActivity.openPdf(context, file, file.nameWithoutExtension, "")
        }

        interface FileDownloadCallback {
            fun onDownloadStart(totalSize: Long)
            fun onDownloadProgress(progress: Long, total: Long)
            fun onDownloadFinished(downloadedFile: File)
            fun onDownloadUnsuccessfull()
        }
    }
}
