package com.tools.library.app.rx_subjects.rx_objects

/**
 * An analytics event raised inside a tool; ToolActivityFragment adds the tool id to its
 * parameters and hands it to the app's analytics (timed when isTimed).
 */
class SendToolAnalyticsEvent @JvmOverloads constructor(
    val event: String,
    params: Map<String, String>?,
    val isTimed: Boolean = false
) {
    val params: HashMap<String, String>? = params?.let { HashMap(it) }
}
