/*
 * App name, initial and optional store link, each with a default value.
 */
package com.zenrovel.sdk.cashbutton.core.entity.settings

data class AppInfoSetting(
    val name: String = "",
    val initial: String = "",
    val store: StoreSetting? = null
) {
    data class StoreSetting(
        val url: String = ""
    )
}
