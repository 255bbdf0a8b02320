/*
 * Wraps a tool's throwable; showCorruptToolDialog defaults to true.
 */
package com.tools.library.app.rx_subjects.rx_objects

data class ToolErrorEvent(
    var throwable: Throwable,
    var showCorruptToolDialog: Boolean = true
)
