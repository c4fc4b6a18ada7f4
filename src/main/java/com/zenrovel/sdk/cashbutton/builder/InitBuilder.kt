/*
 * Collects cash-button SDK settings through a fluent Builder, then applies them to the SDK.
 * Builder.build() resolves the app id and secret and reports success or failure through
 * IBuilderCallback. A subclass of InitBuilder supplies the screen unit id, screen behavior and
 * publisher flag, and its buildTask() pushes every configured value into CashButtonSetting before
 * calling onCreate. Call build() and wait for onBuildCompleted before calling buildTask();
 * otherwise the id and secret passed to onCreate are still their "" defaults.
 */
package com.zenrovel.sdk.cashbutton.builder

import com.zenrovel.sdk.cashbutton.support.PlatformExtension.verifyMetaValue
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.metaValue
import android.app.Application
import android.app.NotificationManager
import androidx.annotation.DrawableRes
import com.zenrovel.sdk.cashbutton.CashButtonExchangeConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.CashButtonStartUp
import com.zenrovel.sdk.cashbutton.CashScreenBehaviorBase
import com.zenrovel.sdk.cashbutton.ICashButtonLandingCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.AppMarketType
import com.zenrovel.sdk.cashbutton.core.entity.base.PointThemeType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.CommonExtension.ifNullOrEmpty
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

/**
 * Wraps one Builder and applies it in buildTask(); the init block only logs, so the abstract
 * properties are first read in buildTask, after subclass construction.
 */
abstract class InitBuilder<T>(private val builder: Builder) {

    init {
        LogTracer.i("InitBuilder") { "InitBuilder Created" }
    }

    /**
     * Read only by buildTask(): a null or empty unit id and a null behavior are skipped, while
     * usePublisher is always pushed.
     */
    abstract val screenConfigUnitId: String?
    abstract val cashScreenBehavior: CashScreenBehaviorBase?
    abstract val usePublisher: Boolean

    //~ [build task callback]
    interface IBuilderCallback {
        /**
         * Receives this same Builder, with resolvedAppId and resolvedAppSecret already filled in.
         */
        fun onBuildCompleted(builder: Builder)

        /**
         * Called when the resolved id or secret is empty; the resolved fields then keep their
         * previous values.
         */
        fun onBuildFailed(reason: String)
    }

    //~ [build task]
    data class DashBoardGuideMessage(
        val message: String,
        val backgroundColor: String = "#ffffff",
        val textColor: String = "#000000"
    )

    /**
     * The default drawables match the defaults of setNotificationBarResourceIcon, so either path
     * gives the same icons.
     */
    data class NotificationBarResource(
        val iconResId: Int = R.drawable.avtcb_vd_notify_app_name,
        val grayScaleIconResId: Int = R.drawable.cash_button_notify_small_icon
    )

    data class PopIconResource(
        val iconResId: Int,
        val rewardReadyIconResId: Int
    )

    data class PointThemeMark(
        val markIconResId: Int,
        val name: String
    )

    data class PointThemeCustom(
        val strokeIconResId: Int,
        val fillIconResId: Int,
        val markIconResId: Int,
        val name: String
    )

