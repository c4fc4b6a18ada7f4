/*
 * Exposes two thin entry points, App and Settings, each of which lazily builds a matching
 * AppDataBehavior from the inherited behaviorContext and forwards calls to it. App only sends
 * event logs and gives the caller nothing back. Settings passes each behavior result to the
 * caller's callback through the inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.app

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.app.AppDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.app.entity.SettingData

internal object AppInteractor {

    class App internal constructor(
        context: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        /**
         * Built on first use, so creating an App does no behavior setup until postEventLog runs.
         */
        private val behavior by lazy {
            AppDataBehavior.App(behaviorContext)
        }

        /**
         * Fire-and-forget: there is no callback, so the caller gets no result. eventParam defaults
         * to null and is passed on unchanged.
         */
        fun postEventLog(eventKey: String, eventParam: HashMap<String, Any>? = null) {
            behavior.postEventLog.invoke(eventKey, eventParam)
        }
    }

    class Settings internal constructor(
        context: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        private val behavior by lazy {
            AppDataBehavior.Settings(behaviorContext)
        }

        /**
         * keys defaults to null and is passed through as given, and the behavior's reply reaches
         * response only via sendResponse.
         */
        fun retrieveSettings(
            keys: List<String>? = null,
            response: (result: InteractDataResult<SettingData>) -> Unit,
        ) {
            behavior.retrieveSetting.invoke(keys) {
                sendResponse(behaviorResult = it,
                    responseResult = response
                )
            }
        }
    }
}
