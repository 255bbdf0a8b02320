package com.tools.library.retrofit

import com.google.gson.annotations.Expose

/**
 * ExportResultInfo.kt
 * Class for grouping @Expose(annotated) variables to send over network as request body
 */
data class ExportResultInfo(
    @Expose val title: String,
    @Expose val subtitle: String,
    @Expose val country: String,
    @Expose val dateTime: String
)
