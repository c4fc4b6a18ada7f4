/*
 * Shows a news article in a WebView and grants a cash reward once the reader has both waited out a
 * 10-second countdown and scrolled past a set fraction of the page. onCreate reads the parcel,
 * requestNewsContent fetches the article link, and loadUrl loads it, attaches the scroll callback
 * and, after a delay, starts the countdown and the tips bubble. The countdown's end sets
 * isTimeCompleted, which the scroll callback must see before it checks the scroll position and
 * calls requestReward. A reward, or the matching server failure code, records newsID in the
 * rewarded list, which is saved to PrefRepository so the reward UI stays hidden for that article
 * later.
 */
package com.zenrovel.sdk.cashbutton.ui.common.newspick

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.webkit.WebView
import androidx.core.view.isVisible
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.news.ResNews
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NewsPickViewParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiNews
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNewsPickViewActivityBinding
import com.zenrovel.sdk.cashbutton.support.AnimationEventCallback
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeIn
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeOut
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.scaleIn
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class NewsPickViewActivity : AppBaseActivity<AvtcbLyNewsPickViewActivityBinding>() {

    /**
     * Created in animateProgress and kept here so finish can cancel it and stop ticks after the
     * screen closes.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set once the scroll threshold is reached so that later scroll events do not send
     * requestReward again; it stays set even if the request fails.
     */
    private var isScrollCompleted = false
    /**
     * Becomes true only when the countdown's fade-out animation ends; until then, scrolling never
     * triggers a reward.
     */
    var isTimeCompleted = false
    var rewardCash = 0
    /**
     * A fraction of the scrollable distance, taken from the parcel's percent value; for example,
     * 70 becomes 0.7.
     */
    private var scrollOffset = 0.0f

    /**
     * The countdown length in milliseconds, also used as the progress bar's maximum, so elapsed
     * milliseconds map directly to progress; it ticks every 100 ms.
     */
    private val millisInFuture: Long = 10000L
    private val countDownInterval: Long = 100L

    companion object {
        const val NAME = "NewsPickViewActivity"
        const val CODE = "00000"
        /**
         * The extra key must match the one onCreate reads with extraParcel, or the screen shows an
         * error and closes.
         */
        fun start(activity: Activity, parcel: NewsPickViewParcel, close: Boolean = false) {
            val intent = Intent(activity, NewsPickViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("parcel:news-pick-view", parcel)
            }

            activity.start(intent, ActivityTransitionType.NONE.value, close)
        }
    }

    private var newsID: String = ""
    /**
     * A mutable copy of the stored article ids, newest first because addReward inserts at index 0.
     */
    private val rewarded = PrefRepository.NewsPick.rewarded.toMutableList()

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    /**
     * Blanks and destroys the WebView, then cancels the timer; each step has its own runCatching
     * so a WebView failure cannot skip the timer cancel or super.finish.
     */
    override fun finish() {
        runCatching {
            binding?.avtCpNpvaWvView?.loadUrl("about:blank")
            binding?.avtCpNpvaWvView?.clearCache(true)
            binding?.avtCpNpvaWvView?.removeAllViews()
            binding?.avtCpNpvaWvView?.destroy()
        }.onFailure { e ->
            LogTracer.e { "$activityName -> finish -> e:${e.message}" }
        }
        runCatching {
            countDownTimer?.cancel()
            countDownTimer = null
        }.onFailure { e ->
            LogTracer.e { "$activityName -> finish -> e:${e.message}" }
        }
        super.finish()
    }

    /**
     * Steps back through the WebView's page history first and only leaves the screen when there is
     * no earlier page.
     */
    override fun onBackPressed() {
        binding?.avtCpNpvaWvView?.takeIf { it.canGoBack() }?.goBack() ?: run {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.avtCpNpvaTvBubble?.text = (getString(R.string.zenrovel_string_news_pick_tips)).inAppPointName
        binding?.run {
            avtCpNpvaWvView?.settings?.javaScriptEnabled = true
            avtCpNpvaIvRewardCashIcon?.run {
                setFillPointIcon(R.color.avt_theme_CCCCCC, R.color.avt_theme_FFFFFF)
            }

            avtCpNpvaHeader?.actionBack {
                finish()
            }
            // Saving the flag as false makes showBubbleTips skip the bubble on later visits.
            avtCpNpvaIvBubbleClose?.setOnClickListener {
                this@NewsPickViewActivity.binding?.avtCpNpvaLyBubbleTips?.toVisible(false)
                PrefRepository.Tips.showNewsPickTips = false
            }
        }
        // Without a parcel there is no article id, so an error snackbar is shown and the screen
        // closes when it is dismissed.
        extraParcel<NewsPickViewParcel>("parcel:news-pick-view")?.let { parcel ->
            newsID = parcel.newsID
            rewardCash = parcel.rewardCash
            scrollOffset = (parcel.scrollOffeset * 0.01f)
            // The countdown layout is hidden for articles that are already in the rewarded list.
            binding?.avtCpNpvaLyRewardProgress?.isVisible = !isRewarded()
            binding?.avtCpNpvaTvRewardCashText?.text = rewardCash.toString()
            requestNewsContent()
        } ?: run {
            showSnackBar(R.string.zenrovel_string_message_error_common) {
                finish()
            }
        }
    }

    /**
     * The loading dialog is dismissed here on failure, or in loadUrl's delayed block once a link
     * arrives.
     */
    private fun requestNewsContent() {
        loadingDialog?.show()
        ApiNews.getNews(newsID = newsID, response = object : IEnvelopeCallback<ResNews> {
            override fun onSuccess(success: ResNews) {
                // Returns early once the screen is no longer available, so no views are touched
                // after it closes.
                if (available.not()) return
                success.newsItem?.let { this@NewsPickViewActivity.loadUrl(it.link) }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available.not()) return
                loadingDialog?.dismiss()
                failure.showToast(this@NewsPickViewActivity)
            }
        })
    }

    /**
     * Waits 2000 ms after starting the load before dismissing the dialog; the countdown and bubble
     * start only after the scale-in animation ends, and only for articles not yet rewarded.
     */
    private fun loadUrl(url: String) {
        binding?.avtCpNpvaWvView?.run {
            loadUrl(url)
            setScrollCallback(this@NewsPickViewActivity.callbackScroll)
            postDelayed({
                if (available.not()) return@postDelayed
                loadingDialog?.dismiss()
                if (isRewarded().not()) {
                    binding?.avtCpNpvaLyRewardProgressAnimationGroup?.scaleIn {
                        this@NewsPickViewActivity.apply {
                            animateProgress()
                            showBubbleTips()
                        }
                    }
                }
            }, 2000L)
        }
    }

    /**
     * Checks the in-memory list, which also includes ids added in this session.
     */
    private fun isRewarded(): Boolean {
        return rewarded.contains(newsID)
    }

    /**
     * The progress max is the scrollable distance. For example, with range 5000, extent 1000 and
     * scrollOffset 0.7, max is 4000 and endedOffset is 2800, so the reward fires on the first
     * scroll event at offset 2800 or more after the countdown has finished.
     */
    private val callbackScroll = object : ScrollWebView.IScrollComputeCallback {
        override fun onScrollCompute(
            webView: WebView?,
            offSetY: Int,
            scrollRange: Int,
            scrollExtent: Int,
        ) {
            webView?.run {
                this@NewsPickViewActivity.binding?.avtCpNpvaProgressLoader?.let {
                    it.max = (scrollRange - scrollExtent)
                    it.progress = offSetY
                }
                val endedOffset = ((scrollRange - scrollExtent) * this@NewsPickViewActivity.scrollOffset).toInt()
                if (this@NewsPickViewActivity.isTimeCompleted) {
                    if (this@NewsPickViewActivity.isScrollCompleted.not()) {
                        if (endedOffset <= offSetY) {
                            // The flag is set before the network call, so scroll events that
                            // arrive while the request is pending do not start another one.
                            this@NewsPickViewActivity.isScrollCompleted = true
                            this@NewsPickViewActivity.binding?.run {
                                avtCpNpvaTvRewardCashText?.setTextColor(Color.parseColor("#0091EA"))
                                avtCpNpvaIvRewardCashIcon?.setFillPointIcon(
                                    pointColorId = R.color.avt_theme_0091EA,
                                    markColor = R.color.avt_theme_FFFFFF
                                )
                            }
                            this@NewsPickViewActivity.requestReward()
                        }
                    }
                }
            }
        }
    }

    /**
     * On success the newsID is recorded at once, while the bubble hide and snackbar wait for the
     * cash sync callback and run only if the screen is still available.
     */
    private fun requestReward() {
        ApiNews.postNewsReward(newsID = newsID, response = object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                LogTracer.i { "NewsPickMainFragment -> requestReward -> onSuccess" }
                AppDataStore.Cash.synchronization { _, _ ->
                    if (available) {
                        binding?.avtCpNpvaLyBubbleTips?.toVisible(false)
                        showSnackBar("${rewardCash}캐시 적립되었습니다.".inAppPointName)
                    }
                }
                addReward(newsID = newsID)
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (available.not()) return
                LogTracer.e { "NewsPickMainFragment -> requestReward -> onFailure $failure" }
                // Hides the bubble and greys the cash text and icon again, reversing the blue
                // highlight set when the scroll threshold was reached.
                binding?.run {
                    avtCpNpvaLyBubbleTips?.toVisible(false)
                    avtCpNpvaTvRewardCashText?.setTextColor(Color.parseColor("#757575"))
                    avtCpNpvaIvRewardCashIcon?.run {
                        setFillPointIcon(
                            pointColorId = R.color.avt_theme_CCCCCC,
                            markColor = R.color.avt_theme_FFFFFF
                        )
                    }

                }
                // For this server code, compared case-insensitively, the id is still recorded so
                // the countdown is not offered again for this article.
                if (failure.serverCode.equals("err_not_already_reward", true)) {
                    addReward(newsID = newsID)
                }
                failure.showToast(this@NewsPickViewActivity)
            }
        })
    }

    /**
     * For example, at millisUntilFinished 7350, elapsed is 2650 and the label shows 8; the label
     * shows 1 during the last second and onFinish sets it to 0.
     */
    private fun animateProgress() {
        binding?.avtCpNpvaRewardProgress?.setProgressMin(0.0f)
        binding?.avtCpNpvaRewardProgress?.setProgressMax(millisInFuture.toFloat())

        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                runCatching {
                    // The activity is looked up through the weak reference and checked for being
                    // alive, because ticks can arrive after the screen has closed.
                    weakActivity?.get()?.let { activity ->
                        if (activity.isAlive()) {
                            val elapsed = millisInFuture - millisUntilFinished
                            val second = (millisUntilFinished / 1000).toInt() + 1
                            binding?.avtCpNpvaRewardProgress?.updateSmoothProgressValue(elapsed.toFloat())
                            binding?.avtCpNpvaTvRewardTimeText?.text = second.toString()
                        }
                    }
                }
            }

            // isTimeCompleted is set only after the fade-out finishes, so the reward cannot start
            // while the countdown group is still fading.
            override fun onFinish() {
                runCatching {
                    weakActivity?.get()?.let { activity ->
                        if (activity.isAlive()) {
                            binding?.avtCpNpvaTvRewardTimeText?.text = "0"
                            binding?.avtCpNpvaLyRewardProgressAnimationGroup?.run {
                                fadeOut(listener = object : AnimationEventCallback() {
                                    override fun onAnimationEnd(animation: Animation?) {
                                        if (available) {
                                            this@NewsPickViewActivity.isTimeCompleted = true
                                            this@NewsPickViewActivity.binding?.avtCpNpvaLyRewardProgressAnimationGroup?.toVisible(
                                                false
                                            )
                                            this@NewsPickViewActivity.binding?.avtCpNpvaLyRewardCashInfo?.fadeIn()
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }.start()
    }

    /**
     * New ids go to the front. When the list grows past 500 entries, only the first 300 (the
     * newest) are saved, so 501 entries save 300; the in-memory list keeps its full length.
     */
    private fun addReward(newsID: String) {
        if (available) {
            rewarded.add(0, newsID)
            if (rewarded.count() > 500) {
                PrefRepository.NewsPick.rewarded = rewarded.subList(0, 300)
            } else {
                PrefRepository.NewsPick.rewarded = rewarded
            }
        }
    }

    /**
     * Skips the bubble when the screen is gone, the article is already rewarded, or the user
     * closed the tips earlier.
     */
    private fun showBubbleTips() {
        if (available.not()) return
        if (isRewarded()) return
        if (PrefRepository.Tips.showNewsPickTips.not()) return
        binding?.run {
            // Alpha starts at 0 so the bubble does not show at full opacity during the 250 ms
            // start delay before the animators begin.
            avtCpNpvaLyBubbleTips?.alpha = 0.0f
            avtCpNpvaLyBubbleTips?.toVisible(true)
            val alphaAnimator = ObjectAnimator.ofFloat(avtCpNpvaLyBubbleTips, "alpha", 0.0f, 1.0f)
            val scaleXAnimator =
                ObjectAnimator.ofFloat(avtCpNpvaLyBubbleTips, "scaleX", 0.8f, 1.2f, 1.0f)
            val scaleYAnimator =
                ObjectAnimator.ofFloat(avtCpNpvaLyBubbleTips, "scaleY", 0.8f, 1.2f, 1.0f)
            // Alpha fades in while the scale goes 0.8, then 1.2, then 1.0 over 250 ms, with an
            // overshoot interpolator on top.
            val bubbleAnimator = AnimatorSet()
            bubbleAnimator.apply {
                duration = 250L
                startDelay = 250L
                interpolator = OvershootInterpolator()
                playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
                start()
            }
        }
    }
}
