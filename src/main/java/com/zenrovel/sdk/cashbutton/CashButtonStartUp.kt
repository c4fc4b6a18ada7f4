/*
 * Stores the context in a singleton whose setter is private, so init is the only way to set it.
 */
package com.zenrovel.sdk.cashbutton

import android.app.Application
import android.content.Context

/**
 * Keeps the application context the SDK was started with.
 */
object CashButtonStartUp {

    var applicationContext: Context? = null
        private set

    fun init(application: Application) {
        this.applicationContext = application.applicationContext ?: application
    }

    fun isInitialized(): Boolean = applicationContext != null
}
