/*
 * Describes one roulette by identifier, titles, image and icon URLs, ticket cost and integer title
 * color.
 */
package com.zenrovel.cashblock.domain.model.roulette.entity

data class RouletteData(
    val rouletteId: String = "",
    val title: String = "",
    val displayTitle: String = "",
    val imageUrl: String = "",
    val iconUrl: String = "",
    val useTicketAmount: Int = 0,
    val titleTextColor: Int = 0
)
