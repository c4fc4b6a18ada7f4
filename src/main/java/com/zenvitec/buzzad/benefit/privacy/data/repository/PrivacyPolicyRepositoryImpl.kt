/*
 * Splits consent storage from UI visibility: reads and writes go straight to the data source.
 * initPrivacyPolicyUiState fetches the remote flag and writes it back to that same source.
 */
package com.zenvitec.buzzad.benefit.privacy.data.repository

import android.annotation.SuppressLint
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyDataSource
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.lib.BuzzLog

/**
 * Consent is stored locally; whether the consent UI shows comes from the remote config and is
 * kept locally once fetched.
 */
class PrivacyPolicyRepositoryImpl internal constructor(
    private val privacyPolicyDataSource: PrivacyPolicyDataSource,
    private val remoteConfigService: BuzzAdBenefitRemoteConfigService,
) : PrivacyPolicyRepository {

    override fun isAccepted(): Boolean = privacyPolicyDataSource.isAccepted()

    override fun updateAcceptedStatus(accepted: Boolean) {
        privacyPolicyDataSource.updateAcceptedStatus(accepted)
    }

    /**
     * Returns whatever was last stored, so it can lag the remote config until a fetch completes.
     */
    override fun getPrivacyPolicyState(): PrivacyPolicyUiState = privacyPolicyDataSource.getPrivacyPolicyUiState()

    @SuppressLint("CheckResult")
    override fun initPrivacyPolicyUiState() {
        // The subscription is not kept, and a failure only logs. The stored state then stays as it
        // was, so reads keep returning the old value or UNKNOWN.
        remoteConfigService.privacyUiEnabled().subscribe(
            { privacyPolicyDataSource.setPrivacyPolicyUiState(it) },
            { BuzzLog.e(TAG, it) }
        )
    }

    companion object {
        private const val TAG = "PrivacyPolicyRepository"
    }
}
