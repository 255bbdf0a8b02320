package com.tools.library.retrofit

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * IToolsAPIInterface.kt - Retrofit Service Interface for calling HTTP endpoint for PDF Report generation
 */
interface IToolsAPIInterface {
    @Streaming
    @POST("api/reports/tools/{toolId}")
    fun downloadPDFReport(
        @Path("toolId") toolId: String,
        @Body body: CreateExportResultsBody
    ): Call<ResponseBody>

}
