/*
 * Logs the initialization flag and cash button status, both read from CashButtonSetting each time
 * the message is built.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import kotlin.jvm.internal.Lambda

internal object InitStatusLogMessage : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = """
        CashButtonLayout@init {
        |   isInitialized: ${CashButtonSetting.isInitialized}, 
        |   cashButtonStatus: ${CashButtonSetting.cashButtonStatus}
        }
        """.trimIndent()
}
