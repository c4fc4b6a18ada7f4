/*
 * Writes SDK log lines to logcat under a shared tag unless another is given. The message lambda is
 * called only after the check passes, so building the text costs nothing when logging is off;
 * print writes at warning level regardless of the setting.
 */
package com.zenrovel.sdk.cashbutton.support.logger

import android.util.Log
import com.zenrovel.sdk.cashbutton.CashButtonSetting

/**
 * The SDK's log: messages are built lazily and written to logcat only while logging is allowed
 * (debug or developer mode); print always writes.
 */
object LogTracer {

    private const val TAG = "CASH-BUTTON"

    /**
     * Any throw while reading the setting counts as not allowed, so a failed read turns logging
     * off instead of reaching the caller.
     */
    val available: Boolean
        get() = try {
            CashButtonSetting.allowLogging
        } catch (e: Throwable) {
            false
        }

    fun i(tag: String? = null, message: () -> String) {
        if (available) Log.i(tag ?: TAG, message())
    }

    fun d(tag: String? = null, message: () -> String) {
        if (available) Log.d(tag ?: TAG, message())
    }

    fun e(tag: String? = null, e: Throwable? = null, message: () -> String) {
        if (available) Log.e(tag ?: TAG, message(), e)
    }

    fun print(message: () -> String) {
        Log.w(TAG, message())
    }
}
