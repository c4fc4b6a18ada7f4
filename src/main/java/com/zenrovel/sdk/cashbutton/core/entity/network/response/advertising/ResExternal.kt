/*
 * Keeps the raw response text and flags whether it parses as a non-empty JSON array.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import org.json.JSONArray

class ResExternal : EnvelopeSuccess() {
    var dataString: String? = null
    var useExternal: Boolean = false

    override fun makeBody(responseValue: String) {
        // The raw text is assigned before parsing, so it is kept even if the JSONArray constructor
        // throws. For example, "[]" gives useExternal false and "[{}]" gives true.
        this.dataString = responseValue
        this.useExternal = JSONArray(responseValue).length() > 0
    }
}
