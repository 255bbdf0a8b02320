package com.tools.library.retrofit

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import okio.Buffer

/**
 * Class representing retrofit client for calling backend services
 */
object ToolsClient {
    /**
     * Built on the first call to getToolApiClient and then reused for every later call.
     */
    private var sMediatelyService: IToolsAPIInterface? = null

    const val STAGING = "staging"
    const val QA = "qa"
    const val BETA = "beta"
    const val PRODUCTION = "producion"

    /*
     * Method to initialize api client
     */
    fun getToolApiClient(environment: String?): IToolsAPIInterface? {
        // The first call fixes the base URL. Later calls return the same service whatever
        // environment they pass.
        if (sMediatelyService == null) {
            // Staging, QA and beta share the staging backend; an environment given as a URL is the
            // base URL itself; everything else uses production
            val baseUrl = when (environment) {
                STAGING, QA, BETA -> "https://json-to-pdf-staging.tools.example"
                else -> environment?.takeIf { it.startsWith("http") } ?: "https://json-to-pdf.tools.example"
            }

            val httpClient = OkHttpClient.Builder()
            // The read and connect timeouts are 30 seconds each. The write timeout keeps the
            // OkHttp default.
            httpClient.readTimeout(30, TimeUnit.SECONDS)
            httpClient.connectTimeout(30, TimeUnit.SECONDS)

            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

            val retrofit = builder
                .client(httpClient.build())
                .build()
            sMediatelyService = retrofit.create(IToolsAPIInterface::class.java)
        }
        return sMediatelyService
    }

    /*
     * Request interceptor adding the JSON Accept header and buffering the body; not attached to the client
     */
    private fun logRequest(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val request = original.newBuilder()
            .addHeader("Accept", "Application/JSON")
            .build()

        val buffer = Buffer()
        request.body?.writeTo(buffer)
        buffer.readUtf8()

        return chain.proceed(request)
    }


}
