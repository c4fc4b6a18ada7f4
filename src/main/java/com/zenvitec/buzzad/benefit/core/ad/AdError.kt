/*
 * An exception that carries two matching error classifications: an ad-level AdErrorType and a
 * network-level ApiException.ErrorType. Each constructor that takes a classification sets both
 * values through one of the two private mapping functions, so they stay in step. The no-argument
 * and message constructors leave both values at UNKNOWN.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.core.network.ApiException
import java.io.IOException
import java.net.SocketTimeoutException

class AdError : Exception {
    var adErrorType: AdErrorType = AdErrorType.UNKNOWN
    var errorType: ApiException.ErrorType = ApiException.ErrorType.UNKNOWN

    constructor() : super()
    constructor(message: String) : super(message)
    /**
     * The input is checked in order: an AdError, then an ApiException, then an IO failure. Here
     * `cause` is the throwable just passed to super, so any IOException, including a
     * SocketTimeoutException, becomes CONNECTION_TIMEOUT. Any other throwable leaves both types
     * UNKNOWN.
     */
    constructor(throwable: Throwable) : super(throwable) {
        if (throwable is AdError) {
            // Only the source's adErrorType is copied; errorType is derived again from it rather
            // than copied.
            mappingErrorType(throwable.adErrorType)
        } else if (throwable is ApiException) {
            mappingApiException(throwable)
        } else if (cause is SocketTimeoutException ||
            cause is IOException
        ) {
            mappingErrorType(AdErrorType.CONNECTION_TIMEOUT)
        }
    }

    constructor(adErrorType: AdErrorType) : super() {
        mappingErrorType(adErrorType)
    }

    private fun mappingApiException(apiException: ApiException) {
        // The ApiException's errorType is stored as it is, so it can be a value outside the five
        // mapped below while adErrorType falls back to UNKNOWN.
        errorType = apiException.errorType
        adErrorType = when (errorType) {
            ApiException.ErrorType.SERVER_ERROR -> AdErrorType.SERVER_ERROR
            ApiException.ErrorType.INVALID_PARAMETERS -> AdErrorType.INVALID_PARAMETERS
            ApiException.ErrorType.EMPTY_RESPONSE -> AdErrorType.EMPTY_RESPONSE
            ApiException.ErrorType.CONNECTION_TIMEOUT -> AdErrorType.CONNECTION_TIMEOUT
            ApiException.ErrorType.WAITING_FOR_RESPONSE -> AdErrorType.WAITING_FOR_RESPONSE
            else -> AdErrorType.UNKNOWN
        }
    }

    private fun mappingErrorType(adErrorType: AdErrorType) {
        this.adErrorType = adErrorType
        // GOOGLE_AGE_POLICY, PRIVACY_POLICY_NOT_ALLOWED, NOT_INITIALIZED and UNKNOWN have no
        // network counterpart, so all four map to ApiException UNKNOWN.
        errorType = when (adErrorType) {
            AdErrorType.SERVER_ERROR -> ApiException.ErrorType.SERVER_ERROR
            AdErrorType.INVALID_PARAMETERS -> ApiException.ErrorType.INVALID_PARAMETERS
            AdErrorType.EMPTY_RESPONSE -> ApiException.ErrorType.EMPTY_RESPONSE
            AdErrorType.CONNECTION_TIMEOUT -> ApiException.ErrorType.CONNECTION_TIMEOUT
            AdErrorType.WAITING_FOR_RESPONSE -> ApiException.ErrorType.WAITING_FOR_RESPONSE
            else -> ApiException.ErrorType.UNKNOWN
        }
    }

    enum class AdErrorType {
        SERVER_ERROR,
        INVALID_PARAMETERS,
        EMPTY_RESPONSE,
        CONNECTION_TIMEOUT,
        WAITING_FOR_RESPONSE,
        GOOGLE_AGE_POLICY, PRIVACY_POLICY_NOT_ALLOWED,
        NOT_INITIALIZED,
        UNKNOWN,
    }
}
