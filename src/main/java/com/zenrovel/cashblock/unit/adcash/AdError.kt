/*
 * The companion's of overloads cover the three sources of failure: the loaders' own AdErrorUnit
 * values, server failures and mediation failures. toString prints both fields.
 */
package com.zenrovel.cashblock.unit.adcash

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError

/**
 * Why an AdCash ad did not load: a code and a message for the host.
 */
class AdError(val errorCode: String, val errorMessage: String) {

    override fun toString(): String = "AdError { code: $errorCode, message: $errorMessage }"

    companion object {
        fun of(unit: AdErrorUnit): AdError = AdError(unit.code, unit.message)

        /** A server failure: its error code and message. */
        fun of(error: String, message: String): AdError = AdError(error, message)

        /** The mediation's failure, under its code and the network's message. */
        fun of(error: AdsviserError): AdError =
            AdError(error.code.toString(), "${error.message} (${error.adsviserNetworkUnit.name})")
    }
}
