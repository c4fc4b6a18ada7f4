/*
 * Holds eight on/off flags, all false by default, so an instance built without arguments enables
 * none of them.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class ConfigViewSetting(
    val allowNotice: Boolean = false,
    val allowContact: Boolean = false,
    val allowInquiry: Boolean = false,
    val allowTerms: Boolean = false,
    val allowPersonalTerms: Boolean = false,
    val allowVersion: Boolean = false,
    val allowAlliance: Boolean = false,
    val allowItemRecovery: Boolean = false
)
