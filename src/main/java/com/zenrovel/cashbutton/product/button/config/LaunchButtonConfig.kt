/*
 * Subclasses CashButtonBuilder with itself as type argument, adding no members of its own.
 */
package com.zenrovel.cashbutton.product.button.config

import com.zenrovel.sdk.cashbutton.builder.CashButtonBuilder

internal class LaunchButtonConfig(builder: CashButtonBuilder.Builder) : CashButtonBuilder<LaunchButtonConfig>(builder)
