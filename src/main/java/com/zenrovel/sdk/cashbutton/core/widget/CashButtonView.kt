/*
 * Shows a coin balance on a cash button and redraws the button for inspection, unverified-login or
 * normal states, with an optional wave fill whose level follows the balance against a configured
 * maximum. Every write to coin goes through its setter. The setter recomputes allowAcquisition,
 * formats the text and calls setButtonStateBind, so the display redraws on each change. cashAction
 * sends one save request at a time through AppDataStore and applies a non-negative result.
 * requestRefresh reloads the balance from PrefRepository, while updateButtonState redraws without
 * changing it.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseButtonView
import com.zenrovel.sdk.cashbutton.core.widget.waveprogress.WaveDrawable
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashbuttonWidgetBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class CashButtonView(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseButtonView<AvtcbLyCashbuttonWidgetBinding>(context, attrs) {

    companion object {
        const val NAME = "CashButtonView"
    }

    /**
     * When true, each redraw sets the view alpha to the configured cash-button alpha instead of 1.
     */
    var isUseCustomAlpha = false
    /**
     * False while a save request is outstanding, so a second cashAction returns early until the
     * first callback arrives.
     */
    private var allowRequest: Boolean = true
    /**
     * Mirrors coin > 0 and is recomputed only in the coin setter.
     */
    private var allowAcquisition: Boolean = true
    /**
     * The initializer writes the backing field without running the setter, so init assigns coin
     * again to trigger the first redraw.
     */
    var coin = AppDataStore.Coin.balance
        private set(value) {
            field = value
            allowAcquisition = field > 0
            binding?.avtCpCwlTvCoin?.let {
                // Groups thousands with the locale separator, e.g. 12345 becomes "12,345" in an
                // English locale.
                it.text = String.format("%,d", field)
            }
            setButtonStateBind()
        }

    /**
     * Besides building the drawable, this installs it into the background image and sets the cover
     * colour as a side effect. The level uses the Android drawable range of 0 to 10000.
     */
    private fun getWaveDrawable(imgResID: Int, level: Int): WaveDrawable {
        val waveDrawable = WaveDrawable(context, imgResID, true)
        waveDrawable.setIndeterminate(false)
        this.binding?.avtCpCwlCashbuttonBg?.setImageDrawable(waveDrawable)
        this.binding?.avtCpCwlCashbuttonBgCoverFrame?.setBackgroundResource(R.color.avtcb_clr_azure_two)
        waveDrawable.waveAmplitude = 5 //하단 출렁임
        waveDrawable.waveLength = 200  //높이 길이 지정
        waveDrawable.waveSpeed = 1    //높이의 스피드 정도 컨트롤
        waveDrawable.setLevel(level)
        return waveDrawable
    }

    var mWaveDrawable: WaveDrawable

    /**
     * The drawable must be created before coin is assigned, because the setter's redraw calls
     * mWaveDrawable.setLevel in wave mode and would otherwise read it before assignment.
     */
    init {
        this.mWaveDrawable =
            this.getWaveDrawable(R.drawable.avtcb_vd_cashbutton_frame_on, 0)
        coin = AppDataStore.Coin.balance
    }

    /**
     * Resets every sub-view first, then lets exactly one state branch reveal what it needs, so
     * leftovers from an earlier state never stay visible.
     */
    private fun setButtonStateBind() {

        LogTracer.i { "CashButtonView-> setButtonStateBind()  -> isLoginVerify :  ${CashButtonSetting.loginVerified} useCashButtonWaveDrawable : $useCashButtonWaveDrawable" }

        this.alpha = if (isUseCustomAlpha) AppConstants.Setting.CashButton.alpha else 1f

        when {
            this.useCashButtonWaveDrawable -> mWaveDrawable.setLevel(0)
            else -> {
                this.binding?.avtCpCwlCashbuttonBg?.setBackgroundResource(R.drawable.avtcb_vd_cashbutton_frame_off)
                this.binding?.avtCpCwlCashbuttonBgCoverFrame?.setBackgroundResource(R.color.avtcb_clr_pale_blue)
            }
        }

        this.binding?.avtCpCwlTvCoin?.visibility = View.GONE
        this.binding?.avtCpCwlLyCashbuttonHole?.visibility = View.GONE
        this.binding?.avtCpCwlLyCashbuttonCoin?.visibility = View.GONE
        this.binding?.avtCpCwlTvCoinInspection?.visibility = View.GONE
        this.binding?.avtCpCwlCashbuttonVerifyLogin?.visibility = View.GONE

        this.binding?.avtCpCwlCashbuttonHole?.alpha = 0f
        this.binding?.avtCpCwlCashbuttonCoin?.alpha = 0f
        this.binding?.avtCpCwlCashbuttonCoin?.setFillPointIcon(
            pointColorId = R.color.avt_theme_F8F8F8,
            markColor = R.color.avt_theme_0091EA,
            size = 1.3f
        )
        this.binding?.avtCpCwlCashbuttonCoinOff?.setFillPointIcon(
            pointColorId = R.color.avt_theme_F8F8F8,
            markColor = R.color.avt_theme_99A6B6,
            size = 1.3f
        )

        when {
            // Inspection is checked before login and returns early, so the coin text stays hidden
            // even for a verified user.
            CashButtonSetting.inspecting -> {
                this.binding?.avtCpCwlCashbuttonBg?.setImageResource(R.drawable.avtcb_vd_cashbutton_frame_off)
                this.binding?.avtCpCwlCashbuttonBgCoverFrame?.setBackgroundResource(R.color.avtcb_clr_pale_blue)
                this.binding?.avtCpCwlLyCashbuttonHole?.visibility = View.VISIBLE
                this.binding?.avtCpCwlLyCashbuttonCoin?.visibility = View.VISIBLE
                this.binding?.avtCpCwlTvCoinInspection?.visibility = View.VISIBLE
                return
            }
            // An unverified login shows only the verify-login view with the crossed-out frame.
            !CashButtonSetting.loginVerified -> {
                this.binding?.avtCpCwlCashbuttonBg?.setImageResource(R.drawable.avtcb_vd_cashbutton_frame_xx)
                this.binding?.avtCpCwlCashbuttonBgCoverFrame?.setBackgroundResource(R.color.avtcb_clr_fill_two)
                this.binding?.avtCpCwlCashbuttonVerifyLogin?.visibility = View.VISIBLE
                return
            }
            else -> {}
        }

        // Worked example: with maximumCash 1000, coin 50 gives scale 0.05, which is raised to 0.1
        // and becomes level 1000. Coin 0 stays at level 0, and coin 1000 gives level 10000.
        val maximumCash = AppConstants.Setting.App.buttonRefresh.maximumCash
        val coin = this.coin.toFloat()
        var scale = coin / maximumCash

        LogTracer.i { "CashButtonView#$id -> cashAction() -> coin : ${this.coin} maxCash: $maximumCash = ${(this.coin.toFloat() / maximumCash)} :useCashButtonWaveDrawable = $useCashButtonWaveDrawable" }

        this.binding?.avtCpCwlTvCoin?.visibility = View.VISIBLE
        this.binding?.avtCpCwlLyCashbuttonHole?.visibility = View.VISIBLE
        this.binding?.avtCpCwlLyCashbuttonCoin?.visibility = View.VISIBLE

        when {
            this.useCashButtonWaveDrawable -> {
                // The alpha is set from the raw ratio, but the end of this method overwrites it
                // with 1 or 0 depending on allowAcquisition.
                this.binding?.avtCpCwlCashbuttonHole?.alpha = coin / maximumCash
                this.binding?.avtCpCwlCashbuttonCoin?.alpha = coin / maximumCash
                when {
                    // non-zero scale below 10 % is shown as 10 %
                    scale < 0.1f && scale != 0f -> {
                        scale = 0.1f
                    }
                    else -> {
                    }
                }
                // The scale is multiplied by 10000 to fit the drawable level range.
                mWaveDrawable.setLevel((scale * 10000).toInt())
            }
            else -> {}
        }

        when {
            // The frame and cover colour follow allowAcquisition, which reflects coin > 0. In wave
            // mode the wave drawable is shown; otherwise a static resource is used.
            allowAcquisition -> {
                if (this.useCashButtonWaveDrawable) {
                    this.binding?.avtCpCwlCashbuttonBg?.setImageDrawable(mWaveDrawable)
                } else {
                    this.binding?.avtCpCwlCashbuttonBg?.setImageResource(R.drawable.avtcb_vd_cashbutton_frame_on)
                }
                this.binding?.avtCpCwlCashbuttonBgCoverFrame?.setBackgroundResource(R.color.avtcb_clr_azure_two)
            }
            else -> {
                this.binding?.avtCpCwlCashbuttonBg?.setImageResource(R.drawable.avtcb_vd_cashbutton_frame_off)
                this.binding?.avtCpCwlCashbuttonBgCoverFrame?.setBackgroundResource(R.color.avtcb_clr_pale_blue)
            }
        }

        // Hole and coin are fully shown when the balance is positive and fully hidden otherwise.
        this.binding?.avtCpCwlCashbuttonHole?.alpha = (if (allowAcquisition) 1f else 0f)
        this.binding?.avtCpCwlCashbuttonCoin?.alpha = (if (allowAcquisition) 1f else 0f)
    }

    /**
     * Ignored during inspection, while a request is in flight, or when the balance is zero or
     * below. In those cases the callback is not called.
     */
    fun cashAction(activity: Activity, callback: (error: Int) -> Unit) {
        if (CashButtonSetting.inspecting) {
            return
        }
        if (!this.allowRequest || !allowAcquisition) {
            return
        }
        this.allowRequest = false
        AppDataStore.Coin.requestSaveCoin(activity) {
            LogTracer.i { "CashButtonView#$id -> cashAction() -> coin : $coin" }
            // A negative result leaves the balance untouched and is passed to the callback as an
            // error value. The callback always receives the raw result.
            if (it >= 0) {
                this.coin = it
            }
            // The request flag is reopened before the callback runs, so the callback may start
            // another cashAction.
            this.allowRequest = true
            callback(it)
        }
    }

    /**
     * True only when the balance is positive and no save request is pending.
     */
    val allowAction: Boolean
        get() {
            return this.allowAcquisition && this.allowRequest
        }

    val cashButtonCoin: FrameLayout?
        get() = this.binding?.avtCpCwlLyCashbuttonCoin

    val useCashButtonWaveDrawable: Boolean
        get() = CashButtonSetting.useCashButtonWaveDrawable

    /**
     * Both touch overrides defer entirely to the base class.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Goes through the coin setter, so the stored account balance is shown and redrawn straight
     * away.
     */
    fun requestRefresh() {
        this.coin = PrefRepository.Account.coin
        LogTracer.i { "CashButtonView#$id -> requestRefresh() -> coin : $coin" }
    }

    /**
     * Redraws from the current coin and settings, e.g. after inspection, login or wave-mode flags
     * change.
     */
    fun updateButtonState() {
        this.setButtonStateBind()
    }

}
