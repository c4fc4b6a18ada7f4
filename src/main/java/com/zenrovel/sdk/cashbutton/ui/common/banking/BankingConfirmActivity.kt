/*
 * Runs the confirm step of turning in-app points into a bank transfer for the product passed in
 * the launching parcel. The user picks either a bank from a server-loaded grid or a saved recent
 * account, and types the account number in a bottom sheet. Pressing transfer checks the point
 * balance and the required fields, asks the server for the account holder's real name, and shows a
 * confirm popup. Confirming posts the transfer, stores the returned balance, saves the account as
 * recent and opens the completion screen. Both adapters, the click handlers and the requests all
 * read and write the single `currentBankEntity`, and the sheet state decides what the labels and
 * the overlay show.
 */
package com.zenrovel.sdk.cashbutton.ui.common.banking

import com.zenrovel.sdk.cashbutton.support.ViewExtension.setVisible
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.banking.BankingRecentlyEntity
import com.zenrovel.sdk.cashbutton.core.entity.banking.BankingTransferEntity
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.banking.ReqRealName
import com.zenrovel.sdk.cashbutton.core.entity.network.request.banking.ReqTransfer
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.ResBanksEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.ResRealNameEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.ResTransferEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.item.BankItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.BankingProductParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.TermsParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.startResult
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.itemdecoration.GridItemDecoration
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiBanking
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.core.widget.dialog.TransferPopupDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyBankingConfirmActivityBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowBankingBankBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowBankingRecentlyAccountBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.terms.CommonTermsViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The activity is itself the text watcher and the editor-action listener for the account-number
 * field; onCreate registers both on that one field.
 */
internal class BankingConfirmActivity : AppBaseActivity<AvtcbLyBankingConfirmActivityBinding>(), TextWatcher, TextView.OnEditorActionListener {

    companion object {
        const val NAME = "BankingConfirmActivity"
        const val CODE = "00000"
        /**
         * Request code passed to startResult, so the caller gets this screen's result under this
         * code.
         */
        const val REQUEST_CODE = 30001

        /**
         * Opens the screen with CLEAR_TOP. The extra key must match the one onCreate reads with
         * extraParcel, or `parcel` stays null and the product views are left unfilled.
         */
        fun start(activity: Activity, parcel: BankingProductParcel, options: Bundle?) {
            val intent = Intent(activity, BankingConfirmActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("parcel:banking-list", parcel)
            }
            activity.startResult(intent, REQUEST_CODE, ActivityTransitionType.NONE.value, options)
        }
    }

    /**
     * Stays null until the bank list request succeeds, so the `?.` calls made on it before then do
     * nothing.
     */
    private var bankListAdapter: BankListAdapter? = null
    /**
     * Assigned in onCreate only when the sheet container binding exists; getState and setState
     * would throw if they ran before that.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>

    /**
     * True while the current selection came from the recent-accounts list.
     * setSelectRecentlyAccount clears the account number when this turns false.
     */
    private var isSelectRecentlyAccount = false
    /**
     * Records whether the keypad was last asked to open. A tap on the background uses it to wait
     * for the keyboard to hide before collapsing the sheet.
     */
    private var onActionKeypad = false

    private var parcel: BankingProductParcel? = null
    private var recentlyListAdapter: RecentlyListAdapter? = null

    /**
     * The one mutable selection for the whole screen. won and cash come from the parcel; bank and
     * account fields come from list taps, the typed number and the real-name response.
     */
    private var currentBankEntity = BankingTransferEntity()
    /**
     * Read once when the activity is constructed. Accounts saved after a transfer do not appear in
     * this instance's list.
     */
    private val recentlyList = PrefRepository.BankTransfer.getRecentlies()
    /**
     * Three columns, matching the span of the GridLayoutManager set on the bank list in onCreate;
     * the 8 is converted to pixels before use.
     */
    private val gridItemDecoration = GridItemDecoration(
        3,
        8.toPX.toInt(),
        false,
        0
    )

