/*
 * Reports a loaded banner view, or a failure with a blocked flag.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear

import android.view.View

interface ILinearADCallback {

    fun onLoadSuccess(view: View)

    fun onLoadFailed(isBlocked: Boolean)
}
