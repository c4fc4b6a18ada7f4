/*
 * Codes 9001-9006 name failures found inside the library. The of functions build an AdsviserError
 * either from such a code or from an SSP error, together with the network it came from.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser

import com.igaworks.ssp.SSPErrorCode

/**
 * The Adsvise library's own error codes, and the error built from them or from an SSP error.
 */
object AdsviserErrorUnit {
    const val NOT_EXISTS_QUEUE = 9001
    const val NOT_EXISTS_AD = 9002
    const val BLOCKED = 9003
    const val EXCEPTION_LOADER_IS_NULL = 9004
    const val EXCEPTION_CONTEXT_IS_NULL = 9005
    const val INVALID_HOUSE_AD = 9006

    /**
     * Codes outside this table, SSP codes included, read as "unknown error". SSP errors keep their
     * own message by going through the SSPErrorCode overload of of.
     */
    fun message(code: Int): String = when (code) {
        NOT_EXISTS_QUEUE -> "no-ad: every network of the placement failed"
        NOT_EXISTS_AD -> "no-ad: no ad to show"
        BLOCKED -> "blocked: the network refused this app"
        EXCEPTION_LOADER_IS_NULL -> "the loader is gone"
        EXCEPTION_CONTEXT_IS_NULL -> "the context is gone"
        INVALID_HOUSE_AD -> "the house ad could not be loaded"
        else -> "unknown error"
    }

    /**
     * The message always comes from message(code), so callers cannot pass their own text.
     */
    fun of(code: Int, networkUnit: AdsviserNetworkUnit): AdsviserError =
        AdsviserError(code = code, message = message(code), adsviserNetworkUnit = networkUnit)

    /** An SSP answer without an error report counts as no ad. */
    fun of(code: SSPErrorCode?, networkUnit: AdsviserNetworkUnit): AdsviserError =
        code?.let { AdsviserError(code = it.errorCode, message = it.errorMessage ?: "", adsviserNetworkUnit = networkUnit) }
            ?: of(NOT_EXISTS_AD, networkUnit)
}
