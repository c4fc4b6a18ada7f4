/*
 * Retrofit declaration of the session call, with its request and reply shapes. requestSession
 * posts form fields from a plain map, and @FieldMap sends the map's keys exactly as given. The
 * SerializedName names on SessionRequestBody apply to Gson only. Every response field is nullable,
 * so Gson leaves any omitted field null.
 */
package com.zenvitec.lib.apiclient.feature.session

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The session endpoint: a user on a device gets a session key for later requests.
 */
interface SessionServiceApi {
    @FormUrlEncoded
    @POST("v1/sessions")
    fun requestSession(@FieldMap params: Map<String, String>): Single<SessionResponse>
}

data class SessionRequestBody(
    @SerializedName("ifa") val adId: String,
    @SerializedName("app_id") val appId: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("locale") val locale: String,
    @SerializedName("resolution") val resolution: String,
    @SerializedName("user_id") val userId: String
)

data class SessionResponse(
    @SerializedName("session_key") val sessionKey: String?,
    @SerializedName("user_device_id") val userDeviceId: Long?,
    @SerializedName("user_id") val userId: String?
)
