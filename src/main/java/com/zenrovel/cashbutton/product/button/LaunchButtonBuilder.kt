/*
 * Provides the entry points that show the cash button or a caller-supplied view inside an
 * activity. An instance can only be obtained through the nested Builder, whose build wraps the
 * completed CashButtonBuilder in a LaunchButtonConfig and returns it through IBuilderListener.
 * Every launch overload fills in defaults and delegates to that config.
 */
package com.zenrovel.cashbutton.product.button

import android.app.Activity
import android.content.Context
import android.view.View
import com.zenrovel.cashbutton.product.button.config.LaunchButtonConfig
import com.zenrovel.sdk.cashbutton.builder.CashButtonBuilder
import com.zenrovel.sdk.cashbutton.launcher.entity.ButtonOption
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchButtonListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchCustomViewListener
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

/**
 * The private constructor means instances come only from Builder.build's success callback.
 */
class LaunchButtonBuilder private constructor(private val launchButtonConfig: LaunchButtonConfig) {

    companion object {
        private const val SourceName = "LaunchButtonBuilder"
    }

    init {
        LogTracer.i(SourceName) { "Created" }
    }

    fun launchButton(
        ownerActivity: Activity,
        listener: ILaunchButtonListener
    ) {
        // Shorthand that starts the button visible and uses a default ButtonOption.
        this.launchButton(ownerActivity, false, ButtonOption(), listener)
    }

    fun launchButton(
        ownerActivity: Activity,
        useStartWithInVisible: Boolean,
        listener: ILaunchButtonListener
    ) {
        // This overload also uses a default ButtonOption.
        this.launchButton(ownerActivity, useStartWithInVisible, ButtonOption(), listener)
    }

    fun launchButton(
        ownerActivity: Activity,
        useStartWithInVisible: Boolean,
        option: ButtonOption,
        listener: ILaunchButtonListener
    ) {
        // Every launchButton overload ends here with all four arguments filled in.
        launchButtonConfig.launchButton(ownerActivity, useStartWithInVisible, option, listener)
    }

    fun launchCustomView(
        ownerActivity: Activity,
        customView: View?,
        listener: ILaunchCustomViewListener
    ) {
        // customView may be null and is passed to the config as given.
        launchButtonConfig.launchCustomView(ownerActivity, customView, listener)
    }

    class Builder(private val context: Context) {
        private val innerBuilder = CashButtonBuilder.Builder(context)

        fun build(
            listener: IBuilderListener
        ) {
            innerBuilder.build(object : CashButtonBuilder.IBuilderCallback {
                override fun onBuildCompleted(builder: CashButtonBuilder.Builder) {
                    // Each successful build creates a new config and a new LaunchButtonBuilder
                    // around the completed inner builder.
                    listener.onSuccess(LaunchButtonBuilder(LaunchButtonConfig(builder)))
                }

                override fun onBuildFailed(reason: String) {
                    listener.onFailure(reason)
                }
            })
        }
    }

    interface IBuilderListener {
        fun onSuccess(builder: LaunchButtonBuilder)
        fun onFailure(reason: String)
    }

}
