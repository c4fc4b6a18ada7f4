/*
 * Groups app-level request objects. App and Settings each hold a BehaviorContext and create their
 * request object lazily on first access, so PostEventLog and RetrieveSetting are built at most
 * once per holder and reuse that holder's context.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.PostEventLog
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.settings.RetrieveSetting

internal object AppDataBehavior {

    internal class App(private val behaviorContext: BehaviorContext) {
        val postEventLog: PostEventLog by lazy {
            PostEventLog(behaviorContext = behaviorContext)
        }
    }

    internal class Settings(private val behaviorContext: BehaviorContext) {
        val retrieveSetting: RetrieveSetting by lazy {
            RetrieveSetting(behaviorContext = behaviorContext)
        }
    }

}
