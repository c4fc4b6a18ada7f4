/*
 * Adapts Sentry's ILogger to BuzzLog, so Sentry SDK messages are written under the tag "Sentry".
 * The formatting overloads run String.format first, and the throwable path then picks a BuzzLog
 * method by level.
 */
package com.zenvitec.lib.errortracker.android.core

import com.zenvitec.lib.BuzzLog
import io.sentry.ILogger
import io.sentry.SentryLevel

class AndroidLogger : ILogger {

    companion object

    // Maps a Sentry level to an android.util.Log priority.
    private fun toLogPriority(sentryLevel: SentryLevel): Int {
        // DEBUG and any unlisted level fall back to priority 3.
        when (sentryLevel) {
            SentryLevel.INFO -> return 4
            SentryLevel.WARNING -> return 5
            SentryLevel.ERROR -> return 6
            SentryLevel.FATAL -> return 7
            else -> return 3
        }
    }

    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        BuzzLog.log(
            toLogPriority(level),
            "Sentry",
            String.format(message, *args)
        )
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        // Formats the message, then hands it to the three-argument overload.
        log(level, String.format(message, *args), throwable)
    }

    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        // A null throwable is swapped for a placeholder exception, so BuzzLog always receives a
        // non-null Throwable.
        val t = throwable ?: RuntimeException("No throwable")

        when (level) {
            SentryLevel.INFO -> BuzzLog.i("Sentry", message, t)
            SentryLevel.WARNING -> BuzzLog.w("Sentry", message, t)
            SentryLevel.ERROR -> BuzzLog.e("Sentry", message, t)
            // FATAL has no method of its own here and is logged as an error.
            SentryLevel.FATAL -> BuzzLog.e("Sentry", message, t)
            SentryLevel.DEBUG -> BuzzLog.d("Sentry", message, t)
            else -> BuzzLog.d("Sentry", message, t)
        }
    }

    override fun isEnabled(level: SentryLevel?): Boolean {
        // Every level, including null, is reported as enabled.
        return true
    }

}
