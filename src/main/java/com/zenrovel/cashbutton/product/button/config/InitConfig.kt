/*
 * Supplies the button product's fixed init settings to the SDK's InitBuilder, with publisher use
 * turned off and the cash screen reported as unavailable. Its stub behavior lets initialize and
 * checkCashScreenSession complete at once. The on/off flag goes to a CashScreenProxy obtained
 * lazily from the builder's application.
 */
package com.zenrovel.cashbutton.product.button.config

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zenrovel.sdk.cashbutton.CashScreenBehaviorBase
import com.zenrovel.sdk.cashbutton.builder.InitBuilder
import com.zenrovel.sdk.cashbutton.core.proxy.CashScreenProxy
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class InitConfig(builder: InitBuilder.Builder) : InitBuilder<InitConfig>(builder) {

    /**
     * Created on first use, which here happens only through setOn; isOn never reaches it.
     */
    private val proxy: CashScreenProxy by lazy { CashScreenProxy.instance(builder.application) }

    override val usePublisher: Boolean = false

    override val screenConfigUnitId: String = ""

    // Cash screen is not available in this product: every action only logs, and the on/off flag is kept in the proxy
    override val cashScreenBehavior = object : CashScreenBehaviorBase() {

        private val sourceName = "[Product#Button] cashScreenBehavior"

        override val screenUnitId: String = ""
        override val screenAvailable: Boolean = false

        // Calls back synchronously, right after logging, so a caller waiting on initialization
        // carries on with no work done.
        override fun initialize(application: Application, unitID: String, callback: () -> Unit) {
            LogTracer.i(sourceName) { "initialize => nothing to do" }
            callback.invoke()
        }

        override fun checkCashScreenSession(context: Context, callback: () -> Unit) {
            LogTracer.i(sourceName) { "checkCashScreenSession => nothing to do" }
            callback.invoke()
        }

        override fun launch(activity: Activity) {
            LogTracer.i(sourceName) { "launch => nothing to do" }
        }

        override fun startCashScreenService(context: Context) {
            LogTracer.i(sourceName) { "startCashScreenService => nothing to do" }
        }

        override fun stopCashScreenService(context: Context) {
            LogTracer.i(sourceName) { "stopCashScreenService => nothing to do" }
        }

        override fun logoutCashScreen(context: Context) {
            LogTracer.i(sourceName) { "logoutCashScreen => nothing to do" }
        }

        override fun setOn(value: Boolean) {
            proxy.updateScreenAllow(value)
        }

        // screenAvailable is false, so && short-circuits: this always returns false, whatever
        // setOn stored, and proxy is not read.
        override fun isOn(): Boolean = screenAvailable && proxy.screenAllow
    }
}
