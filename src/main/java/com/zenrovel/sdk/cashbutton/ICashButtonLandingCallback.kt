/*
 * A single-method callback; each landing code arrives as a plain string.
 */
package com.zenrovel.sdk.cashbutton

/** Receives landing codes that the SDK hands to the host app. */
interface ICashButtonLandingCallback {
    fun onLanding(landingCode: String)
}
