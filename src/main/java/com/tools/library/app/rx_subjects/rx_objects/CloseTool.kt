package com.tools.library.app.rx_subjects.rx_objects

/**
 * POJO for to close tools
 */
data class CloseTool(val returnToolID: String? = null)
