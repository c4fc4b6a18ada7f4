/*
 * Runs doInBackground on the IO dispatcher, with onPreExecute before it and onPostExecute after it
 * on the main thread. execute launches into a lazily created Main scope and stores the job. cancel
 * stops the latest job, and cancelAll shuts down the whole scope.
 */
package com.zenrovel.sdk.cashbutton.core.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class CoroutineTask<Params, Result> {
    /**
     * Holds only the most recent execute's job. Earlier jobs cannot be cancelled through cancel.
     */
    private var job: Job? = null
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    protected abstract fun doInBackground(vararg params: Params): Result

    fun cancel() {
        job?.also {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    /**
     * A cancelled scope stays cancelled, so later execute calls launch coroutines that never run
     * their body.
     */
    fun cancelAll() {
        if (coroutineScope.isActive) {
            coroutineScope.cancel()
        }
    }

    fun execute(vararg params: Params) {
        job = coroutineScope.launch {
            onPreExecute()
            val result = async(Dispatchers.IO) {
                doInBackground(*params)
            }.await()
            // Skipped if the job is cancelled while awaiting, because await then throws
            // CancellationException.
            onPostExecute(result)
        }
    }

    protected open fun onPreExecute() {}

    protected open fun onPostExecute(result: Result) {}
}
