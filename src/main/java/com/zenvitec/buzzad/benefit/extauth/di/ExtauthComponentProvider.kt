/*
 * Lets screens and managers reach the extauth component for injection.
 */
package com.zenvitec.buzzad.benefit.extauth.di

/** Gives the extauth component; the SDK's provider registered as "BuzzAdBenefit" is one. */
interface ExtauthComponentProvider {
    fun getExtauthComponent(): ExtauthComponent
}
