/*
 * Groups thin adapters that turn advertising requests into asynchronous provider calls and hand
 * each result back through a caller's callback. Each nested class extends InteractDataContract
 * with a context and block config. Each builds its provider lazily from the inherited
 * behaviorContext and routes every provider reply, with the caller's callback, into the inherited
 * sendResponse. RewardCPC and Ofw send the value of a constructor-given service type as the first
 * argument of most requests, ADUnit always sends the ADCASH value, and Banner sends none. No
 * method returns data; results arrive only through callbacks.
 */
package com.zenrovel.cashblock.business.data.interact.service.advertising

import android.content.Context

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.AdvertisingAdUnitProvider
import com.zenrovel.cashblock.business.data.behavior.service.advertising.BannerProvider
import com.zenrovel.cashblock.business.data.behavior.service.advertising.OfwProvider
import com.zenrovel.cashblock.business.data.behavior.service.advertising.RewardCpcProvider
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.basement.InteractServiceType
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData

/**
 * Holds no state of its own, so each nested class instance keeps its own provider.
 */
internal object AdvertisingInteractor {

    /**
     * Fetches and posts the banner reward through two different members of one provider, with no
     * service type value.
     */
    class Banner(context: Context, blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {

        /**
         * Built on the first call to a method of this instance, not at construction, so an
         * instance that is never used never creates a provider. Kotlin's default lazy mode is
         * synchronized, so concurrent first calls share one instance.
         */
        private val behavior: BannerProvider by lazy {
            BannerProvider(behaviorContext)
        }

        /**
         * Forwards the provider's reply, without touching it, to sendResponse with the caller's
         * callback. The callback therefore runs when the provider replies.
         */
        fun retrieveDirectReward(response: ((InteractDataResult<BannerDirectRewardData>) -> Unit)) {
            behavior.bannerRenderer.fetchBannerReward {
                sendResponse(it, response)
            }
        }

        fun postDirectReward(response: ((InteractDataResult<Unit>) -> Unit)) {
            behavior.bannerLoader.postBannerReward {
                sendResponse(it, response)
            }
        }
    }

    /**
     * Covers three reward CPC requests: query a campaign for a device advertising id, register
     * participation for a cpcId, and report completion by clickId. The code enforces no order
     * between them.
     */
    class RewardCPC(
        context: Context,
        blockConfig: IBlockConfig,
        private val interactorServiceType: InteractServiceType
    ) : InteractDataContract(context, blockConfig) {

        private val behavior: RewardCpcProvider by lazy {
            RewardCpcProvider(behaviorContext)
        }

        fun retrieveRewardCampaign(
            deviceAdid: String,
            response: ((InteractDataResult<RewardCPCCampaignData>) -> Unit)
        ) {
            behavior.rewardCpcReward.query(interactorServiceType.value, deviceAdid) {
                sendResponse(it, response)
            }
        }

        fun postRewardParticipate(
            deviceAdid: String,
            cpcId: String,
            response: ((InteractDataResult<RewardCPCParticipateData>) -> Unit)
        ) {
            behavior.rewardCpcList.register(interactorServiceType.value, deviceAdid, cpcId) {
                sendResponse(it, response)
            }
        }

        /**
         * Unlike the other two calls, this one takes no device advertising id, only the clickId
         * and the service type value.
         */
        fun putRewardComplete(clickId: String, response: ((InteractDataResult<Unit>) -> Unit)) {
            behavior.rewardCpcDetail.click(interactorServiceType.value, clickId) {
                sendResponse(it, response)
            }
        }
    }

    /**
     * Offerwall requests. retrieveTabs and postClose send no service type value, while the other
     * five send it first.
     */
    class Ofw(
        context: Context,
        blockConfig: IBlockConfig,
        private val interactorServiceType: InteractServiceType
    ) : InteractDataContract(context, blockConfig) {

        private val behavior: OfwProvider by lazy {
            OfwProvider(behaviorContext)
        }

        /**
         * tabId defaults to null and is forwarded as is. A trailing-lambda call such as
         * retrieveList { ... } therefore asks for the list with a null tabId.
         */
        fun retrieveList(
            tabId: String? = null,
            response: ((InteractDataResult<OfwListData>) -> Unit)
        ) {
            behavior.ofwNotice.fetchOfferwalls(interactorServiceType.value, tabId) {
                sendResponse(it, response)
            }
        }

        fun retrieveTabs(response: ((InteractDataResult<List<OfwTabData>>) -> Unit)) {
            behavior.ofwReport.fetchOfferwallTabs {
                sendResponse(it, response)
            }
        }

        fun retrieveAvailableReward(
            deviceAdid: String,
            response: ((InteractDataResult<OfwAvailableRewardData>) -> Unit)
        ) {
            behavior.ofwPolicy.fetchAvailableOfferwalls(interactorServiceType.value, deviceAdid) {
                sendResponse(it, response)
            }
        }

        fun postImpression(
            advertiseId: String,
            response: ((InteractDataResult<OfwImpressionItemData>) -> Unit)
        ) {
            behavior.ofwReward.postOfferwallImpression(interactorServiceType.value, advertiseId) {
                sendResponse(it, response)
            }
        }

        /**
         * The five device fields default to null and reach postOfferwallClick unchanged and in the
         * same order. A call that gives only deviceAdid, advertiseId and impressionId sends nulls
         * for all five.
         */
        fun postClick(
            deviceAdid: String,
            advertiseId: String,
            impressionId: String,
            deviceId: String? = null,
            deviceModel: String? = null,
            deviceNetwork: String? = null,
            deviceOS: String? = null,
            deviceCarrier: String? = null,
            response: ((InteractDataResult<OfwClickData>) -> Unit)
        ) {
            behavior.ofwCore.postOfferwallClick(
                interactorServiceType.value,
                deviceAdid,
                advertiseId,
                impressionId,
                deviceId,
                deviceModel,
                deviceNetwork,
                deviceOS,
                deviceCarrier,
            ) {
                sendResponse(it, response)
            }
        }

        /**
         * deviceId and deviceNetwork also default to null. clickId is passed between advertiseId
         * and deviceId.
         */
        fun postConversion(
            deviceAdid: String,
            advertiseId: String,
            clickId: String,
            deviceId: String? = null,
            deviceNetwork: String? = null,
            response: ((InteractDataResult<Unit>) -> Unit)
        ) {
            behavior.ofwStatus.postOfferwallConversion(
                interactorServiceType.value,
                deviceAdid,
                advertiseId,
                clickId,
                deviceId,
                deviceNetwork,
            ) {
                sendResponse(it, response)
            }
        }

        fun postClose(advertiseId: String, response: ((InteractDataResult<Unit>) -> Unit)) {
            behavior.ofwList.postOfferwallClose(advertiseId) {
                sendResponse(it, response)
            }
        }
    }

    /**
     * Takes no service type: requestAdUnit always gets InteractServiceType.ADCASH.value together
     * with the placementId.
     */
    class ADUnit(context: Context, blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {

        private val behavior: AdvertisingAdUnitProvider by lazy {
            AdvertisingAdUnitProvider(behaviorContext)
        }

        fun retrieveADUnit(placementId: String, response: ((InteractDataResult<AdsUnitData>) -> Unit)) {
            behavior.adUnit.requestAdUnit(InteractServiceType.ADCASH.value, placementId) {
                sendResponse(it, response)
            }
        }
    }
}
