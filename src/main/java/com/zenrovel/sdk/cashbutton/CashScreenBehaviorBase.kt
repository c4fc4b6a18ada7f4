/*
 * Lists what the SDK calls on a cash screen implementation: on/off state goes through isOn and
 * setOn, while initialize and checkCashScreenSession report completion through a callback instead
 * of a return value.
 */
package com.zenrovel.sdk.cashbutton

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * What the host's cash (lock) screen product does for the SDK; the SDK itself installs one that
 * does nothing.
 */
abstract class CashScreenBehaviorBase {
    abstract val screenUnitId: String
    abstract val screenAvailable: Boolean
    abstract fun isOn(): Boolean
    abstract fun setOn(value: Boolean)
    abstract fun initialize(application: Application, unitID: String, callback: () -> Unit)
    abstract fun checkCashScreenSession(context: Context, callback: () -> Unit)
    abstract fun launch(activity: Activity)
    abstract fun logoutCashScreen(context: Context)
    abstract fun startCashScreenService(context: Context)
    abstract fun stopCashScreenService(context: Context)
}
