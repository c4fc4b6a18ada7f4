/*
 * Builds a log message that includes the CashUpBoxType given at construction; a null type is
 * printed as the text null.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.entity.base.CashUpBoxType

internal class CashUpButtonLog(private val type: CashUpBoxType?) : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout@setCashUpButton { nextType: '$type' }"
    }
}
