/*
 * Appends a recent bank-transfer entry to the list given at construction, changing that list in
 * place. Each entry is built from six string fields of a JSON object.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.core.entity.banking.BankingRecentlyEntity
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

internal class BankTransferEntryAdder(
    private val list: ArrayList<BankingRecentlyEntity>
) : (Int, JSONObject) -> Unit {
    override fun invoke(count: Int, jsonObj: JSONObject) {
        list.addBankingEntry(count = count, jsonObj = jsonObj)
    }

    private fun ArrayList<BankingRecentlyEntity>.addBankingEntry(count: Int, jsonObj: JSONObject) {
        // The entry is added only when count is 1 or less, so a count of 1 adds one entry and a
        // count of 2 adds nothing. Each field is read by key through toStringValue.
        if (count <= 1) add(
            BankingRecentlyEntity(
                bankCode = jsonObj.toStringValue("bankCode"),
                bankName = jsonObj.toStringValue("bankName"),
                bankIcon = jsonObj.toStringValue("bankIcon"),
                imageUrl = jsonObj.toStringValue("imageUrl"),
                bankAccountName = jsonObj.toStringValue("bankAccountName"),
                bankAccountNumber = jsonObj.toStringValue("bankAccountNumber")
            )
        )
    }
}
