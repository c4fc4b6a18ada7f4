/*
 * Per-unit facade that wires one ad service into the use cases and keeps one view model per ad
 * key. Loading, fetching and refreshing share the same NativeAdServiceImpl, so ads cached by
 * loadAds are the ones getNativeAd later hands out. View models are created lazily the first time
 * any key-based method touches a key. dispose tears down the view models and then the service's ad
 * collections.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2EventListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.nativead2.internal.application.GetNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.IsAutoRefreshEnabledOnUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.LoadAdsUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.RefreshNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.data.repository.NativeAdRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead2.internal.data.service.NativeAdServiceImpl
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.Single

internal class NativeAd2PoolInternal(unitId: String) {
    companion object {
        const val MAX_AD_COUNT = 10
    }

    /**
     * Filled lazily through getOrCreateViewModel and putViewModel; within this class it is emptied
     * only by moveViewModelsTo.
     */
    private val nativeAd2ViewModels = HashMap<Int, NativeAd2ViewModel>()
    private val nativeAdServiceImpl: NativeAdServiceImpl
    private val loadAdsUseCase: LoadAdsUseCase
    private val getNativeAdUseCase: GetNativeAdUseCase
    private val isAutoRefreshEnabledOnUseCase: IsAutoRefreshEnabledOnUseCase
    private val refreshNativeAdUseCase: RefreshNativeAdUseCase

    /**
     * Every use case is built once here around the same service instance, so all calls on this
     * pool share its cache and key assignments.
     */
    init {
        val nativeRemoteConfig = NativeRemoteConfig(unitId)
        nativeAdServiceImpl = NativeAdServiceImpl(NativeAdRepositoryImpl(unitId))
        loadAdsUseCase = LoadAdsUseCase(nativeAdServiceImpl)
        getNativeAdUseCase = GetNativeAdUseCase(nativeAdServiceImpl)
        isAutoRefreshEnabledOnUseCase = IsAutoRefreshEnabledOnUseCase(nativeRemoteConfig)
        refreshNativeAdUseCase = RefreshNativeAdUseCase(nativeAdServiceImpl)
    }

    internal fun loadAds(requestAdCount: Int): Single<Int> {
        return loadAdsUseCase(requestAdCount)
    }

    internal fun getNativeAd(adKey: Int): Single<NativeAd> {
        return getNativeAdUseCase(adKey)
    }

    /**
     * Creates and stores a view model on first use. Because of this, even unbind or listener
     * removal for a key never seen before leaves a new, empty view model in the map.
     */
    private fun getOrCreateViewModel(adKey: Int): NativeAd2ViewModel {
        return if (nativeAd2ViewModels.containsKey(adKey)) {
            nativeAd2ViewModels[adKey]!!
        } else {
            NativeAd2ViewModel().also { putViewModel(adKey, it) }
        }
    }

    private fun putViewModel(adKey: Int, nativeAd2ViewModel: NativeAd2ViewModel) {
        nativeAd2ViewModels[adKey] = nativeAd2ViewModel
    }

    /**
     * Puts this pool's view models into other and then clears the local map, so a moved view model
     * is no longer reached by this pool's dispose.
     */
    internal fun moveViewModelsTo(adKey: Int, other: NativeAd2PoolInternal) {
        nativeAd2ViewModels.forEach { other.putViewModel(adKey, it.value) }
        nativeAd2ViewModels.clear()
    }

    /**
     * View models are disposed first, then the service drops its cached and assigned ads.
     */
    internal fun dispose() {
        nativeAd2ViewModels.forEach { it.value.dispose() }
        nativeAdServiceImpl.dispose()
    }

    internal fun getViewModelsSize(): Int {
        return nativeAd2ViewModels.size
    }

    internal fun bind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        // The view model receives this pool along with the key and views, so binding depends on
        // the pool that owns the key.
        getOrCreateViewModel(adKey).bind(this, adKey, nativeAd2ViewComponents)
    }

    internal fun unbind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        getOrCreateViewModel(adKey).unbindView(nativeAd2ViewComponents)
    }

    /**
     * Always fetches a new ad through the service and reassigns it to adKey, whether or not the
     * key already had one.
     */
    internal fun refreshNativeAd(adKey: Int): Single<NativeAd> {
        return refreshNativeAdUseCase(adKey)
    }

    internal fun addNativeAd2StateChangedListener(
        adKey: Int,
        listener: NativeAd2StateChangedListener,
    ) {
        getOrCreateViewModel(adKey).addNativeAd2StateChangedListener(listener)
    }

    internal fun removeNativeAd2StateChangedListener(
        adKey: Int,
        listener: NativeAd2StateChangedListener,
    ) {
        getOrCreateViewModel(adKey).removeNativeAd2StateChangedListener(listener)
    }

    internal fun isAutoRefreshEnabled(): Single<Boolean> {
        return isAutoRefreshEnabledOnUseCase()
    }

    internal fun addNativeAd2EventListener(
        adKey: Int,
        listener: NativeAd2EventListener,
    ) {
        getOrCreateViewModel(adKey).addNativeAd2EventListener(listener)
    }

    internal fun removeNativeAd2EventListener(
        adKey: Int,
        listener: NativeAd2EventListener,
    ) {
        getOrCreateViewModel(adKey).removeNativeAd2EventListener(listener)
    }
}
