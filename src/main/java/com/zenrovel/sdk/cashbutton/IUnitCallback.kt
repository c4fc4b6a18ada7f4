/*
 * A named single-method interface standing in for a Kotlin () -> Unit function.
 */
package com.zenrovel.sdk.cashbutton

/** A callback without arguments, for Java callers. */
interface IUnitCallback {
    fun onCallback()
}
