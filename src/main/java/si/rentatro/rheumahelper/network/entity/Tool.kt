/*
 * Holds one tool's data parsed from JSON. Gson names map snake_case keys onto properties, and the
 * ITool overrides expose the id, titles, tools-tab visibility, medical-device flag and spec to
 * code typed against that interface.
 */
package si.rentatro.rheumahelper.network.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.tools.library.network.entity.ITool

/**
 * id is read from the JSON key name, not id. jsonSpec is a nullable LinkedTreeMap of string keys
 * to untyped values, so nested entries need casts when read. id, localizedAbbreviatedTitle and
 * jsonSpec are var and can be replaced after parsing.
 */
data class Tool(
    @SerializedName("name")
    override var id: String,
    @SerializedName("localized_title")
    override val localizedTitle: String,
    @SerializedName("localized_subtitle")
    override val localizedSubtitle: String?,
    @SerializedName("localized_abbreviated_title")
    override var localizedAbbreviatedTitle: String,
    val icon: String,
    @SerializedName("is_recent")
    val isRecent: Boolean,
    @SerializedName("is_hidden_from_tools_tab")
    override val isHiddenFromToolsTab: Boolean,
    @SerializedName("json_spec")
    override var jsonSpec: LinkedTreeMap<String, Any>?,
    val drugs: List<String>,
    @SerializedName("is_tool_for_your_spec")
    val isToolForYourSpec: Boolean,
    @SerializedName("search_keywords")
    val searchKeywords: String,
    @SerializedName("is_medical_device")
    override val isMedicalDevice: Boolean,
    @SerializedName("tool_type")
    val toolType: String,
    @SerializedName("is_retired")
    val isRetired: Boolean,
    @SerializedName("url")
    val url: String?
    ): ITool
