/*
 * Decides whether a Sentry event involves this library's code by scanning the stack frames of each
 * of its exceptions for a module name containing com.zenvitec.
 */
package com.zenvitec.lib.errortracker

import io.sentry.SentryEvent
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame

internal class ExceptionUtils {
    companion object {
        fun isZenvitecEvent(event: SentryEvent?): Boolean {
            val exceptions: List<SentryException>? = event?.exceptions
            // A null event, a null exception list or an empty list all give false.
            return exceptions?.any { isZenvitecException(it) } == true
        }

        fun isZenvitecException(exception: SentryException): Boolean {
            val elements: List<SentryStackFrame>? = exception.stacktrace?.frames
            // Matches any frame whose value contains "com.zenvitec"; frames with null values never
            // match.
            return elements?.any { it.module?.contains("com.zenvitec") == true } == true
        }
    }
}
