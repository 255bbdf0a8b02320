/*
 * Implements the library's IToolAdModel by turning the next rotating tool ad from AdModel into a
 * Section. Note that each call advances that tool's rotation index.
 */
package si.rentatro.rheumahelper.data.model

import android.content.Context
import android.text.TextUtils

import com.tools.library.data.model.item.AdditionalBannerLinkItemModel
import com.tools.library.data.model.item.BannerItemModel
import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.Section
import com.tools.library.viewModel.IToolAdModel

class ToolAdModelImpl : IToolAdModel {

    override fun getAdViews(c: Context, toolId: String): Section? {
        val tAd = AdModel.getToolAd(c, toolId)
        if (tAd != null) {
            // LinkedHashMap keeps insertion order, so the banner comes before the additional link.
            val items = LinkedHashMap<String, IItemModel>()
            if (!TextUtils.isEmpty(tAd.imageUrl)) {
                items["SPONSORED_BANNER_ID"] = BannerItemModel(
                    "SPONSORED_BANNER_ID",
                    tAd.imageUrl,
                    tAd.url,
                    tAd.id,
                    tAd.title)
            }
            // TextUtils.isEmpty is true for null, so the !! assertions below run only after both
            // fields were found non-empty.
            if (!TextUtils.isEmpty(tAd.additionalLinkTitle) && !TextUtils.isEmpty(tAd.additionalLinkUrl)) {
                items["SPONSORED_ADDITIONAL_BANNER_LINK_ID"] =
                    AdditionalBannerLinkItemModel(
                    "SPONSORED_ADDITIONAL_BANNER_LINK_ID",
                    tAd.additionalLinkTitle!!,
                    tAd.additionalLinkUrl!!,
                    tAd.id,
                    tAd.title
                )
            }
            // Returned even when neither item was added, giving a section with only the banner
            // text and disclaimer.
            return Section(
                "SPONSORED_SECTION_ID",
                tAd.toolBannerText,
                items,
                tAd.disclaimer
            )
        }
        // No active tool ad for this tool id, so no section is shown.
        return null
    }
}
