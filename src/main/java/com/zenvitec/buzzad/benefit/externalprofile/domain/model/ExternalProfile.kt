/*
 * Domain-side profile with the same three fields and Gson names as the data model, so the
 * repository can copy each one across unchanged.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.model

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalProfile (@SerializedName("external_id") val externalId: String,
                            @SerializedName("app_key") val appKey: String,
                            @SerializedName("extra") val extra: JsonObject)
