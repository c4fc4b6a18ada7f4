package com.zenrovel.cashblock.library.pixel

import android.util.Log

/**
 * The block SDK's logger: one per layer (tag), writing to logcat only when the host switched
 * logging on (PixelSettings.allowLog). Messages are lambdas, built only when they are written.
 */
class Pixelog(private val tag: String) {

    fun info(sourceName: String, message: () -> String) {
        if (PixelSettings.allowLog) Log.i(tag, "[$sourceName] ${message()}")
    }

    fun error(throwable: Throwable? = null, sourceName: String, message: () -> String) {
        if (PixelSettings.allowLog) Log.e(tag, "[$sourceName] ${message()}", throwable)
    }

    companion object {
        fun print(msg: () -> String, sourceName: String) {
            if (PixelSettings.allowLog) Log.i(PixelSettings.SourceName, "[$sourceName] ${msg()}")
        }
    }
}
