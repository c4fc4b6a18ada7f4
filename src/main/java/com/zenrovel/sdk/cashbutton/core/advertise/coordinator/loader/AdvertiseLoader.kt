/*
 * Lifecycle hooks and an ad request call that each ad loader implements.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader

interface AdvertiseLoader {

    val TAG: String
        get() = "AdvertiseLoader"

    fun onPause()

    fun onResume()

    fun release()

    fun requestAD()
}
