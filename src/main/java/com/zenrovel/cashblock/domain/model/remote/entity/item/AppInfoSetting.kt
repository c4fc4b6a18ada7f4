/*
 * Holds basic app details, and age verification stays off unless set.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class AppInfoSetting(
    val appName: String = "캐시블록",
    val appStoreUrl: String = "",
    val allowAgeVerification: Boolean = false
)
