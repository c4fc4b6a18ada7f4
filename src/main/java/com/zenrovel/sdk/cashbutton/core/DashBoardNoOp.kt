/*
 * A callback that takes an isVisited flag and whose invoke does nothing.
 */
package com.zenrovel.sdk.cashbutton.core

internal object DashBoardNoOp : (Boolean) -> Unit {
    override fun invoke(isVisited: Boolean) = accept(isVisited)

    private fun accept(isVisited: Boolean) {
    }
}
