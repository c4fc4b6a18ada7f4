/*
 * Exposes a reusable Boolean callback that forwards its checked flag to Flower.postAppPaused.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import com.zenrovel.sdk.cashbutton.core.flow.Flower

internal object AppPausedCallback : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        Flower.postAppPaused(checked)
    }
}
