/*
 * Sets up the AdCash unit from the host's Application. The context is stored first, so
 * ADCashSettings' age check can reach the session. The session then keeps the block id and secret,
 * and the store URL goes to AdviseSDK. Only appId is logged.
 */
package com.zenrovel.cashblock.unit.adcash

import android.app.Application
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.library.component.adsvise.AdviseSDK

/**
 * The AdCash unit's start: the app's block id and secret sign its ad unit requests, and the store
 * URL is what the house and mediated ads send users to.
 */
object ADCashSDK {

    @JvmStatic
    fun initialize(application: Application, appId: String, appSecret: String, playstoreURL: String) {
        ADCashSettings.context = application.applicationContext
        SessionUseCase.instance(application).updateBlock(blockAppId = appId, blockAppSecret = appSecret)
        AdviseSDK.setStoreUrl(playstoreURL)
        ADCashSettings.pixel.info(sourceName = "ADCashSDK") { "initialize { appId: $appId }" }
    }
}
