package com.zenrovel.sdk.cashbutton.ui.common.more

import kotlin.jvm.functions.Function1

/**
 * Ignores the result and always reruns the overlay permission check.
 */
internal class CashPopPermissionListener(private val fragment: MoreMainFragment) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        fragment.checkOverLayPermissionForPop()
    }
}
