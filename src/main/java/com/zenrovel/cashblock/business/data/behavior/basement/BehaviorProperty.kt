/*
 * Holds the OS, device, SDK and host-app details for this layer. The constructor values are fixed
 * from Build and literal defaults when the object is made. The four mutable fields start at
 * placeholders and change only through updateProperty.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.os.Build

data class BehaviorProperty(
    val osName: String = "android",
    val osVersionCode: String = Build.VERSION.SDK_INT.toString(),
    val deviceModel: String = "${Build.MODEL}:${Build.MANUFACTURER}",
    val sdkVersionCode: String = "230920",
    val sdkVersionName: String = "2.0.0.13",
    val sdkUnitName: String = "cashblock",
    val isDeveloperMode: Boolean = false,
    val isMaintenanceMode: Boolean = false,
) {
    var appVersionCode: String = "0"
        private set

    var appVersionName: String = "0"
        private set

    var appPackageName: String = ""
        private set

    var environmentType: BehaviorEnvironmentType = BehaviorEnvironmentType.LIVE
        private set

    /**
     * Each non-null argument overwrites its field and each null keeps the current value, so a
     * field can't be cleared here; e.g. updateProperty(appVersionName = "1.2") changes only
     * appVersionName.
     */
    fun updateProperty(
        environmentType: BehaviorEnvironmentType? = null,
        appVersionCode: String? = null,
        appVersionName: String? = null,
        appPackageName: String? = null
    ) {
        environmentType?.let { this.environmentType = it }
        appVersionCode?.let { this.appVersionCode = it }
        appVersionName?.let { this.appVersionName = it }
        appPackageName?.let { this.appPackageName = it }
    }
}
