/*
 * Supplies log text for a successful banner load, naming the loader that produced the view and the
 * network unit reported with it.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerLoaderBase

internal class LoadedLog(private val loader: BannerLoaderBase, private val networkUnit: AdsviserNetworkUnit): () -> String {
    override fun invoke(): String =
        "onLoaded { loader: ${loader.loaderName}, network: ${networkUnit.name} }"
}
