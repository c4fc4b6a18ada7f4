/*
 * Signs in the host app's external account before CashButton features run, choosing a path from
 * the login type and the entry point in CashButtonSetting.externalAppData. checkExternalAccount is
 * the public entry point. It either logs in directly from preloaded account data, or it routes to
 * an authCode login, an OAuth linked-app lookup, or a switch check against the current session.
 * Each successful login stores the app name and access token, then reinitialises CashButtonSetting
 * with the new app ID and secret. Results arrive through a Boolean callback, but some branches
 * only show a dialog and never invoke it.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAccountData
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAppData
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLoginAuthCode
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserSwitchVerify
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResUserApps
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.dialog.LoginAnotherAccountPopupDialog
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.account.CashMoreAccountNotExistActivity
import com.zenrovel.sdk.cashbutton.ui.cashmore.account.CashMoreLoginDialog
import com.zenrovel.sdk.cashbutton.ui.cashmore.account.CashMoreSelectAppsDialog

object ExternalAccountBehavior {
    /**
     * Used as the prefix of every log message written here.
     */
    private const val NAME = "ExternalAccountBehavior"

    /**
     * oAuth 토큰을 사용하여 연동된 앱 정보를 호출합니다. 리스트가 2개 이상일 때는 선택 다이얼로그를 표시하고, 1개일 때는 바로 로그인 처리 하며 0개일때는 연동된 앱 없음 화면을 표시합니다.
     */
    private fun updateAccountByOAuth(activity: Activity, callback: (Boolean) -> Unit) {
        // Fetches the apps linked to the OAuth type and token, and the number of linked items
        // decides the next step.
        ApiAccount.getAppList(CashButtonSetting.externalAppData.oAuthType, CashButtonSetting.externalAppData.oAuth, object : IEnvelopeCallback<ResUserApps> {
            override fun onSuccess(success: ResUserApps) {
                val appItems = success.linkAppItems
                when (appItems.size) {
                    0 -> {
                        // With no linked app, the not-exist screen opens and the caller receives
                        // false.
                        CashMoreAccountNotExistActivity.start(activity)
                        callback(false)
                    }
                    // With exactly one linked app, its authCode is used at once with no dialog.
                    // With two or more apps, the callback fires only after the user picks an app
                    // in the selection dialog.
                    1 -> updateAccountByAuthCode(activity, appItems[0].authCode, callback)
                    else -> CashMoreSelectAppsDialog.create(activity, appItems) { authCode ->
                        updateAccountByAuthCode(activity, authCode, callback)
                    }.show()
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                // Any network failure is shown to the user as a toast and reported as false.
                failure.showToast(activity)
                callback(false)
            }
        })
    }

    /**
     * authCode를 사용하여 로그인을 수행합니다.
     */
    fun updateAccountByAuthCode(activity: Activity, authCode: String, callback: (Boolean) -> Unit) {
        ApiAccount.postLoginByAuthCode(authCode, object : IEnvelopeCallback<ResUserLoginAuthCode> {
            override fun onSuccess(success: ResUserLoginAuthCode) {
                // The app ID, secret and name used below come from makeAccountData on the login
                // response.
                val accountData = success.makeAccountData()
                AppConstants.Setting.AppInfo.name = accountData.appName
                // The name and token are written before CashButtonSetting.onCreate runs with the
                // new app ID and secret, and true is reported only after all three steps.
                PrefRepository.Account.accessToken = success.accessToken
                CashButtonSetting.onCreate(activity.application, accountData.appID, accountData.appSecret)
                callback(true)
            }

            // A failed login leaves the stored token and settings unchanged, shows a toast and
            // reports false.
            override fun onFailure(failure: EnvelopeFailure) {
                failure.showToast(activity)
                callback(false)
            }
        })
    }

    /**
     * 1) App ID가 입력되지 않았거나 2) 서버 로그인이 되지 않은 경우 authCode로 로그인을 행합니다.
     * 그 외에는 authCode로 계정 스위치 가능 여부를 확인하고, 가능하면 (다른 앱인 경우 스위치 팝업에서 선택했을 때) authCode를 통한 계정 설정을 합니다.
     * 3) 계정 스위치가 불가능한 경우 계정 정보를 지우고 로그인 팝업을 표시
     */
    private fun checkAnotherAccount(activity: Activity, callback: (Boolean) -> Unit) {
        // A switch check is only made when an app ID is already set and the server session is
        // logged in. Otherwise the else branch performs a plain authCode login.
        if (CashButtonSetting.appID.isNotEmpty() && AppConstants.Account.isLogin) {
            ApiAccount.postSwitchVerify(CashButtonSetting.externalAppData.authCode, object : IEnvelopeCallback<ResUserSwitchVerify> {
                override fun onSuccess(success: ResUserSwitchVerify) {
                    LogTracer.i { "$NAME -> check 'Kakao Account' -> postSwitchVerify::onSuccess # switchAvailable: ${success.switchAvailable} #" }
                    when {
                        success.switchAvailable -> {
                            // When the target app differs from the current one, the user is asked
                            // first. Declining keeps the current account but still reports true.
                            if (CashButtonSetting.appID != CashButtonSetting.externalAppData.appID) {
                                LogTracer.i { "$NAME -> check 'Kakao Account' -> postSwitchVerify::onSuccess -> switch" }
                                LoginAnotherAccountPopupDialog.create(activity, CashButtonSetting.externalAppData.appName) { isLogin ->
                                    if (isLogin) updateAccountByAuthCode(activity, CashButtonSetting.externalAppData.authCode, callback)
                                    else callback(true)
                                }.show()
                            } else {
                                // For the same app, the session is refreshed with the authCode
                                // without asking the user.
                                updateAccountByAuthCode(activity, CashButtonSetting.externalAppData.authCode, callback)
                            }
                        }
                        else -> {
                            // When switching is refused, the stored account is cleared and the
                            // login dialog is shown, and the callback is not invoked on this path.
                            PrefRepository.Account.clear()
                            CashMoreLoginDialog.create(activity).show()
                        }
                    }
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.i { "$NAME -> check 'Kakao Account' -> postSwitchVerify::onFailure # $failure #" }
                    failure.showToast(activity)
                    callback(false)
                }
            })
        } else updateAccountByAuthCode(activity, CashButtonSetting.externalAppData.authCode, callback)
    }

    /**
     * 사용자 정보를 미리 내려 받고 선언된 app ID를 사용하여만 로그인을 수행합니다.
     */
    private fun loginAccountByAccountData(activity: Activity, accountData: ZenrovelAccountData, callback: (Boolean) -> Unit) {
        // No network call is made here. This repeats the three writes of a successful authCode
        // login using data supplied in advance, and then reports true synchronously.
        AppConstants.Setting.AppInfo.name = accountData.appName
        PrefRepository.Account.accessToken = accountData.accessToken
        CashButtonSetting.onCreate(activity.application, accountData.appID, accountData.appSecret)
        callback(true)
    }

    /**
     * Returns true immediately for the CashButton SDK itself and for any login type other than
     * LOGIN_TYPE1, so account checks only happen in that one mode.
     */
    fun checkExternalAccount(activity: Activity, callback: (Boolean) -> Unit) {
        // Initializing CashButton SDK don't need checking
        if (CashButtonSetting.isCashButton) return callback(true)
        // LOGIN_TYPE1이 아닌 경우에는 계정 확인을 진행하지 않음
        if (CashButtonSetting.loginType != LoginType.LOGIN_TYPE1) return callback(true)
        LogTracer.i {
            """
            $NAME -> checkExternalAccount
            |   entryPoint: ${CashButtonSetting.externalAppData.entryPoint()}, 
            |   appName: ${CashButtonSetting.externalAppData.appName}
            }
            """.trimIndent()
        }
        // Preloaded accountData takes priority over the entry point, and the return skips the
        // dispatch below.
        CashButtonSetting.externalAppData.accountData?.let { accountData ->
            LogTracer.i { "$NAME -> checkExternalAccount 'accountData is not null'" }
            return loginAccountByAccountData(activity, accountData, callback)
        }
        // Any entry point not listed falls into else, which leaves the callback uncalled.
        when (CashButtonSetting.externalAppData.entryPoint()) {
            ZenrovelAppData.EntryPoint.AUTH_CODE -> updateAccountByAuthCode(activity, CashButtonSetting.externalAppData.authCode, callback)
            ZenrovelAppData.EntryPoint.OAUTH -> updateAccountByOAuth(activity, callback)
            ZenrovelAppData.EntryPoint.LANDING -> checkAnotherAccount(activity, callback)
            // With no entry point, an existing login reports true. Otherwise only the login dialog
            // is shown and the callback is not called.
            ZenrovelAppData.EntryPoint.NONE -> if (AppConstants.Account.isLogin) callback(true) else CashMoreLoginDialog.create(activity).show()
            else -> Unit
        }
    }

}
