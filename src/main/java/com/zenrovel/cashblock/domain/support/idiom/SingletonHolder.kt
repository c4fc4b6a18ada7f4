package com.zenrovel.cashblock.domain.support.idiom

/**
 * Creates the value on the first instance() call and returns that same object on every call after
 * it.
 */
open class SingletonHolder<out T>(creator: () -> T) {
    @Volatile
    private var _instance: T? = null
    private var _creator: (() -> T)? = creator

    // Double-checked locking; the creator is released once the instance exists.
    fun instance(): T {
        return _instance ?: synchronized(this) {
            // The creator is dropped so whatever its lambda captured can be collected.
            _instance ?: _creator!!().also {
                _instance = it
                _creator = null
            }
        }
    }
}
