/*
 * Immutable value class that carries a native ad placement ID.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead

data class NativeProperty(
    val placementId: String,
)
