/*
 * Gson wrapper for the provider list; without a providers key the default empty list stays.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAuthProvidersResponse(
    @SerializedName("providers") val providers: MutableList<ExternalAuthProvider> = mutableListOf(),
)
