package com.zenrovel.cashblock.domain.model.ofw.entity

/** The recorded click: its id for the conversion, and where to send the user. */
data class OfwClickData(
    val clickId: String = "",
    val landingUrl: String = "",
)
