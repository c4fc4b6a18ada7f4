package com.zenrovel.sdk.cashbutton.support

/**
 * The same empty Animator listener that the cash-block library holds; subclasses override only
 * the events they need.
 */
typealias AnimatorEventCallback = com.zenrovel.cashblock.domain.support.callback.AnimatorEventCallback
