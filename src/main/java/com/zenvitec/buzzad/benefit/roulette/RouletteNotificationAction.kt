/*
 * Callback run when the roulette notification is tapped, given the activity to act from.
 */
package com.zenvitec.buzzad.benefit.roulette

import android.app.Activity

/**
 * What a tap on the roulette's notification does; true when it was handled.
 */
interface RouletteNotificationAction {
    fun onNotificationClick(activity: Activity): Boolean
}
