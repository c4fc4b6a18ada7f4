/*
 * Builds the feed's toolbar view and manages its right-side menu buttons. getView applies the
 * unit's feed theme, creates a FeedToolbar and adds a hidden roulette button and a settings button
 * through the injected menu factory. Callers must set the menu factory, and any theme, before
 * getView, because both are read only while the view is built. The click listener and roulette
 * game are read later, when a click or onFeedInit happens. onFeedInit asks the roulette game on an
 * io thread whether it can run, and shows the button on the main thread only if it can.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.ToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class DefaultFeedToolbarHolder : BuzzToolbarHolder {

    /**
     * Assigned in buildView. createMenuLayout adds buttons to it, so menus can only be added after
     * getView.
     */
    protected lateinit var toolbar: FeedToolbar
    private var feedTheme: BuzzAdFeedTheme? = null

    private var toolbarMenuFactory: ToolbarMenuFactory? = null
    private var menuClickListener: BuzzToolbarHolder.MenuClickListener? = null
    /**
     * Keeps every menu created, in creation order, so updateNotificationBadges can refresh each
     * one.
     */
    private val menus: MutableList<ToolbarMenu> = mutableListOf()

    private var rouletteGame: SdkFeedGame? = null
    private var rouletteMenuLayout: MenuLayout? = null
    private var zenvitecTheme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme

    protected fun getTheme(): ZenvitecTheme<*> = zenvitecTheme

    fun setTheme(zenvitecTheme: ZenvitecTheme<*>) {
        this.zenvitecTheme = zenvitecTheme
    }


    override fun getView(activity: Activity, unitId: String): View {
        // If get returns null for this unit, buildView keeps the toolbar's default background.
        feedTheme = FeedThemeManager.get(unitId)
        return buildView(activity)
    }

    private fun buildView(activity: Activity): View {
        val toolbar = FeedToolbar(activity)
        toolbar.setIconResource(R.drawable.bz_ic_newspaper)
        toolbar.setIconTint(zenvitecTheme.colorPrimary(activity))
        toolbar.setTitle(activity.getString(R.string.bz_feed_toolbar_title))
        feedTheme?.run {
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor))
        }
        // Must be stored before the menu calls below, since createMenuLayout adds its buttons to
        // this field.
        this.toolbar = toolbar
        addRouletteMenuItemView(activity)
        addSettingsMenuItemView(activity)
        return toolbar
    }

    protected fun addRouletteMenuItemView(context: Context) {
        createMenuLayout(context, MenuType.ROULETTE)?.let {
            rouletteMenuLayout = it
            // Starts hidden, and only a positive availability check in
            // showRouletteMenuItemIfNeeded makes it visible.
            it.visibility = View.GONE
        }
    }

    protected fun addSettingsMenuItemView(context: Context) {
        createMenuLayout(context, MenuType.SETTINGS)
    }

    private fun createMenuLayout(context: Context, menuType: MenuType): MenuLayout? {
        // Without a factory, or when the factory returns null, no button is added and null is
        // returned. In that case rouletteMenuLayout stays null.
        val toolbarMenu = toolbarMenuFactory?.create(context, menuType) ?: return null
        menus.add(toolbarMenu)

        val menuLayout = toolbarMenu.getLayout()
        toolbar.addRightMenuButton(menuLayout)
        // The listener is read on each click, so setting it after getView still takes effect.
        menuLayout.setOnClickListener {
            menuClickListener?.onClick(menuType)
        }
        return menuLayout
    }

    private fun showRouletteMenuItemIfNeeded(activity: Activity) {
        // If the roulette button was never created, availability is not checked at all.
        val rouletteMenuLayout = rouletteMenuLayout ?: return
        checkRouletteAvailability(activity, object : RouletteAvailabilityListener {
            override fun onAvailable() {
                rouletteMenuLayout.visibility = View.VISIBLE
                updateNotificationBadges()
            }

            override fun onNotAvailable() {
                rouletteMenuLayout.visibility = View.GONE
            }
        })
    }

    protected fun addInquiryMenuItemView(context: Context) {
        createMenuLayout(context, MenuType.INQUIRY)
    }

    override fun setToolbarMenuClickListener(menuClickListener: BuzzToolbarHolder.MenuClickListener) {
        this.menuClickListener = menuClickListener
    }

    override fun setToolbarMenuFactory(toolbarMenuFactory: FeedToolbarMenuFactory) {
        this.toolbarMenuFactory = toolbarMenuFactory
    }

    protected fun showInquiry() {
        menuClickListener?.onClick(MenuType.INQUIRY)
    }

    protected fun showRoulette() {
        menuClickListener?.onClick(MenuType.ROULETTE)
    }


    override fun onFeedInit(activity: Activity) {
        showRouletteMenuItemIfNeeded(activity)
    }

    fun checkRouletteAvailability(context: Context, listener: RouletteAvailabilityListener) {
        // When no game was set with setRoulette, nothing runs and the listener never gets a
        // callback.
        rouletteGame?.run {
            launch(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Reports available only when launch emits true, the game is available and
                        // the privacy policy allows ads. Any false value, or an error, reports not
                        // available.
                        if (it && isAvailable && isCanAllocateAd) {
                            listener.onAvailable()
                        } else {
                            listener.onNotAvailable()
                        }
                    }, {
                        listener.onNotAvailable()
                    })
        }
    }

    fun setRoulette(roulette: SdkFeedGame) {
        this.rouletteGame = roulette
    }

    internal val isCanAllocateAd: Boolean
        get() = BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager().canAllocateAd()

    /**
     * Same value as isCanAllocateAd, read fresh from the privacy policy manager on each access.
     */
    val isPrivacyPolicyAccepted: Boolean
        get() = isCanAllocateAd

    fun getAvailableRouletteTicketCount(listener: RouletteAvailableTicketCountListener) {
        rouletteGame?.run {
            notificationCount
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        listener.onCountFetched(it)
                    }, {
                        // A failed fetch is reported as a count of 0 rather than as an error.
                        listener.onCountFetched(0)
                    })
        }

    }

    override fun updateNotificationBadges() {
        menus.forEach {
            it.updateNotificationBadge()
        }
    }

    override fun onTotalRewardUpdated(totalCoins: Int) {
    }

}
