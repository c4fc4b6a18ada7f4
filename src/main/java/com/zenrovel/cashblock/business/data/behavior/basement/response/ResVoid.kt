/*
 * Models a behavior response with no payload: mapper discards the text and result stays Unit.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory

internal class ResVoid : BehaviorFactory() {
    val result: Unit = Unit
    override fun mapper(responseValue: String) {
    }
}
