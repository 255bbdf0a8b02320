/*
 * Adds Context helpers for downloading a URL to a file, formatting byte sizes, validating web URLs
 * and reading string-array resources. downloadFile checks the link with isValidUrl, connects,
 * streams the body to a file and reports each stage through a FileDownloadCallback. It does this
 * on the calling thread and blocks until the transfer ends or fails.
 */
package si.rentatro.rheumahelper.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Patterns
import android.webkit.URLUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

fun Context.downloadFile(link: String, callback: FileDownloadCallback?, file: File? = null) {
    if (!isValidUrl(link)) {
        callback?.onDownloadUnsuccessfull()
        return
    }
    val url = URL(link)
    val connection = url.openConnection()
    // Both the connect and read timeouts are 30000 ms, which is 30 seconds.
    val timeout = 30000
    connection.connectTimeout = timeout
    connection.readTimeout = timeout
    try {
        connection.connect()
        val contentLength = connection.getContentLengthLong()
        var contentType = connection.contentType

        // A missing content type, or one containing "text", is treated as a failed download and
        // nothing is written.
        if (!TextUtils.isEmpty(contentType) && !contentType.contains("text")) {
            val header = connection.getHeaderField("Content-Disposition")

            // A Content-Disposition header that mentions pdf forces the pdf type, so guessFileName
            // picks a .pdf extension.
            if (!TextUtils.isEmpty(header) && header.contains("pdf")) {
                contentType = "application/pdf"
            }

            val filename = URLUtil.guessFileName(link, null, contentType)
            if (file != null) {
                if (TextUtils.isEmpty(filename)) {
                    callback?.onDownloadUnsuccessfull()
                    return
                }
            }

            callback?.onDownloadStart(contentLength)

            // Without an explicit file, the body goes into the app's external cache directory
            // under the guessed name.
            val targetFile = file ?: File(externalCacheDir, filename)
            connection.getInputStream().use { input ->
                FileOutputStream(targetFile).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    var bytesCopied: Long = 0
                    bytesRead = input.read(buffer)
                    // read returns -1 at end of stream, which ends the loop; contentLength can be
                    // -1 when the server sends no length.
                    while (bytesRead >= 0) {
                        output.write(buffer, 0, bytesRead)
                        bytesCopied += bytesRead.toLong()
                        callback?.onDownloadProgress(bytesCopied, contentLength)
                        bytesRead = input.read(buffer)
                    }
                    callback?.onDownloadFinished(targetFile, contentType)
                }
            }
        } else {
            callback?.onDownloadUnsuccessfull()
        }
    } catch (e: SSLHandshakeException) {
        callback?.onDownloadUnsuccessfull()
    } catch (e: SSLException) {
        callback?.onDownloadUnsuccessfull()
    } catch (e: ConnectException) {
        callback?.onDownloadUnsuccessfull()
    } catch (e: FileNotFoundException) {
        callback?.onDownloadUnsuccessfull()
    } catch (e: UnknownHostException) {
        callback?.onDownloadUnsuccessfull()
    } catch (e: SocketTimeoutException) {
        callback?.onDownloadUnsuccessfull()
    } catch (e: SocketException) {
        callback?.onDownloadUnsuccessfull()
    } catch (e: IOException) {
        callback?.onDownloadUnsuccessfull()
    } finally {
        (connection as? HttpURLConnection)?.disconnect()
    }
}

fun Context.formatFileSize(sizeBytes: Long): String {
    val byteCount: Long
    // From API 26 the formatter uses 1000-based units; scale so the result matches 1024-based sizes
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Example: 1,048,576 bytes divided by 1.048576 gives 1,000,000, which the 1000-based
        // formatter shows as 1.00 MB.
        byteCount = (sizeBytes / 1.048576).toLong()
    } else {
        byteCount = sizeBytes
    }
    return Formatter.formatFileSize(this, byteCount)
}

fun isValidUrl(urlString: String): Boolean {
    return (URLUtil.isValidUrl(urlString)
            && Patterns.WEB_URL.matcher(urlString).matches()
            && urlString.startsWith("http", false))
}

fun Context.stringArray(stringArrayRes: Int): List<String> {
    return this.resources.getStringArray(stringArrayRes).toMutableList()
}

fun Context.stringArrayNoEmptyStrings(stringArrayRes: Int): List<String?>? {
    val strings: MutableList<String?> = this.resources.getStringArray(stringArrayRes).toMutableList()
    // Null and empty entries are both dropped, leaving only entries with text.
    strings.removeIf { TextUtils.isEmpty(it) }
    return strings
}
