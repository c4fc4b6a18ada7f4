/*
 * Gives callers one entry point per product action, keyed by ProductConnectorType. Each action
 * asks ProductConnectFactory for a fresh connector and forwards the call with the caller's
 * callback. When no connector can be built, it calls the callback with false immediately, so an
 * absent product still gets an answer. Calls that reach a connector leave invoking the callback to
 * that connector.
 */
package com.zenrovel.cashblock.domain.connect.product

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockServiceType

object ProductConnector {

    private const val SourceName = "ProductConnector"

    fun hasConnector(connectorType: ProductConnectorType): Boolean {
        Settings.pixel.info(SourceName) { "hasConnector(${connectorType.name})" }
        return ProductConnectFactory.hasConnector(connectorType)
    }

    fun initializeProduct(
        application: Application,
        connectorType: ProductConnectorType,
        callback: (Boolean) -> Unit
    ) {
        Settings.pixel.info(SourceName) { "initConnection(${connectorType.name})" }
        // also returns the connector itself, so the elvis branch runs only when
        // makeProductConnector returned null. It never depends on what the product's own
        // initializeProduct does.
        ProductConnectFactory.makeProductConnector(connectorType)?.also { connect ->
            connect.initializeProduct(application, callback)
        } ?: callback(false)
    }

    fun clearProduct(
        context: Context,
        connectorType: ProductConnectorType,
        connected: (Boolean) -> Unit = {}
    ) {
        Settings.pixel.info(SourceName) { "clearBlockSession(${connectorType.name})" }
        ProductConnectFactory.makeProductConnector(connectorType)?.also { connect ->
            connect.clearProduct(context, connected)
        } ?: connected(false)
    }

    fun startProduct(
        activity: Activity,
        connectorType: ProductConnectorType,
        blockServiceType: BlockServiceType,
        connected: (Boolean) -> Unit = {}
    ) {
        Settings.pixel.info(SourceName) { "startBlockSession(${connectorType.name})" }
        ProductConnectFactory.makeProductConnector(connectorType)?.also { connect ->
            connect.startProduct(activity, blockServiceType, connected)
        } ?: connected(false)
    }

}
