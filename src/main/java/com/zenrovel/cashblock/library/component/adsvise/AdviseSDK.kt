/*
 * Public entry that passes a store URL on to AdsviseSettings.
 */
package com.zenrovel.cashblock.library.component.adsvise

object AdviseSDK {

    /**
     * Lets Java call AdviseSDK.setStoreUrl without INSTANCE.
     */
    @JvmStatic
    fun setStoreUrl(url: String) {
        AdsviseSettings.setStoreUrl(url)
    }
}
