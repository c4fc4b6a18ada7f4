/*
 * Wraps the SDK's ChannelingBuilder so a host app can build a channeling launcher asynchronously
 * and then show it as a floating button, an inline button, a custom view or a view. Builder copies
 * the ChannelingUser into ZenrovelUserData, passes options to the inner builder and, on build,
 * waits for its callback. Success yields a LaunchChannelingBuilder holding a
 * LaunchChannelingConfig; failure passes the reason through. Every launch method then hands its
 * arguments to that config unchanged.
 */
package com.zenrovel.cashbutton.product.button

import android.app.Activity
import android.content.Context
import android.view.View
import com.zenrovel.cashbutton.product.button.config.LaunchChannelingConfig
import com.zenrovel.sdk.cashbutton.builder.ChannelingBuilder
import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelUserData
import com.zenrovel.sdk.cashbutton.launcher.entity.ButtonOption
import com.zenrovel.sdk.cashbutton.launcher.entity.ChannelingUser
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchButtonListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchCustomViewListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchFloatingListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILaunchViewListener
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class LaunchChannelingBuilder {

    /**
     * Result of Builder.build: onSuccess gets a ready instance, and onFailure gets the inner
     * builder's reason string as is.
     */
    interface IBuilderListener {
        fun onSuccess(builder: LaunchChannelingBuilder)
        fun onFailure(reason: String)
    }

    /**
     * context stays internal because build reuses it, together with the completed inner builder,
     * to create the LaunchChannelingConfig.
     */
    class Builder(internal val context: Context, private val channelingUser: ChannelingUser) {

        /**
         * The channeling user's fields are copied into ZenrovelUserData once, when the Builder is
         * created; later changes to channelingUser are not picked up.
         */
        private val innerBuilder = ChannelingBuilder.Builder(
            context,
            ZenrovelUserData(
                userID = channelingUser.userID,
                phoneNumber = channelingUser.phoneNumber,
                nickname = channelingUser.nickname,
                email = channelingUser.email,
                gender = channelingUser.gender,
                birthYear = channelingUser.birthYear
            )
        )

        /**
         * Returns this Builder through apply so calls can be chained; the flag is stored only on
         * innerBuilder.
         */
        fun setUseMainCloseButton(allow: Boolean) = apply {
            innerBuilder.setUseMainCloseButton(allow)
        }

        /**
         * Returns nothing; the result arrives only through listener, and only when innerBuilder
         * invokes one of its callback methods.
         */
        fun build(listener: IBuilderListener) {
            innerBuilder.build(object : ChannelingBuilder.IBuilderCallback {
                override fun onBuildCompleted(builder: ChannelingBuilder.Builder) {
                    listener.onSuccess(
                        LaunchChannelingBuilder(
                            launchChannelingConfig = LaunchChannelingConfig(
                                context = context,
                                builder = builder
                            )
                        )
                    )
                }

                override fun onBuildFailed(reason: String) {
                    listener.onFailure(reason)
                }
            })
        }
    }

    /**
     * Private, so instances come only from Builder.build after the inner build has completed.
     */
    private constructor(launchChannelingConfig: LaunchChannelingConfig) {
        this.launchChannelingConfig = launchChannelingConfig
        LogTracer.i(SourceName) { "Created" }
    }

    private val launchChannelingConfig: LaunchChannelingConfig

    /**
     * A two-argument Kotlin call resolves here rather than to the defaulted overload, because
     * Kotlin prefers the candidate that uses no default values; both paths pass a fresh
     * ButtonOption().
     */
    fun launchFloating(ownerActivity: Activity, listener: ILaunchFloatingListener) {
        launchFloating(ownerActivity, ButtonOption(), listener)
    }

    fun launchFloating(ownerActivity: Activity, option: ButtonOption = ButtonOption(), listener: ILaunchFloatingListener) {
        launchChannelingConfig.launchFloating(ownerActivity, option, listener)
    }

    fun launchButton(ownerActivity: Activity, listener: ILaunchButtonListener) {
        launchButton(ownerActivity, ButtonOption(), listener)
    }

    fun launchButton(ownerActivity: Activity, option: ButtonOption = ButtonOption(), listener: ILaunchButtonListener) {
        launchChannelingConfig.launchButton(ownerActivity, option, listener)
    }

    fun launchCustomView(ownerActivity: Activity, customView: View?, listener: ILaunchCustomViewListener) {
        launchChannelingConfig.launchCustomView(ownerActivity, customView, listener)
    }

    fun launchView(ownerActivity: Activity, listener: ILaunchViewListener) {
        launchChannelingConfig.launchView(ownerActivity, listener)
    }

    companion object {
        private const val SourceName = "LaunchChannelingBuilder"
    }
}
