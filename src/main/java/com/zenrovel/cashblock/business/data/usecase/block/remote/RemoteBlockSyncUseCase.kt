/*
 * Fetches block settings through AppInteractor, turns the returned JSON into a BlockSettingEntity
 * and stores it in BlockRemoteSetting along with a version stamp. The path runs from
 * synchronization to retrieveSettings. On success, needUpdate is checked against the server's
 * updateDateTime, and only then does requestFetch parse the appInfo, roulette and offerwall
 * sections through the make* builders. The result is saved first and the version second. Every
 * builder accepts a null or partial object and falls back to a default value for each field, so a
 * sparse payload still yields a complete entity. The lazily created blockRemoteSetting is the only
 * state shared across methods, and isSynced reads its version.
 */
package com.zenrovel.cashblock.business.data.usecase.block.remote

import android.content.Context
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.app.AppInteractor
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.remote.entity.BlockSettingEntity
import com.zenrovel.cashblock.domain.model.remote.entity.item.AdsProviderKey
import com.zenrovel.cashblock.domain.model.remote.entity.item.AppInfoSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.BannerViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.CashBoxSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.ConfigViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.HeaderViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.MissionSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.NotificationSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RewardBannerSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder
import org.json.JSONObject

/**
 * The constructor is private, so callers reach an instance only through the companion, which is
 * handed the constructor reference and the Context.
 */
internal class RemoteBlockSyncUseCase private constructor(private val context: Context) {
    companion object : SingletonContextHolder<RemoteBlockSyncUseCase>(::RemoteBlockSyncUseCase)

    private val sourceName: String = "RemoteBlockSyncUseCase"

    /**
     * This is resolved on first access, so no BlockRemoteSetting lookup happens until a sync or
     * isSynced call needs it. requestFetch, syncVersion, isSynced and synchronization all read or
     * write this same object.
     */
    private val blockRemoteSetting by lazy { BlockRemoteSetting.instance(context) }

    /**
     * A null item yields the no-argument AdsProviderKey. A present item always builds an explicit
     * MezzoMedia with 0 as the fallback for each code, even when the mezzoMedia object is missing.
     * For example, {"mezzoMedia":{"mediaCode":5}} gives mediaCode 5 with publisherCode and
     * rewardPID falling back to 0.
     */
    private fun makeAdsProviderKey(item: JSONObject?): AdsProviderKey {
        return item?.let {
            val valueMezzoMedia: JSONObject? = it.toJSONObjectValue("mezzoMedia")
            AdsProviderKey(
                AdsProviderKey.MezzoMedia(
                    mediaCode = valueMezzoMedia?.toIntValue("mediaCode", 0) ?: 0,
                    publisherCode = valueMezzoMedia?.toIntValue("publisherCode", 0) ?: 0,
                    rewardPID = valueMezzoMedia?.toIntValue("rewardPID", 0) ?: 0
                )
            )
        } ?: AdsProviderKey()
    }

    /**
     * Each field passes the default instance's value as the extension's fallback. It uses that
     * value again through ?: when the whole appInfo object is null, so a missing section
     * reproduces AppInfoSetting() field by field.
     */
    private fun makeAppInfoSetting(item: JSONObject?): AppInfoSetting {
        val defaultValue = AppInfoSetting()
        return AppInfoSetting(
            appName = item?.toStringValue("appName", defaultValue.appName)
                ?: defaultValue.appName,
            appStoreUrl = item?.toStringValue("appStoreUrl", defaultValue.appStoreUrl)
                ?: defaultValue.appStoreUrl,
            allowAgeVerification = item?.toBooleanValue(
                "allowAgeVerification",
                defaultValue.allowAgeVerification
            ) ?: defaultValue.allowAgeVerification
        )
    }

