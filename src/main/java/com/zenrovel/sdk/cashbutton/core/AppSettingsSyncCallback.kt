/*
 * Turns a settings response into stored configuration and then signals completion. On success,
 * each optional section of ResSettings is read with the JSONExtension helpers. Button refresh,
 * slide and pop ads, invite, withdraw, cash ticket and rewarded ticket are built into setting
 * objects and committed together through AppConstants.Setting.App.updateSettings. Every other
 * section is written to its own AppConstants.Setting or AppDataStore holder as soon as it is
 * parsed. The supplied callback is the last step of both onSuccess and onFailure, so the caller
 * hears back either way, and on success only after every write above it has run.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResSettings
import com.zenrovel.sdk.cashbutton.core.entity.settings.ButtonRefreshSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.CashTicketSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.CashWithdrawSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.GuideSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.InviteSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.PopADSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.RvTicketSetting
import com.zenrovel.sdk.cashbutton.core.entity.settings.SlideADSetting
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toFloatValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONArrayValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONObjectValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toLongValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.json.JSONArray

/**
 * The callback takes no result, so whoever listens must read the stored settings rather than
 * receive them; it is invoked at the end of both the failure and the success path.
 */
internal class AppSettingsSyncCallback(private val callback: () -> Unit) : IEnvelopeCallback<ResSettings> {

