/*
 * Gathers host-app settings for the cash button SDK in a single InitBuilder.Builder and runs the
 * SDK's initialization from them. Each setter forwards its arguments to that builder and returns
 * this, so calls can be chained. The public listener and enum types are converted into the SDK's
 * internal callback and enum types before they are stored. build() must come last: on success it
 * runs InitConfig's task on the completed builder and only then reports success to the caller.
 */
package com.zenrovel.cashbutton.product.button

import android.app.Application
import androidx.annotation.DrawableRes
import com.zenrovel.cashbutton.product.button.config.InitConfig
import com.zenrovel.sdk.cashbutton.CashButtonExchangeConfig
import com.zenrovel.sdk.cashbutton.ICashButtonLandingCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.builder.InitBuilder
import com.zenrovel.sdk.cashbutton.core.entity.base.AppMarketType
import com.zenrovel.sdk.cashbutton.core.entity.base.PointThemeType
import com.zenrovel.sdk.cashbutton.launcher.entity.MarketType
import com.zenrovel.sdk.cashbutton.launcher.entity.PointType
import com.zenrovel.sdk.cashbutton.launcher.listener.ICashExchangeListener
import com.zenrovel.sdk.cashbutton.launcher.listener.ILandingListener

class CashButtonSDK(
    private val application: Application,
    private val appId: String? = null,
    private val appSecret: String? = null,
) {

    /**
     * Created once per instance, so every chained setter writes into this same builder, and
     * build() later hands it to the initialization step.
     */
    private val initBuilder = InitBuilder.Builder(
        application = application,
        appId = appId,
        appSecret = appSecret
    )

    fun setCashExchangeListener(listener: ICashExchangeListener): CashButtonSDK {
        // Wraps the public listener in the internal exchange callback and passes the transaction
        // ID through unchanged.
        initBuilder.setCashExchangeCallback(object : CashButtonExchangeConfig.IExchangeListener {
            override fun onRequestExchange(transactionID: String) {
                listener.onRequestExchange(transactionID)
            }
        })
        return this
    }

    @JvmOverloads
    fun setDashBoardGuideMessage(
        message: String,
        backgroundColor: String = "#ffffff",
        textColor: String = "#000000"
    ): CashButtonSDK {
        initBuilder.setDashBoardGuideMessage(message, backgroundColor, textColor)
        return this
    }

    fun setInviteMessage(message: String): CashButtonSDK {
        initBuilder.setInviteMessage(message)
        return this
    }

    fun setLandingListener(listener: ILandingListener): CashButtonSDK {
        // Adapts the public landing listener to the internal callback and passes the landing code
        // through unchanged.
        initBuilder.setLandingCallback(object : ICashButtonLandingCallback {
            override fun onLanding(landingCode: String) {
                listener.onLanding(landingCode)
            }
        })
        return this
    }

    fun setMarketType(marketType: MarketType): CashButtonSDK {
        // The when is exhaustive over MarketType, so a new MarketType value stops this from
        // compiling until it is mapped here.
        val localType = when (marketType) {
            MarketType.GooglePlayStore -> AppMarketType.GooglePlayStore
            MarketType.OneStore -> AppMarketType.OneStore
        }
        initBuilder.setMarketType(localType)
        return this
    }

    /**
     * Both icons default to drawables bundled with this SDK, and either trailing argument can be
     * omitted from Java.
     */
    @JvmOverloads
    fun setNotificationBarResourceIcon(
        @DrawableRes appIconResourceID: Int = R.drawable.avtcb_vd_notify_app_name,
        @DrawableRes appGrayScaleIconResourceID: Int = R.drawable.cash_button_notify_small_icon,
    ): CashButtonSDK {
        initBuilder.setNotificationBarResourceIcon(appIconResourceID, appGrayScaleIconResourceID)
        return this
    }

    fun setNotificationImportance(importance: Int): CashButtonSDK {
        initBuilder.setNotificationImportance(importance)
        return this
    }

    fun setPointCustom(
        @DrawableRes strokeIconResId: Int,
        @DrawableRes fillIconResId: Int,
        @DrawableRes markIconResId: Int,
        name: String,
    ): CashButtonSDK {
        initBuilder.setPointThemeCustom(strokeIconResId, fillIconResId, markIconResId, name)
        return this
    }

    fun setPointMark(
        @DrawableRes markIconResId: Int,
        name: String,
    ): CashButtonSDK {
        initBuilder.setPointThemeMark(markIconResId, name)
        return this
    }

    fun setPointType(pointType: PointType): CashButtonSDK {
        // This is the same exhaustive mapping as for market type: each public PointType maps to
        // the PointThemeType with the same name.
        val pointThemeType = when (pointType) {
            PointType.POINT -> PointThemeType.POINT
            PointType.MILEAGE -> PointThemeType.MILEAGE
        }
        initBuilder.setPointThemeType(pointThemeType)
        return this
    }

    fun setPopIconResource(
        iconResId: Int,
        rewardReadyIconResId: Int,
    ): CashButtonSDK {
        initBuilder.setPopIconResource(iconResId, rewardReadyIconResId)
        return this
    }

    fun setStoreLandingComment(
        comment: String
    ): CashButtonSDK {
        initBuilder.setStoreLandingComment(comment)
        return this
    }

    fun setUseBuzzProfile(
        use: Boolean
    ): CashButtonSDK {
        initBuilder.setUseBuzzProfile(use)
        return this
    }

    fun setUseDebug(
        use: Boolean
    ): CashButtonSDK {
        initBuilder.setUseDebug(use)
        return this
    }

    fun setUseWaveDrawable(
        use: Boolean
    ): CashButtonSDK {
        initBuilder.setUseWaveDrawable(use)
        return this
    }

    fun build(
        listener: IResultListener
    ) {
        // Only settings applied before this call can be part of the builder that comes back in
        // onBuildCompleted.
        initBuilder.build(object : InitBuilder.IBuilderCallback {
            override fun onBuildCompleted(builder: InitBuilder.Builder) {
                // buildTask runs before onSuccess, so the listener hears of success only after
                // initialization returns, and an exception from buildTask keeps onSuccess from
                // being called.
                InitConfig(builder).buildTask()
                listener.onSuccess()
            }

            override fun onBuildFailed(reason: String) {
                // The failure reason is forwarded unchanged, and InitConfig is never created on
                // this path.
                listener.onFailure(reason)
            }
        })
    }

    interface IResultListener {
        fun onSuccess()
        fun onFailure(reason: String)
    }

}
