/*
 * Declares one Retrofit GET call that fetches a Pop unit's custom preview message config. The unit
 * id goes in the unit_id query parameter, and the response body is converted into
 * CustomPreviewMessageConfig.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.remote

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit API for the custom preview message config of a Pop unit. The path is from the server's
 * root: the SDK builds this client both on the "/api/" base (preview/domain/Injection) and on the
 * main client's root base (PopModule), and both reach the same endpoint.
 */
interface CustomPreviewMessageHttpClient {
    @GET("/api/pop/custom_preview_message")
    fun fetchConfig(@Query("unit_id") unitId: String): Call<CustomPreviewMessageConfig>
}
