/*
 * Declares the analytics calls that tool code makes: named events with optional string params and
 * a forceSend flag, exception logging, tool view-model state logging, and user identification.
 */
package com.tools.library.app.analytics

import com.tools.library.viewModel.tool.AbstractToolViewModel2
import java.util.HashMap

interface IToolsAnalyticsManager {

    fun sendEvent(eventName: String)
    fun sendEvent(eventName: String, params: HashMap<String, String>)
    fun sendEvent(eventName: String, forceSend: Boolean)
    fun sendEvent(eventName: String, forceSend: Boolean, params: HashMap<String, String>)
    fun logException(throwable: Throwable)
    fun logToolState(toolName: String, toolViewModel: AbstractToolViewModel2<*>, state: String)
    fun identify(userProps: HashMap<String, String>)
}
