/*
 * Collects optional click details through chained setters, and build appends each one that is not
 * null as a query parameter of the parsed url, in a fixed order.
 */
package com.zenvitec.buzzad.benefit.core.ad

import android.net.Uri

/**
 * Adds the click's context to a campaign's click url as query parameters; values left null are
 * not added.
 */
class ClickUrlBuilder(private val url: String) {
    private var campaignExtra: String? = null
    private var campaignPayload: String? = null
    private var packageName: String? = null
    private var unitDeviceToken: String? = null
    private var deviceId: Long? = null

    fun campaignExtra(campaignExtra: String?) = apply { this.campaignExtra = campaignExtra }
    fun campaignPayload(campaignPayload: String?) = apply { this.campaignPayload = campaignPayload }
    fun packageName(packageName: String?) = apply { this.packageName = packageName }
    fun unitDeviceToken(unitDeviceToken: String?) = apply { this.unitDeviceToken = unitDeviceToken }
    /**
     * Takes a non-null Long, but the field stays null until this is called, which is how an unset
     * device id is left out.
     */
    fun deviceId(deviceId: Long) = apply { this.deviceId = deviceId }

    fun build(): String {
        // buildUpon keeps the url's own query, and each new parameter is added after it without
        // replacing an existing key: for example, u?a=1 with package name p and device id 7
        // becomes u?a=1&package_name=p&device_id=7. An empty string is still appended, as an empty
        // value.
        val builder = Uri.parse(url).buildUpon()
        listOf(
            "campaign_extra" to campaignExtra,
            "campaign_payload" to campaignPayload,
            "package_name" to packageName,
            "unit_device_token" to unitDeviceToken,
            "device_id" to deviceId?.toString(),
        ).forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
