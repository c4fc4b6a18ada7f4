package com.zenvitec.buzzad.benefit.extauth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 가입 정보 응답 DTO (외부 인증)
 */
@Keep
data class GetAccountResponse (
    @SerializedName(value = "account_id") val accountId: String,
    @SerializedName(value = "gender") val gender: String?,
    @SerializedName(value = "year_of_birth") val yearOfBirth: Int?
)
