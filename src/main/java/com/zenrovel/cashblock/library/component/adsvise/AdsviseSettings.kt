package com.zenrovel.cashblock.library.component.adsvise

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
}
