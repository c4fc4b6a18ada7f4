/*
 * Package name and version strings of a host app, all defaulting to empty.
 */
package com.zenrovel.sdk.cashbutton.core.entity

data class PartnerAppInfo(
    val appPackageName: String = "",
    val appVersionName: String = "",
    val appVersionCode: String = ""
)
