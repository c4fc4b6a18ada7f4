/*
 * The message is the type's name, e.g. NETWORK_ERROR, and the failure that led here stays as the
 * cause.
 */
package com.zenvitec.buzzad.benefit.core.ad.reward

/**
 * Why a reward request (such as a video postback) failed.
 */
class RewardError(val errorType: ErrorType, cause: Throwable? = null) : Exception(errorType.name, cause) {
    enum class ErrorType {
        /** The request did not reach the server. */
        NETWORK_ERROR,

        /** The server refused the request (4xx). */
        REQUEST_ERROR,

        /** The server failed (5xx). */
        SERVER_ERROR,

        /**
         * Chosen by RewardErrorFactory for failures it cannot classify.
         */
        UNKNOWN_ERROR,
    }
}
