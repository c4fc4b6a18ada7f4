/*
 * Hosts a pager of up to two pages, a rewarded ad feed and a news page, with tab buttons to switch
 * between them. After view binding completes, the benefit module is initialized if needed.
 * initFragment then builds the page list, starts the feed load, and wires the buttons and page
 * listener. The load callbacks later reveal the pager and fill in the available reward. Each page
 * selection sets which tab button is enabled, whether the header and tips bubble show, and runs an
 * ad ID check on page 0. On resume, a delayed task may start the cash pop service and then clears
 * the parent's landing permission flag.
 */
package com.zenrovel.sdk.cashbutton.ui.common.feed

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyFeedMainFragmentBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeIn
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isAlwaysFinishActivitiesEnabled
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.MainBaseFragment
import com.zenrovel.sdk.cashbutton.ui.common.newspick.NewsPickMainFragment
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import java.util.ArrayList

/**
 * Implements View.OnClickListener itself so the two tab buttons, the inquiry view and the bubble
 * close icon all route to one onClick.
 */
class FeedMainFragment :
    MainBaseFragment<AvtcbLyFeedMainFragmentBinding>(),
    View.OnClickListener {
    companion object {
        fun createInstance(): FeedMainFragment = FeedMainFragment()
        /**
         * NAME prefixes every log line written by this class.
         */
        const val NAME = "ZenviTec#FeedMainFragment"
        const val CODE = "00000"
    }

    /**
     * Runs at construction, before any lifecycle callback, so the benefit module gets the
     * application context as early as possible; the isInitialized check keeps later instances from
     * initializing it again.
     */
    init {
        LogTracer.i { "$NAME -> init" }
        BenefitBehavior.apply {
            if (isInitialized().not()) {
                LogTracer.i { "$NAME -> init -> BenefitBehavior.init" }
                initialize(context = CashButtonSetting.appContext)
            }
        }
    }

    /**
     * Returns early, leaving the pager without an adapter, when the fragment is unavailable, age
     * isn't verified, or the parent activity reference has been cleared.
     */
    private fun initFragment() {
        LogTracer.i { "$NAME -> initFragment" }
        val fragments: ArrayList<Fragment> = arrayListOf()
        if (available.not()) {
            LogTracer.i { "$NAME -> initFragment -> break { reason: 'isAvailable == false' }" }
            return
        }
        if (PrefRepository.Account.ageVerified.not()) {
            LogTracer.i { "$NAME -> initFragment -> break { reason: 'ageVerified == false' }" }
            return
        }
        val activity = weakParentActivity?.get() ?: return

        if (activity.isAlwaysFinishActivitiesEnabled()) {
            MessageDialogHelper
                .confirm(activity, R.string.zenrovel_string_message_is_always_activity_finished_on_warn_text_2)
                .show()
        }

        BenefitBehavior.apply {
            if (useBenefit) {
                val feedConfig: FeedConfig = createCashButtonFeedConfig().build()
                val buzzAdFeed = BuzzAdFeed.Builder().feedConfig(feedConfig).build()
                // The pager is hidden here and shown again in a load callback below, or right away
                // further down when news is enabled.
                binding?.avtCpCfhlVpContent?.toVisible(false)
                // Getting the feed fragment may throw; a failure is only logged, the list then
                // lacks the feed page, and the news page moves to index 0.
                runCatching {
                    if (isInitialized()) {
                        buzzAdFeed.getFragment().run {
                            LogTracer.i { "$NAME -> initFragment::feedFragment { fragment: # $this # }" }
                            fragments.add(this)
                        }
                    }
                }.onFailure {
                    LogTracer.i { "$NAME -> initFragment::feedFragment::exception # $it #" }
                }
                // The load starts even when no feed fragment was added. Its callbacks check
                // available again because they may arrive after the fragment is no longer usable.
                buzzAdFeed.load(
                    object : BuzzAdFeed.FeedLoadListener {
                        override fun onError(error: AdError) {
                            LogTracer.i { "$NAME -> initFragment::buzzAdFeed.load::onError { error: $error }" }
                            if (available) {
                                binding?.avtCpCfhlVpContent?.toVisible(true)
                                if (AppConstants.Setting.NewsPicks.use) {
                                    // Index 1 is the news page only when the feed fragment sits at
                                    // index 0; this jumps away from the failed feed without
                                    // animation.
                                    binding?.avtCpCfhlVpContent?.setCurrentItem(1, false)
                                }
                            }
                        }

                        override fun onSuccess() {
                            LogTracer.i { "$NAME -> initFragment::buzzAdFeed.load::success { isAvailable: $available }" }
                            if (available) {
                                binding?.avtCpCfhlVpContent?.toVisible(true)
                                // The feed's available rewards are turned into display text by
                                // BenefitBehavior and written to the total reward view.
                                feedTotalReward(getRewardExchangeCashToString(buzzAdFeed.getAvailableRewards()))

                                // The tips bubble fades in over 400 ms only until the user
                                // dismisses it, which sets this flag to false in onClick.
                                if (PrefRepository.Tips.showFeedTips) {
                                    binding?.avtCpCfhlLyBubbleTips?.fadeIn(400)
                                }
                            }
                        }
                    },
                )
            }
        }
        // newsPosition is the index of the news page: 1 when the feed fragment was added first, 0
        // otherwise. If news is off, it stays 0 and the checks below treat page 0 as the news
        // position.
        var newsPosition = 0
        if (AppConstants.Setting.NewsPicks.use) {
            newsPosition = fragments.size
            fragments.add(NewsPickMainFragment())

            binding?.avtCpCfhlVpContent?.toVisible(true)
        }
        binding?.avtCpCfhlButtonNews?.visibility = if (AppConstants.Setting.NewsPicks.use) View.VISIBLE else View.GONE
        binding?.avtCpCfhlButtonFeed?.visibility = if (BenefitBehavior.useBenefit) View.VISIBLE else View.GONE

        val adapter = NewsFeedPagerAdapter(childFragmentManager, fragments)
        binding?.avtCpCfhlVpContent?.adapter = adapter
        // Swiping is off, so pages change only through the tab buttons or code.
        binding?.avtCpCfhlVpContent?.setSwipePagingEnabled(false)
        val pagerListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Selecting page 0 reads the device ad ID. An invalid ID or limited ad tracking
                // shows a dialog; otherwise a changed ID (isUpdate) is sent on with an empty
                // completion callback.
                if (position == 0) {
                    PlatformDeviceManager.retrieveDeviceADID(activity) {
                        if (it.isValid.not() || it.isLimitAdTrackingEnabled) {
                            PlatformDeviceManager.showLimitAdTrackingDialog(activity)
                        } else {
                            if (it.isUpdate) {
                                PlatformDeviceManager.updateDeviceADID(activity, it.adid) { }
                            }
                        }
                    }
                }
                adapter.refreshNewsPage(position)
                // Only one tab button is enabled at a time, the one for the page not showing; for
                // example, on the news page only the feed button can be pressed.
                binding?.avtCpCfhlButtonFeed?.isEnabled = (position == newsPosition)
                binding?.avtCpCfhlButtonNews?.isEnabled = (position != newsPosition)

                // The feed header and tips bubble are hidden on the news page and shown on any
                // other page.
                binding?.avtCpCfhlFeedHeader?.toVisible((position == newsPosition).not())
                binding?.avtCpCfhlLyBubbleTips?.toVisible((position == newsPosition).not())
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        binding?.avtCpCfhlVpContent?.addOnPageChangeListener(pagerListener)

        binding?.avtCpCfhlFeedInquiry?.toVisible(true)

        binding?.avtCpCfhlButtonFeed?.setOnClickListener(this@FeedMainFragment)
        binding?.avtCpCfhlButtonNews?.setOnClickListener(this@FeedMainFragment)
        binding?.avtCpCfhlFeedInquiry?.setOnClickListener(this@FeedMainFragment)
        binding?.avtCpCfhlIvBubbleNotifyClose?.setOnClickListener(this@FeedMainFragment)

        // Calling onPageSelected by hand applies the button, header and ad ID handling for the
        // starting page, because ViewPager does not report a selection of the page it already
        // shows.
        if (activity.landingType == BottomTabMenuType.NEWS) {
            binding?.avtCpCfhlVpContent?.setCurrentItem(newsPosition, false)
            pagerListener.onPageSelected(newsPosition)
        } else {
            binding?.avtCpCfhlVpContent?.setCurrentItem(0, false)
            pagerListener.onPageSelected(0)
        }
    }

    /**
     * Works only while the parent activity exists and isn't finishing. The total reward view is
     * written only while visible, and if setting the text throws, a dash is shown instead.
     */
    fun feedTotalReward(reward: String) {
        val activity = weakParentActivity?.get() as? Activity ?: return
        if (activity.isFinishing.not()) {
            try {
                if (binding?.avtCpCfhlTvTotalReward?.visibility == View.VISIBLE) {
                    binding?.avtCpCfhlTvTotalReward?.setText(reward)
                }
            } catch (e: Exception) {
                if (binding?.avtCpCfhlTvTotalReward?.visibility == View.VISIBLE) {
                    binding?.avtCpCfhlTvTotalReward?.setText("-")
                }
            }

            // The aside label always gets the filled point icon at its start and its fixed text,
            // whatever the reward value.
            binding?.avtCpCpfhlTvRewardAside?.setFillPointIcon(
                pointColorId = R.color.avt_theme_0091EA,
                markColor = R.color.avt_theme_FFFFFF,
                isStart = true,
            )
            binding?.avtCpCpfhlTvRewardAside?.text = getString(R.string.zenrovel_string_can_be_set_aside_cash)
        }
    }

    /**
     * In the else branch the news button goes to page 1; the feed button and any other id go to
     * page 0, with a smooth scroll.
     */
    override fun onClick(v: View?) {
        v?.run {
            when (this.id) {
                R.id.avt_cp_cfhl_feed_inquiry -> {
                    BenefitBehavior.showInquiryPage(v.context)
                }
                R.id.avt_cp_cfhl_iv_bubble_notify_close -> {
                    // Persisting false keeps the bubble from fading in after later feed loads.
                    PrefRepository.Tips.showFeedTips = false
                    binding?.avtCpCfhlLyBubbleTips?.toVisible(false)
                }
                else -> {
                    var position = 0
                    if ((this.id == R.id.avt_cp_cfhl_button_feed).not()) {
                        if (this.id == R.id.avt_cp_cfhl_button_news) {
                            position = 1
                        }
                    }
                    binding?.avtCpCfhlVpContent?.setCurrentItem(position, true)
                }
            }
        }
    }

    //
    //      BaseFragment - Override
    //
    override fun onCompleteViewBinding() {
        LogTracer.i { "$NAME -> onCompleteViewBinding" }

        // The header's close action is handed to the parent activity if it is still referenced.
        binding?.avtCpFmfHeader?.actionClose {
            weakParentActivity?.get()?.run {
                this.actionClose()
            }
        }

        binding?.avtCpCfhlFeedAside?.run {
            // The layout's aside text is passed through inAppPointName and set back; a null text
            // becomes an empty string first.
            text = (binding?.avtCpCfhlFeedAside?.text?.toString() ?: "").inAppPointName
        }

        when {
            // With the module ready and configured, the pages build at once. Otherwise the module
            // is initialized with the application and initFragment runs from the completion
            // callback; if the parent reference is gone or isn't an Activity, nothing is built.
            BenefitBehavior.isInitialized() && BenefitBehavior.hasConfig -> {
                this@FeedMainFragment.initFragment()
            }
            else -> {
                (weakParentActivity?.get() as? Activity)?.run {
                    BenefitBehavior.initialize(context = application) {
                        this@FeedMainFragment.initFragment()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogTracer.i { "$NAME -> onCreate" }
        super.onCreate(savedInstanceState)
        // setGrantConsent runs on every creation, after the base setup.
        BenefitBehavior.setGrantConsent()
    }

    override fun onResume() {
        LogTracer.i { "$NAME -> onResume" }

        if (BenefitBehavior.useBenefit) {
            // Runs 500 ms later on the main thread; if the parent activity reference has been
            // cleared by then, the task does nothing.
            Handler(Looper.getMainLooper()).postDelayed({
                weakParentActivity?.get()?.run {
                    if (BenefitBehavior.hasCashPopOverlayPermission(this) &&
                        BenefitBehavior.isPopEnable
                    ) {
                        // The service starts only when the overlay permission is held, pop is
                        // enabled and the parent set isLandingCheckPermission. The flag is then
                        // cleared in every case, so one setting of the flag leads to at most one
                        // start.
                        if (this.isLandingCheckPermission) {
                            BenefitBehavior.startCashPopService(application)

                            // When the isHaruWeatherApp setting is on, the notification bar is
                            // switched to cash use and a balance update is broadcast.
                            if (CashButtonSetting.isHaruWeatherApp) {
                                PrefRepository.NotificationBar.useCash = true
                                FlowerBroadcast.updatedReceivableBalance()
                            }
                        }
                    }
                    this.isLandingCheckPermission = false
                }
            }, 500)
        }

        super.onResume()
    }
    /**
     * Only cash updates act, refreshing the header balance while the fragment is available; every
     * other action is just logged.
     */
    override fun receiveFlowerObserver(action: FlowerAction, extras: Bundle) {
        when (action) {
            FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                if (available) {
                    LogTracer.i { "$NAME -> receiveFlowerObserver::ACTION_NAME_CASH_UPDATE" }
                    binding?.avtCpFmfHeader?.refreshBalance()
                }
            }
            else -> {
                LogTracer.i { "$NAME::When@else" }
            }
        }
    }

    /**
     * Serves a fixed, prebuilt list of pages; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * page in view is resumed.
     */
    inner class NewsFeedPagerAdapter(
        fm: FragmentManager,
        private val fragments: ArrayList<Fragment>,
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = this.fragments.size

        /**
         * FragmentPagerAdapter calls this only for pages not yet added to the fragment manager;
         * refreshNewsPage also calls it to reach the list's instance.
         */
        override fun getItem(position: Int): Fragment {
            return this.fragments[position]
        }

        /**
         * Called on every page selection; only a NewsPickMainFragment at that position is
         * refreshed, and only while the outer fragment is available.
         */
        fun refreshNewsPage(position: Int) {
            if (this@FeedMainFragment.available) {
                getItem(position).run {
                    if (this is NewsPickMainFragment) {
                        this.refresh()
                    }
                }
            }
        }
    }
}
