/*
 * Finds and builds product connectors by reflection. hasConnector checks that the class named for
 * a connector type can be loaded. Only after that check passes does makeProductConnector create an
 * instance through the public no-argument constructor and cast it to IProductConnect. Both steps
 * log through Settings.pixel, and failures become null rather than exceptions.
 */
package com.zenrovel.cashblock.domain.connect.product

object ProductConnectFactory {
    private const val SourceName = "ProductConnectFactory"

    fun hasConnector(connectorType: ProductConnectorType): Boolean {
        val connectionSuccess = runCatching {
            Class.forName(ProductConnectorType.getConnectorName(connectorType))
        }.isSuccess
        Settings.pixel.info(connectorType.name) {
            """
            Connector::hasConnector {
                connectorName: ${connectorType.name},
                success: $connectionSuccess
            }
            """.trimIndent()
        }
        return connectionSuccess
    }

    fun makeProductConnector(connectorType: ProductConnectorType): IProductConnect? {
        var connect: IProductConnect? = null
        if (hasConnector(connectorType)) {
            // Catching Throwable also covers a missing no-argument constructor and a class that
            // does not implement IProductConnect (ClassCastException), so callers only ever see
            // null.
            try {
                val connectorName = ProductConnectorType.getConnectorName(connectorType)
                // A new instance is built on every call, and nothing is cached.
                val connector = Class.forName(connectorName)
                    .getConstructor()
                    .newInstance() as IProductConnect
                Settings.pixel.info(SourceName) {
                    """
                            makeProductConnector {
                                connectorName:${connectorType.name},
                                success: true
                            } 
                            """.trimIndent()
                }
                connect = connector
            } catch (caught: Throwable) {
                Settings.pixel.error(caught, SourceName) { "makeProductConnector -> exception" }
            }
        }
        return connect
    }

}
