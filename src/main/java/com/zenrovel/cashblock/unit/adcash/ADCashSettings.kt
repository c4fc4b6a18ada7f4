/*
 * Process-wide state of the AdCash unit. pixel is created on first use. context is written by
 * ADCashSDK.initialize and marked @Volatile so other threads see the write; ageVerifier reads the
 * session through it.
 */
package com.zenrovel.cashblock.unit.adcash

import android.content.Context
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AgeVerifier
import com.zenrovel.cashblock.library.pixel.Pixelog

/**
 * Shared state of the AdCash unit: its logger, and the age check its ads pass before loading.
 */
internal object ADCashSettings {
    val pixel: Pixelog by lazy { Pixelog("Unit:ADCash") }

    @Volatile
    var context: Context? = null

    /**
     * Ads wait for age verification only when the server reported the user unverified; with no
     * login (NONE) or a verified user they load.
     */
    val ageVerifier: AgeVerifier = AgeVerifier {
        // Before initialize has set a context, the check passes and ads load.
        val ctx = context ?: return@AgeVerifier true
        SessionUseCase.instance(ctx).profile.ageVerifiedType != AgeVerifiedType.UNVERIFIED
    }
}
