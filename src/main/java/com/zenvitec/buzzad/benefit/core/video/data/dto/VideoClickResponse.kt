/*
 * Gson model of a video click reply; every field is nullable because any key may be missing from
 * the JSON.
 */
package com.zenvitec.buzzad.benefit.core.video.data.dto

import com.google.gson.annotations.SerializedName

data class VideoClickResponse(
  @SerializedName("postback_url")
  val postbackUrl: String?,
  @SerializedName("session_id")
  val sessionId: String?,
  @SerializedName("code")
  val code: Int?,
  @SerializedName("msg")
  val message: String?
)
