/*
 * Sends an analytics event to log/event as a POST whose reply is ignored. invoke lets the class be
 * called like a function. makeEventLogParams turns the optional parameter map into a JSON string.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType
import org.json.JSONObject

internal class PostEventLog(private val behaviorContext: BehaviorContext) {

    /**
     * Returns the parameters as a JSON object string, for example {"a" to 1} becomes {"a":1}. It
     * returns "{}" when there is nothing to send or when JSONObject rejects a value, such as a NaN
     * Double.
     */
    private fun makeEventLogParams(eventParam: HashMap<String, Any>? = null): String {
        if (eventParam.isNullOrEmpty()) return "{}"
        return try {
            val params = JSONObject()
            // The try surrounds the whole loop, so one rejected value discards every entry, not
            // just that one.
            eventParam.forEach { (k, v) -> params.put(k, v) }
            params.toString()
        } catch (_: Exception) {
            "{}"
        }
    }

    operator fun invoke(eventKey: String, eventParam: HashMap<String, Any>? = null) {
        // eventParam is sent as a JSON string value, not as a nested map. The empty callbacks mean
        // the caller never learns whether the event was accepted.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "log/event",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            argsBody = hashMapOf(
                "appID" to behaviorContext.appId,
                "eventKey" to eventKey,
                "eventParam" to makeEventLogParams(eventParam = eventParam)
            ),
            responseClass = ResVoid::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onSuccess(success: ResVoid) = Unit
                override fun onFailure(failure: BehaviorExecutor.Failure) = Unit
            }
        ).withTag("postEventLog").withIgnoreError(true).execute()
    }

}