    private fun makeBannerViewItem(item: JSONObject?): BannerViewSetting {
        // A null section returns the class defaults directly, skipping the per-banner parsing
        // below.
        item ?: return BannerViewSetting()

        // Both banners are read independently, so one can be present while the other falls back.
        val mainBanner = item.toJSONObjectValue("mainViewBottomBanner")
        val subBanner = item.toJSONObjectValue("subViewBottomBanner")
        // The fallbacks here are literal false and empty string rather than BannerViewSetting()
        // values. A present bannerView whose sub-object is absent therefore gets allowAd false and
        // an empty apid.
        val mainButtomBanner = BannerViewSetting.BannerProperty(
            allowAd = mainBanner?.toBooleanValue("allowAd", false) ?: false,
            apid = mainBanner?.toStringValue("apid", "") ?: ""
        )
        val subButtomBanner = BannerViewSetting.BannerProperty(
            allowAd = subBanner?.toBooleanValue("allowAd", false) ?: false,
            apid = subBanner?.toStringValue("apid", "") ?: ""
        )

        return BannerViewSetting(
            mainViewBottomBanner = mainButtomBanner,
            subViewBottomBanner = subButtomBanner
        )
    }

    /**
     * toStringValue is called without a fallback, and ?: supplies an empty string when the result
     * or the whole object is null. A missing cashBox section therefore gives three empty IDs.
     */
    private fun makeCashBoxItem(item: JSONObject?): CashBoxSetting {
        return CashBoxSetting(
            ticketBoxID = item?.toStringValue("ticketBoxID") ?: "",
            touchTicketID = item?.toStringValue("touchTicketID") ?: "",
            videoTicketID = item?.toStringValue("videoTicketID") ?: ""
        )
    }

    /**
     * The same default-mirroring pattern is applied to all eight visibility flags. Keys absent
     * from the payload keep the ConfigViewSetting() values.
     */
    private fun makeConfigViewSetting(item: JSONObject?): ConfigViewSetting {
        val defaultValue = ConfigViewSetting()

        return ConfigViewSetting(
            allowNotice = item?.toBooleanValue("allowNotice", defaultValue.allowNotice)
                ?: defaultValue.allowNotice,
            allowContact = item?.toBooleanValue("allowContact", defaultValue.allowContact)
                ?: defaultValue.allowContact,
            allowInquiry = item?.toBooleanValue("allowInquiry", defaultValue.allowInquiry)
                ?: defaultValue.allowInquiry,
            allowTerms = item?.toBooleanValue("allowTerms", defaultValue.allowTerms)
                ?: defaultValue.allowTerms,
            allowPersonalTerms = item?.toBooleanValue(
                "allowPersonalTerms",
                defaultValue.allowPersonalTerms
            ) ?: defaultValue.allowPersonalTerms,
            allowVersion = item?.toBooleanValue("allowVersion", defaultValue.allowVersion)
                ?: defaultValue.allowVersion,
            allowAlliance = item?.toBooleanValue("allowAlliance", defaultValue.allowAlliance)
                ?: defaultValue.allowAlliance,
            allowItemRecovery = item?.toBooleanValue(
                "allowItemRecovery",
                defaultValue.allowItemRecovery
            ) ?: defaultValue.allowItemRecovery
        )
    }

    private fun makeHeaderViewSetting(item: JSONObject?): HeaderViewSetting {
        val defaultValue = HeaderViewSetting()

        return HeaderViewSetting(
            mainViewCloseType = HeaderViewSetting.CloseType.from(item?.toIntValue("mainViewCloseType", 0) ?: 0),
            allowMenuHelp = item?.toBooleanValue("allowMenuHelp", defaultValue.allowMenuHelp)
                ?: defaultValue.allowMenuHelp,
            allowMenuSupport = item?.toBooleanValue("allowMenuSupport", defaultValue.allowMenuSupport)
                ?: defaultValue.allowMenuSupport,
            allowMenuMore = item?.toBooleanValue("allowMenuMore", defaultValue.allowMenuMore)
                ?: defaultValue.allowMenuMore
        )
    }

    /**
     * attendance becomes an empty string when the mission object or its key yields null.
     */
    private fun makeMissionItem(item: JSONObject?): MissionSetting {
        return MissionSetting(
            attendance = item?.toStringValue("attendance") ?: ""
        )
    }

