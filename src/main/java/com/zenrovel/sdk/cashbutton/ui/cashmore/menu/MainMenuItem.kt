/*
 * Builds one section of the cash menu screen from a server menu entity. The entity's type string
 * picks a MenuType, which sets the header text, background colour, and either a list of row views
 * or one custom child view (winner ticker, invite banner, CPC banner or native ad). The section
 * starts hidden, and init builds its content. show() then runs the initializer callback, wrapped
 * in ItemCallbackInvoker or ShowAndCallback, and schedules a scale-in that is delayed more for
 * later positions. The host must forward pause, resume, destroy and scroll offsets, which act on
 * the nullable child-view fields set during init.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.menu

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.zenvitec.IBuzzNativeAdEvent
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.WinnerRollingView
import com.zenrovel.sdk.cashbutton.core.widget.adboard.NativeBannerView
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.ResDashboardOfferWall
import com.zenrovel.sdk.cashbutton.databinding.AvtCmMainMenuItemBaseBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.animationHeight
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.scaleIn
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.item.MainMenuCpcItem
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.item.MainMenuListItem
import com.zenrovel.sdk.support.ui.widget.scrollview.ScrollOffsetListener

/**
 * position sets the entry-animation delay in show(). initializerCallback runs at most once from
 * init, and only for sections that are shown; list sections with no rows never call it.
 */
