/*
 * Maps both values to two preference keys. Writes use apply(), which updates memory at once and
 * persists in the background.
 */
package com.zenvitec.buzzad.benefit.privacy.data.source

import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState

/**
 * Keeps the consent flag and the last known UI state in the SDK's shared preferences.
 */
class PrivacyPolicyLocalDataSource(
    private val sharedPreferences: SharedPreferences,
) : PrivacyPolicyDataSource {

    /**
     * An absent key reads as not accepted.
     */
    override fun isAccepted(): Boolean = sharedPreferences.getBoolean(KEY_ACCEPTED, false)

    override fun updateAcceptedStatus(accepted: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_ACCEPTED, accepted).apply()
    }

    override fun getPrivacyPolicyUiState(): PrivacyPolicyUiState {
        val name = sharedPreferences.getString(KEY_UI_STATE, null)
        // Stored names are matched to enum constants, so a missing key, or a name that no constant
        // has, reads as UNKNOWN.
        return PrivacyPolicyUiState.values().firstOrNull { it.name == name } ?: PrivacyPolicyUiState.UNKNOWN
    }

    override fun setPrivacyPolicyUiState(state: PrivacyPolicyUiState) {
        sharedPreferences.edit().putString(KEY_UI_STATE, state.name).apply()
    }

    companion object {
        private const val KEY_ACCEPTED = "privacy-policy-accepted"
        private const val KEY_UI_STATE = "privacy-policy-ui-state"
    }
}