    private fun makeNotificationItem(item: JSONObject?): NotificationSetting {
        val defaultValue = NotificationSetting()

        // Both counters fall back to the NotificationSetting() values, so a missing notification
        // section keeps the default induce period and ticket count.
        return NotificationSetting(
            inducePeriodSec = item?.toIntValue("inducePeriodSec", defaultValue.inducePeriodSec)
                ?: defaultValue.inducePeriodSec,
            induceTicketCount = item?.toIntValue("induceTicketCount", defaultValue.induceTicketCount)
                ?: defaultValue.induceTicketCount
        )
    }

    /**
     * This builder runs for the top-level offerwall section and again for the offerwall nested
     * inside roulette. The two results are built from separate JSON objects. Its header, config
     * and banner parts are delegated, and each gets null when the key is absent, so the defaults
     * apply.
     */
    private fun makeOfferwallSetting(item: JSONObject?): OfferwallSetting {
        val defaultValue = OfferwallSetting()

        return OfferwallSetting(
            name = item?.toStringValue("name", defaultValue.name)
                ?: defaultValue.name,
            pointName = item?.toStringValue("pointName", defaultValue.pointName)
                ?: defaultValue.pointName,
            pointImageUrl = item?.toStringValue("pointImageUrl", defaultValue.pointImageUrl)
                ?: defaultValue.pointImageUrl,
            headerView = makeHeaderViewSetting(item?.toJSONObjectValue("headerView")),
            configView = makeConfigViewSetting(item?.toJSONObjectValue("configView")),
            bannerView = makeBannerViewItem(item?.toJSONObjectValue("bannerView"))
        )
    }

    /**
     * The manPlus and quantumbit blocks are parsed the same way. Each field falls back to the
     * matching field of the RewardBannerSetting() provider object, so one provider can be
     * configured while the other stays at its defaults.
     */
    private fun makeRewardBannerItem(item: JSONObject?): RewardBannerSetting {
        val defaultValue = RewardBannerSetting()
        val manPlus = item?.toJSONObjectValue("manPlus")
        val quantumbit = item?.toJSONObjectValue("quantumbit")

        return RewardBannerSetting(
            manPlus = RewardBannerSetting.ManPlus(
                reward = manPlus?.toIntValue("reward", defaultValue.manPlus.reward)
                    ?: defaultValue.manPlus.reward,
                allowAd = manPlus?.toBooleanValue("allowAd", defaultValue.manPlus.allowAd)
                    ?: defaultValue.manPlus.allowAd,
                rewardDelayMillis = manPlus?.toIntValue("rewardDelayMillis", defaultValue.manPlus.rewardDelayMillis)
                    ?: defaultValue.manPlus.rewardDelayMillis,
                rewardFrequencyMillis = manPlus?.toIntValue("rewardFrequencyMillis", defaultValue.manPlus.rewardFrequencyMillis)
                    ?: defaultValue.manPlus.rewardFrequencyMillis
            ),
            quantumbit = RewardBannerSetting.Quantumbit(
                reward = quantumbit?.toIntValue("reward", defaultValue.quantumbit.reward)
                    ?: defaultValue.quantumbit.reward,
                allowAd = quantumbit?.toBooleanValue("allowAd", defaultValue.quantumbit.allowAd)
                    ?: defaultValue.quantumbit.allowAd,
                rewardDelayMillis = quantumbit?.toIntValue("rewardDelayMillis", defaultValue.quantumbit.rewardDelayMillis)
                    ?: defaultValue.quantumbit.rewardDelayMillis,
                rewardFrequencyMillis = quantumbit?.toIntValue("rewardFrequencyMillis", defaultValue.quantumbit.rewardFrequencyMillis)
                    ?: defaultValue.quantumbit.rewardFrequencyMillis
            )
        )
    }

