/*
 * Wraps two use cases: the grant use case stores and reads consent, and the UI use case supplies
 * the remote UI state.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.app.Activity
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase

/**
 * Public face of the privacy policy consent: ads may be allocated once consent is granted, or
 * when the remote config hides the consent UI for this app.
 */
class PrivacyPolicyManager(
    val privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
    private val privacyPolicyUiUseCase: PrivacyPolicyUiUseCase,
) {
    /**
     * Read through the use case on every access and never cached here.
     */
    val isConsentGranted: Boolean
        get() = privacyPolicyGrantUseCase.isAccepted()

    fun grantConsent() {
        privacyPolicyGrantUseCase.updateAcceptedStatus(true)
    }

    fun revokeConsent() {
        privacyPolicyGrantUseCase.updateAcceptedStatus(false)
    }

    fun canAllocateAd(): Boolean {
        // Consent short-circuits the check. Otherwise only an INVISIBLE UI state allows ads, so
        // any other state, including UNKNOWN, blocks allocation until consent is given.
        return isConsentGranted || privacyPolicyUiUseCase.privacyPolicyUiState == PrivacyPolicyUiState.INVISIBLE
    }

    /**
     * Shows the consent bottom sheet; the listener gets whether consent is granted when it closes.
     */
    fun showConsentUI(activity: Activity, listener: OnConsentResultListener) {
        PrivacyPolicyDialog(activity, this, listener).show()
    }

    fun interface OnConsentResultListener {
        fun onResult(success: Boolean)
    }
}