    /**
     * Refreshes the header balance when a cash-update action arrives; any other action is only
     * logged.
     */
    override val eventObserver: FlowerEventListener? = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    if (available) {
                        binding?.avtCpBcaHeader?.refreshBalance()
                    }
                }

                else -> {
                    LogTracer.i { "$NAME::When@else" }
                }
            }
        }
    }


    /**
     * Returned by getVerifyFieldMessage once bank and account are both filled in. The transfer
     * click treats an empty result as passing.
     */
    private var verifyFieldMessage: String = ""
    /**
     * Wires the sheet, next, background and transfer clicks. onCreate calls it once, after the
     * sheet behavior is set up.
     */
    private fun bindViewClickEvent() {
        binding?.avtCpBcaLyInputBank?.setOnClickListener {
            // Checks the balance before opening the sheet, e.g. a product costing 5000 points with
            // a balance of 3000 shows the shortfall popup (2000) instead.
            if (available && currentBankEntity.cash > AppDataStore.Cash.balance) {
                showLackOfCashPopup()
                return@setOnClickListener
            }
            // Bank and account panels share one sheet, so only one of them is made visible before
            // it expands.
            binding?.avtCpBcaLyDialogInputAccount?.apply {
                this.toVisible(false)
            }
            binding?.avtCpBcaLyDialogInputBank?.apply {
                this.toVisible(true)
            }
            setState(State.EXPANDED)
        }

        binding?.avtCpBcaLyInputAccount?.setOnClickListener {
            if (available && currentBankEntity.cash > AppDataStore.Cash.balance) {
                showLackOfCashPopup()
                return@setOnClickListener
            }
            binding?.avtCpBcaLyDialogInputAccount?.apply {
                this.toVisible(true)
            }
            binding?.avtCpBcaLyDialogInputBank?.apply {
                this.toVisible(false)
            }
            setState(State.EXPANDED)
            binding?.avtCpBcaEtAccountNumber?.apply {
                // Puts the cursor after any text already in the field before focusing it.
                setSelection(this.text?.toString()?.length ?: 0)
                requestFocus()
            }
            setOnActionKeypad(true)
        }

        binding?.avtCpBcaButtonNext?.setOnClickListener {
            if (available) {
                val accountNumber = binding?.avtCpBcaEtAccountNumber?.text?.toString() ?: ""
                // If a recent account was chosen and the typed number now differs, the screen
                // leaves recent mode. It highlights the grid bank with the same code and clears
                // the recent highlight, while the entity keeps that account's bank fields.
                if (isSelectRecentlyAccount) {
                    val selectAccountNumber = recentlyListAdapter?.selectItem?.bankAccountNumber
                    if (selectAccountNumber != accountNumber) {
                        setSelectRecentlyAccount(false)
                        recentlyListAdapter?.selectItem?.bankCode?.let {
                            bankListAdapter?.selectItem(it)
                        }
                        recentlyListAdapter?.deselect()
                    }
                }
                // Assigned after the reset above, because setSelectRecentlyAccount(false) blanks
                // the account number and the typed value must survive.
                currentBankEntity.accountNumber = accountNumber
                binding?.avtCpBcaTvInputBankAccount?.text = accountNumber
                setOnActionKeypad(false)
                // The 300 ms wait lets the keyboard start hiding before the sheet collapses. The
                // available check skips the collapse if the activity has gone in the meantime.
                leakHandler.postDelayed({
                    if (!available) return@postDelayed
                    setState(State.HIDDEN)
                }, 300L)
            }
        }

        // Tapping outside the sheet closes it, waiting first for the keyboard only when it was
        // opened.
        binding?.avtCpBcaViewBackgroundActionLayer?.setOnClickListener {
            if (onActionKeypad) {
                setOnActionKeypad(false)
                leakHandler.postDelayed({
                    if (!available) return@postDelayed
                    setState(State.HIDDEN)
                }, 300L)
            } else {
                setState(State.HIDDEN)
            }
        }

        // Order matters: save consent, check balance, check fields, then request the real name.
        // Each early exit resets the stored consent to false.
        binding?.avtCpBcaButtonTransfer?.setOnClickWithDebounce {
            if (available) {
                if (!CashButtonSetting.isCashButton) {
                    // Consent is stored only outside cash-button mode and only when the box is
                    // ticked.
                    if (binding?.avtCpBcaCbAllowCheck?.isChecked == true) {
                        PrefRepository.Account.allowLocalUserInfoChanneling = true
                    }
                }
                if (currentBankEntity.cash > AppDataStore.Cash.balance) {
                    showLackOfCashPopup()
                    PrefRepository.Account.allowLocalUserInfoChanneling = false
                    return@setOnClickWithDebounce
                }
                // Bank name is checked before account number, so with both empty only the bank
                // message appears.
                if (getVerifyFieldMessage().isNotEmpty()) {
                    MessageDialogHelper.confirm(this@BankingConfirmActivity, getVerifyFieldMessage()).show()
                    PrefRepository.Account.allowLocalUserInfoChanneling = false
                    return@setOnClickWithDebounce
                }
                requestAccountRealName()
            }
        }
    }

    // region :: BottomSheetBehavior State
    enum class State {
        EXPANDED, HIDDEN,
    }

    /**
     * Every state other than fully expanded (dragging, settling, collapsed) counts as HIDDEN, so
     * back only closes a sheet that is fully open.
     */
    private fun getState(): State {
        return when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> State.EXPANDED
            BottomSheetBehavior.STATE_HIDDEN -> State.HIDDEN
            else -> State.HIDDEN
        }
    }

    /**
     * Shows the tap-to-close overlay only in the expanded state and hides it only in the hidden
     * state; other states leave it unchanged.
     */
    private inner class BottomSheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (available) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding?.avtCpBcaViewBackgroundActionLayer?.apply {
                        this.toVisible(true)
                    }
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding?.avtCpBcaViewBackgroundActionLayer?.apply {
                        this.toVisible(false)
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (available) {
                // The library reports slideOffset from -1 (hidden) to 0 (collapsed), so offset + 1
                // fades the background in as the sheet rises, e.g. -0.5 gives alpha 0.5. A NaN
                // offset falls back to fully opaque.
                if (slideOffset.isNaN()) {
                    binding?.avtCpBcaViewBackgroundLayer?.alpha = 1f
                } else {
                    binding?.avtCpBcaViewBackgroundLayer?.alpha = (slideOffset + 1f)
                }
            }
        }
    }

    // endregion

    private fun getVerifyFieldMessage(): String {
        return when {
            currentBankEntity.bankName.isEmpty() -> getString(R.string.zenrovel_string_banking_transfer_bank_is_not_empty)
            currentBankEntity.accountNumber.isEmpty() -> getString(R.string.zenrovel_string_banking_transfer_account_is_not_empty)
            else -> verifyFieldMessage
        }
    }

    /**
     * Sends bank code and account number. On success it overwrites code, number and holder name
     * with the server's values, so the popup and the transfer use those. A failure only shows the
     * error dialog and leaves the entity as it was.
     */
    private fun requestAccountRealName() {
        val transfer = ReqRealName(currentBankEntity.bankCode, currentBankEntity.accountNumber)
        loadingDialog?.show()
        ApiBanking.getRealName(transfer, object : IEnvelopeCallback<ResRealNameEntity> {
            override fun onSuccess(success: ResRealNameEntity) {
                if (available) {
                    loadingDialog?.dismiss()
                    currentBankEntity.bankCode = success.bankCode
                    currentBankEntity.accountNumber = success.accountNumber
                    currentBankEntity.accountName = success.accountName

                    showTransferPopup()
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available) {
                    loadingDialog?.dismiss()
                    failure.showDialog(this@BankingConfirmActivity)
                }
            }
        })
    }

    /**
     * nextWorker runs first on both success and failure; callers use it to dismiss the loading
     * dialog. A failure sets the list to ERROR, which makes the retry action available.
     */
    private fun requestBankList(nextWorker: () -> Unit) {
        ApiBanking.getBanks(object : IEnvelopeCallback<ResBanksEntity> {
            override fun onSuccess(success: ResBanksEntity) {
                if (available) {
                    nextWorker()
                    // A fresh adapter is built on each success, so an earlier grid highlight is
                    // not kept even though the entity still holds that bank.
                    bankListAdapter = BankListAdapter(success.bankList)
                    binding?.apply {
                        avtCpBcaWrapList.setListAdapter(bankListAdapter)
                    }
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available) {
                    nextWorker()
                    binding?.avtCpBcaWrapList?.status = ComplexListView.ComplexStatus.ERROR
                }
            }

        })
    }

    /**
     * Sends the values confirmed by the real-name step along with the parcel's won and cash
     * amounts. On success it stores the returned balance, saves the account as recent and opens
     * the completion screen; it does not finish this activity here.
     */
    private fun requestTransfer() {
        loadingDialog?.show()
        val transfer = ReqTransfer(
            currentBankEntity.bankCode,
            currentBankEntity.accountNumber,
            currentBankEntity.accountName,
            currentBankEntity.won,
            currentBankEntity.cash,
        )
        ApiBanking.postTransfer(transfer, object : IEnvelopeCallback<ResTransferEntity> {
            override fun onSuccess(success: ResTransferEntity) {
                if (available) {
                    loadingDialog?.dismiss()
                    AppDataStore.Cash.updateValue(success.balance)
                    updateRecentlyAccount()
                    BankingCompleteActivity.start(this@BankingConfirmActivity, true)
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available) {
                    loadingDialog?.dismiss()
                    failure.showDialog(this@BankingConfirmActivity)
                }
            }

        })
    }

    /**
     * Showing targets the account-number field; hiding uses whichever view has focus, and does
     * nothing if none does. The flag records the request even when no keyboard was actually
     * hidden.
     */
    private fun setOnActionKeypad(value: Boolean) {
        if (available) {
            val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (value) {
                imm.showSoftInput(binding?.avtCpBcaEtAccountNumber, InputMethodManager.SHOW_IMPLICIT)
            } else {
                currentFocus?.let { view -> imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
            }
            if (onActionKeypad != value) {
                onActionKeypad = value
            }
        }
    }

    /**
     * Acts only on a change. Turning recent mode off blanks the account number, e.g. after picking
     * a recent account, tapping a grid bank leaves the account field empty and its border in the
     * unfilled style.
     */
    private fun setSelectRecentlyAccount(value: Boolean) {
        if (isSelectRecentlyAccount != value) {
            isSelectRecentlyAccount = value
            if (!value) {
                currentBankEntity.accountNumber = ""
            }
        }
    }

    /**
     * HIDDEN first copies the entity into the labels and the edit field and restyles each border
     * (first drawable when empty, second when filled), then hides the sheet. EXPANDED only opens
     * it.
     */
    private fun setState(value: State) {
        if (available) {
            when (value) {
                State.HIDDEN -> {
                    binding?.avtCpBcaTvInputBank?.text = currentBankEntity.bankName
                    binding?.avtCpBcaTvInputBankAccount?.text = currentBankEntity.accountNumber
                    // setText fires onTextChanged, so the Next button and the verify line follow
                    // the restored number.
                    binding?.avtCpBcaEtAccountNumber?.setText(currentBankEntity.accountNumber)
                    if (currentBankEntity.bankName.isEmpty()) {
                        binding?.avtCpBcaLyInputBank?.setBackgroundResource(R.drawable.avtcb_shp_storke_dfe4e9_rt_r4)
                    } else {
                        binding?.avtCpBcaLyInputBank?.setBackgroundResource(R.drawable.avtcb_shp_storke_000000_rt_r4)
                    }
                    if (currentBankEntity.accountNumber.isEmpty()) {
                        binding?.avtCpBcaLyInputAccount?.setBackgroundResource(R.drawable.avtcb_shp_storke_dfe4e9_rt_r4)
                    } else {
                        binding?.avtCpBcaLyInputAccount?.setBackgroundResource(R.drawable.avtcb_shp_storke_000000_rt_r4)
                    }
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }

                State.EXPANDED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * Shortfall is product cash minus balance, e.g. 5000 − 3000 = 2000. The amounts are formatted
     * with toLocale into the description and then converted to HTML.
     */
    private fun showLackOfCashPopup() {
        if (available) {
            val lackOfCashPoint = currentBankEntity.cash - AppDataStore.Cash.balance
            val message = String.format(
                getString(R.string.zenrovel_string_banking_product_lack_of_cash_description),
                currentBankEntity.won.toLocale,
                currentBankEntity.cash.toLocale,
                lackOfCashPoint.toLocale
            )
            val htmlMessage = message.inAppPointName.toHtml
            val popup = TransferPopupDialog.create(
                this@BankingConfirmActivity,
                message = htmlMessage,
                cancelText = getString(R.string.zenrovel_string_button_close),
                confirmText = getString(R.string.zenrovel_string_button_move_offerwall),
                popupAction = object : TransferPopupDialog.IPopupAction {
                    override fun onCancel() {}

                    override fun onAction() {
                        // The result is set before opening the dashboard's offerwall tab, so the
                        // caller that used startResult receives RESULT_OK.
                        setResult(RESULT_OK)
                        AvtDashBoardMainActivity.start(this@BankingConfirmActivity, MainParcel(BottomTabMenuType.OFFERWALL), true)
                    }
                }
            )
            // Outside taps or back dismiss the popup, the same as the close button.
            popup.setCancelable(true)
            popup.show()
        }
    }

    /**
     * An entity that fails isValid shows a common error and finishes the screen when confirmed.
     * Otherwise the popup shows holder name, won amount and account number, with the bank image
     * or, when it is missing, the bank name. Confirming starts the transfer.
     */
    private fun showTransferPopup() {
        if (currentBankEntity.isValid().not()) {
            MessageDialogHelper.confirm(this@BankingConfirmActivity, R.string.zenrovel_string_message_error_common) {
                finish()
            }.show()
            return
        }
        val message = String.format(
            getString(R.string.zenrovel_string_banking_transfer_message),
            currentBankEntity.accountName, currentBankEntity.won
        )
        val htmlMessage = message.toHtml
        val description = String.format(
            getString(R.string.zenrovel_string_banking_transfer_description),
            currentBankEntity.accountNumber
        )
        TransferPopupDialog.create(
            this@BankingConfirmActivity,
            message = htmlMessage, description = description,
            imageUrl = currentBankEntity.imageUrl, imageEmptyForText = currentBankEntity.bankName,
            popupAction = object : TransferPopupDialog.IPopupAction {
                override fun onCancel() {
                    // do nothing
                }

                override fun onAction() {
                    requestTransfer()
                }
            }
        ).show()
    }

    /**
     * Copies the bank and account fields into a recent-account record and hands it to the
     * preference store.
     */
    private fun updateRecentlyAccount() {
        val entity = BankingRecentlyEntity(
            currentBankEntity.bankCode, currentBankEntity.bankName,
            currentBankEntity.bankIcon, currentBankEntity.imageUrl,
            currentBankEntity.accountName, currentBankEntity.accountNumber
        )
        PrefRepository.BankTransfer.addRecentlyAccount(entity)
    }

    // region :: Activity기본기능
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes an open sheet, through setState so labels are synced; only a closed
        // sheet lets back leave the screen.
        if (getState() == State.EXPANDED) {
            setState(State.HIDDEN)
        } else {
            super.onBackPressed()
        }
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before anything else, so won and cash are in the entity before any click can check
        // the balance.
        parcel = extraParcel("parcel:banking-list")

        binding?.avtCpBcaHeader?.apply {
            actionClose {
                supportFinishAfterTransition()
            }
        }

        // With no parcel, won and cash keep the entity defaults and the product views stay
        // unfilled.
        parcel?.let {

            // Captured here because the inner binding?.let shadows `it`.
            val thumbnailUrl = it.iconUrl
            binding?.let {
                glider?.load(thumbnailUrl)?.into(it.avtCpBcaIvIcon)
            }
            binding?.avtCpBcaIvIcon?.setBackgroundResource(it.iconBgResId)

            currentBankEntity.won = it.won
            currentBankEntity.cash = it.cash

            binding?.avtCpBcaTvWon?.text = it.name
            binding?.avtCpBcaTvCash?.setFillPointIcon(
                R.color.avt_theme_0091EA,
                R.color.avt_theme_FFFFFF
            )
            binding?.avtCpBcaTvCash?.text = String.format(
                getString(R.string.zenrovel_string_banking_product_cash),
                it.cash
            )
            // The label takes the parcel's cash amount and then gets the in-app point name
            // applied.
            binding?.avtCpBcaButtonTransfer?.text = String.format(
                getString(R.string.zenrovel_string_banking_transfer_amount),
                it.cash
            ).inAppPointName
        }

        // Outside cash-button mode a consent box is shown. The transfer button is enabled only
        // while it is ticked, and a previously stored consent pre-ticks it.
        if (!CashButtonSetting.isCashButton) {
            binding?.avtCpBcaLyAllowCheck?.apply {
                this.setVisible()
            }
            if (PrefRepository.Account.allowLocalUserInfoChanneling) {
                binding?.avtCpBcaCbAllowCheck?.isChecked = true
                binding?.avtCpBcaButtonTransfer?.isEnabled = true
            } else {
                binding?.avtCpBcaCbAllowCheck?.isChecked = false
                binding?.avtCpBcaButtonTransfer?.isEnabled = false
            }
            binding?.avtCpBcaCbAllowCheck?.setOnClickListener {
                // Runs after the click has toggled the box, so it reads the new checked value.
                binding?.avtCpBcaButtonTransfer?.isEnabled = binding?.avtCpBcaCbAllowCheck?.isChecked == true
            }
            binding?.avtCpBcaTvReadAll?.setOnClickListener {
                if (available) {
                    CommonTermsViewActivity.start(this@BankingConfirmActivity, TermsParcel("privacy", true))
                }
            }
            val detailText = getString(R.string.zenrovel_string_detail)
            // Underlines the whole "detail" string.
            val content = SpannableString(detailText).apply { setSpan(UnderlineSpan(), 0, detailText.length, 0) }
            binding?.avtCpBcaTvReadAll?.text = content
        }

        // bottomSheetBehavior
        binding?.avtCpBcaLyBottomSheetContainer?.let { container ->
            bottomSheetBehavior = BottomSheetBehavior.from(container)
            // Dragging is off, so only setState opens or closes the sheet. It starts hidden, and
            // the callback keeps the overlays in step.
            bottomSheetBehavior.apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(BottomSheetStateCallback())
            }
        }
        // Both listeners work on the account-number field; see onTextChanged and onEditorAction.
        binding?.avtCpBcaEtAccountNumber?.addTextChangedListener(this)
        binding?.avtCpBcaEtAccountNumber?.setOnEditorActionListener(this)
        bindViewClickEvent()
        recentlyListAdapter = RecentlyListAdapter(recentlyList)
        binding?.avtCpBcaRcvRecently?.setHasFixedSize(true)
        binding?.avtCpBcaRcvRecently?.adapter = recentlyListAdapter
        // The recent section is hidden when nothing is saved.
        binding?.avtCpBcaLyRecently?.visibility = if (recentlyList.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The loading dialog stays up until the first bank request finishes either way, because
        // its nextWorker dismisses it.
        loadingDialog?.show()
        binding?.avtCpBcaWrapList?.setListHasFixedSize(true)
        binding?.avtCpBcaWrapList?.setListLayoutManager(GridLayoutManager(this@BankingConfirmActivity, 3))
        binding?.avtCpBcaWrapList?.setListAddItemDecoration(gridItemDecoration)
        binding?.avtCpBcaWrapList?.status = ComplexListView.ComplexStatus.LOADING
        // Retry sends the same request again with the same dismiss step.
        binding?.avtCpBcaWrapList?.actionRetry {
            requestBankList {
                if (available) {
                    loadingDialog?.dismiss()
                }
            }
        }

        requestBankList {
            if (available) {
                loadingDialog?.dismiss()
            }
        }
    }

    //region <<Keypad>>
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done on the keypad acts like Next, but only while Next is enabled (more than 6 trimmed
        // characters). Returning false lets the IME's default Done handling still run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding?.avtCpBcaButtonNext?.isEnabled == true) {
                binding?.avtCpBcaButtonNext?.performClick()
            }
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    /**
     * Trims characters at or below space from both ends by hand. Enables Next when at least 7
     * remain, e.g. "  1234567 " has 7 and enables it, while "123456" stays disabled.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val str: String = s.toString()
        var start = 0
        var end = str.length - 1
        var chkTrim = false
        while (start <= end) {
            val mChar = if (!chkTrim) str[start] else str[end]
            val match = mChar <= ' '
            if (!chkTrim) {
                if (!match) chkTrim = true else start++
            } else {
                if (!match) break else end--
            }
        }
        // For an all-blank string, start passes end (start = length, end = length − 1), giving an
        // empty range and length 0.
        val inputLength = str.subSequence(start, end + 1).toString().length
        if (inputLength > 6) {
            // The verify line switches between two colors to match the Next button's enabled
            // state.
            binding?.avtCpBcaLineVerify?.setBackgroundColor(Color.parseColor("#212121"))
            binding?.avtCpBcaButtonNext?.isEnabled = true
        } else {
            binding?.avtCpBcaLineVerify?.setBackgroundColor(Color.parseColor("#FF213D"))
            binding?.avtCpBcaButtonNext?.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // do nothing
    }
    //endregion

    // region :: Inner Class

    @Suppress("SameParameterValue")
    inner class RecentlyListAdapter(private val recentlyList: ArrayList<BankingRecentlyEntity>) :
        RecyclerView.Adapter<RecentlyListAdapter.ItemViewHolder>() {

        /**
         * The last tapped recent entry. deselect() clears only the flags, so this reference
         * remains and the Next handler can still read its bank code.
         */
        var selectItem: BankingRecentlyEntity? = null

        inner class ItemViewHolder(private val binding: AvtcbLyListRowBankingRecentlyAccountBinding) :
            RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
            fun bindView(position: Int, entity: BankingRecentlyEntity) {
                // Clears every other flag and marks this row, copies all bank and account fields
                // into the entity, and clears the grid highlight. It then enters recent mode and
                // hides the sheet, which writes the number into the field.
                binding.root.setOnClickListener {
                    for (i in 0 until itemCount) {
                        if (recentlyList[i].isSelected) {
                            recentlyList[i].isSelected = false
                            notifyItemChanged(i)
                        }
                        if (i == position) {
                            recentlyList[i].isSelected = true
                            selectItem = recentlyList[i]
                            notifyItemChanged(i)
                        }
                    }
                    currentBankEntity.bankCode = entity.bankCode
                    currentBankEntity.bankName = entity.bankName
                    currentBankEntity.bankIcon = entity.bankIcon
                    currentBankEntity.accountName = entity.bankAccountName
                    currentBankEntity.accountNumber = entity.bankAccountNumber
                    currentBankEntity.imageUrl = entity.imageUrl
                    bankListAdapter?.deselect()
                    setSelectRecentlyAccount(true)
                    setState(State.HIDDEN)
                }
                binding.avtCpLrbraTvName.text = entity.bankAccountName
                // Second line reads bank name, then account number.
                binding.avtCpLrbraTvNumber.text = "${entity.bankName} ${entity.bankAccountNumber}"
                // Selected rows show the "on" radio icon and a highlighted text color; others show
                // the "off" icon.
                if (entity.isSelected) {
                    binding.avtCpLrbraTvName.setTextColor(Color.parseColor("#0091EA"))
                    binding.avtCpLrbraTvNumber.setTextColor(Color.parseColor("#0091EA"))
                    binding.avtCpLrbraIvIcon.setBackgroundResource(R.drawable.avtcb_ic_banking_radio_on_icon)
                } else {
                    binding.avtCpLrbraTvName.setTextColor(Color.parseColor("#212121"))
                    binding.avtCpLrbraTvNumber.setTextColor(Color.parseColor("#212121"))
                    binding.avtCpLrbraIvIcon.setBackgroundResource(R.drawable.avtcb_ic_banking_radio_off_icon)
                }
            }
        }

        override fun getItemCount() = recentlyList.size
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindView(position, recentlyList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = AvtcbLyListRowBankingRecentlyAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(view)
        }

        /**
         * Clears every selected flag and refreshes only those rows.
         */
        fun deselect() {
            for (index in 0 until itemCount) {
                if (recentlyList[index].isSelected) {
                    recentlyList[index].isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    inner class BankListAdapter(private val bankList: List<BankItemEntity>) :
        RecyclerView.Adapter<BankListAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(private val binding: AvtcbLyListRowBankingBankBinding) :
            RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bindView(position: Int, entity: BankItemEntity) {
                // Copies only the bank fields. Leaving recent mode then blanks the account number
                // if a recent account was active before.
                itemView.setOnClickListener {
                    for (i in 0 until bankList.size) {
                        if (bankList[i].isSelected) {
                            bankList[i].isSelected = false
                            notifyItemChanged(i)
                        }
                        if (i == position) {
                            bankList[position].isSelected = true
                            notifyItemChanged(i)
                        }
                    }

                    currentBankEntity.bankCode = entity.bankCode
                    currentBankEntity.bankName = entity.name
                    currentBankEntity.bankIcon = entity.iconUrl
                    currentBankEntity.imageUrl = entity.imageUrl

                    recentlyListAdapter?.deselect()
                    setSelectRecentlyAccount(false)
                    setState(State.HIDDEN)
                }

                // Shows the bank logo when an image URL exists, otherwise the bank name as text.
                if (entity.imageUrl.isNotEmpty()) {
                    binding.avtCpLrbbTvName.visibility = View.GONE
                    binding.avtCpLrbbIvLogo.visibility = View.VISIBLE
                    glider?.load(entity.imageUrl)?.into(binding.avtCpLrbbIvLogo)
                } else {
                    binding.avtCpLrbbTvName.visibility = View.VISIBLE
                    binding.avtCpLrbbIvLogo.visibility = View.GONE
                    binding.avtCpLrbbTvName.text = entity.name
                }
                binding.avtCpLrbbViewIsSelect.setBackgroundResource(
                    if (entity.isSelected) {
                        R.drawable.avtcb_shp_ol_rect_0091ea
                    } else {
                        R.drawable.avtcb_shp_ol_rect_dfe4e9
                    }
                )
            }
        }

        override fun getItemCount() = bankList.size
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindView(position, bankList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = AvtcbLyListRowBankingBankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(view)
        }

        /**
         * Marks the first bank with this code without clearing others. Its only caller runs after
         * a recent pick has already cleared the grid, so at most one bank stays marked.
         */
        fun selectItem(bankCode: String) {
            val selectItem = bankList.find { it.bankCode == bankCode }
            selectItem?.isSelected = true

            val position = bankList.indexOf(selectItem)
            notifyItemChanged(position)
        }

        /**
         * Same flag-clearing pass as the recent list's deselect.
         */
        fun deselect() {
            for (index in 0 until itemCount) {
                if (bankList[index].isSelected) {
                    bankList[index].isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }
}
// endregion
