package com.zenrovel.cashblock.domain.connect.product

enum class ProductConnectorType(private val productName: String) {
    ROULETTE("roulette"),
    OFFERWALL("offerwall"),
    PUBLISHER("publisher");

    companion object {
        /**
         * ROULETTE gives "com.zenrovel.cashblock.roulette.Connector"; a product's class must match
         * this name exactly.
         */
        fun getConnectorName(connectorType: ProductConnectorType): String {
            return "com.zenrovel.cashblock.%s.Connector".format(connectorType.productName)
        }
    }
}
