/*
 * A fun interface, so a Kotlin lambda can supply the check.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * Tells an adsviser whether the user's age is verified; ads load only then.
 */
fun interface AgeVerifier {
    fun isVerified(): Boolean
}
