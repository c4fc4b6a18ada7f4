/*
 * A subclass is built around a Builder whose build call has confirmed, through IBuilderCallback,
 * that the SDK is initialized; the launch methods do not check again. Both launch paths end in
 * CashButtonLayout.init. launchButton passes the ButtonOption fields and relays both callbacks.
 * launchCustomView first switches the SDK to custom-button mode, then binds the host's view to the
 * created layout.
 */
package com.zenrovel.sdk.cashbutton.builder

import android.app.Activity
import android.content.Context
import android.view.View
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonCallback
import com.zenrovel.sdk.cashbutton.launcher.entity.ButtonOption
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchButtonListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchCustomViewListener
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout

/**
 * Launches the cash button for the host app's own users (no channeling user, so no consent step):
 * the button, or the button behind a view of the host's.
 */
abstract class CashButtonBuilder<T>(internal val builder: Builder) {

    fun launchButton(
        ownerActivity: Activity,
        useStartWithInVisible: Boolean,
        option: ButtonOption,
        listener: ILaunchButtonListener
    ) {
        LogTracer.i(SourceName) { "launchButton { option: $option }" }
        // The wrapper forwards the layout unchanged, null included, and relays dashboard changes
        // that the interface default would otherwise drop.
        CashButtonLayout.init(
            ownerActivity,
            object : ICashButtonCallback {
                override fun onSuccess(button: CashButtonLayout?) {
                    listener.onSuccess(button)
                }

                override fun onDashBoardStateChange(state: CashButtonLayout.State) {
                    listener.onDashBoardStateChange(state)
                }
            },
            useOverlayButton = option.useOverlay,
            withInVisibleStart = useStartWithInVisible,
            startPositionX = option.startPositionX,
            startPositionY = option.startPositionY
        )
    }

    fun launchCustomView(
        ownerActivity: Activity,
        customView: View?,
        listener: ILaunchCustomViewListener
    ) {
        LogTracer.i(SourceName) { "launchCustomView" }
        // This class only ever sets the flag to true; nothing here turns it back off for a later
        // launchButton.
        CashButtonSetting.updateUseCustomCashButton(true)
        // No overlay, visibility or position arguments are passed, so CashButtonLayout.init uses
        // its own defaults for those.
        CashButtonLayout.init(ownerActivity, object : ICashButtonCallback {
            override fun onSuccess(button: CashButtonLayout?) {
                // The host's view shows the balance and opens the dashboard once the layout exists.
                button?.setCustomCashButton(customView) { coin -> listener.onCoinUpdate(coin) }
                // setOnClickListener replaces any click listener the host already put on its view;
                // with a null layout the view gets none and coin updates are not wired.
                button?.let { layout -> customView?.setOnClickListener { layout.showDashBoard() } }
                // Called even when the layout is null, so the host hears back in either case.
                listener.onSuccess(button)
            }
        })
    }

    /**
     * The if/else in build calls exactly one of these per build.
     */
    interface IBuilderCallback {
        fun onBuildCompleted(builder: Builder)
        fun onBuildFailed(reason: String)
    }

    class Builder(internal val context: Context) {
        /** A launch needs the SDK started first (CashButtonSDK.build); else the build fails. */
        fun build(builderCallback: IBuilderCallback) {
            if (CashButtonSetting.isInitialized) {
                builderCallback.onBuildCompleted(this)
            } else {
                builderCallback.onBuildFailed(reason = "CashButton SDK is not initialized (CashButtonSDK.build must run first)")
            }
        }
    }

    companion object {
        private const val SourceName = "CashButtonBuilder"
    }
}
