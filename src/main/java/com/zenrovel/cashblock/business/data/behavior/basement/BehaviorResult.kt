/*
 * Carries an outcome as either Success with a contract of type T or Failure with a status code,
 * error code and message copied by postFailure.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

sealed class BehaviorResult<T> {
    
    data class Success<T>(val contract: T) : BehaviorResult<T>()
    
    data class Failure<T>(val statusCode: Int, val errorCode: String, val message: String) : BehaviorResult<T>()
    
    companion object {
        fun <T> postSuccess(success: T) = Success(success)
        
        internal fun <T> postFailure(failure: BehaviorExecutor.Failure) =
            Failure<T>(failure.code, failure.getErrorCode(), failure.getErrorMessage())
    }
}
