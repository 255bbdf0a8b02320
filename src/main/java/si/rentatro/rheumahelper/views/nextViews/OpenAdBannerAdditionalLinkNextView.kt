/*
 * Shows an ad's extra link as a data-bound list item and handles taps on it. Links in the app's
 * own scheme are sent back into this app as an intent. Any other link is downloaded in the
 * background and opened as a file, with a custom tab as the fallback when the download fails. Each
 * tap on a non-empty link also logs an analytics event.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.app.CustomTabs
import com.tools.library.utils.PDFUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.network.entity.Ad
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import java.io.File

class OpenAdBannerAdditionalLinkNextView(val ad: Ad) : BaseObservable(), INextView {

    @Bindable
    override var roundedCorners = NextViewRoundedCorners.NONE
        set(roundedCorners) {
            field = roundedCorners
            // Notifying BR.roundedCorners lets the bound layout redraw its corners when a grouping
            // pass changes them.
            notifyPropertyChanged(BR.roundedCorners)
        }

    fun compareContents(item: OpenAdBannerAdditionalLinkNextView): Boolean {
        return item.ad.additionalLinkTitle == ad.additionalLinkTitle &&
                item.ad.additionalLinkUrl == ad.additionalLinkUrl
    }

    /**
     * Every pair counts as the same item, so list diffing relies only on compareContents, which
     * compares the link title and URL.
     */
    fun compareItems(item: OpenAdBannerAdditionalLinkNextView): Boolean {
        return true
    }

    fun onClick(view: View?) {
        val context = view!!.context

        if (TextUtils.isEmpty(ad.additionalLinkUrl)) return

        if (ad.additionalLinkUrl!!.startsWith(context.getString(R.string.scheme))) {
            val intent = Intent()
            intent.data = Uri.parse(ad.additionalLinkUrl)
            intent.putExtra("deeplink_internal", true)
            // Restricting the package keeps the intent resolving only to this app's own
            // components.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                PDFUtil.downloadFile(context, ad.additionalLinkUrl, object : PDFUtil.Companion.FileDownloadCallback {

                    override fun onDownloadStart(size: Long) {

                    }

                    override fun onDownloadProgress(downloaded: Long, total: Long) {}

                    override fun onDownloadFinished(downloadedFile: File) {

                        // Opening the file and the tab is posted to the main dispatcher, since the
                        // download is started on the IO dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            PDFUtil.openFile(downloadedFile, context!!)
                        }
                    }

                    override fun onDownloadUnsuccessfull() {
                        GlobalScope.launch(Dispatchers.Main) {
                            CustomTabs.openTab(context, ad.additionalLinkUrl)
                        }
                    }
                })
            }
        }

        // The event is sent right after the download is launched rather than after it finishes,
        // and it is also sent for internal links.
        val map = HashMap<String, String>()
        map[context.getString(R.string.f_id)] = ad.id.toString()
        map[context.getString(R.string.f_title)] = ad.title
        map[context.getString(R.string.f_ad_type)] = context.getString(R.string.f_ad_newsfeed)
        map[context.getString(R.string.f_url)] = ad.additionalLinkUrl!!

        AnalyticsUtil.getInstance(context).sendEvent(context.getString(R.string.f_open_additional_ad_link), map)
    }

    companion object {
        val layout: Int
            get() = R.layout.ad_additional_link_next_view
    }
}
