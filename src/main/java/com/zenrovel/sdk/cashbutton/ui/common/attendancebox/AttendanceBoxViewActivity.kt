/*
 * Runs the attendance box screen, where each tap on a box graphic advances a wave level and the
 * level reached either shows a loaded popup ad or sends the attendance-box use request that grants
 * the reward. Progress lives in boxStep: it moves from BOX_NON_INITIALIZED to BOX_READY once
 * attendance data syncs, then to BOX when the BoxViewHelper's ready callback fires, then to
 * BOX_OPEN_COMPLETE after a successful use call. setAttendanceBoxView redraws texts and
 * visibilities from that step. BoxViewHelper supplies the popup ad view and the exit interstitial,
 * BoxAnimator drives the graphic, and a broadcast receiver or the close buttons end the screen.
 */
package com.zenrovel.sdk.cashbutton.ui.common.attendancebox

import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isAlwaysFinishActivitiesEnabled
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.PopupADCoordinator
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueueFactory
import com.zenrovel.sdk.cashbutton.core.common.BoxViewHelper
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper.Broadcaster
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BoxStatusType
import com.zenrovel.sdk.cashbutton.core.entity.base.BoxViewType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox.ResAttendanceBoxUse
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAttendanceBox
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyAttendanceBoxAcquireActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.boxAnimator.BoxAnimator

class AttendanceBoxViewActivity : AppBaseActivity<AvtcbLyAttendanceBoxAcquireActivityBinding>() {

    /**
     * The helper is built only when the animator exists, and the animator only when the box image
     * view is bound, so every use goes through ?. and the exit paths fall back to finish().
     */
    private var attendanceBoxViewHelper: BoxViewHelper? = null
    private var attendanceBoxAnimator: BoxAnimator? = null

    /**
     * Stays false until the configured close delay has passed after showPopupAD, and the popup's X
     * button does nothing until then.
     */
    private var isPopupCloseCondition = false
    /**
     * Set by the ad-loaded callback. It picks the position setting showPopupAD uses and whether
     * the alternate close-position view is shown.
     */
    private var allowExcludeNetwork = false
    /**
     * Read once when the activity is constructed, so changes to the store during this screen's
     * life are not seen.
     */
    private val showAttendanceBoxInterstitial = AppDataStore.AttendanceBox.showInterstitial

    /**
     * Only the attendance sync callback assigns this. The helper's ready callback copies it into
     * boxStep, so that callback relies on the sync having run first, because reading an unset
     * lateinit throws.
     */
    private lateinit var boxType: BoxStatusType
    /**
     * Drives what setAttendanceBoxView draws and whether box taps still advance the wave. Only
     * BOX_OPEN_COMPLETE routes the exits through the helper's exit ad.
     */
    private var boxStep = BoxStatusType.BOX_NON_INITIALIZED

