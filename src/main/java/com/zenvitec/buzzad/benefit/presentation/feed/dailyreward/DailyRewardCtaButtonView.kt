/*
 * Renders the daily reward call-to-action button in one of three looks, chosen from the reward's
 * entry point. updateView picks a branch and sets the background, icon, title text, title colour
 * and nudge visibility. setFeedTheme only stores a theme whose primary colour tints the title in
 * the active looks, so it must be called before updateView to take effect.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzViewFeedDailyRewardCtaButtonBinding

class DailyRewardCtaButtonView : ConstraintLayout {

    /**
     * The layout is inflated and attached to this view during construction, so every constructor
     * gets the same children.
     */
    private val binding =
        BzViewFeedDailyRewardCtaButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setFeedTheme is called; while it is null, the active branches leave the
     * title colour unchanged.
     */
    private var feedTheme: BuzzAdFeedTheme? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setFeedTheme(feedTheme: BuzzAdFeedTheme) {
        this.feedTheme = feedTheme
    }

    fun updateView(dailyReward: DailyReward?) {
        // The safe call sends both a null reward and a reward without an entry point into the
        // first branch.
        val dailyRewardEntryPoint = dailyReward?.entryPoint
        when {
            // With no entry point, the button shows the active look but the nudge stays hidden.
            dailyRewardEntryPoint == null -> {
                binding.background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_cta_background_active)
                binding.icon.setImageResource(R.drawable.bzv_feed_daily_reward_cta_icon_active)
                binding.title.text =
                    resources.getString(R.string.bzv_feed_daily_reward_cta_title_active)
                feedTheme?.let {
                    binding.title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            it.colorPrimary
                        )
                    )
                }
                binding.nudge.isVisible = false
            }
            // An attended entry point gets the inactive drawables and a fixed inactive title
            // colour, ignoring the theme.
            dailyRewardEntryPoint.isAttended -> {
                binding.background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_cta_background_inactive)
                binding.icon.setImageResource(R.drawable.bzv_feed_daily_reward_cta_icon_inactive)
                binding.title.text =
                    resources.getString(R.string.bzv_feed_daily_reward_cta_title_inactive)
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bzv_feed_daily_reward_cta_button_text_inactive
                    )
                )
                binding.nudge.isVisible = false
            }
            else -> {
                binding.background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_cta_background_active)
                binding.icon.setImageResource(R.drawable.bzv_feed_daily_reward_cta_icon_active)
                binding.title.text =
                    resources.getString(R.string.bzv_feed_daily_reward_cta_title_active)
                // Without a theme, a view that last showed the inactive state keeps the inactive
                // title colour here.
                feedTheme?.let {
                    binding.title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            it.colorPrimary
                        )
                    )
                }
                binding.nudge.isVisible = true
            }
        }
    }
}
