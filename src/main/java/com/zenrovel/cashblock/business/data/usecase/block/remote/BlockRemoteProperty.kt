/*
 * Gives read-only access to sections of the block settings held by BlockRemoteSetting: app info,
 * offerwall and roulette settings, and the banner, header and config view settings for a screen.
 * Every getter reads repository.blockRemoteSetting again, so it reflects the latest successful
 * update, or a default BlockSettingEntity if none was loaded. The three view lookups share one
 * rule: the OFFERWALL service uses the offerwall section's own view, while the ROULETTE service
 * chooses by product type and falls back to the roulette section's view.
 */
package com.zenrovel.cashblock.business.data.usecase.block.remote

import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockProductType
import com.zenrovel.cashblock.domain.basement.block.BlockServiceType
import com.zenrovel.cashblock.domain.model.remote.entity.item.BannerViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.ConfigViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.HeaderViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder

internal class BlockRemoteProperty private constructor(context: Context) {

    companion object : SingletonContextHolder<BlockRemoteProperty>(::BlockRemoteProperty)

    /**
     * The constructor context is used only here, to fetch the repository on first access.
     */
    private val repository: BlockRemoteSetting by lazy { BlockRemoteSetting.instance(context) }

    val appName: String
        get() = this.repository.blockRemoteSetting.appInfoSetting.appName

    val appStoreUrl: String
        get() = this.repository.blockRemoteSetting.appInfoSetting.appStoreUrl

    val offerwall: OfferwallSetting
        get() = this.repository.blockRemoteSetting.offerwallSetting

    val roulette: RouletteSetting
        get() = this.repository.blockRemoteSetting.rouletteSetting

    fun getBannerViewProperty(
        blockProductType: BlockProductType? = null,
        blockServiceType: BlockServiceType,
    ): BannerViewSetting = when (blockServiceType) {
        // For example, ROULETTE service with OFFERWALL product returns
        // roulette.offerwall.bannerView, while a null product makes the inner when yield null and
        // the elvis returns roulette.bannerView.
        BlockServiceType.ROULETTE -> when (blockProductType) {
            BlockProductType.ROULETTE -> this.roulette.bannerView
            BlockProductType.OFFERWALL -> this.roulette.offerwall.bannerView
            else -> null
        } ?: this.roulette.bannerView
        // For the OFFERWALL service, blockProductType is ignored.
        BlockServiceType.OFFERWALL -> this.offerwall.bannerView
    }

    fun getHeaderViewProperty(
        blockProductType: BlockProductType? = null,
        blockServiceType: BlockServiceType,
    ): HeaderViewSetting = when (blockServiceType) {
        // Same selection and fallback as the banner lookup, applied to the header view.
        BlockServiceType.ROULETTE -> when (blockProductType) {
            BlockProductType.ROULETTE -> this.roulette.headerView
            BlockProductType.OFFERWALL -> this.roulette.offerwall.headerView
            else -> null
        } ?: this.roulette.headerView
        BlockServiceType.OFFERWALL -> this.offerwall.headerView
    }

    fun getConfigViewProperty(
        blockProductType: BlockProductType? = null,
        blockServiceType: BlockServiceType,
    ): ConfigViewSetting = when (blockServiceType) {
        // Same selection and fallback as the banner lookup, applied to the config view.
        BlockServiceType.ROULETTE -> when (blockProductType) {
            BlockProductType.ROULETTE -> this.roulette.configView
            BlockProductType.OFFERWALL -> this.roulette.offerwall.configView
            else -> null
        } ?: this.roulette.configView
        BlockServiceType.OFFERWALL -> this.offerwall.configView
    }

    val appAllowAgeVerification: Boolean
        get() = this.repository.blockRemoteSetting.appInfoSetting.allowAgeVerification

}
