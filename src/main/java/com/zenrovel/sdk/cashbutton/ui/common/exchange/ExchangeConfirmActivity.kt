/*
 * Shows a confirmation screen for exchanging in-app cash for a product that arrives as an intent
 * parcel, then sends the exchange request and waits for its outcome as an event. onCreate reads
 * the parcel, copies its amounts into currentExchangeEntity and fills the icon and texts. The
 * transfer button compares the required cash with AppDataStore.Cash.balance and either opens a
 * shortfall popup or calls requestExchange. The result comes back later through eventObserver,
 * which passes completion to onCompleteExchanged and balance changes to the header. The loading
 * dialog shown on request is dismissed on completion and again in onDestroy.
 */
package com.zenrovel.sdk.cashbutton.ui.common.exchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.CashButtonExchangeConfig
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.base.CustomSnackBarType
import com.zenrovel.sdk.cashbutton.core.entity.exchange.ExchangeTransferEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.ExchangeProductParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.startResult
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowExchangeEventCompletedParcel
import com.zenrovel.sdk.cashbutton.core.widget.dialog.ExchangeLoadingDialog
import com.zenrovel.sdk.cashbutton.core.widget.dialog.TransferPopupDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyExchangeConfirmActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity

class ExchangeConfirmActivity : AppBaseActivity<AvtcbLyExchangeConfirmActivityBinding>() {

    companion object {
        const val REQUEST_CODE = 30001
        const val CODE = "00000"
        const val NAME = "ExchangeConfirmActivity"

        /**
         * Starts the screen for a result under REQUEST_CODE with FLAG_ACTIVITY_CLEAR_TOP. The
         * parcel goes under the same "parcel:banking-list" key that onCreate reads, so the two
         * keys must stay equal.
         */
        fun start(activity: Activity, parcel: ExchangeProductParcel, options: Bundle?) {
            val intent = Intent(activity, ExchangeConfirmActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("parcel:banking-list", parcel)
            }
            activity.startResult(intent, REQUEST_CODE, ActivityTransitionType.NONE.value, options)
        }
    }

    private var parcel: ExchangeProductParcel? = null
    /**
     * Assigned in onCreate only when the parcel extra is present, and read by requestExchange.
     */
    private lateinit var exchangeItemID: String
    /**
     * Holds won and cash from the parcel; the balance check and the shortfall popup both read from
     * it.
     */
    private val currentExchangeEntity = ExchangeTransferEntity()
    private var exchangeLoadingDialog: ExchangeLoadingDialog? = null

