package com.tools.library.retrofit

import com.google.gson.annotations.Expose

/**
 * ExportResultCalculation.kt
 * Class for grouping @Expose(annotated) variables to send over network as request body
 */
data class ExportResultCalculation(
    @Expose val result: Any?,
    @Expose val resultById: Any?,
    @Expose val visibleQuestions: Map<Any, Any>,
    @Expose val visibleSections: Map<Any, Any>

)
