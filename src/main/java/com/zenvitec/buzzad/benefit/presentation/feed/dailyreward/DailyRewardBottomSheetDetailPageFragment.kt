/*
 * Detail page of the daily reward bottom sheet, showing attendance progress as a row of stamps
 * plus a description, a tooltip, a notice overlay and a banner. onViewCreated always wires the
 * close button. Only when the view model already holds a reward does it build the tooltip
 * animators, stamps and notices, and then configure the banner from the host activity's intent.
 * The tooltip is three chained animators (fade in, hold, fade out), each starting the next when it
 * ends. Showing the notice overlay replaces the activity's back handling until the overlay is
 * hidden again.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzvFragmentFeedDailyRewardDetailPageBinding
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog

class DailyRewardBottomSheetDetailPageFragment(
    private val viewModel: DailyRewardBottomSheetViewModel,
    private val feedTheme: BuzzAdFeedTheme
) : Fragment() {
    /**
     * Set true by showNotice and false by hideNotice.
     */
    private var noticeVisible = false
    /**
     * These three are assigned together in setupTooltipAnimations, so checking one with
     * isInitialized shows whether all exist.
     */
    private lateinit var tooltipShowAnimation: ObjectAnimator
    private lateinit var tooltipDelayAnimation: ObjectAnimator
    private lateinit var tooltipHideAnimation: ObjectAnimator

    private var binding: BzvFragmentFeedDailyRewardDetailPageBinding? = null

    private val bindingCheckNotNull: BzvFragmentFeedDailyRewardDetailPageBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BzvFragmentFeedDailyRewardDetailPageBinding.inflate(
            inflater, container, false
        )
        return bindingCheckNotNull.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingCheckNotNull.closeButton.setOnClickListener {
            onCloseClick()
        }

        // Without a reward, only the close button is wired; the tooltip animators stay
        // uninitialised, so cancelTooltipAnimations skips them in that case.
        val dailyReward = viewModel.dailyReward.value ?: return
        setupTooltipAnimations(dailyReward)
        setupBannerView()
    }

    override fun onDestroyView() {
        // The banner is torn down while the binding is still set, because it is reached through
        // the binding.
        bindingCheckNotNull.buzzBannerView.onDestroy()
        cancelTooltipAnimations()
        // Cleared only after cancelling, because the hide animator's end callback writes to the
        // tooltip view through the binding.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the banner view so it follows the fragment lifecycle.
        bindingCheckNotNull.buzzBannerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the banner view, mirroring onPause.
        bindingCheckNotNull.buzzBannerView.onResume()
    }

    private fun setupTooltipAnimations(dailyReward: DailyReward) {
        // First stage: fades alpha from 0 to 1 over 100 ms, making the tooltip visible at start
        // and starting the hold stage when it ends.
        tooltipShowAnimation = ObjectAnimator.ofFloat(bindingCheckNotNull.tooltipMessage, "alpha", 0f, 1f).apply {
            duration = 100
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    tooltipDelayAnimation.start()
                }
                override fun onAnimationStart(animation: Animator) {
                    bindingCheckNotNull.tooltipMessage.visibility = View.VISIBLE
                }
                override fun onAnimationCancel(animation: Animator) {

                }
                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }

        // Holding alpha at 1 for 3000 ms acts only as a timer between fade-in and fade-out.
        tooltipDelayAnimation = ObjectAnimator.ofFloat(bindingCheckNotNull.tooltipMessage, "alpha", 1f, 1f).apply {
            duration = 3000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    tooltipHideAnimation.start()
                }
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Last stage: fades out over 100 ms, then sets GONE so the hidden tooltip no longer takes
        // layout space.
        tooltipHideAnimation = ObjectAnimator.ofFloat(bindingCheckNotNull.tooltipMessage, "alpha", 1f, 0f).apply {
            duration = 100
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    bindingCheckNotNull.tooltipMessage.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }

        // A description from the reward wins; otherwise the string resource is formatted with
        // attendedDays, using Locale.US so the digits do not depend on the device locale.
        bindingCheckNotNull.description.text =
            dailyReward.details.description ?: String.format(java.util.Locale.US, getString(R.string.bzv_feed_daily_reward_detail_page_description), dailyReward.details.attendedDays)

        bindingCheckNotNull.tooltipMessage.text = dailyReward.details.tooltipMessage

        setupStamps(dailyReward)
        setupNotices(dailyReward)

        bindingCheckNotNull.tooltipButton.setOnClickListener {
            onTooltipClick()
        }
        bindingCheckNotNull.noticeButton.setOnClickListener {
            onNoticeClick()
        }
    }

    private fun cancelTooltipAnimations() {
        // Animator.cancel also delivers onAnimationEnd, so cancelling in show, hold, hide order
        // lets each cancel start the next stage and the following line cancel it, ending with the
        // tooltip set to GONE.
        if (!::tooltipShowAnimation.isInitialized) return
        tooltipShowAnimation.cancel()
        tooltipDelayAnimation.cancel()
        tooltipHideAnimation.cancel()
    }

    private fun setupNotices(dailyReward: DailyReward) {
        // One row is inflated per notice string and appended in list order; an empty list leaves
        // the notice layout empty.
        dailyReward.details.notice.forEach {
            val noticeItemRoot = layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_notice_item, null)
            noticeItemRoot.findViewById<TextView>(R.id.noticeItemText).apply {
                text = it
            }
            bindingCheckNotNull.noticeList.addView(noticeItemRoot)
        }

        bindingCheckNotNull.noticeBackButton.setOnClickListener {
            onNoticeBackClick()
        }
    }

    private fun setupStamps(dailyReward: DailyReward) {
        // Invalid counts add no stamps; for example, attendedDays 0 or 8 of 7 only logs and
        // returns.
        val attendedDays = dailyReward.details.attendedDays
        val maxAttendableDays = dailyReward.details.maxAttendableDays
        if (attendedDays < 1 || maxAttendableDays < 1 || attendedDays > maxAttendableDays) {
            BuzzLog.d("DailyRewardDetailPageFragment", "addStamp: invalid attendedDays($attendedDays) or maxAttendableDays($maxAttendableDays)")
            return
        }

        // Builds maxAttendableDays stamps: max-1 point stamps followed by one gift stamp. For
        // example, 3 of 7 attended gives 6 point stamps plus a gift, with indices 0 to 2 activated
        // and the bubble on index 3.
        val stampList = ArrayList<View>(maxAttendableDays)
        val pointText = String.format(java.util.Locale.US, getString(R.string.bzv_feed_daily_reward_detail_page_stamp_point), dailyReward.details.rewardPointAmount)
        addInactiveStamps(stampList, maxAttendableDays -1, pointText)
        // The gift shows its open icon only once every day has been attended.
        addGiftStamp(stampList, attendedDays == maxAttendableDays)
        activateStamps(stampList, attendedDays)
        showTomorrowBubble(stampList, attendedDays)
        // Dividers go only between stamps, so the last stamp is added without one
        addStampDividers(bindingCheckNotNull.stampListLayout, stampList.subList(0, stampList.lastIndex))
        bindingCheckNotNull.stampListLayout.addView(stampList.last())
    }

    private fun addStampDividers(layout: LinearLayout, childList: List<View>) {
        childList.forEach {
            layout.addView(it)
            val divider = View(requireContext()).apply {
                // Each divider gets a 12 dp width and a height of 0 in its layout params, tinted
                // with the base primary colour.
                layoutParams = LinearLayout.LayoutParams(dpToPx(12), 0)
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ba_base_color_primary))
            }
            layout.addView(divider)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 12 dp at density
        // 2.75 gives 33.5, which becomes 33 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun activateStamps(stampList: ArrayList<View>, numberOfStamp: Int) {
        // The caller's validation keeps numberOfStamp within the list size; when every day is
        // attended, the gift stamp is activated as well.
        for (i in 0 until numberOfStamp) {
            val background = stampList[i].findViewById<View>(R.id.stampBackground)
            background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_active)
            DailyRewardThemeHelper.setTint(requireContext(), background.background, feedTheme.colorPrimary)
            stampList[i].findViewById<TextView>(R.id.pointText).setTextColor(ContextCompat.getColor(requireContext(), R.color.bzv_white_100))
        }
    }

    private fun addInactiveStamps(stampList: ArrayList<View>, numberOfStamp: Int, pointText: String) {
        // Weight 1 on every stamp makes them share the row's spare width equally.
        for (i in 0 until numberOfStamp) {
            val stampRoot = layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_stamp_item, null).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1F
                }
            }

            val background = stampRoot.findViewById<View>(R.id.stampBackground)
            background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_inactive)
            DailyRewardThemeHelper.setTint(requireContext(), background.background, feedTheme.colorPrimaryLighter)
            stampRoot.findViewById<TextView>(R.id.pointText).apply {
                text = pointText
                setTextColor(ContextCompat.getColor(requireContext(), feedTheme.colorPrimary))
            }

            stampList.add(stampRoot)
        }
    }

    private fun addGiftStamp(stampList: ArrayList<View>, isLastDay: Boolean) {
        val stampRoot = layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_stamp_item, null).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1F
            }
        }
        val background = stampRoot.findViewById<View>(R.id.stampBackground)
        background.setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_inactive)
        DailyRewardThemeHelper.setTint(requireContext(), background.background, feedTheme.colorPrimaryLighter)
        // The gift stamp shows an icon instead of point text; it starts closed and is switched to
        // the open icon on the last day.
        stampRoot.findViewById<TextView>(R.id.pointText).visibility = View.GONE
        stampRoot.findViewById<ImageView>(R.id.giftIcon).visibility = View.VISIBLE
        if (isLastDay) {
            stampRoot.findViewById<ImageView>(R.id.giftIcon).setImageResource(R.drawable.bzv_feed_daily_reward_ic_gift_open)
        }
        stampList.add(stampRoot)
    }

    private fun showTomorrowBubble(stampList: ArrayList<View>, attendedDays: Int) {
        // attendedDays is the index of the next unattended stamp; when it equals the list size,
        // every stamp is attended and no bubble is shown.
        if (attendedDays < stampList.size) {
            stampList[attendedDays].findViewById<View>(R.id.tomorrowBubble).visibility = View.VISIBLE
        }
    }

    private fun setupBannerView() {
        // Without this intent extra the banner is never given a config.
        val placementId = requireActivity().intent.getStringExtra("com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_BANNER_PLACEMENT_ID") ?: return
        val config = BuzzBannerConfig.Builder().bannerSize(BuzzBanner.BannerSize.W320XH50).placementId(placementId).build()
        bindingCheckNotNull.buzzBannerView.setBuzzBannerConfig(config)
    }

    private fun onNoticeBackClick() {
        hideNotice()
    }

    private fun onNoticeClick() {
        // The tooltip is stopped before the notice overlay covers the page.
        cancelTooltipAnimations()
        showNotice()
    }

    private fun onCloseClick() {
        activity?.finish()
    }

    private fun onTooltipClick() {
        // Taps during any stage are ignored, so the sequence only restarts after it has finished.
        // The button is wired only after the animators are created.
        if (!tooltipShowAnimation.isRunning && !tooltipDelayAnimation.isRunning && !tooltipHideAnimation.isRunning) {
            playTooltipAnimation()
        }
    }

    private fun playTooltipAnimation() {
        tooltipShowAnimation.start()
    }

    private fun showNotice() {
        // showNotice registers hideNotice as the host activity's back action, so back closes the
        // overlay first. The cast requires the host to be DailyRewardBottomSheetActivity.
        noticeVisible = true
        bindingCheckNotNull.noticeLayout.visibility = View.VISIBLE
        (requireActivity() as DailyRewardBottomSheetActivity).overwriteOnBackPressed(::hideNotice)
    }

    private fun hideNotice() {
        // Hiding also restores the activity's own back handling, whether triggered by the back
        // button or the notice back button.
        noticeVisible = false
        bindingCheckNotNull.noticeLayout.visibility = View.GONE
        (requireActivity() as DailyRewardBottomSheetActivity).restoreOnBackPressed()
    }

    companion object {
    }
}
