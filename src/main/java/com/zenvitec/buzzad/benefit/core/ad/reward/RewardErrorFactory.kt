/*
 * Checks the HTTP status before the I/O type, and keeps the original throwable as the cause.
 */
package com.zenvitec.buzzad.benefit.core.ad.reward

import retrofit2.HttpException
import java.io.IOException

/**
 * Turns what a reward request failed with into a RewardError.
 */
class RewardErrorFactory {
    fun create(throwable: Throwable): RewardError {
        // An existing RewardError is returned as is.
        if (throwable is RewardError) return throwable
        val type = when {
            // For example, 404 gives REQUEST_ERROR, any other HttpException status such as 503
            // gives SERVER_ERROR, and a non-HTTP IOException gives NETWORK_ERROR.
            throwable is HttpException && throwable.code() in 400..499 -> RewardError.ErrorType.REQUEST_ERROR
            throwable is HttpException -> RewardError.ErrorType.SERVER_ERROR
            throwable is IOException -> RewardError.ErrorType.NETWORK_ERROR
            else -> RewardError.ErrorType.UNKNOWN_ERROR
        }
        return RewardError(type, throwable)
    }
}
