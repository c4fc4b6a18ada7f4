/*
 * Shows an ending-placement popup ad in a full-screen dialog that cannot be cancelled, with a
 * cancel button and a finish button that also closes the host activity. An ad is requested on
 * construction, and PopupADCoordinator reports results back through onSuccess or onFailure. With
 * useRetry, a CountDownTimer polls every 6 seconds and re-requests the ad once refreshDatetime
 * passes. The host must forward onPause and onResume, and call release when done; after that,
 * isFinished blocks any further ad requests.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.IPopupADCoordinatorCallback
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.PopupADCoordinator
import com.zenrovel.sdk.cashbutton.core.extension.safeFinish
import com.zenrovel.sdk.cashbutton.databinding.AvtCmPopupFinishDialogBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.joda.time.DateTime

class FinishPopupDialog(private val activity: Activity, private val useRetry: Boolean = false) :
    Dialog(activity, R.style.Zenrovel_Widget_Dialog_Popup),
    IPopupADCoordinatorCallback,
    View.OnClickListener {
    private val binding = AvtCmPopupFinishDialogBinding.inflate(layoutInflater)
    private val popupAdCoordinator = PopupADCoordinator(context, PopupADCoordinator.PlacementType.ENDING, this)
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set true on the first tick and cleared by stopTimer or onFinish; it stops startTimer from
     * restarting a timer that is already ticking.
     */
    private var timerIsRunning: Boolean = false

    /**
     * 팝업 광고 갱신 시각
     */
    internal var refreshDatetime: Long = 0L
    /**
     * True once the clock passes refreshDatetime; with its initial value of 0 this is true.
     */
    internal fun isExpireRefreshTime(): Boolean {
        return DateTime().millis > this.refreshDatetime
    }

    init {
        setContentView(binding.root)
        window?.let {
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.dimAmount = 0.8f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
        // Back presses do not close the dialog, so only the two buttons do.
        setCancelable(false)

        // This runs before countDownTimer is assigned, so its startTimer call starts nothing here;
        // the timer first runs on a later startTimer call, such as from onResume.
        this.requestAD()

        if (this.useRetry) {
            // Runs for retryTime (1,800,000 ms) and ticks every 6,000 ms, giving about 300 checks
            // of the refresh deadline per run.
            this.countDownTimer = object : CountDownTimer(retryTime, 1000L * 6) {
                override fun onTick(millisUntilFinished: Long) {
                    LogTracer.i(message = TimerTickLogMessage(this@FinishPopupDialog))

                    timerIsRunning = true
                    // On expiry the timer is stopped first, which clears timerIsRunning, so the
                    // startTimer inside requestAD can start it again.
                    if (isExpireRefreshTime()) {
                        stopTimer()
                        refresh()
                    }
                }

                override fun onFinish() {
                    LogTracer.i(message = FinishTimerLogMessage)

                    timerIsRunning = false
                    // The refresh deadline is also 30 minutes, so a run can end just before
                    // expiry; restarting keeps polling until stopTimer or release.
                    startTimer()
                }
            }
        }
    }

    /**
     * Set only by release.
     */
    private var isFinished: Boolean = false
    private fun onPreDialogShow() {
        findViewById<TextView>(R.id.avtCmPfdTvCancel)?.setOnClickListener(this@FinishPopupDialog)
        findViewById<TextView>(R.id.avtCmPfdTvFinish)?.setOnClickListener(this@FinishPopupDialog)
    }

    /**
     * The current ad is released before a new request replaces it.
     */
    private fun refresh() {
        this.popupAdCoordinator.release()
        this.requestAD()
    }
    private fun requestAD() {
        if (this.isFinished) {
            return
        }

        // retryTime 1,800,000 / 60 / 1000 = 30, so the next refresh is due 30 minutes from now.
        this.refreshDatetime = DateTime().plusMinutes(retryTime.toInt() / 60 / 1000).millis
        this.startTimer()
        this.popupAdCoordinator.requestAD()
    }

    private fun startTimer() {
        if (this.useRetry == false) {
            return
        }

        if (this.timerIsRunning == false) {
            this.countDownTimer?.start()
            LogTracer.i(message = StartTimerLogMessage)
        }
    }

    private fun stopTimer() {
        if (this.useRetry == false) {
            return
        }

        if (this.timerIsRunning) {
            this.timerIsRunning = false
            this.countDownTimer?.cancel()
            LogTracer.i(message = StopTimerLogMessage)
        }
    }

    override fun dismiss() {
        try {
            // Only a visible dialog refreshes its ad on close, so the next show has a new request;
            // any exception is swallowed.
            if (this.isShowing) {
                refresh()
                super.dismiss()
            }
        } catch (_: Throwable) {

        }
    }

    fun isShow(): Boolean {
        return super.isShowing()
    }

    override fun onClick(view: View?) {
        view ?: return
        when (view.id) {
            R.id.avtCmPfdTvCancel -> {
                this.dismiss()
            }
            R.id.avtCmPfdTvFinish -> {
                this.popupAdCoordinator.release()
                this.dismiss()
                // Closes the host activity after the dialog is dismissed.
                this.activity.safeFinish()
            }
        }
    }

    fun onPause() {
        this.popupAdCoordinator.onPause()
        this.stopTimer()
    }

    fun onResume() {
        this.popupAdCoordinator.onResume()
        this.startTimer()
    }

    /**
     * Replaces whatever is in the content container with the loaded ad view.
     */
    override fun onSuccess(adView: View, isExcludeNetwork: Boolean) {
        this.binding.avtCmPfdLyContent.removeAllViews()
        this.binding.avtCmPfdLyContent.addView(adView)
    }

    override fun onFailure(isBlocked: Boolean) {

    }

    /**
     * 광고 팝업 다이얼로그 해지
     */
    fun release() {
        // Marking finished first means any later refresh or requestAD returns early.
        this.isFinished = true
        this.popupAdCoordinator.release()
        this.stopTimer()
        this.countDownTimer = null
    }

    override fun show() {
        // Button listeners are attached before each show.
        this.onPreDialogShow()
        super.show()
    }

    companion object {
        const val NAME: String = "FinishPopupDialog"
        private const val retryTime: Long = 1000L * 60 * 30
    }
}
