/*
 * Supplies the constant batch format version and the OS fields for each batch. The OS fields are
 * read from android.os.Build at the moment of the call.
 */
package com.zenvitec.bi.data.repository.event.remote

import android.os.Build

/**
 * The batch format's version and the device fields each batch carries.
 */
class ParamsBuilder {
    fun getVersion(): Int = VERSION

    fun build(): Map<String, Any?> = mapOf(
            "os" to "android",
            "os_version" to Build.VERSION.SDK_INT,
            "device_name" to Build.MODEL)

    companion object {
        const val VERSION = 1
    }
}
