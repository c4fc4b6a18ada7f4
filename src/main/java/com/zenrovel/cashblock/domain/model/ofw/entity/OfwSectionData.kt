/*
 * A titled offerwall section that holds its items in a mutable list.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

data class OfwSectionData(
    val sectionID: String = "",
    val sectionName: String = "",
    val sectionTitle: String = "",
    val items: MutableList<OfwItemData> = mutableListOf(),
)
