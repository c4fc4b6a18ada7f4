/*
 * Builds the feed toolbar's menu items. Each supported MenuType is paired with a layout and with
 * the use case that supplies its badge count, and the pair is wrapped in a DefaultToolbarMenu. The
 * roulette item gets a numeric badge layout with no tint, while settings and inquiry get
 * badge-less layouts tinted with the theme's primary color. The theme is read from a mutable
 * property at creation time, so it must be assigned before create is called to take effect.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

import android.content.Context

import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.DefaultToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.DefaultMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.NumberNotificationMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class FeedToolbarMenuFactory(
    private val rouletteGetNotificationBadgeCountUseCase: RouletteGetNotificationCountUseCase,
    private val settingsGetNotificationBadgeCountUseCase: SettingsGetNotificationCountUseCase,
    private val inquiryGetNotificationBadgeCountUseCase: InquiryGetNotificationCountUseCase
) : ToolbarMenuFactory {

    /**
     * Returns null for any type without a branch, including POTTO, so callers must skip that menu.
     */
    override fun create(context: Context, type: MenuType): ToolbarMenu? {
        return when (type) {
            MenuType.ROULETTE -> {
                DefaultToolbarMenu(
                    NumberNotificationMenuLayout(context, R.drawable.bz_feed_toolbar_roulette),
                    rouletteGetNotificationBadgeCountUseCase
                )
            }
            // The theme's colorPrimary value reaches ColorStateList.valueOf through MenuLayout, so
            // it is used as a color value.
            MenuType.SETTINGS -> {
                DefaultToolbarMenu(
                    DefaultMenuLayout(
                        context,
                        R.drawable.bzv_ic_menu_hamburger,
                        buzzAdFeedTheme.colorPrimary(context)
                    ),
                    settingsGetNotificationBadgeCountUseCase
                )
            }
            MenuType.INQUIRY -> {
                DefaultToolbarMenu(
                    DefaultMenuLayout(
                        context,
                        R.drawable.bzv_ic_square_question,
                        buzzAdFeedTheme.colorPrimary(context)
                    ),
                    inquiryGetNotificationBadgeCountUseCase
                )
            }
            else -> null
        }
    }

    /**
     * Defaults to BuzzAdFeedTheme.default. Replacing it only affects menus created afterwards,
     * because existing layouts already hold their tint.
     */
    var buzzAdFeedTheme: ZenvitecTheme<BuzzAdFeedTheme> = BuzzAdFeedTheme.default
}
