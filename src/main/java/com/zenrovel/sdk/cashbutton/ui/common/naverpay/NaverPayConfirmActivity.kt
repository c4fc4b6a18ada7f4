/*
 * Confirms the exchange of one NaverPay item. onCreate reads the item id from the intent extra,
 * shows the loading dialog and requests the item detail. On success the views and
 * naverPayTransferEntity are filled, and on failure an error dialog finishes the screen. Either
 * way nextWorker then dismisses the loading dialog. The transfer button opens a popup whose
 * confirm step compares the entity's useAmount with AppDataStore.Cash.balance. It then shows
 * either a shortage popup that leads to the offerwall or the Naver login browser for the entity's
 * loginUrl. A cash-update event refreshes the header balance.
 */
package com.zenrovel.sdk.cashbutton.ui.common.naverpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.naverpay.NaverPayTransferEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay.ResNaverPayExchangeDetailEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NaverPayProductParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NaverWebBrowserParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.startResult
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiNaverPay
import com.zenrovel.sdk.cashbutton.core.widget.dialog.TransferPopupDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNaverPayConfirmActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity

internal class NaverPayConfirmActivity : AppBaseActivity<AvtcbLyNaverPayConfirmActivityBinding>() {

    companion object {
        val NAME: String = NaverPayConfirmActivity::class.java.simpleName
        const val CODE = "00000"
        /**
         * Launches through startResult with FLAG_ACTIVITY_CLEAR_TOP. The extra key
         * "parcel:naver-pay-list" must match the key onCreate reads, or the item id falls back to
         * an empty string.
         */
        fun start(
            activity: Activity,
            parcel: NaverPayProductParcel,
            options: ActivityOptionsCompat? = null
        ) {
            val intent = Intent(activity, NaverPayConfirmActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("parcel:naver-pay-list", parcel)
            }
            activity.startResult(
                intent = intent,
                transition = ActivityTransitionType.NONE.value,
                options = options
            )
        }
    }

