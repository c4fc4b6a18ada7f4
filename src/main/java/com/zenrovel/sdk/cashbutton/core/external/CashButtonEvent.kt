/*
 * Relays SDK balance changes to a host-supplied listener for one Activity. A Builder takes the
 * listener through addListener(), and build() asks CashButtonBehavior.Access for access. Inside
 * that callback it registers a forever observer under a key owned by this Builder and pushes one
 * balance snapshot at once. After that, each coin, cash, ticket-condition or RV-ticket-condition
 * action rebuilds the values from AppDataStore and forwards them. destroy() removes the observer
 * and lets a later build() register again.
 */
package com.zenrovel.sdk.cashbutton.core.external

import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.CashButtonBehavior
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class CashButtonEvent {

    companion object {
        const val NAME = "CashButtonEvent"
    }

    class Builder(private val activity: Activity) {

        private val TAG = "$NAME:${activity.javaClass.simpleName}"
        /**
         * Adding this Builder's identity hash to TAG gives Builders on the same Activity class
         * separate observer keys.
         */
        private val observerKey = "$TAG@${System.identityHashCode(this)}"

        /**
         * Keeps a repeated build() from adding the observer twice; destroy() clears it.
         */
        private var isRegistered: Boolean = false
        private var intentFilter: IntentFilter = IntentFilter()
        /**
         * While this is null, events are still observed but nothing is delivered.
         */
        internal var balanceEventListener: ICashButtonBalanceListener? = null

        private fun registerReceivers() {
            LogTracer.i { "$TAG -> registerReceivers { isRegistered: $isRegistered }" }
            if (isRegistered.not()) {
                // Registered under a key owned by this Builder, so another Builder's destroy()
                // leaves it in place.
                FlowerEventObserver.addForeverObserver(observerKey, eventListener)
                isRegistered = true
            }
            // Runs on every registration attempt, so a repeated build() also refreshes the
            // listener with current values.
            balanceEventListener?.let { sendBalanceEvent() }
        }

        private val eventListener = object : FlowerEventListener {
            override fun onAction(action: FlowerAction, extras: Bundle) {
                // Only these four actions push a balance update; every other action is ignored.
                when (action) {
                    FlowerAction.ACTION_NAME_COIN_UPDATE,
                    FlowerAction.ACTION_NAME_CASH_UPDATE,
                    FlowerAction.ACTION_NAME_TICKET_CONDITION,
                    FlowerAction.ACTION_NAME_RV_TICKET_CONDITION,
                    -> {
                        LogTracer.i { "CashButtonEvent -> FlowAction : $action" }
                        sendBalanceEvent()
                    }
                    else -> {
                    }
                }
            }
        }

        private fun sendBalanceEvent() {
            // Inspection takes precedence over login state: with inspecting true and loginVerified
            // false, the listener gets the fixed inspection text, not "-".
            val coin = when {
                CashButtonSetting.inspecting -> "점검중"
                CashButtonSetting.loginVerified.not() -> "-"
                else -> AppDataStore.Coin.balance.toLocale
            }
            // ticket is the sum of both receivable counts, for example 2 + 3 sends 5; cash is
            // passed unformatted.
            balanceEventListener?.onBalanceUpdate(
                coin = coin,
                cash = AppDataStore.Cash.balance,
                ticket = AppDataStore.TicketCondition.receivableCount + AppDataStore.RvTicketCondition.receivableCount
            )
        }

        /**
         * Replaces any earlier listener; call it before build() so the first snapshot in
         * registerReceivers reaches it.
         */
        fun addListener(eventListener: ICashButtonBalanceListener): Builder {
            this.balanceEventListener = eventListener
            return this
        }

        fun build(): Builder {

            LogTracer.i { "$TAG -> build # ${activity.javaClass.simpleName} #" }

            // Registration waits for this callback, so nothing is observed until it runs.
            CashButtonBehavior.Access.requestPermitAccess(activity) {
                registerReceivers()
            }
            return this
        }

        fun destroy() {

            LogTracer.i { "$TAG -> unRegisterReceivers { isRegistered: $isRegistered }" }

            if (isRegistered) {
                try {
                    // Cleared before removal, so even if clearForeverObserver throws, a second
                    // destroy() is a no-op and the next build() registers again.
                    isRegistered = false
                    FlowerEventObserver.clearForeverObserver(observerKey)
                } catch (e: Throwable) {
                    LogTracer.e { "$TAG -> unRegisterReceivers::exception # $e #" }
                }
            }
        }
    }
}
