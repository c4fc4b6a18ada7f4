/*
 * Reports a linear banner result, either the loaded ad view or a failure with a blocked flag.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

import android.view.View

interface ILinearADCoordinatorCallback {
    fun oSuccess(adView: View)

    fun onFailure(isBlocked: Boolean)
}
