/*
 * Sends a POST to "support/contact/reward" with the BEARER token type and accept version "1.1.0".
 * The body always holds the two required identifiers and holds each optional field only when it is
 * non-null. invoke builds that map and passes it, along with the context, appId and
 * behaviorVerifier from the injected BehaviorContext, to a new BehaviorExecutor, then calls
 * execute(). The caller gets the outcome only through the response lambda, and nothing is stored
 * between calls.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class PostContactReward(
    private val behaviorContext: BehaviorContext
) {
    /**
     * advertiseId and deviceAdid have no default and are always sent, while every other field
     * defaults to null and is optional. For example, invoke(advertiseId = "a", deviceAdid = "d",
     * state = 2, response = cb) sends only advertiseID, deviceADID and state.
     */
    operator fun invoke(
        contactId: String? = null,
        advertiseId: String,
        title: String? = null,
        contents: String? = null,
        state: Int? = null,
        resultMsgType: Int? = null,
        deviceId: String? = null,
        deviceAdid: String,
        phone: String? = null,
        userName: String? = null,
        response: (BehaviorResult<Unit>) -> Unit
    ) {
        // The value type is Any so that Int fields such as state and resultMsgType can share the
        // map with String fields. The keys use the server's casing (advertiseID, deviceADID),
        // which differs from the parameter names, so changing a key changes the request.
        val params = hashMapOf<String, Any>(
            "advertiseID" to advertiseId,
            "deviceADID" to deviceAdid
        ).also {
            // Null fields are left out instead of being sent as null, because the map's values are
            // non-null Any. An empty string is not null and is still sent.
            if (contactId != null) {
                it["contactID"] = contactId
            }
            if (title != null) {
                it["title"] = title
            }
            if (contents != null) {
                it["contents"] = contents
            }
            if (state != null) {
                it["state"] = state
            }
            if (resultMsgType != null) {
                it["resultMsgType"] = resultMsgType
            }
            if (deviceId != null) {
                it["deviceID"] = deviceId
            }
            if (phone != null) {
                it["phone"] = phone
            }
            if (userName != null) {
                it["userName"] = userName
            }
        }
        // A new executor is built and run on each call, so repeated calls send separate requests.
        BehaviorExecutor<ResVoid>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "support/contact/reward",
            acceptVersion = "1.1.0",
            method = BehaviorExecutor.Method.POST,
            argsBody = params,
            responseClass = ResVoid::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
                // The server returns no payload, so success.result is passed through as the Unit
                // result.
                override fun onSuccess(success: ResVoid) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                // The executor's Failure is forwarded unchanged, so callers see the same failure
                // detail the executor produced.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
