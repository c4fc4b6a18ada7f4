/*
 * Loading is asynchronous: the renderer arrives as an RxJava Single that succeeds or fails once.
 */
package com.zenvitec.adnadloader

import io.reactivex.Single

/**
 * Loads one network's native ad and gives the renderer that shows it.
 */
interface SdkAdLoader {
    fun createRenderer(): Single<SdkRenderer>
}
