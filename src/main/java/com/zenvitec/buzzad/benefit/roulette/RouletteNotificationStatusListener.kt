/*
 * Callback reporting whether the notification is active, with a code and reason.
 */
package com.zenvitec.buzzad.benefit.roulette

/**
 * The result of turning the roulette's notification on or off.
 */
interface RouletteNotificationStatusListener {
    fun onStatus(isActive: Boolean, code: Int, reason: String)
}
