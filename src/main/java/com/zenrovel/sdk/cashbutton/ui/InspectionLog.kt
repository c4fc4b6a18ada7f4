/*
 * Builds a multi-line log message from the hasError flag, the stored account provider type, the
 * phone verification flag and the layout's bottom sheet state. All of these except hasError are
 * read at invocation time.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal class InspectionLog(private val hasError: Boolean, private val layout: CashButtonLayout) : () -> String {
    override fun invoke(): String {
        // trimIndent removes the shared leading indent and the blank first and last lines, so the
        // pipe characters stay in the output as literal text; a null behavior prints as null.
        return """
                CashButtonLayout@actionCashButtonTask -> InspectionView::hasErrorCaseCheck {
                |   hasError: $hasError,
                |   accountProviderType: ${PrefRepository.Account.providerType.name},
                |   accountPhoneNumberVerified: ${PrefRepository.Account.phoneNumberVerified},
                |   bottomSheetBehavior?.state: ${layout.bottomSheetBehavior?.state}
                }
                """.trimIndent()
    }
}
