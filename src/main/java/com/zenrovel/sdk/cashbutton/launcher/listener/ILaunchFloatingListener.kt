/*
 * Both callbacks must be implemented, and success may hand over a null floating layout.
 */
package com.zenrovel.sdk.cashbutton.launcher.listener

import com.zenrovel.sdk.cashbutton.core.widget.FloatingButtonLayout

/** Result of launching the floating button. */
interface ILaunchFloatingListener {
    fun onSuccess(view: FloatingButtonLayout?)
    fun onFailure(message: String)
}
