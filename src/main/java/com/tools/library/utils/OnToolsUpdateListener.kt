package com.tools.library.utils

/**
 * Told when the tool catalogue has changed (fetched or re-fetched).
 */
interface OnToolsUpdateListener {
    fun onToolsUpdated()
}
