/*
 * Base worker whose run calls work() at once, not on subscription, and wraps the result in
 * Single.just.
 */
package com.zenvitec.lib.config.data.worker

import io.reactivex.Single

open class DefaultWorker<T : Any>(protected val work: () -> T) {

    open fun run(): Single<T> {
        return Single.just(work())
    }
}
