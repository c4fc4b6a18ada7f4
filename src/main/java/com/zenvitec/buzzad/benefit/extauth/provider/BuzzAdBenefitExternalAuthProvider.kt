/*
 * Holds a single known provider; its providerName is the lookup value.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

/**
 * The external auth providers the SDK knows, by the key their provider entry carries.
 */
enum class BuzzAdBenefitExternalAuthProvider(val providerName: String) {
    NAVERPAY("naverpay"),
}
