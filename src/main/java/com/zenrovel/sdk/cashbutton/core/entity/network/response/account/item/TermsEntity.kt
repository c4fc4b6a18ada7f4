/*
 * Immutable holder pairing a terms type code with its agreement flag and content.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account.item

data class TermsEntity(
    val type: Int,
    val agree: Boolean,
    val content: String
)
