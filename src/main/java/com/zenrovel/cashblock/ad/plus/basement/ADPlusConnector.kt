/*
 * The connector is loaded on the first request and cached, including a failed load: after one
 * failure every later call returns null without trying again. Requests are passed to the connector
 * unchanged.
 */
package com.zenrovel.cashblock.ad.plus.basement

import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings

/**
 * Reaches the AD+ product module when the host carries it ("com.zenrovel.cashblock.ad.plus.Connector",
 * an IADPlusConnect with a no-arg constructor); without it every request answers null.
 */
object ADPlusConnector {
    private const val SourceName = "ADPlusConnector"
    private const val ConnectorName = "com.zenrovel.cashblock.ad.plus.Connector"

    /**
     * by lazy synchronizes by default, so concurrent first calls load the class once. runCatching
     * catches any Throwable, such as a missing class, a missing constructor or a failed cast, and
     * logs only its simple name.
     */
    private val connect: IADPlusConnect? by lazy {
        runCatching {
            Class.forName(ConnectorName).getConstructor().newInstance() as IADPlusConnect
        }.onFailure {
            AdsviseSettings.pixel.info(SourceName) { "no connector: ${it.javaClass.simpleName}" }
        }.getOrNull()
    }

    fun requestNativeViewBinder(
        mediation: IADPlusConnect.Mediation,
        size: IADPlusConnect.Size
    ): IADPlusConnect.NativeViewBinder? = connect?.requestNativeViewBinder(mediation, size)
}
