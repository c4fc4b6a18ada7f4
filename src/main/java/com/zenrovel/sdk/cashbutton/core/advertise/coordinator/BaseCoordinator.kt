/*
 * Defines the lifecycle every ad coordinator implements: request an ad, pause, resume and release.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator

abstract class BaseCoordinator {
    protected val TAG = "BaseCoordinator"

    abstract fun requestAD()
    abstract fun onPause()
    abstract fun onResume()
    abstract fun release()
}