    /**
     * Reacts only to cash updates and exchange completion; every other action falls through to the
     * empty branch.
     */
    override val eventObserver: FlowerEventListener? = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    // Events that arrive while available is false are dropped.
                    if (available.not()) {
                        return
                    }
                    LogTracer.i { "${activityName} -> Flower.ACTION_NAME_CASH_UPDATE" }
                    binding?.run {
                        avtCpEcaHeader.refreshBalance()
                    }
                }

                FlowerAction.ACTION_NAME_EXCHANGE_EVENT_COMPLETED -> {
                    if (available.not()) {
                        return
                    }
                    LogTracer.i { "${activityName} -> Flower.ACTION_NAME_EXCHANGE_EVENT_COMPLETED" }
                    // If the completion parcel is absent from extras, onCompleteExchanged is not
                    // called.
                    extras.extraParcel<FlowExchangeEventCompletedParcel>("parcel:flow-exchange-event-completed-parcel")
                        ?.also { parcel ->
                            onCompleteExchanged(parcel.isSuccess, parcel.errorMessage)
                        }
                }

                else -> {}
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parcel = extraParcel<ExchangeProductParcel>("parcel:banking-list")
        // Created here so it already exists before the first click can show it.
        exchangeLoadingDialog = ExchangeLoadingDialog(this)
        binding?.run {
            avtCpEcaHeader.actionClose {
                if (available.not()) {
                    return@actionClose
                }
                supportFinishAfterTransition()
            }
        }
        parcel?.run {
            this@ExchangeConfirmActivity.exchangeItemID = this.id
            binding?.avtCpEcaIvIcon?.let { iconView ->
                glider?.load(this.imageUrl)?.into(iconView)
            }
            binding?.avtCpEcaIvIcon?.setBackgroundResource(this.iconBgResId)
            // won takes the product's exchangeAmount and cash its useAmount; the button click
            // compares cash against the balance.
            this@ExchangeConfirmActivity.currentExchangeEntity.won = this.exchangeAmount
            this@ExchangeConfirmActivity.currentExchangeEntity.cash = this.useAmount
            binding?.avtCpEcaTvWon?.setText(this.title)
            binding?.avtCpEcaTvCash?.setFillPointIcon(
                com.zenrovel.sdk.cashbutton.R.color.avt_theme_0091EA,
                com.zenrovel.sdk.cashbutton.R.color.avt_theme_FFFFFF
            )
            binding?.avtCpEcaTvCash?.let { cashView ->
                val cash = String.format(
                    getString(com.zenrovel.sdk.cashbutton.R.string.zenrovel_string_banking_product_cash),
                    this.useAmount
                )
                cashView.setText(cash)
            }
            // Joins two formatted halves. The first uses useAmount and passes through
            // inAppPointName; the second uses the title. The joined text is rendered as HTML on
            // the button.
            val exchangeText = String.format(getString(com.zenrovel.sdk.cashbutton.R.string.zenrovel_string_exchange_transfer_amount_start), this.useAmount).inAppPointName +
                    String.format(getString(com.zenrovel.sdk.cashbutton.R.string.zenrovel_string_exchange_transfer_amount_end), this.title)
            binding?.avtCpEcaButtonTransfer?.setText(with(CommonExtension) { exchangeText.toHtml })
        }
        binding?.run {
            with(ViewExtension) {
                avtCpEcaButtonTransfer.setOnClickWithDebounce {
                    // The comparison is strict. For example, cash 5000 against a balance of 3000
                    // opens the popup, while cash 3000 against a balance of 3000 sends the
                    // request.
                    if (currentExchangeEntity.cash > AppDataStore.Cash.balance) {
                        showLackOfCashPopup()
                    } else {
                        requestExchange()
                    }
                }
            }
        }
    }

    private fun requestExchange() {
        exchangeLoadingDialog?.show(false)
        // Nothing is returned here. The outcome arrives as ACTION_NAME_EXCHANGE_EVENT_COMPLETED
        // and reaches onCompleteExchanged through eventObserver.
        CashButtonExchangeConfig.request(exchangeItemID)
    }

    /**
     * Handles three outcomes. Success opens the completion screen. A non-empty error message shows
     * a confirm dialog that finishes this screen. Any other failure shows a long snackbar whose
     * callback finishes this screen.
     */
    private fun onCompleteExchanged(success: Boolean, errorMessage: String) {
        exchangeLoadingDialog?.dismiss()
        if (success) {
            ExchangeCompleteActivity.start(this, true)
            return
        }
        // A server-supplied message takes priority; the generic failure string is used only when
        // errorMessage is empty.
        if (errorMessage.isNotEmpty()) {
            MessageDialogHelper.confirm(this, errorMessage) {
                finish()
            }.show()
            return
        }
        showSnackBar(
            R.string.zenrovel_string_exchange_transfer_toast_failure_message,
            CustomSnackBarType.LENGTH_LONG
        ) {
            exchangeLoadingDialog?.dismiss()
            finish()
        }
    }

    private fun showLackOfCashPopup() {
        // Only reached when cash exceeds balance, so the shortfall is positive. For example, 5000
        // - 3000 gives 2000.
        val cashLack = currentExchangeEntity.cash - AppDataStore.Cash.balance
        val title = with(CommonExtension) {
            StringBuilder().apply {
                append(
                    String.format(
                        getString(com.zenrovel.sdk.cashbutton.R.string.zenrovel_string_exchange_product_lack_of_cash_description_start),
                        parcel?.title ?: this@ExchangeConfirmActivity.currentExchangeEntity.won.toLocale
                    )
                )
                // The second half shows the required cash and the shortfall, with the point name
                // applied by inAppPointName.
                append(
                    String.format(
                        getString(com.zenrovel.sdk.cashbutton.R.string.zenrovel_string_exchange_product_lack_of_cash_description_end),
                        this@ExchangeConfirmActivity.currentExchangeEntity.cash.toLocale,
                        cashLack.toLocale
                    ).inAppPointName
                )
            }.toString().toHtml
        }
        TransferPopupDialog.create(
            activity = this@ExchangeConfirmActivity,
            message = title,
            cancelText = getString(com.zenrovel.sdk.cashbutton.R.string.zenrovel_string_button_close),
            confirmText = getString(com.zenrovel.sdk.cashbutton.R.string.zenrovel_string_button_move_offerwall),
            popupAction = object : TransferPopupDialog.IPopupAction {
                override fun onCancel() {}

                // Sets RESULT_OK for the caller, then opens the dashboard on the OFFERWALL tab so
                // the user can earn more cash.
                override fun onAction() {
                    if (available.not()) {
                        return
                    }
                    setResult(RESULT_OK)
                    val mainParcel = MainParcel(BottomTabMenuType.OFFERWALL)
                    AvtDashBoardMainActivity.start(
                        this@ExchangeConfirmActivity,
                        mainParcel,
                        true
                    )
                }
            }
        ).apply {
            // Lets the user close the popup with back or an outside tap, as well as with the close
            // button.
            setCancelable(true)
        }.show()
    }

    override fun onDestroy() {
        // A failure in dismiss is logged instead of thrown, so super.onDestroy still runs; a null
        // dialog does nothing.
        exchangeLoadingDialog.runCatching {
            this?.dismiss()
        }.onFailure { error ->
            LogTracer.e { "${activityName} -> exchangeLoadingDialog -> dismiss -> error -> ${error.message}" }
        }
        super.onDestroy()
    }
}
