/*
 * Holds the query for one page of cash history and turns it into a request body map, rebuilt from
 * the current field values on every read.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash

import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest

class ReqCashHistory(
    var year: Int = 0,
    var month: Int = 0,
    var date: Int = 0,
    var page: Int = 1,
    var count: Int = 7
) : IEnvelopeRequest {
    override val bodyArgs: HashMap<String, Any?>
        get() = hashMapOf(
            "year" to year,
            "month" to month,
            "date" to date,
            "page" to page,
            "count" to count
        )
}
