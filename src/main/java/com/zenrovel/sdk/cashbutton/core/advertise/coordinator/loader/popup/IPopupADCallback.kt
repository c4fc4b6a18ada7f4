/*
 * Receives a popup ad load result: the loaded view and its network code, or a failure marked as
 * blocked or not.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup

import android.view.View

internal interface IPopupADCallback {
    fun onLoadSuccess(view: View, currentNetwork: Int)
    fun onLoadFailed(isBlocked: Boolean)
}
