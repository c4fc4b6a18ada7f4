/*
 * Wires the host app's settings and stored preferences into the BuzzAdBenefit ad SDK and its
 * floating pop feature, through one shared singleton. The initialize method is the entry point,
 * and it takes one of two branches. One branch registers the app's own user with a pop config and
 * may start the pop service. The other adopts an external benefit profile, turns the pop box off
 * in preferences and syncs that profile's user id to the server. Most gates read PrefRepository,
 * so PrefRepository.makeInstance must run before them; initialize and makeBenefitProfile call it
 * first. The pop service start and stop paths toggle allowCashPopNotificationBar, which later
 * initialize calls read to decide whether the pop auto-starts.
 */
package com.zenrovel.sdk.cashbutton.core.zenvitec

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.UserGenderType
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.service.CashPopControlService
import com.zenrovel.sdk.cashbutton.launcher.entity.ZenvitecUser
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.feed.CustomArticleAdapter
import com.zenrovel.sdk.cashbutton.ui.common.feed.CustomFeedHeaderViewAdapter
import com.zenrovel.sdk.cashbutton.ui.common.feed.adapter.FeedCpsCustomAdsAdapter
import com.zenrovel.sdk.cashbutton.ui.common.feed.adapter.FeedCustomAdsAdapter
import com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop.CashPopAdMessageView
import com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop.CashPopBottomUtilityLayoutHandler
import com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop.CashPopFeedHeaderViewAdapter
import com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop.CashPopToolBarHolder
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopNotificationConfig
import com.zenvitec.buzzad.benefit.pop.popicon.SidePosition
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager

internal object BenefitBehavior {

    //region [FIELD]
    private const val SourceName = "BenefitBehavior"
    /**
     * Request code passed to startActivityForResult when requestCashPopOverlayPermission opens the
     * overlay settings screen, so the caller's onActivityResult can match the returning result.
     */
    internal const val REQUEST_CODE_SHOW_POP = 3900
    //endregion

    //region [HAS / CAN]
    val hasConfig: Boolean
        get() {
            // Any exception from the SDK makes this false, so callers can read it before the SDK
            // is set up.
            return try {
                // True only when the SDK is initialized and its config carries a non-null feed
                // config.
                BuzzAdBenefit.isInitialized() && when (BuzzAdBenefit.getInstance().config.feedConfig) {
                    null -> false
                    else -> true
                }
            } catch (exception: Exception) {
                false
            }
        }

    fun isInitialized(): Boolean {
        return BuzzAdBenefit.isInitialized()
    }

    val isPopEnable: Boolean
        get() {
            // Publisher mode always hides the pop. Otherwise a failed pop lookup (null instance)
            // also counts as disabled.
            return when (CashButtonSetting.usePublisher) {
                true -> false
                else -> getPopInstance()?.isPopEnabled ?: false
            }
        }

    private fun canStartPopService(context: Context): Boolean {
        val benefitPref = PrefRepository.BuzzBenefit
        val existsPopConfig = existsCashButtonPopConfig(
            context = context,
            popUnitId = benefitPref.popUnitID,
        )
        // Logs every input of the decision in one block, so a refused start can be traced to the
        // failing condition.
        LogTracer.i {
            """
                BenefitBehavior -> canStartPopService {
                |   usePopPopBox: ${usePopPopBox}
                |   isBenefitInitialized: ${isInitialized()},
                |   hasPopConfig: $existsPopConfig,
                |   ageVerified: ${PrefRepository.Account.ageVerified},
                |   popUnitID: ${PrefRepository.BuzzBenefit.popUnitID},
                |   allowCashPopNotificationBar: ${PrefRepository.Account.allowCashPopNotificationBar},
                |   overlayPermission: ${checkDrawOverlayPermission(context)},
                |   popInstance: ${getPopInstance().toString()}
                }
                """.trimIndent()
        }
        // Every condition must hold. The CashPopControlService.isInitialized check makes this
        // false while the control service is already running, so a second activation is not
        // attempted.
        return usePopPopBox && isInitialized() && existsPopConfig
            && CashPopControlService.isInitialized.not()
            && PrefRepository.Account.ageVerified
            && PrefRepository.BuzzBenefit.popUnitID.isNotEmpty()
            && checkDrawOverlayPermission(context)
    }

