package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface

/**
 * Opens the landing page of an ad or link. Kept Serializable by its implementations, since configs
 * pass a launcher to activities in an Intent.
 */
interface Launcher {
    fun launch(context: Context, launchInfo: LaunchInfo)

    fun launch(context: Context, launchInfo: LaunchInfo, listener: LauncherEventListener?)

    fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>>?,
    )

    /**
     * Told about the page a launcher opened.
     */
    interface LauncherEventListener
}
