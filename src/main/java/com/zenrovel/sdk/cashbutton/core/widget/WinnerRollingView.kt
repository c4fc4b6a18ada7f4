/*
 * Shows one line that cycles through recent roulette winners. Each entry slides in from above,
 * stays for a while, then slides out downward before the next entry is bound. request fetches the
 * ranking, stores it in winnerList and calls load, which init also runs once with whatever the
 * list holds. When the list is empty, load fills it with two prompt entries and sets isEmpty so
 * bindItem uses the prompt wording. The running AnimatorSet is kept so a later load can cancel it,
 * and isRepeatAnimation lets destroy end the loop.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResRanking
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item.RankingEntity
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiRoulette
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtSpComponentWinnerDisplayBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toFeedTime
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class WinnerRollingView(
    context: Context, attrs: AttributeSet? = null
) : BaseFrameLayout<AvtSpComponentWinnerDisplayBinding>(context, attrs) {

    /**
     * load may append the two prompt entries to this same list, and request replaces it with the
     * server list.
     */
    var winnerList: MutableList<RankingEntity> = mutableListOf()
    var animatorSet: AnimatorSet? = null
    /**
     * True while the list holds only load's prompt entries, which makes bindItem format titles
     * with the prompt string instead of the winner string.
     */
    private var isEmpty = false

    /**
     * Read in onAnimationEnd; once false, no further item is bound and the set is not restarted.
     */
    var isRepeatAnimation = true

    init {
        load()
    }

    /**
     * Clearing the flag stops the loop at the end of the current pass rather than at once.
     */
    fun destroy() {
        this.isRepeatAnimation = false
        this.clearAnimation()
    }

    fun request() {
        ApiRoulette.getRanking(object : IEnvelopeCallback<ResRanking> {
            override fun onFailure(failure: EnvelopeFailure) {
                // no-op
            }

            // Exceptions from storing the list or reloading are caught and dropped, and onFailure
            // ignores errors too.
            override fun onSuccess(success: ResRanking) {
                try {
                    LogTracer.i { "WinnerRollingView -> ${success.rawValue}" }
                    // If the server list is empty, load then adds the prompt entries to it and
                    // switches to prompt wording.
                    this@WinnerRollingView.winnerList = success.rankingList
                    this@WinnerRollingView.load()
                } catch (_exception: Exception) {
                }
            }
        })
    }

    private fun bindItem(item: RankingEntity) {

        // An empty nickname uses the plain null text. A prompt entry uses the prompt format, and a
        // real winner uses the winner format. Both formats take the nickname, then the reward text
        // passed through inAppPointName, and a missing context falls back to "-".
        this.binding?.avtSuptLrwdlTvTitle?.text = if (item.nickname.isEmpty()) {
            this.context?.getString(R.string.zenrovel_string_who_won_null)?.let { this.getToHtml(it) } ?: "-"
        } else {
            if (this.isEmpty) {
                this.context?.getString(R.string.zenrovel_string_who_won_null_display)?.let {
                    this.getToHtml(
                        String.format(
                            it,
                            item.nickname,
                            item.rewardText.inAppPointName
                        )
                    )
                } ?: "-"
            } else {
                this.context?.getString(R.string.zenrovel_string_who_won_display)?.let {
                    this.getToHtml(
                        String.format(
                            it,
                            item.nickname,
                            item.rewardText.inAppPointName
                        )
                    )
                } ?: "-"
            }
        }

        // The time is shown only when the entry has both a createDateTime and a nickname;
        // otherwise it is hidden, and with no createDateTime it is also cleared.
        item.createDateTime?.let {
            this.binding?.avtSuptLrwdlTvDatetime?.text = it.toFeedTime()
            if (item.nickname.isNotEmpty()) {
                this.binding?.avtSuptLrwdlTvDatetime?.visibility = View.VISIBLE
            } else {
                this.binding?.avtSuptLrwdlTvDatetime?.visibility = View.GONE
            }
        } ?: run {
            this.binding?.avtSuptLrwdlTvDatetime?.text = ""
            this.binding?.avtSuptLrwdlTvDatetime?.visibility = View.GONE
        }
    }

    /**
     * Flag 0 is the legacy parse mode; the result is a styled Spanned, so the format strings may
     * carry markup.
     */
    private fun getToHtml(html: String): Spanned {
        return Html.fromHtml(html, 0)
    }

    private fun load() {

        // An empty list gets two prompt entries, so the loop below always has an item at index 0.
        if (this.winnerList.size == 0) {
            // 회전판 참여 유도 문구
            this.winnerList.add(
                RankingEntity(
                    "1시간에 2장씩", "티켓을 모아", null
                )
            )

            // 캐시뽑기 회전판 참여 유도 문구
            this.winnerList.add(
                RankingEntity(
                    "꽝 없는 캐시뽑기".inAppPointName,
                    "에서 대박을 노려보세요!",
                    null
                )
            )
            this.isEmpty = true
        } else {
            this.isEmpty = false
        }
        // Moves the view from 120 px above its resting place down to it.
        val enterUp = ObjectAnimator.ofFloat(
            this, "translationY", -120f, 0f
        ) // outer to inner
        // Moves the view from its resting place to 120 px below it.
        val enterDown = ObjectAnimator.ofFloat(
            this, "translationY", 0f, 120f
        ) // inner to outer

        // Captured by the listener, so it keeps its value across restarts of the same set.
        var currentIndex = 0

        // The first item is bound before the set starts, so it is already shown during the first
        // slide-in.
        this.bindItem(item = this.winnerList[currentIndex])
        enterDown.startDelay = 5 * 1000L
        enterDown.setDuration(500).interpolator = LinearInterpolator()
        enterUp.setDuration(500).interpolator = LinearInterpolator()

        // The old set's listener sees the cancel and does not restart, so the old loop does not
        // run alongside the new one.
        this.animatorSet?.cancel()
        this.animatorSet = null

        val enterSet = AnimatorSet()
        enterSet.apply {
            playSequentially(enterUp, enterDown)
            // The set's duration is applied to each child, replacing the 500 ms above, while
            // enterDown keeps its 5 s delay: one pass is 200 + 5000 + 200 = 5400 ms.
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                // A cancel is followed by onAnimationEnd, and this flag stops that end call from
                // rebinding and restarting.
                private var isCancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    isCancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isRepeatAnimation || isCancelled) return
                    // Wraps to the start after the last entry; with two entries the index goes 0,
                    // 1, 0, 1.
                    currentIndex =
                        if (winnerList.lastIndex == currentIndex) 0 else currentIndex + 1
                    bindItem(item = winnerList[currentIndex])
                    animation.start()
                }
            })
        }
        this@WinnerRollingView.animatorSet = enterSet
        enterSet.start()
    }
}
