/*
 * Filters and formats log output. Every overload funnels through the private log, which joins the
 * message and the throwable's stack trace with a newline and leaves out whichever is null. The
 * public log then compares the priority with logLevel. Raising logLevel to Log.WARN, for example,
 * silences the d and i calls.
 */
package com.zenvitec.lib

import android.util.Log

/**
 * SDK-wide logging through android.util.Log; messages below [logLevel] are dropped.
 */
object BuzzLog {
    @JvmStatic
    var logLevel: Int = Log.DEBUG

    @JvmStatic
    fun log(priority: Int, tag: String, message: String) {
        if (priority >= logLevel) Log.println(priority, tag, message)
    }

    private fun log(priority: Int, tag: String, message: String?, throwable: Throwable?) {
        // With both message and throwable null, the text is empty, and an empty line is still
        // logged if the level passes.
        val text = listOfNotNull(message, throwable?.let { Log.getStackTraceString(it) })
            .joinToString("\n")
        log(priority, tag, text)
    }

    @JvmStatic
    fun d(tag: String, message: String?) = log(Log.DEBUG, tag, message, null)

    @JvmStatic
    fun d(tag: String, throwable: Throwable?) = log(Log.DEBUG, tag, null, throwable)

    @JvmStatic
    fun d(tag: String, message: String?, throwable: Throwable?) = log(Log.DEBUG, tag, message, throwable)

    @JvmStatic
    fun i(tag: String, message: String?) = log(Log.INFO, tag, message, null)

    @JvmStatic
    fun i(tag: String, message: String?, throwable: Throwable?) = log(Log.INFO, tag, message, throwable)

    @JvmStatic
    fun w(tag: String, message: String?) = log(Log.WARN, tag, message, null)

    @JvmStatic
    fun w(tag: String, throwable: Throwable?) = log(Log.WARN, tag, null, throwable)

    @JvmStatic
    fun w(tag: String, message: String?, throwable: Throwable?) = log(Log.WARN, tag, message, throwable)

    @JvmStatic
    fun e(tag: String, message: String?) = log(Log.ERROR, tag, message, null)

    @JvmStatic
    fun e(tag: String, throwable: Throwable?) = log(Log.ERROR, tag, null, throwable)

    @JvmStatic
    fun e(tag: String, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)
}
