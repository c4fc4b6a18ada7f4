/*
 * Supplies log text naming the device API level and a banner property passed to the queue.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

import android.os.Build

internal class FillLoaderQueueLog(private val bannerProperty: BannerProperty): () -> String {
    override fun invoke(): String =
        "init::fillLoaderQueue API(${Build.VERSION.SDK_INT}) Pass -> # $bannerProperty # "
}
