/*
 * Single callback that passes one landing code string to the host app.
 */
package com.zenrovel.sdk.cashbutton.launcher.listener

/** Receives the landing codes the SDK hands to the host app. */
interface ILandingListener {
    fun onLanding(landingCode: String)
}
