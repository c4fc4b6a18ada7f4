/*
 * Reports a popup ad result, either the ad view with an exclude-network flag or a failure with a
 * blocked flag.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

import android.view.View

interface IPopupADCoordinatorCallback {
    fun onSuccess(adView: View, isExcludeNetwork: Boolean)

    fun onFailure(isBlocked: Boolean)
}
