/*
 * value is private, so get() is the only way to read the string.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Settings section asked of /app/settings; get() is the value sent under "keys".
 */
enum class AppSettingKey(private val value: String) {
    ALL("all"),
    SNOOZE("snooze");

    fun get(): String = value
}
