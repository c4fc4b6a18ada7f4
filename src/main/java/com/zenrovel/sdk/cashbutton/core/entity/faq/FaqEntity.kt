/*
 * Plain value holder for one FAQ entry: its section, question and answer.
 */
package com.zenrovel.sdk.cashbutton.core.entity.faq

data class FaqEntity(
    val section: String,
    val question: String,
    val answer: String,
)
