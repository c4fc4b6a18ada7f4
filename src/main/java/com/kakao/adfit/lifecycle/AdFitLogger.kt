/*
 * Sends every log call to two destinations: a remote sink that wraps the message in a MatrixEvent
 * for Clog.captureEvent, and a local Logcat target. The local target starts as a writer that drops
 * verbose and debug levels. The first init call swaps it for one that prints all five levels,
 * prefixed with the caller's file and line, when a manifest metadata value matches a fixed number.
 * Calls made before init use the default target.
 */
package com.kakao.adfit.lifecycle

import android.content.Context
import android.util.Log
import com.kakao.adfit.common.matrix.MatrixLevel
import com.kakao.adfit.event.MatrixEvent
import com.kakao.adfit.report.Clog

/**
 * 개발 및 QA 단계에서 필요한 로그를 출력/전송하기 위해서 사용되는 유틸리티 입니다.
 */
object AdFitLogger {

    /**
     * Compares the integer MetaDataUtils returns for this key with one fixed value; any other
     * value keeps the default local target.
     */
    private fun isQaBuild(context: Context): Boolean {
        return MetaDataUtils.getInt(context, "com.kakao.adfit.libraryqa") == -325445849
    }

    @JvmStatic
    fun verbose(message: String) {
        log(Log.VERBOSE, message)
    }

    @JvmStatic
    fun debug(message: String) {
        log(Log.DEBUG, message)
    }

    @JvmStatic
    fun debug(message: String, e: Throwable?) {
        log(Log.DEBUG, message, e)
    }

    @JvmStatic
    fun info(message: String) {
        log(Log.INFO, message)
    }

    @JvmStatic
    fun warn(message: String) {
        log(Log.WARN, message)
    }

    @JvmStatic
    fun warn(message: String, e: Throwable?) {
        log(Log.WARN, message, e)
    }

    @JvmStatic
    fun error(message: String) {
        log(Log.ERROR, message)
    }

    @JvmStatic
    fun error(message: String, e: Throwable?) {
        log(Log.ERROR, message, e)
    }

    /**
     * Set by the first init call whatever the outcome, so later calls never re-read the metadata,
     * even when the first one found no match.
     */
    private var initialized = false

    fun init(context: Context) {
        if (!initialized) {
            if (isQaBuild(context) && sink !is CallerLogcatTarget) {
                sink = CallerLogcatTarget()
            }
            initialized = true
        }
    }

    private var sink: LogTarget = LogcatTarget()
    private val remoteSink: RemoteLogTarget = RemoteLogSink()

    /**
     * The remote sink is called first and receives every level, including the verbose and debug
     * calls that the default local target drops.
     */
    private fun log(level: Int, message: String) {
        remoteSink.log(level, "AdFit3.12.9", message)
        sink.log(level, "AdFit3.12.9", message)
    }

    private fun log(level: Int, message: String, e: Throwable?) {
        remoteSink.log(level, "AdFit3.12.9", message, e)
        sink.log(level, "AdFit3.12.9", message, e)
    }

    private interface RemoteLogTarget {
        fun log(level: Int, tag: String, message: String?)
        fun log(level: Int, tag: String, message: String?, t: Throwable?)
    }

    private class RemoteLogSink : RemoteLogTarget {

        override fun log(level: Int, tag: String, message: String?) {
            val matrixLevel = toMatrixLevel(level)
            val sdkLog = MatrixEvent.create(message, level = matrixLevel)
            Clog.captureEvent(sdkLog)
        }

        override fun log(level: Int, tag: String, message: String?, t: Throwable?) {
            val matrixLevel = toMatrixLevel(level)
            // The throwable is folded into the text through its toString, so only its class and
            // message reach the event, not its stack trace; a null throwable appends the text
            // null.
            val sdkLog = MatrixEvent.create("$message\n$t", level = matrixLevel)
            Clog.captureEvent(sdkLog)
        }

        /**
         * Levels outside the five Log constants map to null, and that null is passed on as the
         * event's level.
         */
        private fun toMatrixLevel(level: Int) =
            when (level) {
                Log.VERBOSE -> MatrixLevel.LOG
                Log.DEBUG -> MatrixLevel.DEBUG
                Log.INFO -> MatrixLevel.INFO
                Log.WARN -> MatrixLevel.WARNING
                Log.ERROR -> MatrixLevel.ERROR
                else -> null
            }
    }

    private interface LogTarget {
        fun log(level: Int, tag: String, message: String)
        fun log(level: Int, tag: String, message: String, t: Throwable?)
    }

    /**
     * Writes only INFO, WARN and ERROR; VERBOSE and DEBUG calls produce no output.
     */
    private class LogcatTarget : LogTarget {

        override fun log(level: Int, tag: String, message: String) {
            when (level) {
                Log.INFO -> Log.i(tag, message)
                Log.WARN -> Log.w(tag, message)
                Log.ERROR -> Log.e(tag, message)
            }
        }

        override fun log(level: Int, tag: String, message: String, t: Throwable?) {
            when (level) {
                Log.INFO -> Log.i(tag, message, t)
                Log.WARN -> Log.w(tag, message, t)
                Log.ERROR -> Log.e(tag, message, t)
            }
        }

    }


    private class CallerLogcatTarget : LogTarget {

        override fun log(level: Int, tag: String, message: String) {
            // Frames 0 to 2 are this method, the private log in the logger and the public level
            // method, so frame 3 is the code that called the logger; the call depth must stay at
            // exactly these three frames.
            val caller = Throwable().stackTrace[3]
            val text = "(${caller.fileName}:${caller.lineNumber}) $message"
            when (level) {
                Log.VERBOSE -> Log.v(tag, text)
                Log.DEBUG -> Log.d(tag, text)
                Log.INFO -> Log.i(tag, text)
                Log.WARN -> Log.w(tag, text)
                Log.ERROR -> Log.e(tag, text)
            }
        }

        override fun log(level: Int, tag: String, message: String, t: Throwable?) {
            val caller = Throwable().stackTrace[3]
            val text = "(${caller.fileName}:${caller.lineNumber}) $message"
            when (level) {
                Log.VERBOSE -> Log.v(tag, text, t)
                Log.DEBUG -> Log.d(tag, text, t)
                Log.INFO -> Log.i(tag, text, t)
                Log.WARN -> Log.w(tag, text, t)
                Log.ERROR -> Log.e(tag, text, t)
            }
        }

    }

}
