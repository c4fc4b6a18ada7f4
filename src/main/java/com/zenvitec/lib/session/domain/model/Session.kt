package com.zenvitec.lib.session.domain.model

/**
 * A session the server gave a user: sessionKey authorizes later requests.
 */
data class Session(
    val sessionKey: String,
    val userDeviceId: Long,
    val userId: String,
)
