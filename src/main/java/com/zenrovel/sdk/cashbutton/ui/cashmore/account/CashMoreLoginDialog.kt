/*
 * Builds a full-screen login popup that cannot be cancelled, registers it with its host when
 * created, and wires it up just before it appears. The create factories attach the dialog to an
 * AppRootActivity or AppRootFragment dialog list, or to AppConstants.DialogSet for other
 * activities. show runs onPreDialogShow only while the weakly held activity is alive. That step
 * binds the auth-code button to open CashMoreLoginAuthCodeDialog and reveals social login buttons
 * for SDK classes found at runtime. A back press dismisses the dialog and is then passed on to the
 * activity.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.account

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtCmLoginDialogBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

internal class CashMoreLoginDialog private constructor(
    val activity: Activity
) : BaseCustomDialog<AvtCmLoginDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup) {

    internal companion object {
        /**
         * Where the dialog is registered depends on the activity type: an AppRootActivity keeps
         * its own dialog list, and any other activity is recorded in the shared
         * AppConstants.DialogSet.
         */
        fun create(activity: Activity): CashMoreLoginDialog {
            val dialog = CashMoreLoginDialog(activity)
            if (activity is AppRootActivity) {
                activity.addDialogView(dialog)
            } else {
                AppConstants.DialogSet.add(activity, dialog)
            }
            return dialog
        }

        /**
         * Returns null when the fragment is null or not attached to an activity, so callers must
         * handle a missing dialog.
         */
        fun create(rootFragment: AppRootFragment?): CashMoreLoginDialog? {
            rootFragment?.activity?.let {
                val dialog = CashMoreLoginDialog(it)
                rootFragment.addDialogView(dialog)
                return dialog
            }
            return null
        }
    }

    private val sourceName = "CashMoreLoginDialog"
    /**
     * Later clicks and show calls reach the activity through get and isAlive rather than through a
     * strong reference held by the dialog.
     */
    private val weakActivity = WeakReference(activity)

    init {
        // Makes the window fill the screen by copying its current attributes and overriding only
        // the width and height.
        window?.let {
            val attributes = WindowManager.LayoutParams()
            attributes.copyFrom(it.attributes)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = attributes
        }
        // The dialog cannot be cancelled, so outside touches are ignored and the back key is
        // handled by onBackPressed below.
        setCancelable(false)
    }

    private fun onPreDialogShow() {
        leakView?.avtCmLdBtAuthCode?.run {
            this.setOnClickListener {
                weakActivity?.get()?.let {
                    if (it.isAlive()) {
                        CashMoreLoginAuthCodeDialog.create(it).show()
                    }
                }
            }
        }

        // Social buttons are set up only when the host has supplied a click listener; otherwise
        // they stay as the layout defines them.
        CashButtonConfig.onSocialLoginClickListener?.let {
            /**
             * 네트워크 소셜 연동 버튼 활성화 여부 체크
             */
            val kakaoSdk = leakView?.avtCmLdBtKakao

            val kakaoSdk2 = leakView?.avtCmLdBtKakao

            if (kakaoSdk != null && kakaoSdk2 != null) {
                LogTracer.i { "======================= Check Import Social SDK =======================" }

                // Each class name is probed with Class.forName. If the class is absent,
                // runCatching swallows the exception and that entry's button is left unchanged, so
                // only detected SDKs make the button visible and clickable.
                mapOf(
                    "com.kakao.auth.KakaoSDK" to kakaoSdk,
                    "com.kakao.sdk.common.KakaoSdk" to kakaoSdk2,
                    ).forEach { (sdkName, socialButton) ->
                    runCatching {
                        Class.forName(sdkName)
                        socialButton.visibility = View.VISIBLE
                        socialButton.setOnClickListener(CashButtonConfig.onSocialLoginClickListener)
                        LogTracer.i { "${sourceName}@Import SDK : $sdkName" }
                    }
                }

                LogTracer.i { "=======================================================================" }
            }
        }
    }

    override fun onBackPressed() {
        // Because the dialog cannot be cancelled, the base handler does not cancel it, so it is
        // dismissed explicitly here before the back event is forwarded to the activity.
        super.onBackPressed()
        weakActivity?.get()?.run {
            if (this.isAlive()) {
                if (this@CashMoreLoginDialog.isShowing) {
                    dismiss()
                }
                activity.onBackPressed()
            }
        }
    }

    override fun show() {
        // If the activity is gone or not alive, nothing is shown and no listeners are bound.
        weakActivity?.get()?.run {
            if (this.isAlive()) {
                onPreDialogShow()
                super.show()
            }
        }
    }


}
