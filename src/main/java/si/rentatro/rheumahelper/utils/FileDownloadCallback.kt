/*
 * Receives downloadFile's stages: start with length, running progress, the finished file with
 * type, or failure.
 */
package si.rentatro.rheumahelper.utils

import java.io.File

interface FileDownloadCallback {
    fun onDownloadStart(contentLength: Long)
    fun onDownloadProgress(bytesCopied: Long, contentLength: Long)
    fun onDownloadFinished(file: File, contentType: String)
    fun onDownloadUnsuccessfull()
}
