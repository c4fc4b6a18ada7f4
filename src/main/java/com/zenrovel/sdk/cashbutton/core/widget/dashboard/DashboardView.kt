/*
 * Builds the row of dashboard tiles and keeps them current. loadDashboard is the entry point: on
 * its first call it clears the container and requests content, either from ApiApp.getDashboard
 * when cash use is allowed or from a fixed four-item list; later calls only report loaded and
 * rebind paired tiles. Results are applied after the progress bar fades out and become
 * DashboardItemView or CashMoreDashboardItemView tiles, whose selections are forwarded to
 * callbackDashboard. Offerwall tiles show a randomly chosen stored offerwall entry, and onDestroy
 * resets state so the next load rebuilds everything.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResDashboard
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.DashboardItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiApp
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentDashboardBinding
import com.zenrovel.sdk.cashbutton.support.AnimationEventCallback
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeOut
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class DashboardView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    companion object {
        const val NAME = "Dashboard#View"
    }

    private val binding = AvtcbLyComponentDashboardBinding.inflate(LayoutInflater.from(context), this, true)
    // Receives onLoaded and every tile selection; while it is null those events are dropped.
    var callbackDashboard: IDashboardCallback? = null
    // Set by loadDashboard when the first request starts and cleared by onDestroy; it decides
    // whether loadDashboard fetches or only rebinds, and whether addDashboardItems reports
    // onLoaded.
    private var isInitialized = false
    // Last non-empty server list, kept so refreshViewBind can look up the paired entity for a
    // tile.
    private var dashboardItems: List<DashboardItemEntity>? = null
    // Tile that showOfferWallItem fills in; if no OFFERWALL item arrived, showOfferWallItem
    // creates it there without adding it to the container.
    private var offerWallItemView: DashboardItemView? = null
    // One listener shared by all tiles, which reads callbackDashboard at selection time, so a host
    // callback set after the tiles were built still receives events.
    private val callbackItemSelected = object : IDashboardItemCallback {
        override fun onSelected(
            itemType: DashboardItemType,
            itemCode: String,
        ) {
            callbackDashboard?.onSelected(itemType, itemCode)
        }
    }
    // Offerwall tile from the path where cash use is off; showOfferWallItem updates it together
    // with offerWallItemView.
    private var moreOfferWallItemView: CashMoreDashboardItemView? = null

    // Fills the container from a server list, or with four default tiles when the list is null or
    // empty, as happens after a failed request.
    internal fun addDashboardItems(dashboardItems: List<DashboardItemEntity>? = null) {
        if (!dashboardItems.isNullOrEmpty()) {
            this.dashboardItems = dashboardItems
            var dashItemView: DashboardItemView
            var isPickerPurchase = false
            var isNaverBanking = false
            dashboardItems.forEach {
                when (it.itemType) {
                    DashboardItemType.OFFERWALL -> {
                        // An OFFERWALL entry first appears as a default offerwall tile with amount
                        // 100 and is filled in once stored offerwall data has been synchronized.
                        dashItemView = getDashItemView(DashboardItemType.DEFAULT_OFFERWALL, itemAmount = 100)
                        offerWallItemView = dashItemView
                        requestDashboardOfferWall()
                    }

                    DashboardItemType.PICK,
                    DashboardItemType.PURCHASE,
                    -> {
                        // isPickerPurchase only becomes true further down, after a PICK or
                        // PURCHASE tile has been added while invites are on.
                        if (isPickerPurchase) {
                            return@forEach
                        }
                        dashItemView = getDashItemView(it)
                    }

                    // only the first of NAVERPAY / BANKING is shown
                    DashboardItemType.NAVERPAY,
                    DashboardItemType.BANKING,
                    -> {
                        if (isNaverBanking) {
                            return@forEach
                        }
                        dashItemView = getDashItemView(it)
                        isNaverBanking = true
                    }

                    else -> dashItemView = getDashItemView(it)
                }
                binding.dashboardContent.addView(dashItemView)

                // with invites enabled, only the first of PICK / PURCHASE is shown
                if (AppConstants.Setting.App.invite.useInvite &&
                    (it.itemType == DashboardItemType.PICK || it.itemType == DashboardItemType.PURCHASE) && !isPickerPurchase
                ) {
                    isPickerPurchase = true
                }
            }
            // With invites on, a friend-invite tile with amount 500 is appended after all server
            // tiles.
            if (AppConstants.Setting.App.invite.useInvite) {
                dashItemView = getDashItemView(DashboardItemType.DEFAULT_FRIEND_INVITE, itemAmount = 500)
                binding.dashboardContent.addView(dashItemView)
            }
        } else {
            // Fallback order is cash, news pick, offerwall, inventory; for i in 0..3 the else
            // branch is never reached.
            for (i in 0..3) {
                var itemView: DashboardItemView
                val type = when (i) {
                    0 -> DashboardItemType.DEFAULT_CASH
                    1 -> DashboardItemType.DEFAULT_NEWS_PICK
                    2 -> DashboardItemType.DEFAULT_OFFERWALL
                    3 -> DashboardItemType.DEFAULT_INVENTORY
                    else -> DashboardItemType.DEFAULT_OFFERWALL
                }
                itemView = getDashItemView(type)
                binding.dashboardContent.addView(itemView)
            }
        }
        // Posted so balances refresh after the new tiles are queued on the UI thread; onLoaded
        // fires only if loadDashboard has already marked the view initialized.
        post {
            updateBalance()
            if (isInitialized) {
                callbackDashboard?.onLoaded()
            }
        }
    }

    // Used when cash use is off: each entry becomes a CashMoreDashboardItemView, and an OFFERWALL
    // entry is remembered and starts a stored-offerwall sync; a null list is only logged.
    private fun addNewDashboardItems(dashboardItems: List<DashboardItemEntity>?) {
        dashboardItems?.forEach {
            val itemView = getMoreDashItemView(it.itemType, it.cash, it.id, it.imageUrl)
            if (it.itemType == DashboardItemType.OFFERWALL) {
                moreOfferWallItemView = itemView
                requestDashboardOfferWall()
            }
            binding.dashboardContent.addView(itemView)
        } ?: LogTracer.e { "Dashboard#View -> dashboardItems is null!" }
    }

    private fun getDashItemView(item: DashboardItemEntity): DashboardItemView {
        return getDashItemView(item.itemType, item.cash, item.id, item.imageUrl)
    }

    // Builds one tile. Zero width with weight 1 lets tiles share the container's width evenly when
    // it lays them out horizontally; itemAmount defaults to -1, and the code and image URL default
    // to empty strings.
    private fun getDashItemView(
        itemType: DashboardItemType,
        itemAmount: Int = -1,
        itemCode: String = "",
        itemImageUrl: String = "",
    ): DashboardItemView {
        return DashboardItemView(context).apply {
            setUI(
                itemType = itemType,
                itemAmount = itemAmount,
                itemCode = itemCode,
                itemImageUrl = itemImageUrl,
            )
            callbackItemSelected = this@DashboardView.callbackItemSelected
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        }
    }

    // Same construction as getDashItemView, but for CashMoreDashboardItemView tiles.
    private fun getMoreDashItemView(
        itemType: DashboardItemType,
        itemAmount: Int = -1,
        itemCode: String = "",
        itemImageUrl: String = "",
    ): CashMoreDashboardItemView {
        return CashMoreDashboardItemView(context).apply {
            setUI(
                itemType = itemType,
                itemAmount = itemAmount,
                itemCode = itemCode,
                itemImageUrl = itemImageUrl,
            )
            callbackItemSelected = this@DashboardView.callbackItemSelected
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        }
    }

    // Runs callback only when the fade-out of a visible progress bar ends; if the bar is not
    // visible the callback does not run, so callers show the bar first, as requestDashboard does.
    private fun progressDismiss(callback: () -> Unit) {
        if (binding.dashboardProgressbar.isVisible) {
            binding.dashboardProgressbar.fadeOut(listener = object : AnimationEventCallback() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.dashboardProgressbar.isGone = true
                    callback()
                }
            })
        }
    }

    // With invites on, each PICK, PURCHASE, BANKING or NAVERPAY tile is rebound to the last stored
    // entity of the other type in its pair, and the offerwall tile is then refreshed; with invites
    // off nothing changes.
    private fun refreshViewBind() {
        if (AppConstants.Setting.App.invite.useInvite) {
            binding.dashboardContent.forEach {
                (it as? DashboardItemView)?.let { view ->
                    when (view.itemType) {
                        DashboardItemType.PICK -> {
                            dashboardItems?.findLast { it.itemType == DashboardItemType.PURCHASE }?.let {
                                view.setUI(it)
                            }
                        }
                        DashboardItemType.PURCHASE -> {
                            dashboardItems?.findLast { it.itemType == DashboardItemType.PICK }?.let {
                                view.setUI(it)
                            }
                        }

                        DashboardItemType.BANKING -> {
                            dashboardItems?.findLast { it.itemType == DashboardItemType.NAVERPAY }?.let {
                                view.setUI(it)
                            }
                        }

                        DashboardItemType.NAVERPAY -> {
                            dashboardItems?.findLast { it.itemType == DashboardItemType.BANKING }?.let {
                                view.setUI(it)
                            }
                        }
                        else -> Unit
                    }
                }
            }
            showOfferWallItem()
        }
    }

    // The bar is shown first so progressDismiss can fade it out and run the follow-up; on failure
    // the null list sends addDashboardItems to its default tiles.
    private fun requestDashboard() {
        binding.dashboardProgressbar.toVisible(true)
        if (CashButtonSetting.allowCashUse) {
            ApiApp.getDashboard(object : IEnvelopeCallback<ResDashboard> {
                override fun onFailure(failure: EnvelopeFailure) {
                    progressDismiss {
                        addDashboardItems(dashboardItems = null)
                    }
                }

                override fun onSuccess(success: ResDashboard) {
                    progressDismiss {
                        addDashboardItems(dashboardItems = success.dashboardItems)
                    }
                }
            })
        } else {
            // Without cash use, a fixed list of offerwall, feed, exchange and more-menu items is
            // shown and no server call is made.
            val newViewItems: MutableList<DashboardItemEntity> = mutableListOf()
            newViewItems.add(DashboardItemEntity(itemType = DashboardItemType.OFFERWALL))
            newViewItems.add(DashboardItemEntity(itemType = DashboardItemType.FEED))
            newViewItems.add(DashboardItemEntity(itemType = DashboardItemType.EXCHANGE))
            newViewItems.add(DashboardItemEntity(itemType = DashboardItemType.MENU_MORE))
            progressDismiss {
                addNewDashboardItems(newViewItems)
            }
        }
    }

    // Passes the boolean from AppDataStore.DashBoard.synchronization into showOfferWallItem as
    // isRefresh.
    private fun requestDashboardOfferWall() {
        AppDataStore.DashBoard.synchronization {
            showOfferWallItem(it)
        }
    }

    // Parses stored offerwall entries from PrefRepository and shows one at random on both
    // offerwall tiles. When none are stored it resets the store, then either syncs again
    // (isRefresh true) or shows the default tile with amount 100.
    private fun showOfferWallItem(isRefresh: Boolean = true) {
        if (offerWallItemView == null) {
            offerWallItemView = this.getDashItemView(DashboardItemType.DEFAULT_OFFERWALL, itemAmount = 100)
        }
        val restDashboardOfferWall = ResDashboardOfferWall()
        val prefDashboardOfferWall = PrefRepository.DashBoard
        restDashboardOfferWall.parser(prefDashboardOfferWall.offerWalls)
        if (restDashboardOfferWall.dashboardOfferWallItems.size == 0) {
            prefDashboardOfferWall.resetOfferwalls()
            if (isRefresh) {
                requestDashboardOfferWall()
            } else {
                offerWallItemView?.setUI(DashboardItemType.DEFAULT_OFFERWALL, itemAmount = 100)
            }
            return
        }
        // Math.random() lies in [0, 1), so with 3 entries the product lies in [0, 3) and toInt
        // gives 0, 1 or 2, each a valid index.
        val index = (Math.random() * restDashboardOfferWall.dashboardOfferWallItems.size).toInt()
        val entity = restDashboardOfferWall.dashboardOfferWallItems[index]
        LogTracer.i { "Dashboard#View -> showOfferWallItem -> size = ${restDashboardOfferWall.dashboardOfferWallItems.size} $index ${entity.title} checkAdvertiseID" }
        offerWallItemView?.setUI(itemType = DashboardItemType.OFFERWALL, itemAmount = entity.amount, itemCode = entity.itemID, itemImageUrl = entity.imageUrl)
        moreOfferWallItemView?.setUI(itemType = DashboardItemType.OFFERWALL, itemAmount = entity.amount, itemCode = entity.itemID, itemImageUrl = entity.imageUrl)
    }

    // The first call clears the container and starts a request; until onDestroy, later calls only
    // report loaded and rebind.
    fun loadDashboard() {
        if (isInitialized) {
            callbackDashboard?.onLoaded()
            refreshViewBind()
        } else {
            if (!isInitialized) {
                binding.dashboardContent.removeAllViews()
                requestDashboard()
                // Set right after the request starts; its results wait for the fade-out animation
                // to end, so addDashboardItems normally sees true and fires onLoaded.
                isInitialized = true
            }
        }
    }

    // Tiles are destroyed at once, while their removal is posted to the UI queue; clearing
    // isInitialized makes the next loadDashboard rebuild from scratch.
    fun onDestroy() {
        binding.dashboardContent.forEach {
            (it as? DashboardItemView)?.destroy()
        }
        post {
            binding.dashboardContent.removeAllViews()
        }
        isInitialized = false
    }

    // Shows a freshly chosen stored offerwall entry each time the host resumes, syncing again if
    // none are stored.
    fun onResume() {
        showOfferWallItem()
    }

    // Children that are not DashboardItemView are skipped.
    fun updateBalance() {
        binding.dashboardContent.forEach {
            (it as? DashboardItemView)?.updateBalance()
        }
    }
}
