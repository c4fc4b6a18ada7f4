/*
 * Implements Launcher by routing every overload to the four-argument form, passing null for the
 * listener and the JavaScript interfaces. That form picks the in-app browser or an ACTION_VIEW
 * intent from the ad's action type, and reports the outcome to the listener.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import java.io.Serializable

/**
 * Opens a landing page in the in-app browser when the ad is handled in the app, else in the
 * device's browser; tells the listener and shows a toast when nothing can open it.
 */
class DefaultLauncher : Launcher, Serializable {
    override fun launch(context: Context, launchInfo: LaunchInfo) {
        launch(context, launchInfo, null)
    }

    override fun launch(context: Context, launchInfo: LaunchInfo, listener: Launcher.LauncherEventListener?) {
        launch(context, launchInfo, listener, null)
    }

    override fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: Launcher.LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>>?,
    ) {
        try {
            val ad = launchInfo.ad
            // A missing ad counts as not client-handled, so launches that carry only a uri go out
            // as an ACTION_VIEW intent; only this branch passes the JavaScript interfaces on.
            if (ad != null && ad.isActionTypeForClient) {
                BuzzAdBrowser.getInstance(context).open(context, launchInfo.uri.toString(), javascriptInterfaces)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, launchInfo.uri)
                // Starting an activity from a non-Activity context, such as a service or the
                // application, needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            // This runs once the start call returns, not when the page has loaded.
            listener?.onLaunched()
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException, which is thrown when no app takes the uri, is
            // caught; the user sees the toast and the listener gets the exception.
            Toast.makeText(context, R.string.bz_launcher_error_browser, Toast.LENGTH_SHORT).show()
            listener?.onFailure(e)
        }
    }
}
