/*
 * Each method wraps one advertising endpoint (direct banners, CPC banners, offerwalls and the
 * advertise box). It builds an Envelope from a fixed HTTP method, path, accept version,
 * authorization type and argument map, then calls enqueue with the expected response class and the
 * caller's callback. No method returns a value, so results reach callers only through the
 * IEnvelopeCallback they pass in. The appID and userID in the maps are read from CashButtonSetting
 * and AppConstants.Account each time a method runs, so every request carries whatever those hold
 * at that moment. Several paths are shared by GET, POST and PUT methods that send different
 * arguments.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.request.advertising.ReqOfferWallClick
import com.zenrovel.sdk.cashbutton.core.entity.network.request.advertising.ReqOfferWallConversion
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResCheckDirectBanner
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResExternal
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResNoRewardCpc
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferWallAvailableReward
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferWallClick
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferWallImpression
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferWallList
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferwallTab
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRandomReward
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRandomRewardParticipate
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRewardCpcClick
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRewardExternalCpc
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResRewardInternalCpc
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

/**
 * Holds no state of its own, and every request is rebuilt from its arguments and the shared
 * settings on each call, so two calls always send two separate requests.
 */
internal object ApiAdvertising {
    // -- GET --
    fun getExternalRewardCpc(deviceADID: String, response: IEnvelopeCallback<in ResRewardExternalCpc>) {
        // Sends only the device advertising ID at accept version 1.1.0; postExternalRewardCpc on
        // the same path adds appID, userID and bannerID and uses version 1.0.0.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/banner/direct/external",
            acceptVersion = "1.1.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "deviceADID" to deviceADID
            )
        ).enqueue(ResRewardExternalCpc::class.java, response)
    }

    /**
     * Only the app ID is sent, with no user or device value, under BEARER authorization at version
     * 1.1.0.
     */
    fun getExternal(response: IEnvelopeCallback<in ResExternal>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/external",
            acceptVersion = "1.1.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID
            )
        ).enqueue(ResExternal::class.java, response)
    }

    /**
     * Unlike every other offerwall call in this object, which uses BEARER, this one uses BASIC
     * authorization.
     */
    fun getOfferwallTabs(response: IEnvelopeCallback<in ResOfferwallTab>) {
        // The app ID is the only argument, so the tabs do not depend on the current user ID.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/offerwall/tabs",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID
            )
        ).enqueue(ResOfferwallTab::class.java, response)
    }

    fun getOfferwalls(
        response: IEnvelopeCallback<in ResOfferWallList>
    ) {
        // This is the only endpoint here pinned to accept version 1.2.0; the version travels with
        // this request alone, so changing it affects no other call.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/offerwalls",
            acceptVersion = "1.2.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResOfferWallList::class.java, response)
    }

    fun getOfferwallsAvailableReward(response: IEnvelopeCallback<in ResOfferWallAvailableReward>) {
        // Same appID and userID pair as getOfferwalls, but sent to the available-reward path at
        // version 1.0.0 and parsed as ResOfferWallAvailableReward.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/offerwalls/available",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResOfferWallAvailableReward::class.java, response)
    }

    fun getRandomReward(deviceADID: String, response: IEnvelopeCallback<in ResRandomReward>) {
        // GET, POST and PUT on /advertising/advertiseBox are split across getRandomReward,
        // postRandomRewardParticipate and putRandomReward, and none of the three sends appID or
        // userID; this GET sends only the device advertising ID.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/advertiseBox",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "deviceADID" to deviceADID
            )
        ).enqueue(ResRandomReward::class.java, response)
    }

    fun getNoRewardCpc(deviceADID: String, response: IEnvelopeCallback<in ResNoRewardCpc>) {
        // Reads the direct CPM banner path with only the device advertising ID and expects
        // ResNoRewardCpc rather than a reward entity.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/banner/direct/cpm",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "deviceADID" to deviceADID
            )
        ).enqueue(ResNoRewardCpc::class.java, response)
    }

    /**
     * An omitted bannerID is still sent, as an empty string, so the bannerID key is always in the
     * map. Because bannerID has a default but response does not, a caller that skips bannerID must
     * pass response by name, e.g. getInternalRewardCpc(id, response = cb).
     */
    fun getInternalRewardCpc(deviceADID: String, bannerID: String = "", response: IEnvelopeCallback<in ResRewardInternalCpc>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/banner/direct/internal",
            acceptVersion = "1.1.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "deviceADID" to deviceADID,
                "bannerID" to bannerID
            )
        ).enqueue(ResRewardInternalCpc::class.java, response)
    }

    /**
     * Shares its path and its appID, userID and bannerID map with postBannerDirectReward; this GET
     * is parsed as ResCheckDirectBanner while the POST expects ResVoid.
     */
    fun getBannerDirectReward(bannerID: String = "", response: IEnvelopeCallback<in ResCheckDirectBanner>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/advertising/banner/direct/reward",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "bannerID" to bannerID
            )
        ).enqueue(ResCheckDirectBanner::class.java, response)
    }

    // -- POST --
    fun postBannerDirectReward(bannerID: String = "", response: IEnvelopeCallback<in ResVoid>) {
        // An omitted bannerID goes out as an empty string here too, and a caller skipping it must
        // pass response by name.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/advertising/banner/direct/reward",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "bannerID" to bannerID
            )
        ).enqueue(ResVoid::class.java, response)
    }

    fun postInternalRewardCpc(cpcID: String, deviceADID: String, response: IEnvelopeCallback<in ResRewardCpcClick>) {
        // Posts to the same path as getInternalRewardCpc but identifies the banner by cpcID
        // instead of bannerID and is parsed as ResRewardCpcClick; putInternalRewardCpc on this
        // path sends only a clickID.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/advertising/banner/direct/internal",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "cpcID" to cpcID,
                "deviceADID" to deviceADID
            )
        ).enqueue(ResRewardCpcClick::class.java, response)
    }

    /**
     * bannerID has a default but comes before the required deviceADID, so omitting it means naming
     * the later arguments, as in postExternalRewardCpc(deviceADID = id, response = cb).
     */
    fun postExternalRewardCpc(bannerID: String = "", deviceADID: String, response: IEnvelopeCallback<in ResVoid>) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/advertising/banner/direct/external",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "bannerID" to bannerID,
                "deviceADID" to deviceADID
            )
        ).enqueue(ResVoid::class.java, response)
    }

    fun postOfferwallConversion(reqEntity: ReqOfferWallConversion, response: IEnvelopeCallback<in ResVoid>) {
        // The body is exactly ReqOfferWallConversion.bodyArgs, and this method adds no appID or
        // userID of its own.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/advertising/offerwall/conversion",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = reqEntity.bodyArgs
        ).enqueue(ResVoid::class.java, response)
    }

    fun postOfferwallImpression(advertiseID: String, response: IEnvelopeCallback<in ResOfferWallImpression>) {
        // Sends the same appID, userID and advertiseID map as postOfferwallClose, but this one is
        // parsed as ResOfferWallImpression while close expects ResVoid.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/advertising/offerwall/impression",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "advertiseID" to advertiseID
            )
        ).enqueue(ResOfferWallImpression::class.java, response)
    }

    fun postOfferwallClose(advertiseID: String, response: IEnvelopeCallback<in ResVoid>) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/advertising/offerwall/close",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "advertiseID" to advertiseID
            )
        ).enqueue(ResVoid::class.java, response)
    }

    fun postOfferwallClick(reqEntity: ReqOfferWallClick, response: IEnvelopeCallback<in ResOfferWallClick>) {
        // As in postOfferwallConversion, the body is the request entity's bodyArgs unchanged; the
        // reply is parsed as ResOfferWallClick.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/advertising/offerwall/click",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = reqEntity.bodyArgs
        ).enqueue(ResOfferWallClick::class.java, response)
    }

    fun postRandomRewardParticipate(deviceADID: String, advertiseID: String, response: IEnvelopeCallback<in ResRandomRewardParticipate>) {
        // Sends the device advertising ID and the advertise ID only, with no appID or userID, and
        // parses the reply as ResRandomRewardParticipate.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/advertising/advertiseBox",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "deviceADID" to deviceADID,
                "advertiseID" to advertiseID
            )
        ).enqueue(ResRandomRewardParticipate::class.java, response)
    }

    // -- PUT --
    fun putInternalRewardCpc(clickID: String, response: IEnvelopeCallback<in ResVoid>) {
        // The PUT on the internal CPC path carries nothing but clickID: no appID, userID or device
        // ID.
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/advertising/banner/direct/internal",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "clickID" to clickID
            )
        ).enqueue(ResVoid::class.java, response)
    }

    fun putRandomReward(clickID: String, response: IEnvelopeCallback<in ResVoid>) {
        // Same single-clickID shape as putInternalRewardCpc, but on the advertiseBox path shared
        // with getRandomReward and postRandomRewardParticipate.
        Envelope(
            requestMethod = Envelope.MethodType.PUT,
            requestUrl = "/advertising/advertiseBox",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "clickID" to clickID
            )
        ).enqueue(ResVoid::class.java, response)
    }
}
