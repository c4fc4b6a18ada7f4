/*
 * Runs one EnvelopeGetTask per URL, one at a time in list order, and then calls onComplete. Both
 * the success and the failure callback of each task log the result and call poll, so a finished
 * task starts the next one and a failure never stops the chain. execute starts the chain. poll
 * calls onComplete once the queue is empty, and also after dispose has set the queue to null.
 */
package com.zenrovel.sdk.cashbutton.core.network

import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.util.LinkedList
import java.util.Queue

class EnvelopeGetTaskQueue @Throws(Exception::class) constructor(private val reqUrlList: List<String>, private val callback: IQueueCallback) {

    interface IQueueCallback {
        fun onComplete()
    }

    /**
     * Holds the pending tasks in URL order. It is filled in init and set to null by dispose.
     */
    private var loaderQueue: Queue<EnvelopeGetTask>? = LinkedList()

    init {
        reqUrlList.forEach { url ->
            loaderQueue?.add(
                EnvelopeGetTask(
                    url,
                    object : EnvelopeGetTask.ITaskCallback {
                        override fun onFailure() {
                            LogTracer.i(tag = "EnvelopeGetTaskQueue") {
                                """
                                    EnvelopeGetTask {
                                    |   url: $url,
                                    |   success: false
                                    }   
                                    """.trimIndent()
                            }
                            poll()
                        }

                        override fun onSuccess() {
                            LogTracer.i(tag = "EnvelopeGetTaskQueue") {
                                """
                                    EnvelopeGetTask {
                                    |   url: $url,
                                    |   success: true
                                    }   
                                    """.trimIndent()
                            }
                            poll()
                        }
                    }
                )
            )
        }
    }

    private fun poll() {
        // runCatching discards any exception thrown by a task's execute or by onComplete.
        runCatching {
            val task = loaderQueue?.poll()
            if (task != null) {
                task.execute()
            } else {
                LogTracer.i(tag = "EnvelopeGetTaskQueue") { "poll -> queue empty" }
                callback.onComplete()
            }
        }
    }

    fun dispose() {
        runCatching {
            // Because the queue is cleared and then nulled, a later poll finds no task and reports
            // completion.
            loaderQueue?.clear()
            loaderQueue = null
        }
    }

    fun execute() {
        poll()
    }

}
