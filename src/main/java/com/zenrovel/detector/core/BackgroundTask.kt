/*
 * Coroutine-based task skeleton: execute runs onStart in a Dispatchers.IO coroutine, computes
 * doInBackground on Dispatchers.Default, then calls onPostExecute with the result back in that IO
 * coroutine, so neither hook runs on the main thread.
 */
package com.zenrovel.detector.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal abstract class BackgroundTask<Params, Result> {

    private val scope by lazy { CoroutineScope(Dispatchers.IO) }
    private var job: Job? = null

    fun execute(vararg params: Params) {
        job = scope.launch {
            onStart()
            val backgroundWork = async(Dispatchers.Default) {
                doInBackground(*params)
            }
            onPostExecute(backgroundWork.await())
        }
    }

    protected abstract fun doInBackground(vararg params: Params): Result
    protected abstract fun onPostExecute(result: Result)
    protected open fun onStart() { }
}
