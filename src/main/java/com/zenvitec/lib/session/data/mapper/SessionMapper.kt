/*
 * Converts a SessionResponse into the domain Session and insists on a non-empty key and user id.
 */
package com.zenvitec.lib.session.data.mapper

import com.zenvitec.lib.apiclient.feature.session.SessionResponse
import com.zenvitec.lib.session.domain.model.Session

/**
 * A server answer without a session key or user id is no session.
 */
class SessionMapper {
    fun transform(response: SessionResponse): Session {
        val key = response.sessionKey
        val userId = response.userId
        // Null and empty values are both rejected. Inside SessionRemoteDataSource's map step, this
        // exception becomes the Single's error.
        if (key.isNullOrEmpty() || userId.isNullOrEmpty()) {
            throw IllegalStateException("session response without session key or user id")
        }
        return Session(key, response.userDeviceId ?: 0L, userId)
    }
}
