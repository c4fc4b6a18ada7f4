/*
 * Fetches a single notice by its ID with a GET to "support/notice" and accept version "1.0.0".
 * invoke puts the ID into a parameter map and runs a BehaviorExecutor configured from the shared
 * BehaviorContext. The NoticeData inside the ResNotice response, or the executor's failure, is
 * then passed to the response lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.business.data.behavior.service.support.response.notice.ResNotice
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

/**
 * This class uses the BASIC token type, unlike the contact calls, which use BEARER. Switching it
 * would change how the request is authorised.
 */
internal class RetrieveNotice(
    private val behaviorContext: BehaviorContext
) {
    /**
     * noticeId is required and sent as given, with no check for empty values.
     */
    operator fun invoke(
        noticeId: String,
        response: (BehaviorResult<NoticeData>) -> Unit
    ) {
        // The key casing "noticeID" is what the request carries, so renaming it changes the
        // request.
        val params = hashMapOf<String, Any>(
            "noticeID" to noticeId
        )
        BehaviorExecutor<ResNotice>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "support/notice",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = params,
            responseClass = ResNotice::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResNotice> {
                // Only success.result, the NoticeData, is forwarded.
                override fun onSuccess(success: ResNotice) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                // Failures pass through unchanged.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
