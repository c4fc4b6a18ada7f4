package com.zenvitec.lib.session.domain.model

/**
 * What the server needs to open a session for a user on this device.
 */
data class SessionRequest(
    val appId: String?,
    val userId: String?,
    val adId: String?,
    val deviceName: String?,
    val locale: String?,
    val resolution: String?,
    val gender: String? = null,
    val birthYear: Int = 0,
)
