/*
 * Builds, only when invoked, a log message carrying the raw value of a successful settings
 * synchronization response.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResSettings

internal class SettingsLog(private val settings: ResSettings) : Function0<String> {
    override fun invoke(): String = "AppDataStore#AppSettings -> synchronization::onSuccess -> ${settings.rawValue}"
}
