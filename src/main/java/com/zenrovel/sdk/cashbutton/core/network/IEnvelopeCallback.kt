/*
 * Callback that receives a parsed EnvelopeSuccess subtype on success or an EnvelopeFailure
 * otherwise; onSuccess may throw JSONException.
 */
package com.zenrovel.sdk.cashbutton.core.network

import org.json.JSONException

interface IEnvelopeCallback<T: EnvelopeSuccess> {
    @Throws(JSONException::class)
    fun onSuccess(success: T)
    fun onFailure(failure: EnvelopeFailure)
}
