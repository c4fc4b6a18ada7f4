/*
 * Three calls: a show-or-not check, the message text, and a tap report.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

/** Decides whether a native ad shows the external-auth ticker message, and which. */
interface ExtauthProviderTickerManager {
    fun shouldShowTickerMessage(): Boolean
    fun getExternalAuthMessage(): String
    fun onClicked()
}
