package com.zenvitec.lib.session.domain.model

/**
 * What a session is asked for with: the device, the app and the user.
 */
data class SessionRequest(
    val adId: String?,
    val appId: String?,
    val deviceName: String?,
    val locale: String?,
    val resolution: String?,
    val userId: String?
)
