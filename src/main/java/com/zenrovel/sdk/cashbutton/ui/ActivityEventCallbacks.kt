/*
 * Passes the lifecycle events of one owner activity to an optional popup ad view, an optional
 * banner view and caller-supplied hooks, and ignores events from any other activity. For each
 * matched event it calls the popup view first, then the banner view, then the matching hook.
 */
package com.zenrovel.sdk.cashbutton.ui

import android.app.Activity
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.core.entity.miscellaneous.ActivityLifeEventCallbacks
import com.zenrovel.sdk.cashbutton.core.widget.adboard.MediationBannerView
import com.zenrovel.sdk.cashbutton.core.widget.popup.PopupADView

/**
 * The views default to null and each hook defaults to an empty lambda, so a caller passes only
 * what it needs.
 */
class ActivityEventCallbacks(
    private val ownerActivity: Activity,
    private val popupAdsView: PopupADView? = null,
    private val mediationBannerView: MediationBannerView? = null,
    private val onResumed: () -> Unit = { },
    private val onPaused: () -> Unit = { },
    private val onDestroyed: () -> Unit = { },
) : ActivityLifeEventCallbacks {
    // Create, start, stop and state-save events are deliberately left empty.
    override fun onActivityCreated(appActivity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(appActivity: Activity) {
        // The views are released before onDestroyed runs, so that hook sees them already released.
        if (ownerActivity == appActivity) {
            this.popupAdsView?.release()
            this.mediationBannerView?.release()
            this.onDestroyed()
        }
    }

    override fun onActivityPaused(appActivity: Activity) {
        if (ownerActivity == appActivity) {
            this.popupAdsView?.onPause()
            this.mediationBannerView?.onPause()
            this.onPaused()
        }
    }

    override fun onActivityResumed(appActivity: Activity) {
        if (ownerActivity == appActivity) {
            this.popupAdsView?.onResume()
            this.mediationBannerView?.onResume()
            this.onResumed()
        }
    }

    override fun onActivitySaveInstanceState(appActivity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(appActivity: Activity) {
    }

    override fun onActivityStopped(appActivity: Activity) {
    }
}
