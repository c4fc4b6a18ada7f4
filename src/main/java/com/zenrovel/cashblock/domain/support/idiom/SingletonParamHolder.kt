package com.zenrovel.cashblock.domain.support.idiom

/**
 * Only the first argument is used; later create() calls ignore their argument and return the first
 * result.
 */
open class SingletonParamHolder<out T, in A>(creator: (param: A) -> T) {
    @Volatile
    private var _instance: T? = null
    private var _creator: ((A) -> T)? = creator

    // Double-checked locking; the creator is released once the instance exists.
    fun create(arg: A): T = _instance ?: synchronized(this) {
        _instance ?: _creator!!(arg).also {
            _instance = it
            _creator = null
        }
    }
}
