package com.zenrovel.sdk.cashbutton.support

import android.content.Context

/**
 * Holds a singleton instance created once from the application context.
 */
open class SingletonContextHolder<out T : Any>(creator: (Context) -> T) {
    private var creator: ((Context) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun instance(context: Context): T = instance ?: synchronized(this) {
        // Checked again under the lock so two threads racing past the first check create only one
        // instance.
        instance ?: creator!!(context.applicationContext).also {
            instance = it
            // The creator is dropped after first use so its captured references can be released.
            creator = null
        }
    }
}
