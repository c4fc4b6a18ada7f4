/*
 * Wraps the user data behaviors for login and profile calls, with each nested class lazily
 * building its UserDataBehavior from the behaviorContext supplied by InteractDataContract. Every
 * public method forwards its arguments to one behavior operation. It then hands that operation's
 * result, together with the caller's lambda, to sendResponse, so results reach callers only
 * through the response callback.
 */
package com.zenrovel.cashblock.business.data.interact.service.user

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.user.UserDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin
import com.zenrovel.cashblock.domain.model.user.entity.UserProfile

internal object UserInteractor {

    class Login(context: Context, blockConfig: IBlockConfig) : InteractDataContract(
        context, blockConfig
    ) {
        /**
         * Built on first use, so the behaviorContext from the base class is read only after
         * construction has finished.
         */
        private val behavior: UserDataBehavior.Login by lazy {
            UserDataBehavior.Login(behaviorContext = behaviorContext)
        }

        fun putLogin(
            profile: UserProfile,
            deviceAdid: String = "",
            response: (InteractDataResult<UserLogin>) -> Unit
        ) {
            // Flattens the profile into positional arguments: gender is sent as its value and
            // birth year as a string (1990 becomes "1990"), and deviceAdid is an empty string when
            // the caller omits it.
            behavior.putLogin.invoke(
                profile.userId,
                deviceAdid,
                profile.gender.value,
                profile.birthYear.toString()
            ) { result ->
                sendResponse(result, response)
            }
        }
    }

    class User(context: Context, blockConfig: IBlockConfig) : InteractDataContract(
        context, blockConfig
    ) {
        private val behavior: UserDataBehavior.User by lazy {
            UserDataBehavior.User(behaviorContext = behaviorContext)
        }

        fun postDeviceAdid(
            deviceAdid: String,
            response: (InteractDataResult<Unit>) -> Unit
        ) {
            behavior.postDeviceAdid.invoke(deviceAdid) { result ->
                sendResponse(result, response)
            }
        }

        fun postVerifyAge(
            birthDate: String,
            response: (InteractDataResult<Unit>) -> Unit
        ) {
            behavior.postVerifyAge.invoke(birthDate) { result ->
                sendResponse(result, response)
            }
        }

        fun putMe(
            gender: Int? = null,
            birthDate: String? = null,
            response: (InteractDataResult<Unit>) -> Unit
        ) {
            // Both fields default to null, so a caller can pass only the one it wants to change;
            // the nulls are forwarded to the behavior unchanged.
            behavior.putMe.invoke(gender, birthDate) { result ->
                sendResponse(result, response)
            }
        }
    }
}
