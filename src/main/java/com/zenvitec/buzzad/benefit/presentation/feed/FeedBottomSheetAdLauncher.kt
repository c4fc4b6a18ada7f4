/*
 * Wraps another launcher and sends ads with a client action type into a bottom sheet that shows
 * FeedBottomSheetAdFragment. The shorter launch overloads funnel into the four-argument one,
 * passing null for a missing listener or interface list. The sheet path is taken only when the ad
 * is a client action and the wrapped launcher is a DefaultLauncher. Every other case is forwarded
 * unchanged to the wrapped launcher.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider
import java.io.Serializable

class FeedBottomSheetAdLauncher(
    private val defaultLauncher: Launcher,
    private val feedUnitId: String?,
) : Launcher, Serializable {

    override fun launch(context: Context, launchInfo: LaunchInfo) {
        launch(context, launchInfo, null)
    }

    override fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: Launcher.LauncherEventListener?,
    ) {
        launch(context, launchInfo, listener, null)
    }

    override fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: Launcher.LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>>?
    ) {
        // On the sheet path the listener and javascriptInterfaces are not passed on; only the URI
        // and unit id reach the fragment.
        if (launchInfo.ad != null && launchInfo.ad!!.isActionTypeForClient) {
            if (defaultLauncher is DefaultLauncher) {
                var bundle = Bundle()
                bundle.putString(FeedBottomSheetFragmentProvider.KEY_URL, launchInfo.uri.toString())
                // A null feedUnitId is stored as null, so the fragment gets no unit id and creates
                // no event tracker.
                bundle.putString(FeedBottomSheetFragmentProvider.KEY_UNIT_ID, feedUnitId)
                ZenvitecBottomSheet.startActivity(context, FeedBottomSheetFragmentProvider::class.java, bundle);
                return
            }
        }
        defaultLauncher.launch(context, launchInfo, listener, javascriptInterfaces)
    }

    class FeedBottomSheetFragmentProvider: ZenvitecBottomSheetFragmentProvider {

        companion object {
            const val KEY_URL = "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFragmentProvider.KEY_URL"
            const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFragmentProvider.KEY_UNIT_ID"
        }
        /**
         * A null bundle yields a fragment with no URL and no unit id, so it loads no page and
         * sends no banner events.
         */
        override fun getFragment(context: Context, bundle: Bundle?): Fragment {
            return FeedBottomSheetAdFragment().apply {
                if(bundle != null) {
                    this.unitId = bundle.getString(KEY_UNIT_ID)
                    // Set while the fragment is not yet added, so the setter only stores the URL
                    // and onViewCreated loads it.
                    this.url = bundle.getString(KEY_URL)
                }
            }
        }
    }
}
