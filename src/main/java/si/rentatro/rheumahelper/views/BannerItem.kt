/*
 * Backs a data-bound ad banner: it exposes the current ad's disclaimer text and visibility, and
 * handles taps on the banner. A tap on a URL starting with the app's scheme starts an internal
 * deep-link intent. Any other URL is downloaded and the file opened, with a browser tab used if
 * the download fails. Both paths then log an analytics event.
 */
package si.rentatro.rheumahelper.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tools.library.app.CustomTabs
import com.tools.library.utils.PDFUtil
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import si.rentatro.rheumahelper.BR
import si.rentatro.rheumahelper.R
import si.rentatro.rheumahelper.network.entity.Ad
import si.rentatro.rheumahelper.utils.AnalyticsUtil
import si.rentatro.rheumahelper.views.nextViews.INextView
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners

class BannerItem(
    internal val mContext: Context,
    internal var mAd: Ad?
) : BaseObservable(), INextView {

    override var roundedCorners: NextViewRoundedCorners = NextViewRoundedCorners.NONE

    fun getAd(): Ad? {
        return mAd
    }

    /**
     * Both bindable properties derive from mAd, so each is notified here; otherwise bound views
     * would keep the previous ad's disclaimer.
     */
    fun setAd(ad: Ad?) {
        this.mAd = ad
        notifyPropertyChanged(BR.disclaimer)
        notifyPropertyChanged(BR.disclaimerVisibility)
    }

    @get:Bindable
    val disclaimer: String
        get() = if (mAd == null) "" else mAd!!.disclaimer

    @get:Bindable
    val disclaimerVisibility: Int
        get() = if (mAd != null && !TextUtils.isEmpty(mAd!!.disclaimer)) View.VISIBLE else View.GONE

    fun onClick(view: View?) {
        if (mAd != null && !TextUtils.isEmpty(mAd?.url)) {
            // The prefix check is case-sensitive. A match stays inside the app: the intent is
            // limited to this package and flagged with the deeplink_internal extra.
            if (mAd?.url?.startsWith(mContext.getString(R.string.scheme), false) == true) {
                val deepLinkIntent = Intent()
                deepLinkIntent.data = Uri.parse(mAd?.url)
                deepLinkIntent.putExtra("deeplink_internal", true)
                deepLinkIntent.setPackage(mContext.packageName)
                mContext.startActivity(deepLinkIntent)
            } else {
                // download the file and open it, or fall back to a browser tab
                GlobalScope.launch(Dispatchers.IO) {
                    PDFUtil.downloadFile(mContext, mAd!!.url, object: PDFUtil.Companion.FileDownloadCallback {
                        override fun onDownloadFinished(downloadedFile: File) {
                            GlobalScope.launch(Dispatchers.Main) {
                                // open the downloaded file
                                PDFUtil.openFile(downloadedFile, mContext)
                            }
                        }

                        override fun onDownloadStart(contentLength: Long) { }

                        override fun onDownloadProgress(progress: Long, contentLength: Long) { }

                        // The fallback re-reads mAd when the download fails, so it uses whatever
                        // ad is set at that moment.
                        override fun onDownloadUnsuccessfull() {
                            GlobalScope.launch(Dispatchers.Main) {
                                CustomTabs.openTab(mContext, mAd!!.url)
                            }
                        }
                    })
                }
            }

            // The event is sent straight after the action starts, without waiting for the download
            // to finish.
            val params = HashMap<String, String>()
            params[mContext.getString(R.string.f_id)] = mAd!!.id.toString()
            params[mContext.getString(R.string.f_title)] = mAd!!.title
            params[mContext.getString(R.string.f_ad_type)] =
                mContext.getString(R.string.f_ad_newsfeed)
            // Only a non-empty from value is logged.
            if (!TextUtils.isEmpty(mAd!!.from)) {
                params[mContext.getString(R.string.f_from)] = mAd!!.from!!
            }
            AnalyticsUtil.getInstance(mContext).sendEvent(mContext.getString(R.string.f_open_ad), params)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers read the layout id as a static getter.
         */
        @JvmStatic
        val layout: Int
            get() = R.layout.ad_banner
    }
}