    internal fun checkDrawOverlayPermission(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    //endregion

    //region [CREATE]
    private fun createCashButtonPopConfig(
        context: Context,
    ): PopConfig.Builder? {
        // Null when the pop box is off, which makes initialize build the SDK config without a pop
        // config.
        if (usePopPopBox) {
            // Consent is granted here as well as after init, because this runs before
            // BuzzAdBenefit.init in initialize.
            BuzzAdBenefit.getPrivacyPolicyManager()?.grantConsent()
            // The pop feed reuses the common feed config but points it at the pop unit id and
            // swaps in the pop-specific toolbar holder and header adapter.
            return createCashButtonFeedConfig(
                unitID = PrefRepository.BuzzBenefit.popUnitID,
            ).feedToolbarHolderClass(
                CashPopToolBarHolder::class.java
            ).feedHeaderViewAdapterClass(
                CashPopFeedHeaderViewAdapter::class.java
            ).build().run {
                // Returns the builder unbuilt; initialize calls build(). The preview interval
                // works out to 1000 * 60 * 60 * 2 = 7,200,000 ms, i.e. two hours.
                PopConfig.Builder(
                    this
                ).initialSidePosition(
                    SidePosition(SidePosition.Side.RIGHT, 0.6f)
                ).previewIntervalInMillis(
                    (1000 * 60 * 60 * 2).toLong()
                ).popAdMessageViewClass(
                    CashPopAdMessageView::class.java
                ).controlService(
                    CashPopControlService::class.java
                ).popNotificationConfig(
                    PopNotificationConfig.Builder(context).notificationId(
                        NotifyHelper.serviceNotifyID
                    ).build()
                ).popUtilityLayoutHandlerClass(
                    CashPopBottomUtilityLayoutHandler::class.java
                )
            }
        } else {
            return null
        }
    }

    private fun existsCashButtonPopConfig(
        context: Context,
        popUnitId: String?,
    ): Boolean {
        // A null or empty unit id can have no registered pop config, so the SDK is not queried.
        if (popUnitId.isNullOrEmpty()) {
            return false
        }
        // Any SDK exception is treated as "no pop config" rather than propagated.
        return try {
            BuzzAdBenefit.getInstance().config.getUnitConfig(
                unitId = popUnitId,
                clazz = PopConfig::class.java
            ) != null
        } catch (e: Exception) {
            false
        }
    }
    //endregion

    //region [GET]
    fun getPopInstance(): BuzzAdPop? {
        // Exceptions are logged and turned into null, so every caller uses safe calls on the
        // result.
        return try {
            BuzzAdPop.getInstance()
        } catch (exception: Exception) {
            LogTracer.e { "BenefitBehavior -> popInstance::exception ${exception.message}" }
            null
        }
    }

    private fun requestSyncBenefitProfile(
        context: Context,
        benefitProfile: BenefitProfile,
        callback: () -> Unit,
    ) {
        // The callback runs exactly once on every path, including each early return, so initialize
        // always receives its result.
        if (benefitProfile.isAvailable.not()) {
            LogTracer.i { "BenefitBehavior -> syncBuzzProfile 'buzzUserId isEmpty'" }
            callback()
            return
        }
        // Ids that contain the app id have the "appID:userID" form that setBenefitProfile builds
        // (for example "app1:77"), so they are not sent to the server.
        if (benefitProfile.userId.contains(CashButtonSetting.appID)) {
            LogTracer.i { "BenefitBehavior -> syncBuzzProfile 'buzzUserId contains(appId)'" }
            callback()
            return
        }
        // If the stored profile already has this user id, the server call is skipped. After a
        // successful sync the profile is saved, so the next initialize stops here.
        val syncedProfile = BenefitProfile.from(context)
        if (syncedProfile.isAvailable && syncedProfile.userId == benefitProfile.userId) {
            callback()
            return
        }
        // The callback fires on failure as well as on success. Only success saves the profile, so
        // a failed sync is retried on the next call.
        ApiAccount.postUserZenvitec(
            zenvitecUserID = benefitProfile.userId,
            response = object : IEnvelopeCallback<ResVoid> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.i { "BenefitBehavior -> syncBuzzProfile::onFailure $failure" }
                    callback()
                }

                override fun onSuccess(success: ResVoid) {
                    LogTracer.i { "BenefitBehavior -> syncBuzzProfile::onSuccess $benefitProfile" }
                    benefitProfile.save(context)
                    callback()
                }
            }
        )
    }

    // sets the benefit user profile from the stored account (appID:userID, gender, birth year)
    private fun setBenefitProfile() {
        // Composite id, e.g. appID "app1" and userID "77" give "app1:77"; makeBenefitProfile and
        // requestSyncBenefitProfile recognise this form by the app id it contains.
        val userId = "${CashButtonSetting.appID}:${AppConstants.Account.userID}"
        PrefRepository.Account.run {
            val gender = gender
            val birthYear = birthYear
            // Starts from the SDK's current profile, so fields not set below keep their previous
            // values.
            BuzzAdBenefit.getUserProfile().run {
                UserProfile.Builder(this).run {
                    this.userId(userId)
                    // Gender values other than FEMALE or MALE leave the profile's gender
                    // unchanged.
                    when (gender) {
                        UserGenderType.FEMALE -> this.gender(UserProfile.Gender.FEMALE)
                        UserGenderType.MALE -> this.gender(UserProfile.Gender.MALE)
                        else -> Unit
                    }
                    if (birthYear.isNotEmpty()) {
                        // A birth year such as "1990" becomes 1990. A non-numeric one makes toInt
                        // throw, runCatching swallows that, and the year stays as it was.
                        kotlin.runCatching { this.birthYear(birthYear.toInt()) }
                    }
                    // The built profile is the value of the run chain, and that value is handed to
                    // BuzzAdBenefit.setUserProfile.
                    build()
                }
            }
        }.run(BuzzAdBenefit::setUserProfile)
    }
    //endregion

    //region [PUBLIC]
    fun createCashButtonFeedConfig(
        unitID: String = PrefRepository.BuzzBenefit.feedUnitID,
    ): FeedConfig.Builder {
        // Defaults to the feed unit id; createCashButtonPopConfig calls this with the pop unit id
        // instead.
        return FeedConfig.Builder(unitId = unitID)
            .feedHeaderViewAdapterClass(feedHeaderViewAdapterClass = CustomFeedHeaderViewAdapter::class.java)
            .optInAndShowPopButtonHandlerClass(optInAndShowPopButtonHandler = null)
            .adsAdapterClass(adsAdapterClass = FeedCustomAdsAdapter::class.java)
            .cpsAdsAdapterClass(cpsAdsAdapterClass = FeedCpsCustomAdsAdapter::class.java)
            .articlesAdapterClass(articlesAdapterClass = CustomArticleAdapter::class.java)
            .profileBannerEnabled(isEnabled = false)
            .imageTypeEnabled(toggle = true)
    }

    fun getRewardExchangeCash(reward: Int): Int {
        // Cash shown for a reward is four times the reward, e.g. 25 gives 100.
        return reward * 4
    }

    fun getRewardExchangeCashToString(reward: Int): String {
        // Same value as getRewardExchangeCash, formatted by CommonExtension's toLocale.
        return with(CommonExtension) { getRewardExchangeCash(reward).toLocale }
    }

    val usePopPopBox: Boolean
        get() {
            // True only when not in publisher mode, benefit is enabled, the stored pop box flag is
            // on and a pop unit id is stored. The external-profile branch of initialize clears the
            // flag, so afterwards this is false.
            return when (CashButtonSetting.usePublisher) {
                true -> false
                else -> {
                    when (useBenefit) {
                        true -> {
                            with(PrefRepository) {
                                PrefRepository.PopPopBox.usePopPopBox && PrefRepository.BuzzBenefit.popUnitID.isNotEmpty()
                            }
                        }
                        else -> {
                            false
                        }
                    }
                }
            }
        }

    val useBenefit: Boolean
        get() {
            return PrefRepository.BuzzBenefit.use
        }

    fun hasCashPopOverlayPermission(context: Context): Boolean {
        if (usePopPopBox.not()) {
            return false
        }
        // Both the system overlay permission and the pop SDK's own permission check must pass.
        return when (checkDrawOverlayPermission(context)) {
            true -> BuzzAdPop.hasPermission(context)
            else -> false
        }
    }
    //endregion

    //region [ACTION]
    fun initialize(context: Context?, callback: (Boolean) -> Unit = {}) {
        LogTracer.e { "BenefitBehavior -> benefitInitialize" }
        // Without a context nothing can be initialized, so the callback gets false at once.
        if (context == null) {
            callback(false)
            return
        }
        // A failure here is only logged and the method continues, even though later steps read
        // PrefRepository.
        runCatching {
            PrefRepository.makeInstance(context = context)
        }.onFailure {
            LogTracer.e { "BenefitBehavior -> benefitInitialize::exception # ${it.message} #" }
        }

        val setting = CashButtonSetting
        // App-managed branch: used when neither a buzz profile nor an externally supplied buzzUser
        // is configured.
        if (setting.useBuzzProfile.not() && setting.buzzUser == null) {
            val popConfig = createCashButtonPopConfig(
                context = context,
            )?.build()
            val configBuilder = BuzzAdBenefitConfig.Builder(context).apply {
                if (popConfig != null) {
                    setPopConfig(popConfig)
                }
            }
            // init runs only once. If the SDK was already initialized, the pop config built above
            // is not applied.
            if (!BuzzAdBenefit.isInitialized())
                BuzzAdBenefit.init(context, configBuilder.build())

            if (BuzzAdBenefit.isInitialized()) {
                BuzzAdBenefit.getPrivacyPolicyManager()?.grantConsent()

                // The theme builder's result is cast back to BuzzAdTheme and assigned, so the
                // primary color applies globally.
                BuzzAdTheme.globalTheme.run {
                    colorPrimary(R.color.avtcb_clr_azure)
                }.also { BuzzAdTheme.globalTheme = it as BuzzAdTheme }

                setBenefitProfile()
                // The pop only auto-starts if allowCashPopNotificationBar is still set, which
                // startCashPopService sets and stopCashPopService clears.
                if (popConfig != null && canStartPopService(context) && PrefRepository.Account.allowCashPopNotificationBar) {
                    startCashPopService(context)
                }
            }
            // This branch reports true once it finishes, whether or not init succeeded above.
            callback(true)
        } else {
            // External-profile branch: the profile comes from storage, buzzUser or the SDK's
            // current user.
            val benefitProfile = makeBenefitProfile(
                context = context,
                zenvitecUser = setting.buzzUser
            )
            LogTracer.e {
                """
                BenefitBehavior -> initialize {
                |   useBuzzProfile: true,
                |   benefitProfile: $benefitProfile
                }
                """.trimIndent()
            }
            if (benefitProfile == null || benefitProfile.isAvailable.not()) {
                callback(false)
                return
            }
            if (isInitialized().not()) {
                // Initialized without a pop config, and the pop box flag is then switched off, so
                // the pop paths stay disabled in this mode.
                BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
            }
            PrefRepository.PopPopBox.usePopPopBox = false
            requestSyncBenefitProfile(
                context = context,
                benefitProfile = benefitProfile
            ) {
                // Success is reported after the sync attempt, whatever the server answered.
                callback(true)
            }
        }
    }

    //region [APP-POP-SERVICE]
    fun stopCashPopService(context: Context?) {
        if (context == null) return
        val existsPopConfig = existsCashButtonPopConfig(
            context = context,
            popUnitId = PrefRepository.BuzzBenefit.popUnitID,
        )
        LogTracer.i {
            "BenefitBehavior -> stopCashPopService { initialized: ${isInitialized()}, popConfig: $existsPopConfig }"
        }
        // Without an initialized SDK and a registered pop config there is nothing to deactivate.
        if (isInitialized() && existsPopConfig) {
            try {
                getPopInstance()?.deactivate(context)
                // Clearing this flag stops the next initialize from auto-starting the pop; the
                // notification and balance broadcast are refreshed to match.
                PrefRepository.Account.allowCashPopNotificationBar = false
                NotifyHelper.updateServiceNotification(context = context)
                FlowerBroadcast.updatedReceivableBalance()
            } catch (exception: Throwable) {
                LogTracer.e { "BenefitBehavior -> stopCashPopService::exception { error: $exception }" }
            }
        }
    }

    fun setGrantConsent() {
        if (isInitialized()) {
            BuzzAdBenefit.getPrivacyPolicyManager()?.grantConsent()
        }
    }

    fun startCashPopService(context: Context) {
        kotlin.runCatching {
            // Activation is asynchronous. Nothing changes until onActivated runs, and a refused
            // precondition does nothing silently.
            if (canStartPopService(context = context)) {
                getPopInstance()?.activate(
                    object : BuzzAdPop.PopActivateListener {
                        override fun onActivated() {
                            LogTracer.i { "BenefitBehavior -> startCashPopService -> active::onActivated" }
                            getPopInstance()?.show()
                            // Recorded only after a successful activation, so a failed activation
                            // leaves auto-start off.
                            PrefRepository.Account.allowCashPopNotificationBar = true
                            NotifyHelper.updateServiceNotification(context = context)
                            FlowerBroadcast.updatedReceivableBalance()
                        }

                        override fun onActivationFailed(error: Throwable) {
                            // Failure is only logged; the flag and notification stay as they were.
                            LogTracer.e { "BenefitBehavior -> startCashPopService -> active::onActivationFailed { error: ${error.message} }" }
                        }
                    }
                )
            }
        }.onFailure {
            LogTracer.e { "BenefitBehavior -> startCashPopService::onFailure { error: ${it.message} }" }
        }
    }

    fun makeBenefitProfile(context: Context, zenvitecUser: ZenvitecUser?): BenefitProfile? {
        try {
            PrefRepository.makeInstance(context = context)
        } catch (exception: Throwable) {
            LogTracer.e { "BenefitBehavior -> makeBenefitProfile::exception: ${exception.message}" }
        }
        // A stored, available profile wins over both the passed user and the SDK's profile.
        var benefitProfile: BenefitProfile? = BenefitProfile.from(context)
        if (benefitProfile?.isAvailable == true) {
            return benefitProfile
        }
        benefitProfile = when (zenvitecUser) {
            null -> null
            else -> {
                BenefitProfile(
                    userId = zenvitecUser.userId,
                    gender = zenvitecUser.gender,
                    birthYear = zenvitecUser.birthYear,
                    region = zenvitecUser.region
                )
            }
        }
        // With no external user, the SDK is initialized if needed and its current user profile is
        // used instead.
        when (zenvitecUser) {
            null -> {
                if (isInitialized().not()) {
                    BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
                }
                BuzzAdBenefit.getUserProfile()?.let { userProfile ->
                    kotlin.runCatching {
                        // The profile is adopted only if its id lacks the app id, i.e. it was not
                        // written by setBenefitProfile. runCatching guards the userId access.
                        // Otherwise the result stays null.
                        if (userProfile.userId.contains(CashButtonSetting.appID).not()) {
                            benefitProfile = BenefitProfile.of(userProfile)
                        }
                    }
                }
            }
            else -> Unit
        }
        LogTracer.e { "BenefitBehavior -> makeBenefitProfile::getProfile { innerProfile: ${benefitProfile?.userId} }" }
        return benefitProfile
    }
    //endregion

    //region [POP-HELPER]
    fun requestCashPopOverlayPermission(activity: Activity, callback: (Boolean, Boolean) -> Unit) {
        // The callback runs immediately. The first flag is whether permission is already held, and
        // the second is true when the dialog is about to be shown, before the user answers.
        if (hasCashPopOverlayPermission(activity)) {
            callback(true, false)
        } else {
            callback(false, true)
            MessageDialogHelper.determine(
                activity = activity,
                message = activity.getString(R.string.zenrovel_string_cashpop_draw_permission_message_in_popup).inAppPointName
                    .format("캐시버튼", "캐시버튼"),
                positiveResId = R.string.zenrovel_string_button_permission_setting,
                negativeResId = R.string.zenrovel_string_button_cancel,
                onPositive = {
                    val uri = Uri.parse("package:${CashButtonSetting.partnerAppInfo.appPackageName}")
                    val intent = Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                    activity.startActivityForResult(intent, REQUEST_CODE_SHOW_POP)
                },
                onNegative = {

                }
            ).show()
        }
    }

    fun requestOverlaySetting(activity: Activity) {
        // Unlike requestCashPopOverlayPermission, this targets the calling activity's own package.
        val uri: Uri = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), 11111)
    }

    fun setCashPopTheme() {
        // The icons come from the stored point theme. The theme is only assigned when a pop
        // instance is available; otherwise the call has no effect.
        BuzzAdPopTheme.getDefault().run {
            val theme = PrefRepository.PointTheme
            iconResId(theme.popIconResId)
                .rewardReadyIconResId(theme.popRewardReadyIconResId)
                .popFeedCloseIconResId(R.drawable.avtcb_vd_close_white)
                .colorPrimary(R.color.avtcb_clr_azure)
        }.apply { getPopInstance()?.theme = this }
    }
    //endregion

    fun showInquiryPage(context: Context) {
        if (isInitialized()) {
            // Uses the feed unit id from AppConstants rather than the one stored in
            // PrefRepository, and does nothing until the SDK is initialized.
            BuzzAdBenefit.getInstance().showInquiryPage(context, AppConstants.Setting.Advertise.network.zenvitec.feedUnitID)
        }
    }
    //endregion
}
