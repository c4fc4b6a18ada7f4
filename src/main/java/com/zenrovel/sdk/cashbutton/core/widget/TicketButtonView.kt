/*
 * Shows a ticket button whose icon, frame and amount follow the sum of two receivable counts, and
 * shows it only when the ticket use preference is on. The count is set at construction and changes
 * again only when a caller invokes update(), which does nothing while tickets are off. Clicks go
 * through a debounced listener that runs the caller's callback only if tickets are in use at the
 * moment of the click.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseButtonView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentTicketButtonBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class TicketButtonView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseButtonView<AvtcbLyComponentTicketButtonBinding>(context, attrs) {

    companion object {
        const val NAME = "TicketButtonView"
    }


    var count: Int = 0
        /**
         * Same drawing rule as the cash pop button: a count above zero shows the 'on' drawables,
         * otherwise the 'off' ones. The amount is formatted by toLocale.
         */
        private set(value) {
            field = value
            when {
                count > 0 -> {
                    binding?.avtCpCtblTicketButtonIcon?.setImageResource(R.drawable.avtcb_vd_ticket_button_on)
                    binding?.avtCpCtblTicketButtonFrame?.setBackgroundResource(R.drawable.avtcb_vd_ticket_button_frame_on)
                }
                else -> {
                    binding?.avtCpCtblTicketButtonIcon?.setImageResource(R.drawable.avtcb_vd_ticket_button_off)
                    binding?.avtCpCtblTicketButtonFrame?.setBackgroundResource(R.drawable.avtcb_vd_ticket_button_frame_off)
                }
            }
            binding?.avtCpCtblTicketButtonAmount?.text = count.toLocale
        }

    init {
        // Unlike update(), this runs even when tickets are unused, so a hidden view still holds
        // the current sum.
        count = AppDataStore.TicketCondition.receivableCount + AppDataStore.RvTicketCondition.receivableCount
        visibility = when {
            PrefRepository.Ticket.use -> VISIBLE
            else -> GONE
        }
    }

    fun action(callback: () -> Unit) {
        setOnClickWithDebounce {
            // The preference is checked again on every click, so turning tickets off after
            // action() blocks the callback without installing a new listener.
            if (PrefRepository.Ticket.use) {
                callback.invoke()
            }
        }
    }

    fun update() {
        // While tickets are off, count keeps its last value and nothing is redrawn or logged.
        if (!PrefRepository.Ticket.use) return
        count = AppDataStore.TicketCondition.receivableCount + AppDataStore.RvTicketCondition.receivableCount
        LogTracer.i { "$NAME -> update() -> receivableCount:${count}" }
    }
}
