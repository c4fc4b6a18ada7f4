/*
 * Retrofit declaration of the unit lookup and its Gson-read reply. getUnit puts the unit id into
 * the relative path v1/units/{unit_id}, URL-encoded by Retrofit, and returns a Single that emits
 * once. Every field in the reply classes is nullable, so an absent key or nested object comes back
 * null instead of failing.
 */
package com.zenvitec.lib.apiclient.feature.unit

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The unit endpoint: a unit's type and its benefit and lock-screen settings.
 */
interface UnitServiceApi {
    @GET("v1/units/{unit_id}")
    fun getUnit(@Path("unit_id") unitId: String): Single<UnitResponse>
}

data class UnitResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("benefit_settings") val benefitSettings: BenefitSettingsResponse?,
    @SerializedName("lockscreen_settings") val lockScreenSettings: LockScreenSettingsResponse?
)

data class BenefitSettingsResponse(
    @SerializedName("banner_active") val bannerActive: Boolean?,
    @SerializedName("banner_first_position") val bannerFirstPosition: Int?,
    @SerializedName("banner_ratio") val bannerRatio: Int?
)

data class LockScreenSettingsResponse(
    @SerializedName("active") val active: Boolean?
)
