/*
 * Registers a device ADID for the current user. The invoke operator builds one BehaviorExecutor
 * for the POST path user/deviceADID, version 1.0.0, with the bearer token type, and starts it with
 * execute(). The caller's response lambda is reached only through the anonymous IResponse. That
 * adapter turns a ResVoid success or an executor Failure into a BehaviorResult<Unit>.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class PostDeviceAdid(
    private val behaviorContext: BehaviorContext
) {
    /**
     * invoke returns whatever execute() returns. The outcome reaches the caller only through
     * response. The body holds a single key, deviceADID, carrying the argument unchanged.
     */
    operator fun invoke(
        deviceAdid: String,
        response: (behaviorResult: BehaviorResult<Unit>) -> Unit
    ) = BehaviorExecutor(
        behaviorContext.context,
        behaviorContext.appId,
        BlockTokenType.BEARER,
        behaviorContext.behaviorVerifier,
        "user/deviceADID",
        "1.0.0",
        method = BehaviorExecutor.Method.POST,
        argsBody = mapOf("deviceADID" to deviceAdid),
        responseClass = ResVoid::class.java,
        responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
            override fun onSuccess(success: ResVoid) = response.invoke(BehaviorResult.postSuccess(success.result))
            override fun onFailure(failure: BehaviorExecutor.Failure) = response.invoke(BehaviorResult.postFailure(failure))
        }
    ).execute()
}
