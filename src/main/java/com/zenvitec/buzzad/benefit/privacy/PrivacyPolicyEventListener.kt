/*
 * One callback carrying the new consent value, true when it is accepted.
 */
package com.zenvitec.buzzad.benefit.privacy

/**
 * Told when the user's privacy policy consent changes.
 */
interface PrivacyPolicyEventListener {
    fun onUpdated(accepted: Boolean)
}
