/*
 * Shows a looping, auto-scrolling list of recent winners, with two placeholder rows while there
 * are none. setWinners swaps the list, refreshes the RecyclerView and starts the scroll loop.
 * startAutoScroll posts a delayed callback on NoneLeakHandler that scrolls the given layout
 * manager one row and then posts itself again. The loop's progress lives in currentPosition, and
 * isEmpty marks the placeholder state, which also picks the title text in ItemViewHolder.
 * destroyed() clears the context and handler, so the loop posts no further callbacks.
 */
package com.zenrovel.sdk.cashbutton.ui.common.roulette

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item.WinnerEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item.RankingEntity
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowWinnerDisplayBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toFeedTime
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference

class WinnerDisplayAdapter(private var context: Context?, private val layoutManager: RecyclerView.LayoutManager) : RecyclerView.Adapter<WinnerDisplayAdapter.ItemViewHolder>() {

    private var winners: MutableList<RankingEntity> = mutableListOf()

    private var noneHandler: NoneLeakHandler? = null
    private var currentPosition: Int = 0
    private var isEmpty: Boolean = false

    /**
     * Builds a one-shot smooth scroller aimed at position. Speed is millisPerInch divided by
     * screen dpi, so at 440 dpi each pixel takes 500 / 440 ≈ 1.14 ms, giving the same physical
     * speed on every density.
     */
    private fun makeScroller(position: Int): LinearSmoothScroller {
        return object : LinearSmoothScroller(CashButtonSetting.appContext) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return millisPerInch / displayMetrics.densityDpi
            }
        }.apply {
            this.targetPosition = position
        }
    }

    companion object {
        /**
         * Copies nickname, rewardText and createDateTime from each WinnerEntity in order; an empty
         * input yields an empty list.
         */
        internal fun convertWinnerToRanking(winners: ArrayList<WinnerEntity>): List<RankingEntity> {
            return mutableListOf<RankingEntity>().apply {
                winners.forEach {
                    this.add(RankingEntity(it.nickname, it.rewardText, it.createDateTime))
                }
            }
        }
    }

    init {
        setWinners()
    }

    private val scrollLoopInterval = 5000L
    private val millisPerInch = 500F

    /**
     * With context null, startAutoScroll stops posting. A callback already posted may still run
     * once, and then the loop ends.
     */
    fun destroyed() {
        runCatching {
            this.context = null
            this.noneHandler = null
        }.exceptionOrNull()?.let { error ->
            LogTracer.i(message = { "WinnerDisplayAdapter -> destroyed -> Exception { ${error.message} }" })
        }
    }

    override fun getItemCount() = winners.size

    /**
     * Null or empty input shows the placeholder rows the first time. If placeholders are already
     * shown, it returns early, with no refresh and no restart of the loop. Non-empty input is kept
     * as the caller's own list object, not copied.
     */
    fun setWinners(_winners: MutableList<RankingEntity>? = null) {
        if (_winners.isNullOrEmpty()) {
            if (isEmpty.not()) {
                // placeholder rows shown while there are no winners yet
                winners = mutableListOf()
                winners.add(RankingEntity("1시간에 2장씩", "티켓을 모아", createDateTime = null))
                winners.add(RankingEntity("꽝 없는 캐시뽑기".inAppPointName, "에서 대박을 노려보세요!", createDateTime = null))
                isEmpty = true
            } else {
                return
            }
        } else {
            isEmpty = false
            winners = _winners
        }
        notifyDataSetChanged()
        // The loop starts only when there is no handler or no pending scroll, so repeated calls do
        // not stack several scroll timers.
        if (noneHandler == null) {
            currentPosition = 0
            noneHandler = NoneLeakHandler(context)
            startAutoScroll()
        } else if (noneHandler?.hasMessages(0) == false) {
            currentPosition = 0
            startAutoScroll()
        }
    }

    fun startAutoScroll() {
        val handler = this.noneHandler
        // With one row or fewer, no callback is posted and the loop ends until winners are set
        // again.
        if (context != null && handler != null && winners.size > 1) {
            handler.postDelayed({
                // A wrap back to the first row jumps there instead of smooth-scrolling back past
                // every row.
                if (currentPosition == 0) {
                    layoutManager.scrollToPosition(0)
                } else {
                    layoutManager.startSmoothScroll(makeScroller(currentPosition))
                }
                // Advances and wraps the index. With 3 rows the ticks go to 0 (jump), 1, 2
                // (smooth), then back to 0.
                currentPosition = when (winners.size > (currentPosition + 1)) {
                    true -> currentPosition + 1
                    false -> 0
                }
                startAutoScroll()
            }, scrollLoopInterval)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val rankingEntity = winners[position]
        holder.bindView(rankingEntity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AvtcbLyListRowWinnerDisplayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowWinnerDisplayBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindView(entity: RankingEntity) {
            // An empty nickname uses the no-winner string. Placeholder rows and real rows use
            // different format strings, each filled with nickname and rewardText. If the context
            // is gone, every branch yields null and the title shows "-".
            itemBinding.avtCpLrwdlTvTitle.text = (
                if (entity.nickname.isEmpty()) context?.getString(R.string.zenrovel_string_who_won_null)?.toHtml
                else (
                    if (isEmpty) {
                        context?.getString(R.string.zenrovel_string_who_won_null_display)?.format(entity.nickname, entity.rewardText.inAppPointName)?.toHtml
                    } else {
                        context?.getString(R.string.zenrovel_string_who_won_display)?.format(entity.nickname, entity.rewardText.inAppPointName)?.toHtml
                    }
                    )
                ) ?: "-"

            // The time shows only when a timestamp exists and the nickname is non-empty.
            // Placeholder rows have no timestamp, so they always hide it.
            if (entity.createDateTime != null) {
                itemBinding.avtCpLrwdlTvDatetime.text = entity.createDateTime.toFeedTime()
                itemBinding.avtCpLrwdlTvDatetime.visibility = if (entity.nickname.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                itemBinding.avtCpLrwdlTvDatetime.text = ""
                itemBinding.avtCpLrwdlTvDatetime.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the main looper. Every post, postDelayed included, goes through sendMessageAtTime.
     * Once the weakly held context is collected, that returns false and the message is dropped,
     * which ends the scroll loop.
     */
    @SuppressLint("HandlerLeak")
    inner class NoneLeakHandler(val context: Context?) : Handler(Looper.getMainLooper()) {
        private var wrContext: WeakReference<Context?>
        override fun handleMessage(msg: Message) {
            wrContext.get()
        }

        override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
            val context = wrContext.get()
            if (context != null) {
                return super.sendMessageAtTime(msg, uptimeMillis)
            }
            return false
        }

        init {
            wrContext = WeakReference(context)
        }
    }
}
