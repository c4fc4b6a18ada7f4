/*
 * Suspends until a Play services Task finishes, then returns its result, throws its exception, or
 * throws CancellationException if it was cancelled. A task that is already complete is answered
 * without suspending; otherwise a completion listener resumes the coroutine.
 */
@file:JvmName("b")

package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <T> Task<T>.a(): T = b(null)

private suspend fun <T> Task<T>.b(cancellationTokenSource: CancellationTokenSource?): T {
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }


    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(a.b, OnCompleteListener {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        })

        // This hook is set only when a token source is given, and the public a() passes null, so
        // cancelling the coroutine there leaves the task running.
        cancellationTokenSource?.let { cts ->
            cont.invokeOnCancellation {
                cts.cancel()
            }
        }
    }
}
