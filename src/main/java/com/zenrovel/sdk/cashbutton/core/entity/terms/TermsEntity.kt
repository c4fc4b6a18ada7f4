/*
 * Reads the terms.json asset as a JSON array and builds a TermsEntity from each item that the
 * until helper visits. Each item's link gets a suffix chosen by its id.
 */
package com.zenrovel.sdk.cashbutton.core.entity.terms

import android.content.Context
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.assetText
import org.json.JSONArray

data class TermsEntity(
    val id: String,
    val title: String,
    val linkUrl: String
) {
    companion object {
        fun createTermsList(context: Context, fromJoin: Boolean = false): List<TermsEntity> {
            val termsList = arrayListOf<TermsEntity>()
            val source = context.assetText("terms.json")
            JSONArray(source).until { item ->
                val id = item.toStringValue("id")
                termsList.add(
                    TermsEntity(
                        id = id,
                        title = item.toStringValue("title"),
                        linkUrl = "${item.toStringValue("linkUrl")}${
                            when (id) {
                                "service" -> "cashbutton?type=embeded&appID=${CashButtonSetting.appID}&version=3"
                                else -> if (fromJoin) "&isPopup=1" else ""
                            }
                        }"
                    )
                )
            }
            return termsList
        }
    }
}
