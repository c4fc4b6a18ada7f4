/*
 * Lists the user's linked apps and switches into one after the user confirms with a password.
 * onCreate sets up the back button and the list layout, then requests the app list from
 * ApiAccount. Only a successful response fills the adapter and attaches it to the list. Tapping an
 * item opens CashMorePasswordInputDialog with that item's authCode. A successful result installs a
 * channeling callback that closes this screen on success, stores fresh app and account data in
 * CashButtonConfig, and calls CashButtonConfig.start.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrovel.sdk.cashbutton.ICashButtonChannelingCallback
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAppData
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResUserApps
import com.zenrovel.sdk.cashbutton.core.extension.isAvailable
import com.zenrovel.sdk.cashbutton.core.extension.safeFinish
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfileAppLinkActivityBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.alive
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMorePasswordInputDialog
import com.zenrovel.sdk.cashbutton.ui.cashmore.account.adapter.AccountListAdapter
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class ProfileAppLinkActivity : AppBaseActivity<AvtcbLyProfileAppLinkActivityBinding>() {

    /**
     * The adapter is built when the activity instance is constructed. Its click lambda receives
     * the tapped entity and reaches the activity only through weak() and alive, so a destroyed
     * activity is never used.
     */
    private val accountListAdapter = AccountListAdapter(this) { entity ->
        weak()?.alive { activity ->
            CashMorePasswordInputDialog(activity, entity.authCode) { result ->
                if (available && result.success) {
                    // This is assigned before appData and start so that the flow launched by start
                    // can report back. onSuccess finishes this screen, and onFailure leaves it
                    // open.
                    CashButtonConfig.cashButtonChannelingCallback =
                        object : ICashButtonChannelingCallback {
                            override fun onSuccess() {
                                if (available) {
                                    finish()
                                }
                            }

                            override fun onFailure() = Unit
                        }
                    activity.isAvailable {
                        CashButtonConfig.appData = ZenrovelAppData(authCode = entity.authCode)
                        // The safe call always finds a value here, because the line above has just
                        // assigned appData.
                        CashButtonConfig.appData?.accountData = result.makeAccountData()
                        CashButtonConfig.start(this)
                    }
                }
            }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.avtCpPalaHeader?.actionBack {
            safeFinish()
        }
        binding?.avtCpPalaWrapList?.setListLayoutManager(LinearLayoutManager(this))
        binding?.avtCpPalaWrapList?.setListHasFixedSize(true)

        // This runs on every onCreate, so a recreated activity fetches the list again.
        ApiAccount.postSwitchAppList(
            object : IEnvelopeCallback<ResUserApps> {
                override fun onFailure(failure: EnvelopeFailure) {
                    if (available) {
                        weak()?.alive {
                            failure.showToast(it)
                        }
                    }
                }

                override fun onSuccess(success: ResUserApps) {
                    if (available) {
                        accountListAdapter.setList(success.linkAppItems)
                        // The adapter is attached only after a successful response. On failure the
                        // list gets no adapter, and only a toast is shown.
                        binding?.avtCpPalaWrapList?.setListAdapter(accountListAdapter)
                    }
                }
            }
        )

    }

    companion object {
        const val NAME = "ProfileAppLinkActivity"

        fun start(activity: Activity) {
            val intent = Intent(activity, ProfileAppLinkActivity::class.java)
                .apply {
                    // If this activity is already in the task, the activities above it are cleared
                    // instead of stacking a second copy.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
