/*
 * Shows a ticket button inside a cash pop. Its icon, frame and amount text follow the combined
 * receivable count of the ticket condition and the RV ticket condition. Construction syncs both
 * conditions, sets visibility from the ticket use preference and draws the first count. After
 * that, the view refreshes when a ticket quantity or condition action arrives through an observer
 * registered under NAME on attach and cleared on detach. Clicks do nothing until action() installs
 * the listener, which sends the ticket landing pending broadcast and then a close-box broadcast
 * scoped to the app's package.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentCashpopTicketButtonBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class TicketButtonInCashPop(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentCashpopTicketButtonBinding>(context, attrs) {

    companion object {
        const val NAME = "TicketButtonInCashPop"
    }

    /**
     * Set on attach so that detach refreshes the service notification and clears the observer only
     * after one was registered; it stays true after the first attach.
     */
    private var isRegisterObserver: Boolean = false

    /**
     * Reacts to only three actions, and each of them triggers update(); every other action and all
     * extras are ignored.
     */
    private val eventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_TICKET_QUANTITY,
                FlowerAction.ACTION_NAME_TICKET_CONDITION,
                FlowerAction.ACTION_NAME_RV_TICKET_CONDITION -> {
                    LogTracer.i { "TicketButtonInCashPop -> FlowerAction : ${action}" }
                    update()
                }
                else -> Unit
            }
        }
    }

    var count: Int = 0
        /**
         * Only update() writes this, since the setter is private. A count above zero picks the
         * 'on' icon and frame, while zero or less picks 'off'; for example, 0 + 2 = 2 shows 'on'
         * with the amount formatted by toLocale. Binding access is null-safe, so without a binding
         * the field still changes but nothing is drawn.
         */
        private set(value) {
            field = value
            when {
                count > 0 -> {
                    binding?.avtCpCctblCashpopTicketButtonIcon?.setImageResource(R.drawable.avtcb_vd_ticket_button_on)
                    binding?.avtCpCctblCashpopTicketButtonFrame?.setBackgroundResource(R.drawable.avtcb_vd_ticket_button_frame_on)
                }
                else -> {
                    binding?.avtCpCctblCashpopTicketButtonIcon?.setImageResource(R.drawable.avtcb_vd_ticket_button_off)
                    binding?.avtCpCctblCashpopTicketButtonFrame?.setBackgroundResource(R.drawable.avtcb_vd_ticket_button_frame_off)
                }
            }
            binding?.avtCpCctblCashpopTicketButtonAmount?.text = count.toLocale
        }

    init {
        // Both conditions are synchronized first, so the update() below reads their
        // receivableCount only after synchronization.
        AppDataStore.TicketCondition.synchronization()
        AppDataStore.RvTicketCondition.synchronization()
        visibility = when {
            PrefRepository.Ticket.use -> VISIBLE
            else -> GONE
        }
        update()
        // Logs the sum from PrefRepository, not from AppDataStore, which is the source update()
        // uses for count.
        LogTracer.e { "$NAME --> init -->  count: ${PrefRepository.Ticket.receivableCount + PrefRepository.RvTicket.receivableCount}" }
    }

    @SuppressLint("WrongConstant")
    internal fun action() {
        // Setting the listener replaces any earlier one. The landing broadcast is sent before the
        // close-box request.
        setOnClickListener {
            NotifyHelper.getPendingBroadCastIntent(context, FlowerBroadcast.ACTION_NAME_TICKET_LANDING).send()
            // ask the landing box to close itself
            context.sendBroadcast(Intent().apply {
                // Restricts delivery to receivers in this app's own package.
                setPackage(context.packageName)
                setAction(LandingHelper.Broadcaster.CLOSE_BOX)
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        createObserver()
        LogTracer.i { "$NAME -> onAttachedToWindow" }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearObserver()
        LogTracer.i { "$NAME -> onDetachedFromWindow" }
    }

    fun update() {
        count = AppDataStore.TicketCondition.receivableCount + AppDataStore.RvTicketCondition.receivableCount
    }

    /**
     * Refreshes the service notification before removing the observer. Any exception from either
     * call is logged and swallowed, so detaching carries on.
     */
    private fun clearObserver() {
        LogTracer.i { "$NAME -> unregisterReceivers" }
        if (isRegisterObserver) {
            try {
                NotifyHelper.updateServiceNotification(context)
                FlowerEventObserver.clearForeverObserver(NAME)
            } catch (e: Exception) {
                LogTracer.e { "$NAME -> unregisterReceivers -> exception: ${e.message}" }
            }
        }
    }

    private fun createObserver() {
        LogTracer.i { "$NAME -> registerReceivers" }
        // The observer is registered under NAME, the same key that clearObserver() later removes.
        FlowerEventObserver.addForeverObserver(NAME, eventListener)
        isRegisterObserver = true
    }
}
