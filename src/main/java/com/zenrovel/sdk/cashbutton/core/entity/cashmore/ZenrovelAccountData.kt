/*
 * Bundles an app's name, ID, secret and access token.
 */
package com.zenrovel.sdk.cashbutton.core.entity.cashmore

data class ZenrovelAccountData(
    val appName: String,
    val appID: String,
    val appSecret: String,
    val accessToken: String = ""
) {
    fun isNotEmpty(): Boolean {
        // The default empty accessToken alone makes this false.
        return (appName.isNotEmpty() && appID.isNotEmpty() && appSecret.isNotEmpty() && accessToken.isNotEmpty())
    }

}
