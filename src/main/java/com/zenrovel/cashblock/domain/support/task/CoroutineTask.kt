package com.zenrovel.cashblock.domain.support.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Each execute() replaces the stored job, so cancel() reaches only the most recent run.
 */
abstract class CoroutineTask<PARAMS, RESULT> {
    private var job: Job? = null
    /**
     * All runs share one Main scope; once cancelAll() cancels it, later execute() calls launch
     * nothing.
     */
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    protected open fun onPreExecute() {}

    protected abstract fun doInBackground(vararg params: PARAMS?): RESULT?

    protected open fun opPostExecute(result: RESULT?) {}

    fun cancel() {
        job?.run {
            if (this.isActive) {
                this.cancel()
            }
        }
    }

    fun cancelAll() = coroutineScope.run {
        if (this.isActive) {
            this.cancel()
        }
    }

    /**
     * Pre and post hooks run on the main thread, and doInBackground runs on the Default pool.
     */
    fun execute(vararg params: PARAMS?) {
        job = coroutineScope.launch {
            /**
             * Runs on the task's scope before the background execution starts
             */
            onPreExecute()

            /**
             * Runs on the background thread and receives the method parameters
             */
            val result = async(Dispatchers.Default) { doInBackground(*params) }.await()

            /**
             * Runs on the task's scope after background execution is completed. The
             * background execution result is passed as a parameter to this method.
             */
            opPostExecute(result)
        }
    }
}
