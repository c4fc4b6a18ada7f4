/*
 * Holds the outcome sent back to a caller: either the payload, or a status with error code and
 * message.
 */
package com.zenrovel.cashblock.business.data.interact.basement

sealed class InteractDataResult<T> {
    data class Success<T>(val contract: T) : InteractDataResult<T>()
    /**
     * T holds no value here; it only lets a Failure stand where an InteractDataResult<T> is
     * expected.
     */
    data class Failure<T>(
        val status: Int,
        val error: String,
        val message: String
    ) : InteractDataResult<T>()

    companion object {
        fun <T> postSuccess(success: T) = Success<T>(contract = success)
        fun <T> postFailure(status: Int, error: String, message: String) = Failure<T>(status, error, message)
    }
}
