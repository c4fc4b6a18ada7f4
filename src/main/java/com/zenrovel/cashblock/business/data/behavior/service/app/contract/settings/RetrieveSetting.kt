/*
 * Fetches the app's settings with a GET request and reports the outcome through a callback. invoke
 * builds query parameters from the context's app ID and optional keys, and runs a BehaviorExecutor
 * with BASIC token type. ResSettings parses the reply, and the anonymous IResponse wraps either
 * outcome in a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.app.response.settings.ResSettings
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveSetting(private val behaviorContext: BehaviorContext) {

    operator fun invoke(keys: List<String>? = null, response: (BehaviorResult<SettingData>) -> Unit) {
        // appID is always sent, while keys is added only when the list has items, so null and an
        // empty list give the same request.
        val params = hashMapOf<String, Any>("appID" to this.behaviorContext.appId)
        if (!keys.isNullOrEmpty()) {
            // All keys travel as one comma-separated value, e.g. listOf("theme", "lang") becomes
            // "theme,lang".
            params["keys"] = keys.joinToString(",")
        }
        BehaviorExecutor(
            context = this.behaviorContext.context,
            appId = this.behaviorContext.appId,
            blockTokenType = BlockTokenType.BASIC,
            behaviorVerifier = this.behaviorContext.behaviorVerifier,
            requestUrl = "app/settings/cashblock",
            acceptVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            argsBody = params,
            responseClass = ResSettings::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResSettings> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResSettings) {
                    // The callback gets the SettingData built in ResSettings.mapper, not the
                    // ResSettings wrapper.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