class MainMenuItem(
    context: Context,
    var position: Int,
    internal var itemEntity: ResMain.MainMenuItemEntity,
    initializerCallback: (MainMenuItem) -> Unit = {}
) : BaseFrameLayout<AvtCmMainMenuItemBaseBinding>(context), ScrollOffsetListener {
    // Each constant links a wire value to a header title, a background hex colour and a row
    // layout. An empty title hides the header, an empty colour leaves the background untouched,
    // and 0 means the type builds no rows.
    enum class MenuType(val value: String, val title: String = "", val backgroundColor: String = "#FFFFFF", val itemResID: Int = 0) {
        NONE("none"),
        Winner("winner", "", "#DBE8F5", 0),
        Offerwalls("offerwall", "캐시 빠르게 모으기".inAppPointName, "#FFFFFF", R.layout.avt_cm_main_menu_item_offerwall_list_row),
        CashUse("cashUse", "모은 캐시를 다양하게 이용".inAppPointName, "#D2F5EB", R.layout.avt_cm_main_menu_item_use_list_row),
        CashExchange("exchange", "전환하기", "#FFFFFF", R.layout.avt_cm_main_menu_item_exchange_list_row),
        Ticket("ticket", "티켓얻기", "#FFFFFF", R.layout.avt_cm_main_menu_item_ticket_list_row),
        Roulette("roulette", "룰렛 돌리고 캐시 받기".inAppPointName, "#FFFFFF", R.layout.avt_cm_main_menu_item_roulette_list_row),
        News("news", "뉴스보고 캐시적립".inAppPointName, "#FFFFFF", R.layout.avt_cm_main_menu_item_news_list_row),
        BuzzADNative("benefit", "", "#FFFFFF", 0),
        RewardCpc("cpc", "", "", 0),
        Invite("invite", "", "#FFFAD1", R.layout.avt_cm_main_menu_item_invite);

        companion object {
            /**
             * An unknown value such as "foo" gives NONE, which init skips, so that section stays
             * GONE.
             */
            fun from(value: String): MenuType {
                return values().firstOrNull { it.value == value } ?: NONE
            }
        }

        /**
         * Compares ignoring case, so Offerwalls.equals("OFFERWALL") is true.
         */
        fun equals(other: String): Boolean {
            return this.value.equals(other, true)
        }
    }

    // The values match LinearLayout orientation constants, so setListView can pass them straight
    // to setOrientation.
    enum class ListType(val value: Int) {
        VERTICAL(LinearLayout.VERTICAL),
        HORIZONTAL(LinearLayout.HORIZONTAL),
        NONE(-99);
    }

    internal val sourceName = "MainMenuItem"
    // Read once at construction, so assigning a new itemEntity later does not change the type.
    val itemType = MenuType.from(itemEntity.itemType)

    internal var nativeBannerView: NativeBannerView? = null
    internal var rewardCpcBannerView: MainMenuCpcItem? = null
    internal var winnerRollingView: WinnerRollingView? = null

    // Only CashExchange gets a prefix: the currency name plus a space, put before its title in the
    // header.
    private val currencyName: String
        get() = if (this.itemType == MenuType.CashExchange) AppConstants.Setting.AppInfo.currencyName + " " else ""

    init {
        this.binding?.avtCmWucTvSection?.text = "${currencyName}${this.itemType.title}"
        this.binding?.avtCmWucTvSection?.visibility = if (this.itemType.title.isNotEmpty()) View.VISIBLE else View.GONE
        LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem.init { pos: $position, type: ${this.itemType.value}, background: ${this.itemType.backgroundColor} }" }
        // Types with an empty colour, such as RewardCpc, skip this step because Color.parseColor
        // rejects an empty string.
        if (this.itemType.backgroundColor.isNotEmpty()) {
            this.binding?.avtCmWucLyItemContainer?.setBackgroundColor(Color.parseColor(this.itemType.backgroundColor))
        }
        // The tap-to-landing listener is attached only when the context is an Activity; otherwise
        // the section cannot be tapped.
        if (context is Activity) {
            this.setOnClickListener { MainMenuHelper.landingTab(context, this.itemType.value) }
        }
        // Hiding first matters because show() returns early on a VISIBLE view, which would skip
        // the initializer callback and the animation.
        this.visibility = View.GONE
        when (this.itemType) {
            // List sections are shown only when setListView reports that at least one row was
            // added.
            MenuType.Ticket, MenuType.News, MenuType.Offerwalls, MenuType.Roulette, MenuType.CashExchange, MenuType.CashUse -> {
                setListView(this.itemEntity.viewType.value) { if (it) show(ItemCallbackInvoker(initializerCallback, this)) }
            }
            // Single-view sections are always shown once their child view is added, even before
            // that view has any content.
            MenuType.Winner, MenuType.Invite, MenuType.RewardCpc, MenuType.BuzzADNative -> {
                setView {
                    LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem -> setView" }
                    this.show(ShowAndCallback(this, initializerCallback))
                }
            }
            else -> Unit
        }
    }

    // The row layout comes from the section's type; position is the row index inside this section.
    private fun getItemView(position: Int, mainMenuListItemEntity: ResMain.MainMenuListItemEntity): View {
        return MainMenuListItem(this.context, position = position, itemEntity = mainMenuListItemEntity, layoutResID = this.itemType.itemResID)
    }

    // The section is collapsed to zero height and hidden until the ad reports a result. onAdLoaded
    // expands it to the native-ad height, and onLoadError collapses it again.
    private fun setBuzzAD() {
        LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem -> ${this.itemType.title} -> setBuzzAD()" }
        val height = context.resources.getDimension(R.dimen.avtcb_dimen_native_ad_height).toInt()
        this.visibility = View.GONE
        this.binding?.avtCmWucLyItemContainer?.animationHeight(0, 0)
        this.nativeBannerView = NativeBannerView(context = this.context).also {
            it.loadType = NativeBannerView.LoadType.MAIN
        }
        this.nativeBannerView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // onRewarded is left empty, so rewards from this banner cause no change here.
        this.nativeBannerView?.setEventListener(object : IBuzzNativeAdEvent {
            override fun onAdLoaded() {
                LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem -> ${this@MainMenuItem.itemType.title} -> BuzzAD -> onAdLoaded()" }
                this@MainMenuItem.binding?.avtCmWucLyItemContainer?.animationHeight(height)
                this@MainMenuItem.visibility = View.VISIBLE
            }

            override fun onLoadError() {
                LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem -> ${this@MainMenuItem.itemType.title} -> BuzzAD -> onLoadError()" }
                // Posting to the banner view runs the collapse on its message queue after the
                // current callback returns; the section is hidden only after the height animation
                // ends.
                this@MainMenuItem.nativeBannerView?.post {
                    this@MainMenuItem.binding?.avtCmWucLyItemContainer?.animationHeight(0) {
                        this@MainMenuItem.visibility = View.GONE
                    }
                }
            }

            override fun onRewarded() {
            }
        })
        this.binding?.avtCmWucLyItemContainer?.addView(this.nativeBannerView)
    }

    private fun setInvite() {
        // The view is inflated with no parent, so the explicit LayoutParams below give it its
        // width and fixed height.
        val view = LayoutInflater.from(this.context).inflate(this.itemType.itemResID, null)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.avt_cm_dimen_main_invite_height).toInt())
        this.binding?.avtCmWucLyItemContainer?.addView(view)
    }

    // Clears the row container and fills it with one MainMenuListItem per entry, then reports
    // true. It reports false without touching the container when there is nothing to show. An
    // Offerwalls section with no entries uses the stored dashboard offerwalls instead.
    private fun setListView(orientation: Int = LinearLayout.VERTICAL, callback: (Boolean) -> Unit = {}) {
        var items: ArrayList<ResMain.MainMenuListItemEntity> = itemEntity.listEntity
        if (items.size == 0 && this.itemType == MenuType.Offerwalls) {
            // no menu entries: fall back to the first three cached dashboard offerwalls
            items = ArrayList<ResMain.MainMenuListItemEntity>().apply {
                // Fills a dashboard offerwall object from the data stored in PrefRepository.
                ResDashboardOfferWall().also { item ->
                    item.parser(PrefRepository.DashBoard.offerWalls)
                    LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem -> setListView { type: ${this@MainMenuItem.itemType.value}, size: ${item.dashboardOfferWallItems.size} }" }
                    item.dashboardOfferWallItems.forEachIndexed { index, offerwallImageItem ->
                        if (index < 3) {
                            // Only indexes 0, 1 and 2 are copied. Five stored offerwalls therefore
                            // give three rows, and each row takes its type from this section.
                            add(ResMain.MainMenuListItemEntity(itemID = offerwallImageItem.itemID, title = offerwallImageItem.title, description = offerwallImageItem.actionName, amount = offerwallImageItem.amount, imageUrl = offerwallImageItem.imageUrl, itemType = this@MainMenuItem.itemType.value, actionBgColor = offerwallImageItem.actionBGColor))
                        }
                    }
                    LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem -> setListView { type: ${this@MainMenuItem.itemType.value}, size: ${item.dashboardOfferWallItems.size} }" }
                    // size here is the list being built. The return leaves setListView itself,
                    // because the enclosing lambdas are inline.
                    if (size == 0) {
                        callback(false)
                        return
                    }
                }
            }
        } else {
            if (items.size == 0 && this.itemType != MenuType.Offerwalls) {
                callback(false)
                return
            }
        }
        LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem -> setListView { type: ${this@MainMenuItem.itemType.value}, size: ${items.size} }" }
        this.binding?.avtCmWucLyListItemContainer?.apply {
            this.setOrientation(orientation)
        }
        // onResume calls this method again on the same container, so clearing first keeps rows
        // from building up.
        this.binding?.avtCmWucLyListItemContainer?.removeAllViews()
        items.forEachIndexed { index, mainMenuListItemEntity ->
            this.binding?.avtCmWucLyListItemContainer?.addView(getItemView(index, mainMenuListItemEntity))
        }
        callback(true)
    }

    private fun setRewardCpc() {
        // Sets the card corner radius to 0 for the CPC banner section.
        this.binding?.avtCmWucLyCardView?.radius = 0f
        this.rewardCpcBannerView = MainMenuCpcItem(context = this.context)
        this.binding?.avtCmWucLyItemContainer?.addView(this.rewardCpcBannerView)
    }

    // Adds the type's single child view, then runs callback at once, whether or not that view has
    // loaded any data.
    private fun setView(callback: () -> Unit = {}) {
        when (this.itemType) {
            MenuType.Winner -> this.setWinner()
            MenuType.Invite -> this.setInvite()
            MenuType.RewardCpc -> this.setRewardCpc()
            MenuType.BuzzADNative -> this.setBuzzAD()
            else -> Unit
        }
        callback.invoke()
    }

    // Hides the row container and adds a fixed-height rolling view that starts its request at
    // once. The reference is kept so onDestroy can destroy it.
    private fun setWinner() {
        this.binding?.avtCmWucLyListItemContainer?.visibility = View.GONE
        WinnerRollingView(this.context).also { rollingView ->
            winnerRollingView = rollingView
            val layoutHeight = context.resources.getDimension(R.dimen.avt_cm_dimen_main_winner_height).toInt()
            rollingView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
            rollingView.request()
            this.binding?.avtCmWucLyItemContainer?.addView(this.winnerRollingView)
        }
    }

    // Destroys the winner and native-ad views and clears the banner references. It then recycles
    // the whole bound view tree, so the section should not be reused afterwards.
    fun onDestroy() {
        this.winnerRollingView?.destroy()
        this.nativeBannerView?.destroy()
        this.nativeBannerView = null
        this.rewardCpcBannerView = null
        AppConstants.Recycle.recursiveRecycle(root = this.binding?.root)
    }

    // Releases the native ad and pauses the CPC banner; onResume reverses both.
    fun onPause() {
        this.nativeBannerView?.release()
        this.rewardCpcBannerView?.onPause()
    }

    // Requests a new native ad each time. Offerwalls rows are rebuilt, with the stored fallback
    // data read again, but no callback is passed, so show() is not called again.
    fun onResume() {
        this.nativeBannerView?.requestAD()
        this.rewardCpcBannerView?.onResume()
        if (this.itemType == MenuType.Offerwalls) {
            setListView(LinearLayout.VERTICAL)
        }
    }

    override fun onScrollOffset(offset: Float) {
        // Returns with no binding; only MainMenuListItem children get the offset, together with
        // this section's type.
        val container = this.binding?.avtCmWucLyListItemContainer ?: return
        for (i in 0 until container.childCount) {
            val item = container.getChildAt(i)
            LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem -> onScrollOffset $itemType isMenuListItem : ${item is MainMenuListItem}" }
            if (item is MainMenuListItem) {
                item.onScrollOffset(itemType, offset)
            }
        }
    }

    // Does nothing if the section is already VISIBLE. Otherwise it runs onShowCallback at once and
    // schedules the scale-in.
    fun show(onShowCallback: () -> Unit = {}) {
        LogTracer.i(this@MainMenuItem.sourceName) { "MainMenuItem ${this@MainMenuItem.itemType.value} ${this.position} -> show ? ${this.visibility == View.VISIBLE}" }
        if (this.visibility == View.VISIBLE) {
            return
        } else {
            onShowCallback.invoke()
        }
        // The delay is position × 100 ms, so section 3 starts animating after 300 ms and sections
        // appear one after another.
        this.postDelayed(
            { this.scaleIn(1.0f, 1.0f, 0.8f, 1.0f, 0.0f, 1.0f, duration = 100L, onEndCallback = { }) },
            (position * 100).toLong()
        )
    }
}
