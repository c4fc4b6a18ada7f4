/*
 * Offers three launch overloads, each adding one optional argument: first an event listener, then
 * JavaScript interface classes for a browser to expose. Both launchers in this code forward the
 * shorter forms to the longest one with null.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface

/** Opens the landing page of a campaign. */
interface Launcher {
    fun launch(context: Context, launchInfo: LaunchInfo)

    fun launch(context: Context, launchInfo: LaunchInfo, listener: LauncherEventListener?)

    fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>>?,
    )

    /** Hears whether the landing page opened. */
    interface LauncherEventListener {
        fun onLaunched()
        fun onFailure(throwable: Throwable?)
    }
}
