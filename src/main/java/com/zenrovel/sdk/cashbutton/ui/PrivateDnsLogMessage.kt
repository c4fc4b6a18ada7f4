/*
 * Logs the private DNS setting, read from AppConstants each time the message is built. trimIndent
 * removes the template's shared indentation.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.AppConstants
import kotlin.jvm.internal.Lambda

internal object PrivateDnsLogMessage : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = """
            CashButtonLayout@actionCashAcquire -> 'check private DNS'
            |   AppDataStore.Advertise.usePrivateDns: ${AppConstants.Setting.Advertise.usePrivateDns}
            }
            """.trimIndent()
}
