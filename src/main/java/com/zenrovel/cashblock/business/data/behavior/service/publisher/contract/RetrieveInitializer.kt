/*
 * Requests app initialization with a GET to "app/initialize" and returns PublisherData through a
 * callback. Unlike the mission requests, it uses token type NONE and accept version "1.0.0". It
 * sends three values that identify the publisher and device. A BehaviorExecutor is built and
 * executed on each call, and its IResponse adapter turns a failure or decoded ResPublisher into a
 * BehaviorResult<PublisherData>.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData
import com.zenrovel.cashblock.business.data.behavior.service.publisher.respose.ResPublisher
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveInitializer internal constructor(private val behaviorContext: BehaviorContext) {

    /**
     * The publisherAAID parameter goes into the request under the key "deviceADID". Anything
     * reading the request sees that key, not the parameter name.
     */
    operator fun invoke(publisherID: String, publisherAppKey: String, publisherAAID: String, response: (BehaviorResult<PublisherData>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.NONE,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "app/initialize",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = mapOf(
                "publisherID" to publisherID,
                "publisherAppKey" to publisherAppKey,
                "deviceADID" to publisherAAID
            ),
            responseClass = ResPublisher::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResPublisher> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The failure goes back unchanged inside BehaviorResult.postFailure.
                    response.invoke(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResPublisher) {
                    // Only the result field of ResPublisher reaches the caller.
                    response.invoke(BehaviorResult.postSuccess(success = success.result))
                }
            }
        ).execute()
    }

}
