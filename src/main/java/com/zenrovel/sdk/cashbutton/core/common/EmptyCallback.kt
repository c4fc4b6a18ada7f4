/*
 * Shared no-op callback, the default completion for requestPopups when callers pass none.
 */
package com.zenrovel.sdk.cashbutton.core.common

internal object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
