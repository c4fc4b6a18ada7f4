/*
 * Supplies the fixed log text for an event that is ignored because of event prevention.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object IgnoreEventPreventLog : () -> String {
    override fun invoke(): String {
        return "Ignore 'event prevent'"
    }
}
