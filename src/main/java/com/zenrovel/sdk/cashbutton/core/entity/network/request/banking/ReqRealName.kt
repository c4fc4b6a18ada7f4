/*
 * Builds the request body for a real-name lookup on a bank account. It sends the given bank code
 * and account number together with the current app and user IDs.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.request.banking

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest

class ReqRealName(
    private val bankCode: String, private val accountNumber: String
) : IEnvelopeRequest {
    override val bodyArgs: HashMap<String, Any?>
        get() {
            return hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "bankCode" to bankCode,
                "accountNumber" to accountNumber,
            )
        }
}
