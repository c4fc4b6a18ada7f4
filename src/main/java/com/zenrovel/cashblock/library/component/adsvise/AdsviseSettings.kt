/*
 * Process-wide state that every loader shares: Pixelog tags messages with the Adsvise component,
 * and initSSP guards SSP start-up.
 */
package com.zenrovel.cashblock.library.component.adsvise

import android.content.Context
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.zenrovel.cashblock.library.pixel.Pixelog

/**
 * Shared state of the Adsvise library: its logger and the store URL the host set (AdviseSDK).
 */
internal object AdsviseSettings {
    val pixel: Pixelog by lazy { Pixelog("Library:Component:Adsvise") }

    @Volatile
    var storeUrl: String = ""
        private set

    fun setStoreUrl(url: String) {
        storeUrl = url
    }

    /** SSP answers meaning the app or placement is barred from the network (not "no ad"). */
    private val blockedCodes = setOf(2000, 2001, 2002)

    /**
     * A null error is never counted as blocked. A code in the set, such as 2001, is blocked; any
     * other code is an ordinary failure.
     */
    fun verifyBlocked(errorCode: SSPErrorCode?): Boolean = errorCode != null && errorCode.errorCode in blockedCodes

    /** Initialises the AdPopcorn SSP once per process, then runs [block]. */
    fun initSSP(context: Context, placementAppKey: String, block: () -> Unit) {
        // init runs only while the SSP reports itself uninitialised, but block runs on every call,
        // initialised or not.
        if (!AdPopcornSSP.isInitialized(context)) {
            pixel.info(sourceName = "AdsviseSettings") { "initSSP { appKey: $placementAppKey }" }
            AdPopcornSSP.init(context)
        }
        block()
    }
}
