/*
 * Storage contract for the consent flag and the consent UI state, each with a getter and a setter.
 */
package com.zenvitec.buzzad.benefit.privacy.data.source

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState

interface PrivacyPolicyDataSource {
    fun isAccepted(): Boolean
    fun updateAcceptedStatus(accepted: Boolean)
    fun getPrivacyPolicyUiState(): PrivacyPolicyUiState
    fun setPrivacyPolicyUiState(state: PrivacyPolicyUiState)
}
