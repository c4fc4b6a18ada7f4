/*
 * Starts the AdPopcornSSP ad network with the configured app key and runs a callback once it is
 * ready, and can also tear the network down. Both initialize and unInitialize do nothing when
 * hasValue() is false for the given context.
 */
package com.zenrovel.sdk.cashbutton.core.advertise

import android.content.Context
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.hasValue
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.igaworks.ssp.AdPopcornSSP

object ADNetworkInitializer {
    private const val SourceName = "ADNetworkInitializer"

    /**
     * If the SDK is already initialized, the callback runs at once. Otherwise it runs only from
     * the init completion lambda, so it is never called when the context check fails.
     */
    fun initialize(context: Context?, callback: () -> Unit = {}) {
        if (context.hasValue()) {
            if (AdPopcornSSP.isInitialized(context)) {
                callback()
            } else {
                AdPopcornSSP.init(context?.applicationContext, AppConstants.Setting.Advertise.network.igaWorks.appKey) {
                    LogTracer.i {
                        """
                        ADNetworkInitializer -> initialize 'AdPopcornSSP init success' {
                        |   appKey: ${AppConstants.Setting.Advertise.network.igaWorks.appKey}
                        }
                        """.trimIndent()
                    }
                    callback()
                }
            }
        }
    }

    /**
     * destroy() is called only when the SDK reports that it is initialized for this context.
     */
    fun unInitialize(context: Context?) {
        if (context.hasValue()) {
            if (AdPopcornSSP.isInitialized(context)) {
                AdPopcornSSP.destroy()
            }
        }
    }
}
