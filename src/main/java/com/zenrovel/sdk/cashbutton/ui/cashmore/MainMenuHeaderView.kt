/*
 * Builds the cash menu header, which shows an app title icon, an app name, a nickname, the cash
 * balance and a row of tab items. It fills its labels from PrefRepository, AppConstants and
 * CashButtonSetting. The init block sets the static parts, loads the profile and shows the
 * balance, which is set once at once and once more 100 ms later. setData rebuilds the tab row on a
 * posted callback. onScrollOffset is then driven with an offset from 0 to 1 to collapse the
 * header. onRelease clears the view tree when the owner is done.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.entity.base.WindowStyleType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain
import com.zenrovel.sdk.cashbutton.core.entity.parcel.WindowStyleParcel
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtCmMainMenuHeaderBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeIn
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuTabItem
import com.zenrovel.sdk.cashbutton.ui.common.history.CashHistoryListActivity
import com.zenrovel.sdk.cashbutton.ui.common.profile.ProfileActivity

internal class MainMenuHeaderView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseFrameLayout<AvtCmMainMenuHeaderBinding>(context, attrs) {

    internal var appName: String = ""
        set(value) {
            // An empty name hides the label and returns before the assignment, so the backing
            // field and the label text keep their previous values.
            if (value.isEmpty()) {
                binding?.avtCmMfTvAppName?.visibility = View.GONE
                return
            }
            field = value
            binding?.avtCmMfTvAppName?.text = value
        }

    internal var nickName: String = ""
        set(value) {
            field = value
            binding?.avtCmMfTvName?.text = value
        }

    init {
        binding?.apply {
            avtCmMfIvTitle.setImageResource(CashButtonConfig.appBarIconResID)
            avtCmMfIvNameArrow.visibility = if (CashButtonSetting.useModifyProfile) View.VISIBLE else View.GONE
            avtCmMfTvAppName.visibility = if (CashButtonSetting.useModifyProfile) View.VISIBLE else View.GONE

            // Tapping the nickname opens the profile screen as a popup only when the view was
            // inflated with an Activity context. Any other context does nothing.
            avtCmMfTvName.setOnClickListener {
                if (context is Activity) {
                    ProfileActivity.start(
                        context,
                        WindowStyleParcel(WindowStyleType.POPUP),
                    )
                }
            }
        }
        LogTracer.i { "MainMenuHeaderView -> init" }

        updateProfile()
        onCashUpdate(PrefRepository.Account.cash)

        // The balance is read again from PrefRepository after 100 ms, so a value stored just after
        // init still reaches the label.
        binding?.avtCmMfTvCash?.postDelayed({
            binding?.avtCmMfTvCash?.text = PrefRepository.Account.cash.toLocale
        }, 100)
    }

    /**
     * Reads the label text rather than the appName field. An empty assignment does not change the
     * text, so the two can differ.
     */
    fun getAppName(): String = binding?.avtCmMfTvAppName?.text?.toString() ?: ""

    fun getNickName(): String = binding?.avtCmMfTvName?.text?.toString() ?: ""

    fun onCashUpdate(cash: Int) {
        LogTracer.i { "MainMenuHeaderView -> updateCashBalance $cash" }
        binding?.avtCmMfTvCash?.text = cash.toLocale
    }

    fun onRelease() {
        // Any exception from clearing or recycling is swallowed, so release never throws to the
        // caller.
        runCatching {
            onClearView()
            AppConstants.Recycle.recursiveRecycle(binding?.root)
        }
    }

    /**
     * Cached on the first scroll call that sees a measured layout. While it is 0, it is read again
     * on each call.
     */
    private var headerHeight: Int = 0

    private var headerParams: ViewGroup.LayoutParams? = null

    private var prevOffset: Float = 0.0F

    // Shrinks and moves the header and fades the tab items as the offset goes from 0 to 1.
    fun onScrollOffset(offset: Float, width: Float, height: Float) {
        // prevOffset starts at 0, so an initial call with offset 0 returns before anything is
        // cached.
        if (prevOffset == offset) {
            return
        }
        if (headerParams == null) {
            headerParams = binding?.avtCmMmHeaderLayout?.layoutParams
        }
        if (headerHeight == 0) {
            headerHeight = binding?.avtCmMmHeaderLayout?.height ?: 0
        }

        // The height is divided by 4 in integers before the multiply. For example, with
        // headerHeight 200, offset 0.5 and width 1000: translateHigh is 25, the layout becomes 750
        // wide and 175 high, and the header moves by (height − 175) × 0.5 − 12.
        val translateHigh = (headerHeight / 4 * offset).toInt()
        headerParams?.apply {
            this.width = (width - (width * 0.5F * offset)).toInt()
            this.height = (this@MainMenuHeaderView.headerHeight - translateHigh)
        }
        binding?.avtCmMmHeaderLayout?.apply {
            // Inside apply, the bare height is the function parameter, because parameters shadow
            // receiver members. this.height is the view's measured height.
            translationY = ((height - this.height) * offset) - (translateHigh / 2)
            layoutParams = headerParams
        }
        binding?.avtCmMfIvTitle?.apply {
            alpha = offset
            translationY =
                (height - (binding?.avtCmMmHeaderLayout?.height ?: 0)) * offset - translateHigh
        }

        // The tab row slides down by 55% of height and fades out as the title icon fades in.
        binding?.avtCmMfLyTabItems?.apply {
            translationY = (height * 0.55F * offset)
            alpha = 1.0F - offset
        }

        prevOffset = offset
    }

    @SuppressLint("ResourceType")
    fun setData(
        tabItems: ArrayList<ResMain.MainMenuItemEntity>,
        callback: () -> Unit = {},
    ) {
        // The row is hidden and emptied at once. It is filled in a posted runnable, and the old
        // tabs never stay visible next to the new ones.
        binding?.avtCmMfLyTabItems?.removeAllViews()
        binding?.avtCmMfLyTabItems?.visibility = View.GONE
        binding?.avtCmMfLyTabItems?.post {
            tabItems.forEachIndexed { index, item ->
                val tabType = MainMenuTabItem.TabType.from(item.itemType)
                // Entries that are unused or whose type maps to NONE are skipped.
                if (item.use && tabType != MainMenuTabItem.TabType.NONE) {
                    LogTracer.i { "MainMenuHeaderView -> addView -> $index, ${tabType.value} ${item.use}" }
                    val tabItem = MainMenuTabItem(context = context, tabItemEntity = item)
                    // The margin is keyed on the list index, not on the count of added views. If
                    // entry 0 is skipped, the first tab shown still gets the left margin.
                    if (index > 0) {
                        tabItem.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                        ).apply {
                            leftMargin = context.resources.getDimension(R.dimen.avt_cm_dimen_main_tab_left_margin).toInt()
                        }
                    }
                    binding?.avtCmMfLyTabItems?.addView(tabItem)
                }
            }
            binding?.avtCmMfLyTabItems?.fadeIn()
            // The callback runs after the tabs are added and the fade starts, but before the cash
            // click listener is set.
            callback()
            binding?.avtCmMfLyCash?.setOnClickListener {
                // The context is cast to Activity without a check, unlike the nickname click.
                CashHistoryListActivity.start(context as Activity)
            }
            binding?.avtCpChblIvHeaderBalanceIcon?.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
        }
    }

    fun updateProfile() {

        val isShowNickName = AppConstants.Setting.AppInfo.isShowNickName
        val currentNickName = PrefRepository.Account.nickname
        val currentAppName = AppConstants.Setting.AppInfo.name
        LogTracer.i {
            """
            MainMenuHeaderView -> updateProfile {
            |   isShowNickName: $isShowNickName, 
            |   ZenrovelSDK.loginType: ${CashButtonSetting.loginType}, 
            |   currentNickName: $currentNickName, 
            |   currentAppName: $currentAppName
            }
            """.trimMargin()
        }
        // An empty stored nickname is replaced by a fixed placeholder label. When nicknames are
        // not shown, the nickname is left as it was.
        if (isShowNickName) {
            nickName = if (currentNickName.isEmpty()) "가입하기" else currentNickName
        }
        // Only LOGIN_TYPE1 touches the app name. A blank stored name is backfilled from the
        // external app data and also written back to AppConstants, so later reads see it.
        if (CashButtonSetting.loginType == LoginType.LOGIN_TYPE1) {
            LogTracer.i { "MainMenuHeaderView -> updateProfile { newAppName: ${CashButtonSetting.externalAppData.appName} }" }
            var newAppName = currentAppName
            if (currentAppName.isEmpty()) {
                AppConstants.Setting.AppInfo.name = CashButtonSetting.externalAppData.appName
                newAppName = CashButtonSetting.externalAppData.appName
            }
            this.appName = newAppName
        }
    }
}
