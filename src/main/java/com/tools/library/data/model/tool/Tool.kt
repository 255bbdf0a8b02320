package com.tools.library.data.model.tool

/**
 * Marks a value that holds a tool id (a ToolID id).
 */
class Tool {
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
    annotation class Id
}