    /**
     * The roulette section is the widest. It takes seven scalar fields directly and hands each of
     * its nine nested objects to its own builder. When the roulette object is null, every nested
     * builder also receives null and returns its own defaults.
     */
    private fun makeRouletteSettings(item: JSONObject?): RouletteSetting {
        val defaultValue = RouletteSetting()

        return RouletteSetting(
            name = item?.toStringValue("name", defaultValue.name)
                ?: defaultValue.name,
            campaign = item?.toStringValue("campaign", defaultValue.campaign)
                ?: defaultValue.campaign,
            pointName = item?.toStringValue("pointName", defaultValue.pointName)
                ?: defaultValue.pointName,
            tooltipMessage = item?.toStringValue("tooltipMessage", defaultValue.tooltipMessage)
                ?: defaultValue.tooltipMessage,
            allowTicketBox = item?.toBooleanValue("allowTicketBox", defaultValue.allowTicketBox)
                ?: defaultValue.allowTicketBox,
            allowOfferwall = item?.toBooleanValue("allowOfferwall", defaultValue.allowOfferwall)
                ?: defaultValue.allowOfferwall,
            allowChannelTalk = item?.toBooleanValue("allowChannelTalk", defaultValue.allowChannelTalk)
                ?: defaultValue.allowChannelTalk,
            cashBox = makeCashBoxItem(item?.toJSONObjectValue("cashBox")),
            mission = makeMissionItem(item?.toJSONObjectValue("mission")),
            adsProviderKey = makeAdsProviderKey(item?.toJSONObjectValue("adsProviderKey")),
            headerView = makeHeaderViewSetting(item?.toJSONObjectValue("headerView")),
            configView = makeConfigViewSetting(item?.toJSONObjectValue("configView")),
            bannerView = makeBannerViewItem(item?.toJSONObjectValue("bannerView")),
            notification = makeNotificationItem(item?.toJSONObjectValue("notification")),
            rewardBanner = makeRewardBannerItem(item?.toJSONObjectValue("rewardBanner")),
            offerwall = makeOfferwallSetting(item?.toJSONObjectValue("offerwall")),
        )
    }

    /**
     * runCatching turns any exception thrown while parsing or storing into false. A null response
     * skips both parsing and storing, yet the block still completes, so the call returns true.
     */
    private fun requestFetch(response: JSONObject?, updateDateTime: Long): Boolean {
        return runCatching {
            response?.let { data ->
                BlockSettingEntity().let { _ ->
                    BlockSettingEntity(
                        makeAppInfoSetting(data.toJSONObjectValue("appInfo")),
                        makeRouletteSettings(data.toJSONObjectValue("roulette")),
                        makeOfferwallSetting(data.toJSONObjectValue("offerwall"))
                    )
                }.also {
                    // The entity is stored before the version is written. If update throws,
                    // syncVersion never runs and the method returns false.
                    blockRemoteSetting.update(it)
                    syncVersion(updateDateTime)
                }
            }
        }.isSuccess
    }

    private fun syncVersion(version: Long) {
        // The sync timestamp is recorded as the version, together with a fixed second argument
        // that is passed unchanged on every call.
        blockRemoteSetting.updateVersion(version, 230920)
    }

    /**
     * This reads only the stored version, not the settings themselves, so it reports true only
     * when a version greater than zero has been stored.
     */
    fun isSynced(): Boolean {
        return blockRemoteSetting.version > 0
    }

    /**
     * Exactly one of the two result branches below runs for each result delivered by
     * retrieveSettings, and each calls synchronized once with the outcome. On failure the stored
     * settings and version are left as they were.
     */
    fun synchronization(blockConfig: IBlockConfig, synchronized: (Boolean) -> Unit) {
        AppInteractor.Settings(context, blockConfig).retrieveSettings { appInteractResult: InteractDataResult<SettingData> ->
            when (appInteractResult) {
                is InteractDataResult.Success -> {
                    synchronized(
                        if (blockRemoteSetting.needUpdate(appInteractResult.contract.updateDateTime)) {
                            // The settings payload and its timestamp are passed together, so the
                            // version written later matches the data just stored.
                            requestFetch(
                                appInteractResult.contract.settings,
                                appInteractResult.contract.updateDateTime
                            )
                        } else {
                            true // no need update
                        }
                    )
                }

                is InteractDataResult.Failure -> {
                    // A failed settings request is reported as false, and nothing is written to
                    // BlockRemoteSetting.
                    synchronized(false)
                }
            }
        }
    }
}
