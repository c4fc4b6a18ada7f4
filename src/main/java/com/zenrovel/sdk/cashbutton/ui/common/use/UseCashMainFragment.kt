/*
 * Builds a grid of cash-spending menu tiles and opens a different activity from each tile. Each
 * tile is added only when its flag on AppConstants.Setting.AppInfo is true. onCompleteViewBinding
 * sets the header's close action, then adds tiles in a fixed order: pick, purchase, transfer,
 * NaverPayMainActivity, exchange. Every tile comes from makeMenuView, and its click starts the
 * target activity with a UseCashParcel whose fromUseCashMenu is true. receiveFlowerObserver keeps
 * the header balance current by refreshing it on cash update events.
 */
package com.zenrovel.sdk.cashbutton.ui.common.use

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.parcel.UseCashParcel
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyUseCashMainFragmentBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.banking.BankingMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.exchange.ExchangeMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.MainBaseFragment
import com.zenrovel.sdk.cashbutton.ui.common.naverpay.NaverPayMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.pick.PickMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.purchase.PurchaseMainActivity

internal class UseCashMainFragment : MainBaseFragment<AvtcbLyUseCashMainFragmentBinding>() {

    companion object {
        const val NAME = "UseCashMainFragment"
        const val CODE = "00000"
        /**
         * Returns a fresh instance with no arguments Bundle, so the fragment takes all its input
         * from AppInfo and the base class.
         */
        fun createInstance(): UseCashMainFragment {
            return UseCashMainFragment()
        }
    }

    /**
     * Inflates one tile and fills its icon, title and description. Because it inflates with a null
     * root, the inflated view has no layout params, so the size and margins set below are the only
     * ones it gets.
     */
    private fun makeMenuView(iconSrc: Int, title: String, description: String): View {
        val menuView = LayoutInflater.from(context).inflate(R.layout.avtcb_ly_list_row_use_cash_menu, null)
        menuView.findViewById<ImageView>(R.id.avt_cp_lrucm_iv)?.setImageResource(iconSrc)
        menuView.findViewById<TextView>(R.id.avt_cp_lrucm_tv_title).text = title
        menuView.findViewById<TextView>(R.id.avt_cp_lrucm_tv_description).text = description
        // toPX converts 150 and the result is truncated to Int. The same value is used for both
        // width and height, so every tile is square.
        val width = with(PlatformExtension) { 150.toPX }.toInt()
        val padding = with(PlatformExtension) { 6.toPX }.toInt()
        // Sets the same padding value as the margin on all four sides. Two neighbouring tiles are
        // therefore separated by twice that margin.
        menuView.layoutParams = RelativeLayout.LayoutParams(width, width).apply {
            this.setMargins(padding, padding, padding, padding)
        }
        return menuView
    }

