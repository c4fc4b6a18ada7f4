/*
 * Submits the user's birth date. invoke builds a BehaviorExecutor for POST user/age, version
 * 1.0.0, with the bearer token type and the body {"birthDate": birthDate}, then calls execute() on
 * it. A success becomes BehaviorResult.postSuccess of the ResVoid result, and a failure becomes
 * BehaviorResult.postFailure of the executor's Failure. Both are handed to the caller's lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class PostVerifyAge(
    private val behaviorContext: BehaviorContext
) {
    /**
     * birthDate goes into the body exactly as given. Nothing here checks its format before the
     * executor is built.
     */
    operator fun invoke(
        birthDate: String,
        response: (behaviorResult: BehaviorResult<Unit>) -> Unit
    ) = BehaviorExecutor(
        behaviorContext.context,
        behaviorContext.appId,
        BlockTokenType.BEARER,
        behaviorContext.behaviorVerifier,
        "user/age",
        "1.0.0",
        method = BehaviorExecutor.Method.POST,
        argsBody = mapOf("birthDate" to birthDate),
        responseClass = ResVoid::class.java,
        responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
            override fun onSuccess(success: ResVoid) = response.invoke(BehaviorResult.postSuccess(success.result))
            override fun onFailure(failure: BehaviorExecutor.Failure) = response.invoke(BehaviorResult.postFailure(failure))
        }
    ).execute()
}
