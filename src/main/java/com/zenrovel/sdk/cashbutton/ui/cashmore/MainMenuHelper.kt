/*
 * Routes a landing request, given as a type string from dashboard items, main menu items or bottom
 * tabs, to the screen that handles it. Each group of matching strings either starts the dashboard
 * activity on a chosen bottom tab, starts a feature activity with a UseCashParcel, or hands off to
 * LandingHelper. The optional itemID is passed through to the target screen for most types. The
 * offerwall case also clears a stored preference entry first. The object keeps no state apart from
 * its log prefix.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore

import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.UseCashParcel
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuItem
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuTabItem
import com.zenrovel.sdk.cashbutton.ui.common.banking.BankingMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.exchange.ExchangeMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.invite.InviteFriendMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.naverpay.NaverPayMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.pick.PickMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.purchase.PurchaseMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.roulette.RouletteListActivity

object MainMenuHelper {
    /**
     * Simple class name of this object, used only as the prefix of the landing log line.
     */
    private val SourceName = this::class.java.simpleName

    fun landingTab(activity: Activity, type: String, itemID: String = "") {
        LogTracer.i { "$SourceName -> landingTab { type: $type, itemID: $itemID }" }
        // Branches are tried top to bottom and the first one containing the string wins, so a
        // value listed in more than one branch reaches only the earliest. A type that matches no
        // branch does nothing beyond the log line, because there is no else branch.
        when (type) {
            DashboardItemType.DEFAULT_OFFERWALL.typeName,
            DashboardItemType.OFFERWALL.typeName,
            MainMenuItem.MenuType.Offerwalls.value,
            MainMenuTabItem.TabType.ACCUMULATE.value,
            MainMenuTabItem.TabType.OFFER_WALL.value -> {
                // The stored offerwall entry for itemID is removed before the dashboard opens on
                // that offerwall.
                PrefRepository.DashBoard.removeOfferWalls(itemID)
                AvtDashBoardMainActivity.start(activity, MainParcel.createWithOfferwall(itemID))
            }

            DashboardItemType.NEWS.typeName,
            DashboardItemType.FEED.typeName,
            MainMenuTabItem.TabType.FEED.value,
            MainMenuItem.MenuType.News.value,
            MainMenuTabItem.TabType.NEWS.value -> {
                // The NEWS tab value always opens NEWS. Every other string in this group opens
                // FEED only while benefits are enabled. For example, a FEED dashboard type with
                // useBenefit true opens FEED, and the same type with useBenefit false falls back
                // to NEWS.
                val tabMenu = if (type == MainMenuTabItem.TabType.NEWS.value) {
                    BottomTabMenuType.NEWS
                } else if (BenefitBehavior.useBenefit.not()) {
                    BottomTabMenuType.NEWS
                } else {
                    BottomTabMenuType.FEED
                }
                AvtDashBoardMainActivity.start(activity, MainParcel(tabMenu, itemID))
            }

            MainMenuTabItem.TabType.INVENTORY.value -> {
                AvtDashBoardMainActivity.start(activity, MainParcel.createWithTab(BottomTabMenuType.INVENTORY))
            }

            MainMenuItem.MenuType.CashUse.value -> {
                AvtDashBoardMainActivity.start(activity, MainParcel.createWithTab(BottomTabMenuType.USE))
            }

            DashboardItemType.PICK.typeName,
            MainMenuTabItem.TabType.CASH_USE.value -> {
                // Every direct feature landing in this object passes fromUseCashMenu = false
                // together with the incoming itemID.
                PickMainActivity.start(activity, UseCashParcel(fromUseCashMenu = false, landingItemID = itemID))
            }

            DashboardItemType.DEFAULT_FRIEND_INVITE.typeName,
            MainMenuItem.MenuType.Invite.value,
            MainMenuTabItem.TabType.INVITE.value -> {
                InviteFriendMainActivity.start(activity)
            }

            DashboardItemType.EXCHANGE.typeName,
            MainMenuItem.MenuType.CashExchange.value,
            MainMenuTabItem.TabType.EXCHANGE.value -> {
                ExchangeMainActivity.start(activity, UseCashParcel(fromUseCashMenu = false, landingItemID = itemID))
            }

            MainMenuItem.MenuType.Ticket.value,
            MainMenuItem.MenuType.Roulette.value,
            MainMenuTabItem.TabType.ROULETTE.value -> {
                RouletteListActivity.start(activity, false, itemID)
            }

            DashboardItemType.DEFAULT_INVENTORY.typeName,
            MainMenuTabItem.TabType.INVENTORY.value -> {
                // This branch does not start an activity itself. It passes the inventory landing
                // type and the raw type string to LandingHelper.
                LandingHelper.executeLanding(activity, AppLandingType.INVENTORY, type)
            }

            DashboardItemType.BANKING.typeName -> {
                BankingMainActivity.start(activity, UseCashParcel(fromUseCashMenu = false, landingItemID = itemID))
            }

            DashboardItemType.NAVERPAY.typeName -> {
                NaverPayMainActivity.start(activity, UseCashParcel(fromUseCashMenu = false, landingItemID = itemID))
            }

            DashboardItemType.PURCHASE.typeName -> {
                PurchaseMainActivity.start(activity, UseCashParcel(fromUseCashMenu = false, landingItemID = itemID))
            }

            DashboardItemType.MENU_MORE.typeName -> {
                // The MORE tab opens without an itemID.
                AvtDashBoardMainActivity.start(activity, MainParcel.createWithTab(BottomTabMenuType.MORE))
            }
        }
    }
}
