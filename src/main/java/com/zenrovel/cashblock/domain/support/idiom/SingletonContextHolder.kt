/*
 * Lazily builds one shared T on first request from the creator given at construction.
 */
package com.zenrovel.cashblock.domain.support.idiom

import android.content.Context

open class SingletonContextHolder<out T>(creator: (context: Context) -> T) {
    @Volatile
    private var _instance: T? = null
    private var _creator: ((Context) -> T)? = creator

    // Double-checked locking; the creator is released once the instance exists.
    fun instance(context: Context): T {
        return _instance ?: synchronized(this) {
            // The creator gets the application context of the first caller only; later contexts
            // are ignored.
            _instance ?: _creator!!(context.applicationContext).also {
                _instance = it
                _creator = null
            }
        }
    }
}
