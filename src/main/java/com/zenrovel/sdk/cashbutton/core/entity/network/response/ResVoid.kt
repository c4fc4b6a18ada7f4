/*
 * Success response with no body to read: makeBody ignores the payload.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess

class ResVoid : EnvelopeSuccess() {
    override fun makeBody(responseValue: String) {}
}
