/*
 * Turns behavior-layer results into InteractDataResult values for subclasses. A subclass builds a
 * BehaviorContext from its Context and the IBlockConfig credentials, runs a behavior with it, and
 * passes the BehaviorResult to sendResponse. sendResponse then picks sendSuccess or sendFailure by
 * the result's type.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.basement.entity.BlockDataBehaviorVerifier

abstract class InteractDataContract(
    private val context: Context,
    private val blockConfig: IBlockConfig
) {

    /**
     * This is a getter rather than a stored value, so a fresh context is built on each access,
     * after construction has finished. As an initializer it would read blockDataBehaviorVerifier,
     * declared below, before that field is set.
     */
    val behaviorContext: BehaviorContext
        get() = BehaviorContext(
            context = context,
            appId = blockConfig.blockAppId,
            verifier = blockDataBehaviorVerifier
        )

    /**
     * Each property reads blockConfig on every access, so the verifier always reports the current
     * credentials.
     */
    private val blockDataBehaviorVerifier = object : BlockDataBehaviorVerifier() {
        override val appId: String get() = blockConfig.blockAppId
        override val metaData: String get() = blockConfig.blockMetaData
        override val appSecret: String get() = blockConfig.blockAppSecret
        override val token: String get() = blockConfig.blockAccessToken
        override fun actionForbidden() {
        }

        override fun actionUnauthorized() {
            blockConfig.clearBlockSession()
        }

        override fun actionInspection() {

        }
    }

    fun <T> sendSuccess(
        success: BehaviorResult.Success<T>
    ): InteractDataResult.Success<T> = InteractDataResult.postSuccess(
        success = success.contract
    )

    /**
     * T is free because a failure carries no payload, so the caller picks whichever result type it
     * needs.
     */
    fun <T, R> sendFailure(
        failure: BehaviorResult.Failure<R>
    ): InteractDataResult.Failure<T> = InteractDataResult.postFailure(
        status = failure.statusCode,
        error = failure.errorCode,
        message = failure.message
    )

    fun <T> sendResponse(
        behaviorResult: BehaviorResult<T>,
        responseResult: ((InteractDataResult<T>) -> Unit)
    ) {
        // Any other BehaviorResult subtype leaves responseResult uncalled.
        when (behaviorResult) {
            is BehaviorResult.Success -> {
                responseResult(sendSuccess(behaviorResult))
            }

            is BehaviorResult.Failure -> {
                responseResult(sendFailure(behaviorResult))
            }

            else -> {}
        }
    }

}
