/*
 * b calls run synchronously, with no queue, so execute returns only after the task has finished.
 */
package kotlinx.coroutines.tasks

import java.util.concurrent.Executor

/** Runs a task's completion listener on the thread that completes the task. */
internal object a {
    @JvmField
    val b: Executor = Executor { it.run() }
}
