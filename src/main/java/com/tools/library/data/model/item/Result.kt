/*
 * Holds one result entry: texts, display flags, points, an optional action title, optional nested
 * score Sections, and an activity level that defaults to ColorUtil.NONE's colorID.
 */
package com.tools.library.data.model.item

import com.tools.library.utils.ColorUtil

import java.io.Serializable

data class Result(
    var id: String, var title: String, var subtitle: String?, var shouldShowPoints: Boolean,
    val shouldTruncate: Boolean, var pointsFrom: Double, val actionTitle: String?,
    var activityLevel: String? = ColorUtil.NONE.colorID, var displayFormat: String?,
    var scoreResultItems: Sections?
): Serializable
