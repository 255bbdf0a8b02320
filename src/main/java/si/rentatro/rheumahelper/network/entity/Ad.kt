/*
 * Describes one ad received over the network. Gson annotations map snake_case JSON keys such as
 * image_tool_text and tool_ids onto the Kotlin property names.
 */
package si.rentatro.rheumahelper.network.entity

import com.google.gson.annotations.SerializedName

/**
 * from is the only var, so it can be set after the object is built, and it defaults to null.
 */
data class Ad(
    val id: Int,
    @SerializedName("image")
    val imageUrl: String,
    val url: String,
    val title: String,
    val type: String,
    @SerializedName("image_tool_text")
    val toolBannerText: String,
    val disclaimer: String,
    @SerializedName("tool_ids")
    val toolIds: List<String>,
    val active: Boolean,
    var from: String? = null,
    @SerializedName("additional_link_title")
    val additionalLinkTitle: String?,
    @SerializedName("additional_link_url")
    val additionalLinkUrl: String?
)
