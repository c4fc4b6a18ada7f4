/*
 * Fetches the app's popup notices. invoke builds a BehaviorExecutor from the shared
 * BehaviorContext for a GET on support/popups with the BASIC token type and starts it. Both
 * callback outcomes are wrapped in a BehaviorResult and handed to the caller's response lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.popup

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.zenrovel.cashblock.business.data.behavior.service.support.response.popup.ResPopups
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrievePopups(
    private val behaviorContext: BehaviorContext
) {
    operator fun invoke(
        response: (BehaviorResult<List<PopupNoticeData>>) -> Unit
    ) {
        val behaviorExecutor = BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "support/popups",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = hashMapOf("appID" to behaviorContext.appId),
            responseClass = ResPopups::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResPopups> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResPopups) {
                    // Only ResPopups.result reaches the caller, wrapped as a success.
                    response(BehaviorResult.postSuccess(success = success.result))
                }
            }
        )
        // A new executor is built on each invoke, so separate calls share nothing but
        // behaviorContext.
        behaviorExecutor.execute()
    }
}
