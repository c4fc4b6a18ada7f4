/*
 * Builds a log message that holds PrefRepository.CashButtonAdvertise.isFirstAdidCheck, read again
 * on each invocation rather than once at construction.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal object AdidCheckLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> deviceInfoAgreementToast -> firstADIDCheck:" + "${PrefRepository.CashButtonAdvertise.isFirstAdidCheck}"
    }
}