    /**
     * The id and secret are optional here because build() can fill them from preferences or
     * manifest metadata.
     */
    class Builder @JvmOverloads constructor(
        val application: Application,
        val appId: String? = null,
        val appSecret: String? = null
    ) {

        /**
         * Every property has a private setter, so only the setters below and build() change it;
         * buildTask treats null as "not configured" and leaves the matching SDK setting untouched.
         */
        internal var useDebug: Boolean = false
            private set
        internal var useDeveloper: Boolean = false
            private set
        internal var apiEnvironment: String? = null
            private set
        internal var marketType: AppMarketType? = null
            private set
        internal var storeLandingComment: String? = null
            private set
        internal var inviteMessage: String? = null
            private set
        internal var dashboardMessage: DashBoardGuideMessage? = null
            private set
        internal var notificationBarResource: NotificationBarResource? = null
            private set
        /**
         * Non-null with a default, so buildTask always pushes an importance, even when the setter
         * was never called.
         */
        internal var notificationImportance: Int = NotificationManager.IMPORTANCE_DEFAULT
            private set
        internal var popIconResource: PopIconResource? = null
            private set
        /**
         * Nullable so that "never set" can be told apart from an explicit false; only a set value
         * reaches the SDK.
         */
        internal var useWaveDrawable: Boolean? = null
            private set
        internal var pointThemeType: PointThemeType? = null
            private set
        internal var pointThemeCustom: PointThemeCustom? = null
            private set
        internal var pointThemeMark: PointThemeMark? = null
            private set

        internal var cashExchangeCallback: CashButtonExchangeConfig.IExchangeListener? = null
            private set
        internal var landingCallback: ICashButtonLandingCallback? = null
            private set
        /**
         * Always pushed by buildTask, so the default false overrides any earlier SDK value.
         */
        internal var useBuzzProfile: Boolean = false
            private set
        /** The id and secret that build() resolved, which buildTask() starts the SDK with. */
        internal var resolvedAppId: String = ""
            private set
        /**
         * Stays "" until build() succeeds.
         */
        internal var resolvedAppSecret: String = ""
            private set

        fun build(builderCallback: IBuilderCallback) {
            // The preferences instance must exist before PrefRepository.App is read for the cached
            // id and secret below.
            PrefRepository.makeInstance(context = application)
            this.apiEnvironment = application.metaValue("zenrovel_api")
            // A missing key interpolates as "null", which is not "true", so useDeveloper becomes
            // false; the values "True" or "TRUE" give true.
            this.useDeveloper = "${application.metaValue("zenrovel_mode_developer")}".equals("true", ignoreCase = true)
            // Resolution order for the id is the constructor argument, then the id cached in
            // preferences, then the "zenrovel_appid" manifest metadata, ending in "" when none is
            // set.
            val buttonAppId = this.appId.ifNullOrEmpty {
                val cachedAppID = PrefRepository.App.appID
                if (cachedAppID.isEmpty()) {
                    application.metaValue("zenrovel_appid") ?: ""
                } else {
                    cachedAppID
                }
            }
            // The secret follows the same order as the id: constructor argument, cached
            // preference, then "zenrovel_appsecret" metadata, else "".
            val buttonAppSecret = this.appSecret.ifNullOrEmpty {
                val cachedAppSecret = PrefRepository.App.appSecret
                if (cachedAppSecret.isEmpty()) {
                    application.metaValue("zenrovel_appsecret") ?: ""
                } else {
                    cachedAppSecret
                }
            }

            // Example: appId "abc" with no cached or manifest secret resolves the secret to "", so
            // this branch fails the build and onBuildCompleted is never called.
            if (buttonAppId.isEmpty() || buttonAppSecret.isEmpty()) {
                builderCallback.onBuildFailed(reason = "Button AppId or AppSecret is null or empty(AppId & AppSecret must be not null !!)")
                return
            }
            // Stored only on success, just before the callback, so onBuildCompleted can rely on
            // both values being non-empty.
            this.resolvedAppId = buttonAppId
            this.resolvedAppSecret = buttonAppSecret
            builderCallback.onBuildCompleted(builder = this)
        }

        //~ [setters]
        fun setUseDebug(use: Boolean): Builder {
            this.useDebug = use
            return this
        }

        fun setMarketType(marketType: AppMarketType): Builder {
            this.marketType = marketType
            return this
        }

        fun setStoreLandingComment(comment: String): Builder {
            this.storeLandingComment = comment
            return this
        }

        fun setInviteMessage(message: String): Builder {
            this.inviteMessage = message
            return this
        }

        @JvmOverloads
        fun setDashBoardGuideMessage(message: String, backgroundColor: String = "#ffffff", textColor: String = "#000000"): Builder {
            this.dashboardMessage = DashBoardGuideMessage(message, backgroundColor, textColor)
            return this
        }

        /**
         * With no arguments, this still sets a non-null resource that uses the default drawables,
         * so buildTask will push it.
         */
        @JvmOverloads
        fun setNotificationBarResourceIcon(
            appIconResourceID: Int = R.drawable.avtcb_vd_notify_app_name,
            appGrayScaleIconResourceID: Int = R.drawable.cash_button_notify_small_icon
        ): Builder {
            this.notificationBarResource = NotificationBarResource(appIconResourceID, appGrayScaleIconResourceID)
            return this
        }

        fun setNotificationImportance(importance: Int): Builder {
            this.notificationImportance = importance
            return this
        }

        fun setPopIconResource(@DrawableRes iconResId: Int, @DrawableRes rewardReadyIconResId: Int): Builder {
            this.popIconResource = PopIconResource(iconResId, rewardReadyIconResId)
            return this
        }

        fun setUseWaveDrawable(use: Boolean): Builder {
            this.useWaveDrawable = use
            return this
        }

        fun setPointThemeType(pointThemeType: PointThemeType): Builder {
            this.pointThemeType = pointThemeType
            return this
        }

        fun setPointThemeMark(@DrawableRes markIconResId: Int, name: String): Builder {
            this.pointThemeMark = PointThemeMark(markIconResId, name)
            return this
        }

        fun setPointThemeCustom(
            @DrawableRes strokeIconResId: Int,
            @DrawableRes fillIconResId: Int,
            @DrawableRes markIconResId: Int,
            name: String
        ): Builder {
            this.pointThemeCustom = PointThemeCustom(strokeIconResId, fillIconResId, markIconResId, name)
            return this
        }

        fun setCashExchangeCallback(callback: CashButtonExchangeConfig.IExchangeListener): Builder {
            this.cashExchangeCallback = callback
            return this
        }

        fun setLandingCallback(callback: ICashButtonLandingCallback): Builder {
            this.landingCallback = callback
            return this
        }

        fun setUseBuzzProfile(use: Boolean): Builder {
            this.useBuzzProfile = use
            return this
        }
    }