    override fun onCompleteViewBinding() {
        // The close action reads the weak parent reference when tapped. If the activity is already
        // gone, the tap does nothing.
        binding?.avtCpUcmfHeader?.run {
            actionClose {
                weakParentActivity?.get()?.finish()
            }
        }

        // Inside this block, this is AppInfo, so the use flags and currencyName are read from it
        // directly. The order of the if blocks below sets the order of the tiles in the grid.
        AppConstants.Setting.AppInfo.apply {
            /** PICK */
            if (this.usePick) {
                // Pick, transfer and the NaverPayMainActivity tile pass their description through
                // inAppPointName before showing it.
                makeMenuView(
                    iconSrc = R.drawable.avtcb_ic_pick,
                    title = getString(R.string.zenrovel_string_use_cash_pick_menu_title),
                    description = getString(R.string.zenrovel_string_use_cash_pick_menu_description).inAppPointName,
                ).apply {
                    // The parent activity is looked up at click time, not when the tile is built.
                    // If the activity has been released, the click starts nothing.
                    this.setOnClickListener {
                        weakParentActivity?.get()?.let { activity ->
                            PickMainActivity.start(
                                activity,
                                UseCashParcel(
                                    fromUseCashMenu = true
                                )
                            )
                        }
                    }
                }.also { view ->
                    binding?.avtCpUcmfLyGrid?.addView(view)
                }
            }

            /** Purchase */
            if (this.usePurchase) {
                // Unlike pick and transfer, the purchase description is shown as the raw string
                // resource, without inAppPointName.
                makeMenuView(
                    iconSrc = R.drawable.avtcb_ic_purchase,
                    title = getString(R.string.zenrovel_string_use_cash_purchase_menu_title),
                    description = getString(R.string.zenrovel_string_use_cash_purchase_menu_description)
                ).apply {
                    this.setOnClickListener {
                        weakParentActivity?.get()?.let { activity ->
                            PurchaseMainActivity.start(
                                activity,
                                UseCashParcel(
                                    fromUseCashMenu = true
                                )
                            )
                        }
                    }
                }.also { view ->
                    binding?.avtCpUcmfLyGrid?.addView(view)
                }
            }

            /** Transfer */
            if (this.useTransfer) {
                makeMenuView(
                    iconSrc = R.drawable.avtcb_ic_banking,
                    title = getString(R.string.zenrovel_string_use_cash_transfer_menu_title),
                    description = getString(R.string.zenrovel_string_use_cash_transfer_menu_description).inAppPointName
                ).apply {
                    // Transfer opens BankingMainActivity, passing the same parcel shape as the
                    // other tiles.
                    this.setOnClickListener {
                        weakParentActivity?.get()?.let { activity ->
                            BankingMainActivity.start(
                                activity,
                                UseCashParcel(
                                    fromUseCashMenu = true
                                )
                            )
                        }
                    }
                }.also { view ->
                    binding?.avtCpUcmfLyGrid?.addView(view)
                }
            }

            /** NaverPay */
            if (this.useNaverPay) {
                // This block checks the grid before building the tile, so makeMenuView is not
                // called at all when binding is null. The other blocks build the tile first and
                // only then skip adding it.
                binding?.avtCpUcmfLyGrid?.let { gridLayout ->
                    gridLayout.addView(
                        makeMenuView(
                            iconSrc = R.drawable.avtcb_ic_naver_pay,
                            title = getString(R.string.zenrovel_string_use_cash_exchange_naver_pay_menu_title),
                            description = getString(R.string.zenrovel_string_use_cash_exchange_naver_pay_menu_description).inAppPointName
                        ).apply {
                            this.setOnClickListener {
                                weakParentActivity?.get()?.let { activity ->
                                    NaverPayMainActivity.start(
                                        activity,
                                        UseCashParcel(
                                            fromUseCashMenu = true
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }

            /** Exchange */
            if (this.useExchange) {
                // Reads currencyName through the labeled this of the apply block. The same value
                // fills the format argument of both the title and the description strings.
                val currencyName = this@apply.currencyName
                makeMenuView(
                    iconSrc = R.drawable.avt_cm_ir_menu_exchange,
                    title = getString(R.string.zenrovel_string_use_cash_exchange_menu_title, currencyName),
                    description = getString(R.string.zenrovel_string_use_cash_exchange_menu_description, currencyName)
                ).apply {
                    // The exchange tile follows the same click rule as the others: it does nothing
                    // when the weak activity reference is empty.
                    this.setOnClickListener {
                        weakParentActivity?.get()?.let { activity ->
                            ExchangeMainActivity.start(
                                activity,
                                UseCashParcel(
                                    fromUseCashMenu = true
                                )
                            )
                        }
                    }
                }.also { view ->
                    binding?.avtCpUcmfLyGrid?.addView(view)
                }
            }
        }
    }

    /**
     * Reacts only to ACTION_NAME_CASH_UPDATE and ignores every other action. The extras Bundle is
     * not read.
     */
    override fun receiveFlowerObserver(action: FlowerAction, extras: Bundle) {
        when (action) {
            FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                // The refresh is skipped while available is false, so updates that arrive in that
                // state are dropped rather than queued.
                if (available) {
                    LogTracer.i { "UseCashMainFragment -> receiveFlowerObserver -> ACTION_NAME_CASH_UPDATE" }
                    binding?.avtCpUcmfHeader?.refreshBalance()
                }
            }
            else -> {}
        }
    }
}
