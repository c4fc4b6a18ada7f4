/*
 * Decodes the server's integer state; from maps any unknown number, such as 3, to NONE.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * Where the user stands with one offerwall ad.
 */
enum class OfwJourneyStateType(val value: Int) {
    NONE(0),
    CLICKED(1),
    COMPLETED(2);

    companion object {
        fun from(value: Int): OfwJourneyStateType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
