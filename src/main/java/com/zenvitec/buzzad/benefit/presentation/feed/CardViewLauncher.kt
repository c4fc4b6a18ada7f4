/*
 * Forwards the short launch overloads to the full one. The full form either adds a
 * CardViewLandingFragment to the activity's back stack or hands the same arguments to a new
 * DefaultLauncher.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import java.io.Serializable

/**
 * Opens the landing page of a client action-type ad as a CardViewLandingFragment over the view
 * [containerId] of the activity that launches it; anything else goes to DefaultLauncher.
 */
class CardViewLauncher : Launcher, Serializable {
    /**
     * Until this is set, View.NO_ID finds no view, so every launch falls back to DefaultLauncher.
     */
    var containerId: Int = View.NO_ID

    override fun launch(context: Context, launchInfo: LaunchInfo) = launch(context, launchInfo, null)

    override fun launch(context: Context, launchInfo: LaunchInfo, listener: Launcher.LauncherEventListener?) =
        launch(context, launchInfo, listener, null)

    override fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: Launcher.LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>>?,
    ) {
        val activity = context as? FragmentActivity
        // Any of these falls back: a context that is not a FragmentActivity, a missing ad, a
        // non-client action type, or a container that is not in the activity's layout.
        if (launchInfo.ad?.isActionTypeForClient != true || activity?.findViewById<View>(containerId) == null) {
            DefaultLauncher().launch(context, launchInfo, listener, javascriptInterfaces)
            return
        }
        // add keeps the existing content under the page, and the back-stack entry lets Back remove
        // it; TAG names both the fragment and the entry.
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, CardViewLandingFragment.newInstance(launchInfo.uri.toString()), CardViewLandingFragment.TAG)
            .addToBackStack(CardViewLandingFragment.TAG)
            .commit()
        // This is called right after commit, which runs later, so the fragment may not be showing
        // yet.
        listener?.onLaunched()
    }
}