    /**
     * A failure is only logged here; nothing in this method writes any setting before the callback
     * runs.
     */
    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.i(message = FailureLog(failure = failure))
        this.callback.invoke()
    }

    /**
     * A section that is null in the response is skipped. For the locally built settings it becomes
     * a null argument to App.updateSettings, and for the rest its update call is simply not made.
     */
    override fun onSuccess(success: ResSettings) {

        // The settings built into locals are not stored yet; all seven are passed to
        // App.updateSettings in a single call near the end.
        val buttonRefreshSetting = success.buttonRefresh?.run {
            // term falls back to 0 and animationInterval to 250L when absent, while cash and
            // maximumCash rely on the helper's own default.
            val term = this.toIntValue(key = "term", defaultValue = 0)
            val cash = this.toIntValue(key = "cash")
            val maximumCash = this.toIntValue(key = "maximumCash")
            val interval = this.toLongValue(key = "animationInterval", defaultValue = 250L)
            ButtonRefreshSetting(
                term = term,
                cash = cash,
                maximumCash = maximumCash,
                animationInterval = interval,
            )
        }
        val slideADSetting = success.slideAD?.run {
            val overCount = this.toIntValue(key = "overCount")
            val benefitOverCount = this.toIntValue(key = "benefitOverCount")
            SlideADSetting(
                overCount = overCount,
                benefitOverCount = benefitOverCount
            )
        }
        val popADSetting = success.popAD?.run {
            // intervalPolicies starts empty and is handed to IntervalPolicyCollector for the until
            // walk over the array. If intervalPolicy is missing, the safe call skips the walk and
            // PopADSetting receives an empty list.
            val intervalPolicy: JSONArray? = this.toJSONArrayValue(key = "intervalPolicy")
            val intervalPolicies = arrayListOf<PopADSetting.IntervalPolicy>()
            intervalPolicy?.until(callback = IntervalPolicyCollector(intervalPolicies))
            val closeDelay = this.toIntValue(key = "closeDelay")
            val position = this.toFloatValue(key = "position")
            val interval = this.toIntValue(key = "interval")
            // bannerCenter defaults to false and closeButtonSize to 1f when the key is absent.
            val bannerCenter = this.toBooleanValue(key = "bannerCenter", defaultValue = false)
            val closeButtonSize = this.toFloatValue(key = "closeButtonSize", defaultValue = 1f)
            PopADSetting(
                closeDelay = closeDelay,
                position = position,
                interval = interval,
                bannerCenter = bannerCenter,
                closeButtonSize = closeButtonSize,
                intervalPolicy = intervalPolicies
            )
        }
        val inviteSetting = success.invite?.run {
            val dailyLimit = this.toIntValue(key = "dailyLimit")
            val useInvite = this.toBooleanValue(key = "useInvite")
            InviteSetting(
                dailyLimit = dailyLimit,
                useInvite = useInvite
            )
        }
        val cashWithdrawSetting = success.cashWithdraw?.run {
            val exchangeRate = this.toFloatValue(key = "exchangeRate")
            val commission = this.toIntValue(key = "commission")
            val onetimeLimit = this.toIntValue(key = "onetimeLimit")
            CashWithdrawSetting(
                exchangeRate = exchangeRate,
                commission = commission,
                onetimeLimit = onetimeLimit
            )
        }
        // The ticket section yields no setting object; its use flag is written straight to
        // AppConstants.Setting.Ticket.use.
        success.ticket?.run {
            AppConstants.Setting.Ticket.use = this.toBooleanValue(key = "use")
        }
        val cashTicketSetting = success.cashTicket?.run {
            val period = this.toIntValue(key = "period")
            val limitCount = this.toIntValue(key = "limitCount")
            val position = this.toFloatValue(key = "position")
            val interval = this.toIntValue(key = "interval")
            CashTicketSetting(
                period = period,
                limitCount = limitCount,
                position = position,
                interval = interval
            )
        }
        val rvTicketSetting = success.cashRvTicket?.run {
            val period = this.toIntValue(key = "period")
            val limitCount = this.toIntValue(key = "limitCount")
            RvTicketSetting(
                period = period,
                limitCount = limitCount
            )
        }

        // appInfo is forwarded in one call to AppInfo.updateSettings. useCashButtonCashUse
        // defaults to true and positionExcludeADNetwork to 1.2f, while store and exchange are
        // passed on as raw JSON objects.
        success.appInfo?.run {
            val name = this.toStringValue(key = "name")
            val sdkType = this.toStringValue(key = "sdkType")
            val initial = this.toStringValue(key = "initial")
            val useCashButtonCashUse = this.toBooleanValue(key = "useCashButtonCashUse", defaultValue = true)
            val useUserConsent = this.toBooleanValue(key = "useUserConsent")
            val usePick = this.toBooleanValue(key = "usePick")
            val usePurchase = this.toBooleanValue(key = "usePurchase")
            val useTransfer = this.toBooleanValue(key = "useTransfer")
            val useNaverPay = this.toBooleanValue(key = "useNaverPay")
            val useExcludeADNetwork = this.toBooleanValue(key = "useExcludeADNetwork")
            val useExcludeBoxADNetwork = this.toBooleanValue(key = "useExcludeBoxADNetwork")
            val useExcludeTicketADNetwork = this.toBooleanValue(key = "useExcludeTicketADNetwork")
            val useAdidChangePopup = this.toBooleanValue(key = "useAdidChangePopup")
            val positionExcludeADNetwork = this.toFloatValue("positionExcludeADNetwork", defaultValue = 1.2f)
            val store = this.toJSONObjectValue("store")
            val exchange = this.toJSONObjectValue("exchange")
            val emulatorDetectorVersion = this.toStringValue("emulatorDetectorVersion")

            AppConstants.Setting.AppInfo.updateSettings(
                appName = name,
                sdkType = sdkType,
                appInitial = initial,
                useCashButtonCashUse = useCashButtonCashUse,
                useUserConsent = useUserConsent,
                usePick = usePick,
                usePurchase = usePurchase,
                useTransfer = useTransfer,
                useNaverPay = useNaverPay,
                useExcludeADNetwork = useExcludeADNetwork,
                useExcludeBoxADNetwork = useExcludeBoxADNetwork,
                useExcludeTicketADNetwork = useExcludeTicketADNetwork,
                useAdidChangePopup = useAdidChangePopup,
                positionExcludeADNetwork = positionExcludeADNetwork,
                store = store,
                exchange = exchange,
                emulatorDetectorVersion = emulatorDetectorVersion,
            )
        }
        success.mission?.run {
            // The attendance guide starts hidden and is replaced only when mission has a guide
            // object that itself holds an attendance object. For example,
            // {"guide":{"attendance":{"show":true,"dayInterval":3}}} gives show=true and
            // dayInterval=3, while {"guide":{}} keeps show=false.
            var guideAttendance = GuideSetting.Attendance(show = false)
            if (this.has("guide")) {
                this.toJSONObjectValue("guide")?.let { reguide ->
                    if (reguide.has("attendance")) {
                        reguide.toJSONObjectValue("attendance")?.let { reAttendance ->
                            val guideAttendanceShow = reAttendance.toBooleanValue(key = "show")
                            val guideAttendanceDayInterval = reAttendance.toIntValue(key = "dayInterval")
                            guideAttendance = GuideSetting.Attendance(
                                show = guideAttendanceShow,
                                dayInterval = guideAttendanceDayInterval
                            )
                        }
                    }
                }
            }
            // attendance is stored as a string read directly from mission, apart from the guide's
            // attendance object.
            AppConstants.Setting.Mission.updateSettings(
                attendance = this.toStringValue("attendance"),
                guideSetting = GuideSetting(
                    attendance = guideAttendance
                )
            )
        }
        success.cashBox?.run {
            // cashBox, poppopBox and attendanceBox share one pattern. A nested popAD object
            // supplies closeDelay and position, and interval is fixed at 1. A missing popAD falls
            // back to closeDelay 1500, position 0.5f, interval 1.
            val popAD = this.toJSONObjectValue("popAD")?.let { popAD ->
                val closeDelay = popAD.toIntValue("closeDelay")
                val position = popAD.toFloatValue("position")
                PopADSetting(
                    closeDelay = closeDelay,
                    position = position,
                    interval = 1
                )
            } ?: PopADSetting(closeDelay = 1500, position = 0.5f, interval = 1)
            AppConstants.Setting.CashBox.updateSettings(
                useCashBox = this.toBooleanValue("useCashBox"),
                passNoAD = this.toBooleanValue("passNoAD"),
                popAD = popAD
            )
        }
        success.poppopBox?.run {
            // Same popAD parsing and 1500 / 0.5f / 1 fallback as in cashBox.
            val popAD = this.toJSONObjectValue("popAD")?.let { popAD ->
                val closeDelay = popAD.toIntValue("closeDelay")
                val position = popAD.toFloatValue("position")
                PopADSetting(
                    closeDelay = closeDelay,
                    position = position,
                    interval = 1
                )
            } ?: PopADSetting(closeDelay = 1500, position = 0.5f, interval = 1)
            AppConstants.Setting.PopPopBox.updateSettings(
                cashPopLogo = this.toStringValue("cashPopLogo"),
                usePoppopBox = this.toBooleanValue("usePoppopBox"),
                passNoAD = this.toBooleanValue("passNoAD"),
                popAD = popAD
            )
        }
        success.attendanceBox?.run {
            // Same popAD parsing and 1500 / 0.5f / 1 fallback as in cashBox.
            val popAD = this.toJSONObjectValue("popAD")?.let { popAD ->
                val closeDelay = popAD.toIntValue("closeDelay")
                val position = popAD.toFloatValue("position")
                PopADSetting(
                    closeDelay = closeDelay,
                    position = position,
                    interval = 1
                )
            } ?: PopADSetting(closeDelay = 1500, position = 0.5f, interval = 1)
            AppConstants.Setting.AttendanceBox.updateSettings(
                useAttendanceBox = this.toBooleanValue("useAttendanceBox"),
                passNoAD = this.toBooleanValue("passNoAD"),
                popAD = popAD
            )
        }
        success.notificationBar?.run {
            // guide stays true unless a nested guide object carries a false guide key. An absent
            // object keeps true, and a present object without the key also yields true through its
            // default.
            var guide = true
            this.toJSONObjectValue("guide")?.let { guideObject ->
                guide = guideObject.toBooleanValue("guide", defaultValue = true)
            }
            AppConstants.Setting.NotificationBar.updateSettings(
                use = this.toBooleanValue("use", defaultValue = true),
                guide = guide
            )
        }
        success.channelTalk?.run {
            // use defaults to true, so a channelTalk section without the key turns the feature on.
            AppConstants.Setting.ChannelTalk.updateSettings(this.toBooleanValue("use", defaultValue = true))
        }
        success.bubbleTip?.run {
            val dayInterval = this.toIntValue("dayInterval")
            val closeInterval = this.toLongValue("closeInterval")
            AppConstants.Setting.BubbleTip.updateSettings(
                dayInterval = dayInterval,
                closeInterval = closeInterval
            )
        }
        success.news?.run {
            // Only the nested pick object is read; a news section without pick leaves NewsPicks
            // unchanged.
            this.toJSONObjectValue("pick")?.let {
                val pick = it.toBooleanValue("use")
                AppConstants.Setting.NewsPicks.updateSettings(pick)
            }
        }
        success.tutorial?.run {
            val tutorial = this.toBooleanValue("use")
            AppConstants.Setting.Tutorial.updateSettings(tutorial)
        }
        success.snooze?.run {
            // period defaults to 0L when the key is absent.
            val period = this.toLongValue("period", defaultValue = 0L)
            AppConstants.Setting.Snooze.updateSettings(period = period)
        }
        success.rewardBanner?.run {
            // The rewardBanner JSON is handed over unparsed to AppDataStore.RewardBanner.
            AppDataStore.RewardBanner.updateRewardBannerSetting(this)
        }
        success.cashScreen?.run {
            // isDefaultOn defaults to false.
            AppConstants.Setting.CashScreen.updateSettings(this.toBooleanValue("isDefaultOn", defaultValue = false))
        }
        /*
        update app settings
         */
        AppConstants.Setting.App.updateSettings(
            buttonRefresh = buttonRefreshSetting,
            slidePopAD = slideADSetting,
            popAD = popADSetting,
            invite = inviteSetting,
            cashWithdraw = cashWithdrawSetting,
            cashTicket = cashTicketSetting,
            rvTicket = rvTicketSetting,
        )
        // adNetwork and adPlacement are handed to AppDataStore as they arrive, and each is written
        // only when present.
        success.adNetwork?.let { AppDataStore.AppSettings.setADNetwork(network = it) }
        success.adPlacement?.let { AppDataStore.AppSettings.setADPlacement(placement = it) }
        success.adLoadTimeout?.run {
            // The load timeouts default to 10_000L for interstitial and 2000L for popup when
            // either key is missing.
            val interstitial = this.toLongValue("interstitial", defaultValue = 10_000L)
            val popup = this.toLongValue("popup", defaultValue = 2000L)
            AppConstants.Setting.Advertise.updateSettings(
                interstitialLoadTimeout = interstitial,
                popupLoadTimeout = popup
            )
        }

        // The full response is logged only after every section above has been stored.
        LogTracer.i(message = SettingsLog(settings = success))

        // Runs last so the caller observes every setting written above.
        this.callback.invoke()
    }
}
