/*
 * Supplies the fixed log text marking the layout's updateMenuOnNewMark path.
 */
package com.zenrovel.sdk.cashbutton.ui

import kotlin.jvm.internal.Lambda

internal object UpdateMenuLogMessage : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = "CashButtonLayout -> updateMenuOnNewMark"
}