    //~ [initialize]
    fun buildTask() {
        //~ [init]
        val cashButtonApp = CashButtonSetting
        // Runs CashButtonStartUp and the preferences setup only on the first run; later calls
        // reuse the existing state and only apply the updates below.
        if (false == cashButtonApp.isInitialized) {
            CashButtonStartUp.init(this.builder.application)
            PrefRepository.makeInstance(this.builder.application)
        }
        val platformExtension = PlatformExtension

        //~ [updates]
        cashButtonApp.updateAllowDebug(this.builder.useDebug)
        // Both flags are always pushed, unlike the optional settings further down.
        cashButtonApp.updateAllowDeveloper(this.builder.useDeveloper)
        // This is null when the "zenrovel_api" metadata is missing, which leaves the current
        // environment as is.
        this.builder.apiEnvironment?.let {
            cashButtonApp.updateApiEnvironment(it)
        }
        // A market type set in code takes precedence; the "zenrovel_market" manifest value is read
        // only when no type was set, and an empty value leaves the setting untouched.
        this.builder.marketType?.let {
            cashButtonApp.updateAppMarketType(it)
        } ?: run {
            this.builder.application.verifyMetaValue("zenrovel_market") { value ->
                if (value.isNotEmpty()) {
                    cashButtonApp.updateAppMarketType(AppMarketType.from(value))
                }
            }
        }

        // The optional settings from here on follow the same rule: each one is forwarded only when
        // its setter was called.
        this.builder.storeLandingComment?.let {
            cashButtonApp.updateStoreLandingComment(it)
        }

        this.builder.inviteMessage?.let {
            cashButtonApp.updateInviteMessage(it)
        }

        this.builder.dashboardMessage?.let {
            cashButtonApp.updateDashBoardGuideMessage(
                message = it.message,
                backgroundColor = it.backgroundColor,
                textColor = it.textColor
            )
        }

        this.builder.notificationBarResource?.let {
            cashButtonApp.updateNotificationBarResourceIcon(it.iconResId, it.grayScaleIconResId)
        }

        // Always pushed; with no setter call this is NotificationManager.IMPORTANCE_DEFAULT.
        cashButtonApp.updateNotificationImportance(this.builder.notificationImportance)

        this.builder.popIconResource?.let {
            cashButtonApp.updatePopIconResource(it.iconResId, it.rewardReadyIconResId)
        }

        // The theme type, mark and custom theme are stored independently and pushed in this order
        // whenever each one is set.
        this.builder.pointThemeType?.let {
            LogTracer.i("InitBuilder") { "set point theme: $it" }
            cashButtonApp.updatePointTheme(it)
        }

        this.builder.pointThemeMark?.let {
            cashButtonApp.updatePointThemeMark(it.markIconResId, it.name)
        }

        this.builder.pointThemeCustom?.let {
            cashButtonApp.updatePointThemeCustom(
                strokeIconResId = it.strokeIconResId,
                fillIconResId = it.fillIconResId,
                markIconResId = it.markIconResId,
                name = it.name
            )
        }

        // Unlike the other settings, the exchange listener goes to CashButtonExchangeConfig.init
        // and not to CashButtonSetting.
        this.builder.cashExchangeCallback?.let {
            CashButtonExchangeConfig.init(it)
        }

        this.builder.landingCallback?.let {
            cashButtonApp.updateLandingCallback(it)
        }

        this.builder.useWaveDrawable?.let {
            cashButtonApp.updateUseCashButtonWaveDrawable(it)
        }

        // This comes from the subclass and not the Builder, so each InitBuilder subtype decides
        // its own screen behavior.
        cashScreenBehavior?.let {
            cashButtonApp.updateCashScreenBehavior(it)
        }

        // The check and the !! read the abstract property twice, so the subclass must return the
        // same non-empty value on both reads.
        if (!screenConfigUnitId.isNullOrEmpty()) {
            cashButtonApp.updateCashScreenUnitId(screenConfigUnitId!!)
        }

        cashButtonApp.updateUsePublisher(usePublisher)

        cashButtonApp.updateUseBuzzProfile(this.builder.useBuzzProfile)

        // Called last so that onCreate sees every update made above; it uses the id and secret
        // resolved by build(), which are "" if build() never completed.
        cashButtonApp.onCreate(
            application = this.builder.application,
            cashButtonAppId = this.builder.resolvedAppId,
            cashButtonAppSecret = this.builder.resolvedAppSecret
        )
    }
}
