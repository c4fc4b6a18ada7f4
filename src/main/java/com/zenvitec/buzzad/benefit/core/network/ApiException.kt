/*
 * The message defaults to the error type's name, e.g. ApiException(EMPTY_RESPONSE) has message
 * EMPTY_RESPONSE; the cause is optional.
 */
package com.zenvitec.buzzad.benefit.core.network

/**
 * A failed SDK server call, classified by [errorType].
 */
class ApiException(
    val errorType: ErrorType,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message ?: errorType.name, cause) {
    enum class ErrorType {
        SERVER_ERROR,
        INVALID_PARAMETERS,
        EMPTY_RESPONSE,
        CONNECTION_TIMEOUT,
        WAITING_FOR_RESPONSE,
        UNKNOWN,
    }
}
