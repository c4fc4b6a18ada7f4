/*
 * A single-method callback through which the floating button's setup reports its result.
 */
package com.zenrovel.sdk.cashbutton

import com.zenrovel.sdk.cashbutton.core.widget.FloatingButtonLayout

/**
 * Hears when the floating button has been shown; button is null when it was not.
 */
interface IButtonCallback {
    fun onSuccess(button: FloatingButtonLayout?)
}
