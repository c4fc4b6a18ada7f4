/*
 * Probes the classpath: isVideoAvailable is true only when Class.forName finds the named class,
 * which also initializes that class.
 */
package com.zenvitec.buzzad.benefit.presentation.common

/** Whether this build can play video ads: the video player library must be present. */
class CompatibilityChecker {
    fun isVideoAvailable(): Boolean =
        try {
            Class.forName("com.zenvitec.lib.covi.BuzzCovi")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
