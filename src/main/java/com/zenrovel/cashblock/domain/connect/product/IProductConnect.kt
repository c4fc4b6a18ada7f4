/*
 * Declares what a product connector class must do: initialize, clear and start a product, each
 * reporting success through a Boolean callback. A default presence check tries to load the
 * connector's class by name and logs the result.
 */
package com.zenrovel.cashblock.domain.connect.product

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockServiceType

interface IProductConnect {
    val connectorType: ProductConnectorType

    fun initializeProduct(application: Application, callback: (Boolean) -> Unit)

    fun clearProduct(context: Context, callback: (Boolean) -> Unit)

    fun startProduct(activity: Activity, blockServiceType: BlockServiceType, callback: (Boolean) -> Unit)

    fun hasConnector(): Boolean {
        // Class.forName throws when the class is absent, so a missing product module yields false
        // rather than a crash.
        val connectionSuccess = runCatching {
            Class.forName(ProductConnectorType.getConnectorName(connectorType))
        }.isSuccess
        Settings.pixel.info(connectorType.name) {
            """
            Connector::hasConnector {
                connectorName: ${connectorType.name},
                success: $connectionSuccess"
            }    
            """.trimIndent()
        }
        return connectionSuccess
    }
}
