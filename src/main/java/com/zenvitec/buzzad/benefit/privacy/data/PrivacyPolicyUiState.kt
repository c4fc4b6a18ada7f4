/*
 * Maps a text flag to a three-way visibility state for the privacy policy UI.
 */
package com.zenvitec.buzzad.benefit.privacy.data

enum class PrivacyPolicyUiState {
    VISIBLE,
    INVISIBLE,
    UNKNOWN;

    companion object {
        /**
         * Match is exact and case-sensitive, so "TRUE" gives UNKNOWN.
         */
        fun map(value: String): PrivacyPolicyUiState {
            return when (value) {
                "true" -> VISIBLE
                "false" -> INVISIBLE
                else -> UNKNOWN
            }
        }
    }
}
