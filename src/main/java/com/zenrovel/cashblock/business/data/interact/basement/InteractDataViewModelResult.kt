/*
 * Models view-model states: a completed non-null result, an error copied field by field from an
 * InteractDataResult.Failure, or in progress.
 */
package com.zenrovel.cashblock.business.data.interact.basement

sealed class InteractDataViewModelResult<out T : Any> {
    data class Complete<out T : Any>(val result: T) : InteractDataViewModelResult<T>()
    data class Error<out T : Any>(
        val status: Int,
        val error: String,
        val message: String
    ) : InteractDataViewModelResult<T>()

    /**
     * This single object is typed Nothing, so it fits any InteractDataViewModelResult<T> because T
     * is declared out.
     */
    object InProgress : InteractDataViewModelResult<Nothing>()

    companion object {
        fun <T : Any> postComplete(result: T): Complete<T> {
            return Complete(result)
        }

        fun <T : Any, R> postError(error: InteractDataResult.Failure<R>): Error<T> {
            return Error<T>(error.status, error.error, error.message)
        }

        fun postInProgress(): InProgress {
            return InProgress
        }
    }
}
