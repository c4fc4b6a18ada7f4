/*
 * Builds, only when invoked, a log message recording the profile response's raw value when the
 * stored profile is updated.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserMe

internal class ProfileUpdateLog(private val profile: ResUserMe) : Function0<String> {
    override fun invoke(): String = "AppDataStore -> Account -> updateProfilePrefRepository  -> ${profile.rawValue}"
}
