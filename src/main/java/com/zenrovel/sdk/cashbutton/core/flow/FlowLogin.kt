/*
 * Runs the SDK's login sequence as a chain of asynchronous ApiAccount and AppDataStore callbacks
 * and reports exactly one outcome to IFlowCallback. requestFlow either verifies the stored token
 * or logs in as a guest. A verified token goes to updateProfile, which may link a guest account or
 * push the channeling profile with putMe. A guest login goes to getProfile(fromLink = false) and
 * then to checkForMembership. Most failures pass through onLoginFailure, which clears the verified
 * flag and maps the failure type. The trace text is collected in logContext and printed when the
 * flow succeeds or fails.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.content.Context
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUser
import com.zenrovel.sdk.cashbutton.core.entity.network.request.account.ReqUserLink
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResTokenVerify
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLink
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLogin
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class FlowLogin(private val callback: IFlowCallback) {

    companion object {
        private const val NAME = "FlowLogin"
    }

    /**
     * Accumulates trace lines for this instance. Nothing in this class clears it, so a reused
     * FlowLogin prints the lines of earlier runs as well.
     */
    private var logContext: String = ""

    /**
     * Login flow: verify the stored token or log in as guest
     */
    fun requestFlow(context: Context) {
        this.trace("#1 -> checkAccessToken")
        // Under LOGIN_TYPE1 the token is always verified, so this branch never falls back to a
        // guest login. A missing or invalid token under that type ends as UNAUTHENTICATED.
        if (AppConstants.Account.isLogin || CashButtonSetting.loginType == LoginType.LOGIN_TYPE1) {
            //has accessToken
            this.requestVerifyToken(context)
        } else {
            //no-token
            this.requestLogin(context)
        }
    }

    /**
     * Reached only after a guest login and a successful profile fetch. A cash-button build
     * succeeds at once, a missing channeling profile fails with ERROR, and any other case updates
     * the profile.
     */
    internal fun checkForMembership(context: Context) {
        this.trace("#4 -> checkForMembership")
        if (CashButtonSetting.isCashButton) {
            this.onLoginSuccess()
            this.trace("#4-1 -> checkForMembership -> ZenrovelSDK.isCashButton")
        } else if (CashButtonSetting.channelingUserProfile == null) {
            this.trace("#4-2 -> checkForMembership -> userData is not initialized..")
            LogTracer.e { "CashButtonSetting -> -> userData is not initialized.." }
            this.onLoginFailure(Envelope.FailureType.ERROR)
        } else {
            this.trace("#4 -> checkForMembership ${PrefRepository.Account.providerType}")
            this.updateProfile(context)
        }
    }

    internal fun onLoginFailure(failureType: Envelope.FailureType) {
        LogTracer.i { "$NAME#LogTracer -> \n $logContext \n onLoginFailure $failureType" }
        CashButtonSetting.updateLoginVerified(false)
        // Only INSPECTION and FORBIDDEN keep their own status. Every other failure type, including
        // UNAUTHENTICATED, is reported as ERROR.
        val status = when (failureType) {
            Envelope.FailureType.INSPECTION -> FlowLoginStatusType.INSPECTION
            Envelope.FailureType.FORBIDDEN -> FlowLoginStatusType.FORBIDDEN
            else -> FlowLoginStatusType.ERROR
        }
        this.callback.onFailure(status)
    }

    internal fun onLoginSuccess() {
        LogTracer.i { "$NAME#LogTracer -> \n $logContext \n onLoginSuccess" }
        CashButtonSetting.updateLoginVerified(true)
        this.callback.onSuccess()
    }

    /**
     * Request Link
     */
    private fun requestLink(context: Context) {
        this.trace("#5 -> requestLink")
        // Sends the channeling profile to link the current guest account to it. recoveryGuid falls
        // back to an empty string when there is no profile, and phoneNumberVerified is always sent
        // as true.
        ApiAccount.postLink(
            reqEntity = ReqUserLink(
                recoveryGuid = CashButtonSetting.channelingUserProfile?.userID ?: "",
                phoneNumber = CashButtonSetting.channelingUserProfile?.phoneNumber,
                phoneNumberVerified = true,
                email = CashButtonSetting.channelingUserProfile?.email,
                null,
                nickname = CashButtonSetting.channelingUserProfile?.nickname,
                gender = CashButtonSetting.channelingUserProfile?.gender,
                birthDate = CashButtonSetting.channelingUserProfile?.birthYear,
                provider = UserProviderType.DIRECT
            ),
            response = object : IEnvelopeCallback<ResUserLink> {
                override fun onSuccess(success: ResUserLink) {
                    // The link response carries a new access token. It is stored before the
                    // profile is fetched so that fetch can use it.
                    PrefRepository.Account.accessToken = success.accessToken
                    // fromLink is true, so a successful profile fetch ends the flow instead of
                    // checking membership again.
                    getProfile(context, true)
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    this@FlowLogin.trace("#5-4 -> requestLink -> onFailure : ${failure.failureType}: ${failure.serverMessage}")
                    onLoginFailure(failure.failureType)
                }
            }
        )
    }

    /**
     * Request guest login
     */
    private fun requestLogin(context: Context) {
        this.trace("#2-1 -> requestLogin -> putLoginByGuest")
        ApiAccount.putLoginByGuest(
            response = object : IEnvelopeCallback<ResUserLogin> {
                override fun onSuccess(success: ResUserLogin) {
                    // Stores the guest token before the profile fetch that depends on it.
                    PrefRepository.Account.accessToken = success.accessToken
                    getProfile(context = context, fromLink = false)
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    this@FlowLogin.trace("#2-1 -> requestLogin -> onFailure")
                    onLoginFailure(failure.failureType)
                }
            }
        )
    }

    /**
     * Verify Token
     */
    private fun requestVerifyToken(context: Context) {
        this.trace("#2 -> requestVerifyToken")
        ApiAccount.getToken(response = object : IEnvelopeCallback<ResTokenVerify> {
            override fun onFailure(failure: EnvelopeFailure) {
                // A token counts as invalid on the server code err_invalid_token, compared without
                // case, or on an UNAUTHENTICATED failure. Any other failure goes to onLoginFailure
                // unchanged.
                if (failure.serverCode.equals("err_invalid_token", ignoreCase = true) || failure.failureType == Envelope.FailureType.UNAUTHENTICATED) {
                    // Clears the stored account so the next guest login starts without the
                    // rejected session.
                    PrefRepository.Account.clear()
                    if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE1) {
                        // This branch calls the callback directly instead of going through
                        // onLoginFailure, so the verified flag is not updated and the trace is not
                        // printed.
                        this@FlowLogin.callback.onFailure(FlowLoginStatusType.UNAUTHENTICATED)
                    } else {
                        this@FlowLogin.trace("#2 -> requestVerifyToken -> onFailure -> clear session -> requestLogin")
                        requestLogin(context = context)
                    }
                } else {
                    onLoginFailure(failureType = failure.failureType)
                }
            }

            override fun onSuccess(success: ResTokenVerify) {
                updateProfile(context)
            }
        })
    }

    internal fun trace(log: String) {
        this.logContext += "$log\n"
    }

    /**
     * Only LOGIN_TYPE3 sends profile data to the server. A GUEST provider is linked through
     * requestLink, and any other provider is updated with putMe. Other login types go straight to
     * getProfile. Every successful path here ends in getProfile(fromLink = true).
     */
    private fun updateProfile(context: Context) {
        if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE3) {
            if (PrefRepository.Account.providerType == UserProviderType.GUEST) {
                this.requestLink(context)
            } else {
                this.trace("#6 -> updateProfile phoneVerified : ${PrefRepository.Account.phoneNumberVerified}")
                ApiAccount.putMe(
                    reqEntity = ReqUser(
                        phoneNumber = CashButtonSetting.channelingUserProfile?.phoneNumber,
                        phoneVerified = true,
                        email = CashButtonSetting.channelingUserProfile?.email,
                        nickname = CashButtonSetting.channelingUserProfile?.nickname,
                        gender = CashButtonSetting.channelingUserProfile?.gender,
                        birthYear = CashButtonSetting.channelingUserProfile?.birthYear,
                        isDirectPop = true,
                    ),
                    response = object : IEnvelopeCallback<ResVoid> {
                        override fun onSuccess(success: ResVoid) {
                            getProfile(context = context, fromLink = true)
                        }

                        override fun onFailure(failure: EnvelopeFailure) {
                            this@FlowLogin.trace("#6-1 -> updateProfile -> onFailure ${failure.serverMessage}")
                            onLoginFailure(failure.failureType)
                        }
                    }
                )
            }
        } else {
            this.getProfile(context = context, fromLink = true)
        }
    }

    /**
     * fromLink stops the flow from looping. For example, a guest login calls this with false and
     * then runs checkForMembership, which can reach updateProfile, requestLink and this method
     * again with true. That second call ends in onLoginSuccess, so the profile is fetched at most
     * twice.
     */
    private fun getProfile(context: Context, fromLink: Boolean = false) {
        this.trace("#3 -> getProfile -> fromLink : $fromLink")
        AppDataStore.Account.getProfile { success, failure ->
            if (success) {
                // BenefitBehavior is initialized before success is reported or membership is
                // checked, so the callback sees an initialized state.
                BenefitBehavior.initialize(context) {
                    if (fromLink) {
                        this.onLoginSuccess()
                    } else {
                        this.checkForMembership(context)
                    }
                }
            } else {
                this.trace("#3-1 -> getProfile -> onFailure")
                // If the profile fetch fails without a failure object, no callback is invoked.
                failure?.let {
                    this.onLoginFailure(failureType = it.failureType)
                }
            }
        }
    }

    internal enum class FlowLoginStatusType {
        LOGIN,
        ERROR,
        INSPECTION,
        FORBIDDEN,
        UNAUTHENTICATED
    }

    /**
     * Only onSuccess or onFailure is called for one run of requestFlow, never both.
     */
    internal interface IFlowCallback {
        fun onSuccess()
        fun onFailure(failureType: FlowLoginStatusType)
    }
}
