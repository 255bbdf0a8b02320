/*
 * Declares the localized texts, flags, id and parsed JSON spec that a tool exposes.
 */
package com.tools.library.network.entity

import com.google.gson.internal.LinkedTreeMap

interface ITool {
    val localizedTitle: String
    val localizedAbbreviatedTitle: String
    val localizedSubtitle: String?
    
    val isMedicalDevice: Boolean
    val isHiddenFromToolsTab: Boolean
    /**
     * A tool is a subtool when it is hidden from the tools tab or when its id contains a '+'.
     */
    val isSubtool: Boolean
        get() = isHiddenFromToolsTab || this.id.contains("+")
    var id: String
    var jsonSpec: LinkedTreeMap<String, Any>?
}
