/*
 * Holds a point name, an image URL and a mutable list of sections.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

data class OfwListData(
    val pointName: String = "",
    val pointImageUrl: String = "",
    val sections: MutableList<OfwSectionData> = mutableListOf(),
)
