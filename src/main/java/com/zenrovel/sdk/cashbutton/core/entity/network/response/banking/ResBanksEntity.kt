/*
 * Parses a bank list response whose body is a JSON array: makeBody turns each object that the
 * until lambda receives into a BankItemEntity and appends it to bankList.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.banking

import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.item.BankItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONArray
import org.json.JSONException

class ResBanksEntity : EnvelopeSuccess() {
    val bankList = mutableListOf<BankItemEntity>()

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        with(JSONExtension) {
            JSONArray(responseValue).until {
                // bankList is never cleared here, so a second makeBody call adds to the entries it
                // already holds; isSelected keeps its false default.
                this@ResBanksEntity.bankList.add(
                    BankItemEntity(
                        bankCode = it.toStringValue("bankCode"),
                        name = it.toStringValue("name"),
                        status = it.toBooleanValue("status"),
                        imageUrl = it.toStringValue("imageUrl"),
                        iconUrl = it.toStringValue("iconUrl")
                    )
                )
            }
        }
    }
}
