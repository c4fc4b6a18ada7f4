/*
 * Copies the six request fields one-to-one into SessionRequestBody and turns each null into an
 * empty string. The body never holds nulls, even when a caller skipped isValid.
 */
package com.zenvitec.lib.session.data.mapper

import com.zenvitec.lib.apiclient.feature.session.SessionRequestBody
import com.zenvitec.lib.session.domain.model.SessionRequest

/**
 * Turns a valid request (see isValid) into the body the server takes.
 */
class SessionRequestMapper {
    fun transform(request: SessionRequest): SessionRequestBody = SessionRequestBody(
            adId = request.adId.orEmpty(),
            appId = request.appId.orEmpty(),
            deviceName = request.deviceName.orEmpty(),
            locale = request.locale.orEmpty(),
            resolution = request.resolution.orEmpty(),
            userId = request.userId.orEmpty())
}