    //<editor-fold desc="# BroadcastReceiver">
    private val closeActionReceiver = object : BroadcastReceiver() {
        // Any of the three actions closes this screen. Other actions arriving at the same receiver
        // are ignored.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == Broadcaster.CLOSE_BOX || intent?.action == Broadcaster.LANDING_LAUNCHED_CASH_BOX || intent?.action == Broadcaster.LANDING_LAUNCHED_POP_POP_BOX) {
                LogTracer.i { "${this@AttendanceBoxViewActivity.activityName} -> closeActionReceiver(${intent?.action})::finish()" }
                // Defers finish() to a later main-thread message and checks available again at
                // that point, so a screen that is already going away is not finished twice.
                postMainLooper {
                    if (!this@AttendanceBoxViewActivity.available) return@postMainLooper
                    finish()
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="# 1. 페이지 초기화 ">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding?.run {
            // The animator wraps the box image view. The helper below takes the open/close ad
            // queue pair, the popup placement and the loading dialog.
            this@AttendanceBoxViewActivity.attendanceBoxAnimator = binding?.avtCpAbaaIvAttendanceBox?.let { BoxAnimator(this@AttendanceBoxViewActivity, BoxViewType.ATTENDANCE_BOX, it) }
            // First lambda: a popup ad view has loaded and is staged hidden. Second lambda: the
            // helper reports readiness, which moves boxStep to boxType (BOX) and redraws,
            // installing the touch handling.
            this@AttendanceBoxViewActivity.attendanceBoxAnimator?.let { animator ->
                this@AttendanceBoxViewActivity.attendanceBoxViewHelper = BoxViewHelper(this@AttendanceBoxViewActivity,
                                                                                       BoxViewType.ATTENDANCE_BOX,                 // BoxViewHelper -> boxViewType
                                                                                       Pair(ADQueueFactory.ADQueueType.ATTENDANCE_BOX_OPEN, ADQueueFactory.ADQueueType.ATTENDANCE_BOX_CLOSE),
                                                                                       PopupADCoordinator.PlacementType.ATTENDANCE_BOX,
                                                                                       animator,               // BoxAnimator ->  사용
                                                                                       this@AttendanceBoxViewActivity.loadingDialog,  // 로딩 다이얼로그/progress
                                                                                       { adView, isExcludeNetwork -> this@AttendanceBoxViewActivity.requestPopupADSuccessResult(adView, isExcludeNetwork) },
                                                                                       { this@AttendanceBoxViewActivity.boxStep = boxType; setAttendanceBoxView() })
            }

            // Returns before the receiver is registered and before any listeners are set.
            // onDestroy's unregisterReceiver then fails, and its runCatching absorbs that.
            if (this@AttendanceBoxViewActivity.isAlwaysFinishActivitiesEnabled()) {
                attendanceBoxViewHelper?.actionAlwaysActivityFinished()
                return
            }

            // The wave level set here is the starting point for waveUp. The touch handler acts
            // only when the level afterwards is 8000 or 10000.
            attendanceBoxAnimator?.setBoxWaveLevel(10000)
            attendanceBoxAnimator?.setBoxAnimationDrawable(R.drawable.avtcb_ic_attendance_box)

            // Ignored while the popup ad is showing, so the ad cannot be skipped by closing the
            // page.
            avtCpAbaaIvPageClose.setOnClickWithDebounce {
                if (avtCpAbaaLyPopupAdsContainer.visibility == View.VISIBLE) return@setOnClickWithDebounce
                if (this@AttendanceBoxViewActivity.boxStep == BoxStatusType.BOX_OPEN_COMPLETE) {
                    // The exit ad applies only after the reward was granted. finish() runs when
                    // the helper call yields null, as when no helper was built.
                    attendanceBoxViewHelper?.exitActivityAD(showActivityInterstitial = showAttendanceBoxInterstitial) ?: finish()
                } else {
                    finish()
                }
            }


            // 출석함 정보 수신
            AppDataStore.AttendanceBox.synchronization {
                // Runs after attendance data is fetched, and starts the BOX_READY stage.
                this@AttendanceBoxViewActivity.boxType = BoxStatusType.BOX
                this@AttendanceBoxViewActivity.initializeBoxView()
            }

            // Registered after the listeners are set. onDestroy unregisters it.
            this@AttendanceBoxViewActivity.registerReceiver(this@AttendanceBoxViewActivity.closeActionReceiver, IntentFilter().apply {
                addAction(Broadcaster.CLOSE_BOX)
                addAction(Broadcaster.LANDING_LAUNCHED_CASH_BOX)
                addAction(Broadcaster.LANDING_LAUNCHED_POP_POP_BOX)
            })
        }

    }

    /**
     * Skips the work once the activity is no longer available. Otherwise it shows the ready
     * progress and guide text, then asks the helper for the interstitial, whose readiness callback
     * later moves boxStep to BOX.
     */
    private fun initializeBoxView() {
        if (!this@AttendanceBoxViewActivity.available) return

        this@AttendanceBoxViewActivity.boxStep = BoxStatusType.BOX_READY
        this@AttendanceBoxViewActivity.setAttendanceBoxView()
        this@AttendanceBoxViewActivity.attendanceBoxViewHelper?.requestInterstitial()

    }
    //</editor-fold>

    //<editor-fold desc="# 2. 출석함 열기/완료 성공/실패 결과">
    private fun requestAttendanceBoxUse() {
        // Reached only from a box tap that leaves the wave at 10000.
        ApiAttendanceBox.postAttendanceBoxUse(object : IEnvelopeCallback<ResAttendanceBoxUse> {
            override fun onSuccess(success: ResAttendanceBoxUse) {
                if (this@AttendanceBoxViewActivity.available) {
                    // A successful use hides the daily guide tip from then on.
                    PrefRepository.Tips.showAttendanceBoxDailyGuideTips = false
                    this@AttendanceBoxViewActivity.boxStep = BoxStatusType.BOX_OPEN_COMPLETE
                    this@AttendanceBoxViewActivity.setAttendanceBoxView(success.rewardText)
                    // Refreshes attendance data first, and cash data only in that sync's callback,
                    // so the cash balance is read after attendance has updated.
                    AppDataStore.AttendanceBox.synchronization({
                        AppDataStore.Cash.synchronization {_,_->}
                    })
                }
            }

            // On failure the attendance data is re-synced and an error dialog is shown. Closing
            // the dialog leaves the screen by the same rule as the page close button.
            override fun onFailure(failure: EnvelopeFailure) {
                if (this@AttendanceBoxViewActivity.available) {
                    AppDataStore.AttendanceBox.synchronization()
                    failure.showDialog(this@AttendanceBoxViewActivity) {
                        if (this@AttendanceBoxViewActivity.boxStep == BoxStatusType.BOX_OPEN_COMPLETE) {
                            this@AttendanceBoxViewActivity.attendanceBoxViewHelper?.exitActivityAD(showActivityInterstitial = this@AttendanceBoxViewActivity.showAttendanceBoxInterstitial) ?: finish()
                        } else {
                            finish()
                        }
                    }
                }
            }
        })
    }
    //</editor-fold>

    //<editor-fold desc="ADS AttendanceBox Popup">
    private fun requestPopupADSuccessResult(adView: View, isExcludeNetwork: Boolean) {
        // Stores the flag before staging, because showPopupAD reads it on a later tap.
        this@AttendanceBoxViewActivity.allowExcludeNetwork = isExcludeNetwork
        this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContainer?.toVisible(false)
        // Keeps the container hidden and empty. The ad only becomes visible when a tap reaches
        // wave level 8000 and showPopupAD runs.
        this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContent?.removeAllViews()
        this@AttendanceBoxViewActivity.binding?.let {
            for (i in 0 until it.avtCpAbaaLyPopupAdsContent.childCount) {
                it.avtCpAbaaLyPopupAdsContent.getChildAt(i)?.let { v -> this.binding?.avtCpAbaaLyPopupAdsContent?.removeView(v) }
            }
        }

        // Posting delays the addView until the container has processed the removals. Until it
        // runs, showPopupAD sees no child and shows nothing.
        this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContent?.post {
            if (this@AttendanceBoxViewActivity.available) {
                // Any exception from addView is swallowed, for example when the ad view still has
                // another parent. The content then stays empty.
                runCatching {
                    this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContent?.addView(adView)
                }
            }
        }
    }

    private fun setAttendanceBoxView(rewardText: String = "") {
        if (!this@AttendanceBoxViewActivity.available) return
        // The three visibility toggles run for every step. In BOX_NON_INITIALIZED and BOX all
        // three are hidden, and in BOX_READY the guide text and progress show.
        this@AttendanceBoxViewActivity.binding?.run {
            // 출석함 가이드 문구
            avtCpAbaaLyAttendanceBoxTipsDescript2.toVisible(this@AttendanceBoxViewActivity.boxStep == BoxStatusType.BOX_READY)
        }
        this@AttendanceBoxViewActivity.binding?.run {
            // XX 포인트 닫기(완료) 버튼
            avtCpAbaaBtClose.toVisible(this@AttendanceBoxViewActivity.boxStep == BoxStatusType.BOX_OPEN_COMPLETE)
        }
        this@AttendanceBoxViewActivity.binding?.run {
            // 출석함 열기 init 프로그래스
            avtCpAbaaProgressAttendanceBoxReady.toVisible(this@AttendanceBoxViewActivity.boxStep == BoxStatusType.BOX_READY)
        }

        // Steps other than the three listed only get the visibility toggles above.
        when (this@AttendanceBoxViewActivity.boxStep) {
            BoxStatusType.BOX_READY -> {
                this@AttendanceBoxViewActivity.binding?.avtCpAbaaTvAttendanceBoxTipsDescript?.text = this@AttendanceBoxViewActivity.getString(R.string.zenrovel_string_attendance_box_ready_description).inAppPointName.toHtml
            }

            // Entering BOX is the only place the box touch handling and the close listeners are
            // installed.
            BoxStatusType.BOX -> {
                this@AttendanceBoxViewActivity.binding?.let {
                    this@AttendanceBoxViewActivity.attendanceBoxAnimator?.textChangeAnimation(it.avtCpAbaaTvAttendanceBoxTipsTitle, this@AttendanceBoxViewActivity.getString(R.string.zenrovel_string_attendance_box_open_title))
                }
                this@AttendanceBoxViewActivity.binding?.avtCpAbaaTvAttendanceBoxTipsDescript?.text = this@AttendanceBoxViewActivity.getString(R.string.zenrovel_string_attendance_box_open_description).toHtml
                this@AttendanceBoxViewActivity.setBoxEventListener()
            }

            BoxStatusType.BOX_OPEN_COMPLETE -> {
                LogTracer.i { "$activityName --> setAttendanceBoxView --> BOX_OPEN_COMPLETE--> rewardText: $rewardText" }
                // rewardText comes from the use response and feeds both the toast and the
                // formatted completion title.
                this@AttendanceBoxViewActivity.attendanceBoxViewHelper?.showToast(rewardText)
                this@AttendanceBoxViewActivity.attendanceBoxAnimator?.setBoxAnimationDrawable(R.drawable.avtcb_ic_attendance_box_open)

                this@AttendanceBoxViewActivity.binding?.avtCpAbaaTvAttendanceBoxTipsTitle?.let {
                    this@AttendanceBoxViewActivity.attendanceBoxAnimator?.textChangeAnimation(it, String.format(this@AttendanceBoxViewActivity.getString(R.string.zenrovel_string_attendance_box_open_completed_title), rewardText.inAppPointName), rewardText.inAppPointName.length)
                }
                this@AttendanceBoxViewActivity.binding?.avtCpAbaaTvAttendanceBoxTipsDescript?.text = this@AttendanceBoxViewActivity.getString(R.string.zenrovel_string_attendance_box_open_completed_description)
            }

            else -> {}
        }
    }

    /**
     * The touch listener never calls performClick, which this annotation tells lint to accept.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setBoxEventListener() {
        // The empty click listener makes the view clickable, so it keeps receiving the gesture
        // through ACTION_UP even though the touch listener returns false.
        this@AttendanceBoxViewActivity.binding?.avtCpAbaaIvAttendanceBox?.setOnClickListener { }
        // Touches are acted on only while the popup ad container is not visible. A null binding
        // counts as visible here, so the touch is ignored.
        this@AttendanceBoxViewActivity.binding?.avtCpAbaaIvAttendanceBox?.setOnTouchListener { _, event ->
            if (this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContainer?.let { it.visibility != View.VISIBLE } == true) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogTracer.i { "$activityName -> setBoxEventListener -> ACTION_DOWN" }
                        attendanceBoxAnimator?.animationBoxTouchDown()
                    }

                    MotionEvent.ACTION_UP -> {
                        LogTracer.i { "$activityName -> setBoxEventListener -> ACTION_UP" }
                        this@AttendanceBoxViewActivity.attendanceBoxAnimator?.animationBoxTouchUp()
                        // After the reward is granted, taps only play the press animation.
                        if (this@AttendanceBoxViewActivity.boxStep != BoxStatusType.BOX_OPEN_COMPLETE) {
                            this@AttendanceBoxViewActivity.attendanceBoxAnimator?.waveUp()
                            // 8000: 팝업 광고, 10000: 출석함 열기
                            when (this@AttendanceBoxViewActivity.attendanceBoxAnimator?.getBoxWaveLevel()) {
                                8000 -> this@AttendanceBoxViewActivity.showPopupAD()
                                10000 -> this@AttendanceBoxViewActivity.requestAttendanceBoxUse()
                            }
                        }
                    }
                }
            }
            // Returning false leaves the event to the view's own handling, which the empty click
            // listener relies on.
            false
        }

        this@AttendanceBoxViewActivity.binding?.avtCpAbaaBtClose?.setOnClickListener {
            if (!this@AttendanceBoxViewActivity.available) return@setOnClickListener
            // Continues only when the popup container is known to be hidden. A null binding makes
            // the comparison false and returns.
            if (this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContainer?.let { it.visibility != View.VISIBLE } != true) return@setOnClickListener
            if (this@AttendanceBoxViewActivity.boxStep == BoxStatusType.BOX_OPEN_COMPLETE) {
                this@AttendanceBoxViewActivity.attendanceBoxViewHelper?.exitActivityAD(showActivityInterstitial = this@AttendanceBoxViewActivity.showAttendanceBoxInterstitial) ?: finish()
            } else {
                finish()
            }
        }

        this@AttendanceBoxViewActivity.binding?.avtCpAbaaIvPopupAdsClose?.setOnClickListener {
            LogTracer.i { "$activityName -> isPopupCloseCondition -> ${this@AttendanceBoxViewActivity.isPopupCloseCondition}" }
            // Taps before the delay in showPopupAD has elapsed are logged and ignored.
            if (this@AttendanceBoxViewActivity.isPopupCloseCondition) {
                this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContainer?.toVisible(false)
            }
        }
    }

    private fun showPopupAD() {
        // getDimension returns pixels, so the margin below scales with the screen density.
        val boxSize: Float = this@AttendanceBoxViewActivity.resources.getDimension(R.dimen.avt_cp_dimen_box_size)
        // position is a fraction of the box size. For example, with a box size of 300px and a
        // position of 0.5, the container's bottom margin becomes 150px.
        val position: Float
        val delay: Long

        // 파라미터1. 노출위치 [ 값이 낮을 수록 하단에 가깝다. ]
        position = if (this@AttendanceBoxViewActivity.allowExcludeNetwork) AppConstants.Setting.AppInfo.positionExcludeADNetwork else AppConstants.Setting.AttendanceBox.popAD.position

        // 파라미터2. 광고 X 버튼 닫기 허용 Delay Time
        delay = AppConstants.Setting.AttendanceBox.popAD.closeDelay.toLong()

        LogTracer.i { "$activityName -> showPopupAD -> { height: $boxSize, position: $position, delay: $delay }" }

        // Does nothing until requestPopupADSuccessResult's posted addView has put an ad into the
        // content.
        if ((this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContent?.childCount ?: 0) > 0) {
            // A failed layout-params cast skips the margin and the flag reset, and both keep their
            // earlier values. The container is still shown below.
            runCatching {
                (this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContainer?.layoutParams as RelativeLayout.LayoutParams).bottomMargin = (boxSize * position).toInt()
                this@AttendanceBoxViewActivity.isPopupCloseCondition = false
                // For example, a close delay of 2000 keeps the X button inert for two seconds
                // after the popup appears.
                this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContainer?.postDelayed({ this@AttendanceBoxViewActivity.isPopupCloseCondition = true }, delay)
            }.onFailure {
                LogTracer.e { "$activityName -> showPopupAD -> Exception -> ${it.message} " }
            }

            // The alternate close-position view shows only for the ad path that the callback
            // flagged with isExcludeNetwork.
            this@AttendanceBoxViewActivity.binding?.avtCpAbaaIvPopupAdsClosePosition?.toVisible(this@AttendanceBoxViewActivity.allowExcludeNetwork)
            this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContainer?.toVisible(true)
        }
    }
    //</editor-fold>

    //<editor-fold desc="# 4. 페이지 destroy/pause/resume">
    override fun onDestroy() {
        super.onDestroy()
        // The whole block is one try, so an exception in any step skips the steps after it,
        // including unregistering the receiver.
        runCatching {
            this@AttendanceBoxViewActivity.binding?.avtCpAbaaLinearBannerView?.release()
            this@AttendanceBoxViewActivity.attendanceBoxAnimator?.clear()
            this@AttendanceBoxViewActivity.attendanceBoxAnimator = null
            // Nulling both references after cleanup makes the later ?. calls no-ops.
            this@AttendanceBoxViewActivity.attendanceBoxViewHelper?.onDestroy()
            this@AttendanceBoxViewActivity.attendanceBoxViewHelper = null
            this@AttendanceBoxViewActivity.unregisterReceiver(this@AttendanceBoxViewActivity.closeActionReceiver)
        }.onFailure {
            LogTracer.e { "$activityName -> onDestroy -> Exception { ${it.message} }" }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner and the helper. Failures are logged, not thrown.
        runCatching {
            this@AttendanceBoxViewActivity.binding?.avtCpAbaaLinearBannerView?.onPause()
            this@AttendanceBoxViewActivity.attendanceBoxViewHelper?.onPause()
        }.onFailure {
            LogTracer.e { "$activityName -> onPause -> Exception { ${it.message} }" }
        }
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            this@AttendanceBoxViewActivity.binding?.avtCpAbaaLinearBannerView?.onResume()
            // Returning to the screen always drops a showing popup. Box taps and the page close
            // work again, and the ad stays in the content for a later 8000 level.
            this@AttendanceBoxViewActivity.binding?.avtCpAbaaLyPopupAdsContainer?.toVisible(false)
            this@AttendanceBoxViewActivity.attendanceBoxViewHelper?.onResume()
        }.onFailure {
            LogTracer.e { "$activityName -> onResume -> Exception { ${it.message} }" }
        }
    }
    //</editor-fold>

    //<editor-fold desc="# 5. 페이지 onBackPressed override">
    override fun onBackPressed() {
    }
    //</editor-fold>

    //<editor-fold desc="# 6. companion">
    companion object {
        /**
         * Identifiers exposed for callers. Nothing in this class reads them.
         */
        const val CODE = "00000"
        const val NAME = "AttendanceBoxViewActivity"
        /**
         * close is passed to the start extension unchanged, with no transition animation.
         */
        fun start(activity: Activity, close: Boolean = false) {
            val intent = Intent(activity, AttendanceBoxViewActivity::class.java)
            // With CLEAR_TOP, an instance already in the task is brought forward, and the
            // activities above it are closed instead of stacking a second screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, close)
        }
    }
    //</editor-fold>
}
