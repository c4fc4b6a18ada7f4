/*
 * Builds log text reporting the current touch-ticket ad flags after a failed sync.
 */
package com.zenrovel.sdk.cashbutton.core

internal val touchTicketStateLog: () -> String = {
    "TouchTicket -> synchronization -> onFailure { showPopAD: ${AppDataStore.TouchTicket.showPopAD}, showInterstitial: ${AppDataStore.TouchTicket.showInterstitial} }"
}
