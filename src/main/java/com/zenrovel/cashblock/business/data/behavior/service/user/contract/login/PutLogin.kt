/*
 * Logs a user in. invoke puts appUserId, deviceAdid, gender and birthDate, plus the appId taken
 * from BehaviorContext, into the body of a PUT to user/login/cashBlock, version 1.0.0. It is the
 * only contract here built with BlockTokenType.BASIC instead of BEARER. The reply is read as
 * ResLogin. Its UserLogin result, or the executor's Failure, reaches the response lambda as a
 * BehaviorResult<UserLogin>.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract.login

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.user.response.login.ResLogin
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin

internal class PutLogin(
    private val behaviorContext: BehaviorContext
) {
    /**
     * deviceAdid has a default, but gender and birthDate after it do not. A call that skips
     * deviceAdid must therefore name the later arguments. The deviceADID key is present in the
     * body either way.
     */
    operator fun invoke(
        appUserId: String,
        deviceAdid: String = "",
        gender: String,
        birthDate: String,
        response: (behaviorResult: BehaviorResult<UserLogin>) -> Unit
    ) = BehaviorExecutor(
        behaviorContext.context,
        behaviorContext.appId,
        BlockTokenType.BASIC,
        behaviorContext.behaviorVerifier,
        "user/login/cashBlock",
        "1.0.0",
        method = BehaviorExecutor.Method.PUT,
        argsBody = mapOf(
            "appID" to behaviorContext.appId,
            "appUserID" to appUserId,
            "deviceADID" to deviceAdid,
            "gender" to gender,
            "birthDate" to birthDate
        ),
        responseClass = ResLogin::class.java,
        responseCallback = object : BehaviorExecutor.IResponse<ResLogin> {
            override fun onSuccess(success: ResLogin) = response.invoke(BehaviorResult.postSuccess(success.result))
            override fun onFailure(failure: BehaviorExecutor.Failure) = response.invoke(BehaviorResult.postFailure(failure))
        }
    ).execute()
}
