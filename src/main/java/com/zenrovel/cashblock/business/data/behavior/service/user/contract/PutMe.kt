/*
 * Updates the current user's profile with a PUT to user/me, version 1.0.0, using the bearer token
 * type. The body is built only from the fields the caller supplies. As in the other user
 * contracts, execute() runs the executor. The IResponse adapter then maps a ResVoid success or a
 * Failure into a BehaviorResult<Unit> for the response lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class PutMe(
    private val behaviorContext: BehaviorContext
) {
    /**
     * Both fields default to null, so callers name only the ones they change. response can then be
     * passed by name or as a trailing lambda.
     */
    operator fun invoke(
        gender: Int? = null,
        birthDate: String? = null,
        response: (behaviorResult: BehaviorResult<Unit>) -> Unit
    ) = BehaviorExecutor(
        behaviorContext.context,
        behaviorContext.appId,
        BlockTokenType.BEARER,
        behaviorContext.behaviorVerifier,

        "user/me",
        "1.0.0",
        method = BehaviorExecutor.Method.PUT,
        argsBody = hashMapOf<String, Any>().apply {
            // Null fields are left out of the body rather than sent as null. For example, gender =
            // 1 with birthDate = null gives {"gender": 1}, and two nulls give an empty map.
            gender?.let {
                this["gender"] = it
            }
            birthDate?.let {
                this["birthDate"] = it
            }
        },
        responseClass = ResVoid::class.java,
        responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
            override fun onSuccess(success: ResVoid) = response.invoke(BehaviorResult.postSuccess(success.result))
            override fun onFailure(failure: BehaviorExecutor.Failure) = response.invoke(BehaviorResult.postFailure(failure))
        }
    ).execute()
}
