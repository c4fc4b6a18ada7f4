/*
 * Snack bar manager for the NAVERPAY provider. All of its behaviour comes from SnackBarManager,
 * which gets the same context and use cases. Through overrides, this subclass supplies only the
 * provider name and the point history page address.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.naverpay

import android.content.Context

import androidx.lifecycle.LifecycleObserver

import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.BuzzAdBenefitExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.provider.SnackBarManager

internal class NaverpaySnackBarManager(
    context: Context,
    loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase,
    loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase
) : SnackBarManager(
    context,
    loadExternalAuthCurrentProviderUseCase,
    loadExternalAuthAccountIdUseCase
), LifecycleObserver {
    /**
     * The name is read from the NAVERPAY enum entry, so it stays in step with that entry's
     * providerName.
     */
    override fun getProviderName() = BuzzAdBenefitExternalAuthProvider.NAVERPAY.providerName

    /**
     * This is a fixed mobile web address whose query string selects the total points tab.
     */
    override fun getPointHistoryUrl() = "https://m.pay.naver.com/o/point?tabMenu=POINT_TOTAL"
}