    override val eventObserver: FlowerEventListener? = object : FlowerEventListener {
        override fun onAction(
            action: FlowerAction,
            extras: Bundle
        ) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    // Skips the header refresh while available is false.
                    if (!available) {
                        return
                    }
                    LogTracer.i { "$activityName -> Flower.ACTION_NAME_CASH_UPDATE" }
                    binding?.avtCpNpcaHeader?.refreshBalance()
                }
                else -> Unit
            }
        }
    }

    private fun bindViewClickEvent() {
        binding?.avtCpNpcaButtonTransfer?.setOnClickListener {
            TransferPopupDialog.create(
                activity = this@NaverPayConfirmActivity,
                message = getString(R.string.zenrovel_string_naver_pay_transfer_message).format(
                    this@NaverPayConfirmActivity.naverPayTransferEntity.exchangeAmount
                ).toHtml,
                cancelText = getString(R.string.zenrovel_string_button_close),
                confirmText = getString(R.string.zenrovel_string_exchange_transfer_ok),
                popupAction = object : TransferPopupDialog.IPopupAction {
                    // The comparison is strict, so an equal balance proceeds. For example, with
                    // useAmount 5000 and balance 3000 the shortage popup opens, while with balance
                    // 5000 requestTransfer runs.
                    override fun onAction() {
                        if (available.not()) return
                        if (naverPayTransferEntity.useAmount > AppDataStore.Cash.balance) {
                            showLackOfCashPopup()
                            return
                        }
                        requestTransfer()
                    }

                    override fun onCancel() = Unit
                }
            ).apply { setCancelable(true) }.show()
        }
    }

    // network
    private var exchangeItemId: String = ""
    /**
     * Holds the default NaverPayTransferEntity() values until a detail request succeeds. Its
     * fields drive the popup messages, the balance check and the login URL.
     */
    internal var naverPayTransferEntity: NaverPayTransferEntity = NaverPayTransferEntity()
    /**
     * Calls nextWorker on both success and failure so the caller's cleanup runs after either
     * outcome.
     */
    private fun requestProductList(nextWorker: () -> Unit) {
        ApiNaverPay.getExchangeDetail(exchangeItemID = exchangeItemId, response = object : IEnvelopeCallback<ResNaverPayExchangeDetailEntity> {
            override fun onSuccess(success: ResNaverPayExchangeDetailEntity) {
                // Returns before any view update, entity copy or nextWorker call when the activity
                // is no longer available.
                if (available.not()) return

                binding?.run {
                    val glider = this@NaverPayConfirmActivity.glider
                    avtCpNpcaIvIcon?.run { glider?.load(success.imageUrl)?.into(this) }
                    avtCpNpcaTvExchangeAmount?.text = success.title
                    avtCpNpcaTvUseAmount?.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                    avtCpNpcaTvUseAmount?.text = getString(R.string.zenrovel_string_banking_product_cash).format(success.useAmount)
                    // The format gets useAmount and then exchangeAmount, and the result passes
                    // through inAppPointName before toHtml.
                    avtCpNpcaButtonTransfer?.text = getString(R.string.zenrovel_string_naver_pay_transfer_amount).format(success.useAmount, success.exchangeAmount).inAppPointName.toHtml
                }
                // These copies are what the transfer popup, the balance check and requestTransfer
                // read later. Nothing else in this class sets them.
                naverPayTransferEntity.useAmount = success.useAmount
                naverPayTransferEntity.exchangeAmount = success.exchangeAmount
                naverPayTransferEntity.loginUrl = success.loginUrl
                naverPayTransferEntity.commission = success.commission

                nextWorker()
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available.not()) return

                MessageDialogHelper.confirm(
                    activity = this@NaverPayConfirmActivity,
                    message = R.string.zenrovel_string_message_error_common,
                    callback = { finish() }
                ).show()
                // Runs right after the error dialog is shown, so the loading dialog is dismissed
                // while the error dialog stays up. finish() only happens through that dialog's
                // callback.
                nextWorker()
            }
        })
    }

    internal fun requestTransfer() {
        // An empty loginUrl, as before a successful load, makes the confirm step do nothing at
        // all. The browser gets both the login URL and this screen's exchangeItemId, and the third
        // argument is passed positionally as true.
        if (naverPayTransferEntity.loginUrl.isNotEmpty()) {
            NaverLoginWebBrowserActivity.start(
                activity = this,
                parcel = NaverWebBrowserParcel(loginUrl = naverPayTransferEntity.loginUrl, exchangeItemId = exchangeItemId),
                true
            )
        }
    }

    internal fun showLackOfCashPopup() {
        // The caller only shows this popup when useAmount exceeds the balance, so lack is positive
        // there. For example, 5000 − 3000 gives 2000.
        val lack = this.naverPayTransferEntity.useAmount - AppDataStore.Cash.balance
        TransferPopupDialog.create(
            activity = this,
            message = getString(R.string.zenrovel_string_naver_pay_product_lack_of_cash_description).format(
                this.naverPayTransferEntity.exchangeAmount.toLocale,
                this.naverPayTransferEntity.useAmount.toLocale,
                lack.toLocale
            ).inAppPointName.toHtml,
            cancelText = getString(R.string.zenrovel_string_button_close),
            confirmText = getString(R.string.zenrovel_string_button_move_offerwall),
            popupAction = object : TransferPopupDialog.IPopupAction {
                override fun onAction() {
                    // The same result code the complete screen sets before moving to the offerwall
                    // tab.
                    setResult(NaverPayMainActivity.REQUEST_CODE_FINISH)
                    AvtDashBoardMainActivity.start(
                        activity = this@NaverPayConfirmActivity,
                        parcel = MainParcel(bottomTabMenuType = BottomTabMenuType.OFFERWALL),
                        close = true
                    )
                }

                override fun onCancel() = Unit
            }
        ).apply { setCancelable(true) }.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The header's close action ends the screen with supportFinishAfterTransition.
        binding?.avtCpNpcaHeader?.actionClose { this.supportFinishAfterTransition() }
        // A missing parcel leaves the id as an empty string, and the detail request is still sent
        // with it.
        exchangeItemId = extraParcel<NaverPayProductParcel>("parcel:naver-pay-list")?.exchangeItemId ?: String()

        // The loading dialog is shown before the request starts and is dismissed only through the
        // nextWorker passed below.
        this.loadingDialog?.show()
        // The click listener is bound before the detail arrives, so a tap during loading works
        // with the default entity values.
        bindViewClickEvent()
        requestProductList(nextWorker = {
            this.loadingDialog?.dismiss()
        })
    }
}
