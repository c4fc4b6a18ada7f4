/*
 * Stores uncaught crashes whose stack passes through SDK packages and uploads them on a later
 * call. uncaughtException writes the message, a timestamp, and the cause and stack frames into
 * PrefRepository.Platform.crashLog, capped by a shared character budget. It then hands the crash
 * on to the previously captured default handler. requestExceptionTrace posts both the stored inner
 * crash log and the crash log through ApiLog.postCrash. Each stored value is cleared only after
 * its own upload succeeds.
 */
package com.zenrovel.sdk.cashbutton.core.platform

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiLog
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.joda.time.DateTime

internal class ExceptionTraceHandler : Thread.UncaughtExceptionHandler {

    /**
     * This is captured when the instance is built, so it is whatever handler was default at that
     * moment. Installing this instance as the default afterwards does not change it.
     */
    private val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    // runs logHandler once for the cause and once for the exception when its trace passes through the SDK
    private fun checkSdkException(e: Throwable, logHandler: () -> Unit) {
        // Matching is a plain substring test on each frame's text, so any class name containing
        // the SDK package prefix counts, including subpackages.
        e.cause?.let { cause ->
            for (trace in cause.stackTrace) {
                if (trace.toString().contains("com.zenrovel.sdk.cashbutton")) {
                    logHandler()
                    break
                }
            }
        }
        for (trace in e.stackTrace) {
            if (trace.toString().contains("com.zenrovel.sdk.cashbutton")) {
                logHandler()
                break
            }
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // The inner catch stops a failure while formatting or storing from skipping the chained
        // handler. The finally block still forwards the crash if an Error escapes.
        try {
            try {
                checkSdkException(e) {
                    val builder = StringBuilder()
                    // fetchCrashLog uses the stored text up to the first newline as the crash
                    // title, so this message, or its first line, becomes that title.
                    builder.append(e.message ?: "unknown error")
                    builder.append('\n')
                    builder.append(DateTime().toString("yyyy.MM.dd HH:mm:ss"))
                    builder.append('\n')
                    // shared length budget for the cause trace and the stack trace
                    var length = 0
                    e.cause?.let { cause ->
                        builder.append("# cause trace ---------")
                        builder.append('\n')
                        builder.append(cause.toString())
                        builder.append('\n')
                        cause.stackTrace.forEach {
                            length += it.toString().length
                            // return@let leaves the whole let block, and length stays at or above
                            // MAX_VALUE, so the stack trace loop below also stops at its first
                            // frame. For example, with 60-character cause frames, 83 frames reach
                            // 4980 and the 84th makes 5040. That keeps 83 cause frames and leaves
                            // only the stack trace header. The frame that crosses the budget is
                            // never appended.
                            if (length >= MAX_VALUE) {
                                return@let
                            }
                            builder.append(it.toString())
                            builder.append('\n')
                        }
                    }
                    builder.append("# stack trace ---------")
                    builder.append('\n')
                    for (trace in e.stackTrace) {
                        length += trace.toString().length
                        // Only frame text counts toward the budget; the message, headers and
                        // newlines are outside it.
                        if (length >= MAX_VALUE) {
                            break
                        }
                        builder.append(trace.toString())
                        builder.append('\n')
                    }
                    // This replaces any crash log stored earlier that has not been uploaded yet.
                    PrefRepository.Platform.crashLog = builder.toString()
                    LogTracer.e { "ExceptionTraceHandler -> $builder" }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            handler?.uncaughtException(t, e)
        }
    }

    companion object {
        val MAX_VALUE = 5000

        private fun fetchCrashLog() {
            try {
                val crashLog = PrefRepository.Platform.crashLog
                if (crashLog.isNotEmpty()) {
                    // This line is the exception message written by uncaughtException, or "unknown
                    // error" when the exception had none.
                    val firstLine = crashLog.lines().firstOrNull() ?: "unknown error(no message)"
                    ApiLog.postCrash(firstLine, crashLog, object : IEnvelopeCallback<ResVoid> {
                        override fun onSuccess(success: ResVoid) {
                            // The log is cleared only on success, so a failed upload keeps it for
                            // the next requestExceptionTrace call.
                            PrefRepository.Platform.crashLog = ""
                            if (CashButtonSetting.allowDeveloper) {
                                CashButtonSetting.appContext?.showToast("Send Crash Log Complete !!")
                            }
                        }

                        override fun onFailure(failure: EnvelopeFailure) {
                            if (CashButtonSetting.allowDeveloper) {
                                CashButtonSetting.appContext?.showToast("Send Crash Log Fail !!")
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun fetchInnerCrashLog() {
            try {
                val innerCrashLog = PrefRepository.Platform.innerCrashLog
                if (innerCrashLog.isNotEmpty()) {
                    // innerCrashLog is sent whole under a fixed title, unlike crashLog, whose
                    // title comes from its first line.
                    ApiLog.postCrash("!!! Very Important Error !!!", innerCrashLog, object : IEnvelopeCallback<ResVoid> {
                        override fun onSuccess(success: ResVoid) {
                            PrefRepository.Platform.innerCrashLog = ""
                            if (CashButtonSetting.allowDeveloper) {
                                CashButtonSetting.appContext?.showToast("Send Crash Log Complete !!")
                            }
                        }

                        override fun onFailure(failure: EnvelopeFailure) {
                            if (CashButtonSetting.allowDeveloper) {
                                CashButtonSetting.appContext?.showToast("Send Crash Log Fail !!")
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The inner crash log upload starts before the crash log upload. Each has its own try
         * block and callback, so an exception or failure in one does not stop the other.
         */
        fun requestExceptionTrace() {
            LogTracer.e { "ExceptionTraceHandler#requestExceptionTrace -> ${PrefRepository.Platform.crashLog}" }
            fetchInnerCrashLog()
            fetchCrashLog()
        }
    }
}
