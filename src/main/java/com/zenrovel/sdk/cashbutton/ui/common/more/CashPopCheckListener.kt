/*
 * Callback that ignores its Boolean result and reruns the fragment's overlay permission check for
 * the pop.
 */
package com.zenrovel.sdk.cashbutton.ui.common.more


internal class CashPopCheckListener(private val fragment: MoreMainFragment) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        fragment.checkOverLayPermissionForPop()
    }
}
