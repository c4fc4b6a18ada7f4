/*
 * Immutable record of an item ID, name and integer amount, compared by value.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item

data class ParticipateEntity(
    val itemID: String,
    val name: String,
    val amount: Int
)
