/*
 * Fetches a page of notices with a GET to "support/notices", using the BASIC token type and accept
 * version "1.0.0", and sends the offset and limit as parameters. invoke builds the two-entry map
 * and runs a BehaviorExecutor from the shared BehaviorContext. The ResNoticeList response is
 * unwrapped to a List<NoticeData>, which is handed to the response lambda with the same item type
 * as RetrieveNotice.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.business.data.behavior.service.support.response.notice.ResNoticeList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveNoticeList(
    private val behaviorContext: BehaviorContext
) {
    /**
     * offset defaults to 0 and limit to 50, so invoke(response = cb) asks for the first 50.
     * Neither value is checked, so a zero or negative value is sent as given.
     */
    operator fun invoke(
        offset: Int = 0,
        limit: Int = 50,
        response: (BehaviorResult<List<NoticeData>>) -> Unit
    ) {
        // Both values are always present as Ints, even when the defaults are used.
        val params = hashMapOf<String, Any>(
            "offset" to offset,
            "limit" to limit
        )
        BehaviorExecutor<ResNoticeList>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockTokenType = BlockTokenType.BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "support/notices",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = params,
            responseClass = ResNoticeList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResNoticeList> {
                // The list is forwarded as returned, and this class does not trim it to limit.
                override fun onSuccess(success: ResNoticeList) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                // Failures pass through unchanged as postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
