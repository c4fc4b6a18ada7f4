/*
 * A frame layout shows the coin balance inside a cash popup and switches between an on and an off
 * look depending on whether that balance is positive. While the view is attached to a window, it
 * keeps a forever observer registered under NAME, and each coin-update event re-reads the balance
 * from AppDataStore.Coin. Detaching refreshes the service notification and clears that observer.
 * The host calls action() to sync coins, set the click that sends the landing broadcasts, and show
 * the current balance.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentCashpopCashbuttonBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class CashButtonInCashPop(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentCashpopCashbuttonBinding>(context, attrs) {

    /**
     * The setter is private, so only update() changes it. Each assignment also recomputes
     * allowAcquisition and rewrites the localized text. For example, 150 gives the on styling,
     * while 0 or any negative value gives the off styling.
     */
    var coin: Int = 0
        private set(value) {
            field = value
            allowAcquisition = value > 0
            binding?.avtCpCcclTvCoin?.setText(value.toLocale)
        }
    /**
     * Starts true, but the setter only runs on assignment, so the button keeps its layout defaults
     * until coin is first set.
     */
    private var allowAcquisition: Boolean = true
        set(value) {
            field = value
            setButtonStateBind()
        }

    /**
     * Resets alpha to 1 and swaps the frame, hole and cover drawables and the coin icon colors.
     * Both branches make the same three views visible, so the branches differ only in styling.
     */
    private fun setButtonStateBind() {
        this.alpha = 1f
        if (allowAcquisition) {
            binding?.avtCpCcclCashpopCashButtonFrame?.setBackgroundResource(R.drawable.avtcb_vd_cashbutton_frame_on)
            binding?.avtCpCcclCashbuttonHole?.setImageResource(R.drawable.avtcb_vd_in_cashpop_cashbutton_hole_on)
            binding?.avtCpCcclCashbuttonCoverFrame?.setImageResource(R.drawable.avtcb_vd_notify_coin_on_cover_frame)
            binding?.avtCpCcclCashbuttonCoin?.let {
                it.setFillPointIcon(R.color.avt_theme_FFFFFF, R.color.avt_theme_0091EA)
            }

            binding?.avtCpCcclTvCoin?.toVisible(true)
            binding?.avtCpCcclCashbuttonHole?.toVisible(true)
            binding?.avtCpCcclCashbuttonCoin?.toVisible(true)
        } else {
            binding?.avtCpCcclCashpopCashButtonFrame?.setBackgroundResource(R.drawable.avtcb_vd_cashbutton_frame_off)
            binding?.avtCpCcclCashbuttonHole?.setImageResource(R.drawable.avtcb_vd_in_cashpop_cashbutton_hole_off)
            binding?.avtCpCcclCashbuttonCoverFrame?.setImageResource(R.drawable.avtcb_vd_notify_coin_off_cover_frame)
            binding?.avtCpCcclCashbuttonCoin?.let {
                it.setFillPointIcon(R.color.avt_theme_F8F8F8, R.color.avt_theme_99A6B6)
            }

            binding?.avtCpCcclTvCoin?.toVisible(true)
            binding?.avtCpCcclCashbuttonHole?.toVisible(true)
            binding?.avtCpCcclCashbuttonCoin?.toVisible(true)
        }

    }

    /**
     * Does nothing unless createObserver has run. Any exception from the notification refresh or
     * the observer removal is logged and swallowed, so detaching carries on.
     */
    private fun clearObserver() {
        LogTracer.i { "CashButtonInCashPop -> unregisterReceivers" }
        if (this.isRegisterObserver) {
            try {
                NotifyHelper.updateServiceNotification(context)
                FlowerEventObserver.clearForeverObserver(NAME)
            } catch (e: Exception) {
                LogTracer.e { "CashButtonInCashPop -> unregisterReceivers -> exception: ${e.message}" }
            }
        }
    }

    private var isRegisterObserver: Boolean = false
    private fun createObserver() {
        LogTracer.i { "CashButtonInCashPop -> registerReceivers" }
        // Registered under NAME, the same key clearObserver passes when removing it.
        FlowerEventObserver.addForeverObserver(NAME, eventListener)
        this.isRegisterObserver = true
    }

    /**
     * Property initializers run during construction, before any window attach, so this listener
     * exists by the time createObserver registers it.
     */
    private val eventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            // Only coin updates are handled; every other action is ignored.
            when (action) {
                FlowerAction.ACTION_NAME_COIN_UPDATE -> {
                    LogTracer.i { "CashButtonInCashPop -> FlowerAction.ACTION_NAME_COIN_UPDATE" }
                    update()
                }
                else -> Unit
            }
        }
    }

    /**
     * Coin synchronization is called before update() reads the balance.
     */
    internal fun action() {
        // update first
        AppDataStore.Coin.synchronization()
        // landing care of broadcast
        this.setOnClickListener {
            // One click sends two broadcasts: the pending dashboard-landing intent, then a
            // CLOSE_BOX intent.
            NotifyHelper.run {
                /** status bar controller to landing call */
                getPendingBroadCastIntent(
                    context, FlowerBroadcast.ACTION_NAME_DASH_BOARD_LANDING
                ).send()
                /** Broadcaster to landing call */
                Intent().apply {
                    // setPackage limits delivery to receivers in this app's own package.
                    setPackage(context.packageName)
                    action = LandingHelper.Broadcaster.CLOSE_BOX
                }.also {
                    context.sendBroadcast(it)
                }
            }
        }

        update()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.createObserver()
        LogTracer.i { "CashButtonInCashPop -> onAttachedToWindow" }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.clearObserver()
        LogTracer.i { "CashButtonInCashPop -> onDetachedFromWindow" }
    }

    /**
     * Assigns through the coin setter, so the text and the button styling refresh together with
     * the value.
     */
    fun update() = run { this.coin = AppDataStore.Coin.balance }

    companion object {
        /**
         * The key shared by the observer's registration and its removal.
         */
        const val NAME: String = "CashButtonInCashPop"
    }
}
