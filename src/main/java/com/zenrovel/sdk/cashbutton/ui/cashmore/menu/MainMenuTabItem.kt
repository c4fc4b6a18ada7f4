/*
 * Builds one main menu tab from a menu item entity: the entity's itemType string maps to a TabType
 * whose title and icon fill the layout. Tapping passes the tab's value to
 * MainMenuHelper.landingTab, but only when the context is an Activity. onDestroy clears the view
 * and swallows any exception this throws.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.menu

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtCmMainMenuItemTabBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper

@SuppressLint("ViewConstructor")
internal class MainMenuTabItem(
    context: Context,
    attrs: AttributeSet? = null,
    val tabItemEntity: ResMain.MainMenuItemEntity
) : BaseFrameLayout<AvtCmMainMenuItemTabBinding>(context, attrs) {

    /**
     * Unknown or differently cased strings resolve to NONE, which has an empty title and the
     * offerwall icon; for example, "Feed" gives NONE.
     */
    val itemType = TabType.from(tabItemEntity.itemType)

    init {
        LogTracer.i {
            "${MainMenuTabItem.NAME} -> init ${itemType.value} // " +
                itemType.title
        }
        binding?.avtCmMiTvMenuItemName?.text = itemType.title
        binding?.avtCmMiIvMenuItemIcon?.setImageResource(itemType.iconResID)
        setOnClickListener {
            LogTracer.i {
                "${NAME} -> ${itemType.value} -> setOnClickListener ${context is Activity}"
            }
            // With a context that is not an Activity, the tap only logs.
            if (context is Activity) {
                MainMenuHelper.landingTab(context, itemType.value)
            }
        }
    }

    fun onDestroy() {
        // Any exception from onClearView is caught and discarded.
        runCatching {
            onClearView()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        LogTracer.i { "${NAME} -> onFinishInflate" }
    }

    companion object {
        private const val NAME: String = "MainMenuTabItem"
    }

    /**
     * Titles are evaluated once, when the enum is first loaded, so EXCHANGE keeps the currencyName
     * value present at that moment.
     */
    internal enum class TabType(val value: String, val title: String = "", val iconResID: Int = R.drawable.avt_cm_ir_menu_external_offerwall) {
        NONE(value = "none"),
        FEED(value = "feed", title = "피드적립", iconResID = R.drawable.avt_cm_ir_menu_feed),
        NEWS(value = "news", title = "뉴스적립", iconResID = R.drawable.avt_cm_ir_menu_news),
        INVITE(value = "invite", title = "친구초대", iconResID = R.drawable.avt_cm_ir_menu_invite),
        CASH_USE(value = "cashUse", title = "캐시사용".inAppPointName, iconResID = R.drawable.avt_cm_ir_menu_use),
        EXCHANGE(value = "exchange", title = "${AppConstants.Setting.AppInfo.currencyName} 전환", iconResID = R.drawable.avt_cm_dashboard_exchange),
        ROULETTE(value = "roulette", title = "룰렛", iconResID = R.drawable.avt_cm_ir_menu_roulette),
        OFFER_WALL(value = "offerwall", title = "충전소", iconResID = R.drawable.avt_cm_ir_menu_external_offerwall),
        ACCUMULATE(value = "cashAccumulate", title = "캐시적립".inAppPointName, iconResID = R.drawable.avt_cm_ir_menu_accumulate),
        INVENTORY(value = "inventory", title = "보관함", iconResID = R.drawable.avt_cm_ir_menu_inventory);

        /**
         * Case-insensitive, unlike from, so FEED.equals("Feed") is true. It takes a String, so it
         * overloads Any.equals and does not override it.
         */
        fun equals(other: String): Boolean = value.equals(other, true)

        companion object {
            fun from(value: String): TabType {
                // Exact, case-sensitive linear search that falls back to NONE.
                return values().find { it.value == value } ?: NONE
            }
        }
    }
}
