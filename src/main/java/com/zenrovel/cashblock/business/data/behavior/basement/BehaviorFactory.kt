/*
 * Lets a response type fill itself from the raw body string: of forwards to the subclass's mapper,
 * which may throw JSONException.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import org.json.JSONException

abstract class BehaviorFactory {
    @Throws(JSONException::class)
    fun of(responseValue: String) {
        this.mapper(responseValue = responseValue)
    }

    @Throws(JSONException::class)
    protected abstract fun mapper(responseValue: String)
}
