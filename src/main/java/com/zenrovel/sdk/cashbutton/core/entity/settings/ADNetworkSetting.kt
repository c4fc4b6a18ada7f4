package com.zenrovel.sdk.cashbutton.core.entity.settings

/**
 * Every property is required, so building this setting needs credentials for all three ad
 * networks, even when Zenvitec is switched off.
 */
data class ADNetworkSetting(
    val igaWorks: IGAWorks,
    val manPlus: ManPlus,
    val zenvitec: Zenvitec
) {

    data class IGAWorks(
        val appKey: String,
        val hashKey: String
    )

    data class ManPlus(
        val publisherCode: String,
        val mediaCode: String
    )

    data class Zenvitec(
        val nativeUnitID: String,
        val feedUnitID: String,
        val popUnitID: String,
        val screenID: String,
        val use: Boolean
    )
}
