/*
 * Builds the request body for a bank transfer from the bank code, account number, account name and
 * the two Int amounts won and cash, plus the current app and user IDs.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.request.banking

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeRequest

class ReqTransfer(
    private val bankCode: String,
    private val accountNumber: String,
    private val accountName: String,
    private val won: Int,
    private val cash: Int
) : IEnvelopeRequest {
    override val bodyArgs: HashMap<String, Any?>
        get() {
            // won and cash are put in as the given Int values, with no conversion between them in
            // this class.
            return hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "bankCode" to bankCode,
                "accountNumber" to accountNumber,
                "accountName" to accountName,
                "won" to won,
                "cash" to cash,
            )
        }
}
