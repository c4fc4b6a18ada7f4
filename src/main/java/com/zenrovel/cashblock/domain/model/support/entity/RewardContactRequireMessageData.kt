/*
 * Wraps a single message string, which is empty when none is given.
 */
package com.zenrovel.cashblock.domain.model.support.entity

class RewardContactRequireMessageData(
    val requireMessage: String = ""
)
