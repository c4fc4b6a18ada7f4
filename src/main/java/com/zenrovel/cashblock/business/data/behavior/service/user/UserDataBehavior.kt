/*
 * Groups user-related request behaviors. User and Login each take a BehaviorContext and expose
 * their request objects as lazy properties. Each object is built on first access, reused
 * afterwards by the same holder, and shares that holder's context.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PostDeviceAdid
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PostVerifyAge
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.PutMe
import com.zenrovel.cashblock.business.data.behavior.service.user.contract.login.PutLogin

internal object UserDataBehavior {

    class User(private val behaviorContext: BehaviorContext) {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still create one PutMe
         * per User instance.
         */
        val putMe: PutMe by lazy { PutMe(behaviorContext = behaviorContext) }
        val postVerifyAge: PostVerifyAge by lazy { PostVerifyAge(behaviorContext = behaviorContext) }
        val postDeviceAdid: PostDeviceAdid by lazy { PostDeviceAdid(behaviorContext = behaviorContext) }
    }

    class Login(private val behaviorContext: BehaviorContext) {
        val putLogin: PutLogin by lazy { PutLogin(behaviorContext = behaviorContext) }
    }
}
