package com.zenvitec.buzzad.benefit.extauth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 인증 상태 응답 DTO (외부 인증)
 */
@Keep
data class GetAccountAuthorizationStateResponse (
    @SerializedName(value = "success") val success: Boolean = false,
    @SerializedName(value = "message") val message: String?
)
