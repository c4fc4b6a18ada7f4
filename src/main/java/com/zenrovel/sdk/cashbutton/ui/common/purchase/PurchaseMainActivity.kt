/*
 * Shows the list of purchasable pick items and opens the detail screen for the one the user taps.
 * onCreate reads the UseCashParcel, sets up the list and calls requestPickItems, which loads the
 * PURCHASE items and builds a PurchaseSectionAdapter. If the parcel carries a landingItemID, the
 * screen scrolls to that row and clicks it itself, so the detail screen opens without a tap;
 * clearing that ID stops it from opening twice. The parcel and adapter fields hold the state
 * shared by these steps, and a cash-update event refreshes the header balance.
 */
package com.zenrovel.sdk.cashbutton.ui.common.purchase

import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.ItemPickType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPickItems
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item.PickItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.PickParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.UseCashParcel
import com.zenrovel.sdk.cashbutton.core.entity.pick.PickGroupEntity
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiUseCash
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowPurchaseContentBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyPurchaseMainActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.pick.PickViewActivity

internal class PurchaseMainActivity : AppBaseActivity<AvtcbLyPurchaseMainActivityBinding>() {

    companion object {
        const val CODE = "00000"
        const val NAME = "PurchaseMainActivity"
        /**
         * Launches with FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing instance in
         * the task are closed. The extra key here must match the key read in onCreate, or the
         * parcel arrives as null.
         */
        fun start(activity: Activity, parcel: UseCashParcel) {
            val intent = Intent(activity, PurchaseMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("parcel:UseCashParcel", parcel)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    /**
     * Set from the launch intent in onCreate. Its landingItemID is set to null once the landing
     * row has been opened, which turns later landing attempts into no-ops.
     */
    private var parcel: UseCashParcel? = null
    /**
     * Stays null until the first successful response and is replaced by a new adapter on each
     * later success, such as after a retry.
     */
    private var adapter: PurchaseSectionAdapter? = null

    /**
     * Reacts only to ACTION_NAME_CASH_UPDATE and refreshes the header balance only while available
     * is true; it ignores every other action.
     */
    override val eventObserver = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    if (available) {
                        LogTracer.i { "$activityName -> Flower.ACTION_NAME_CASH_UPDATE" }
                        binding?.avtCpPmaHeader?.refreshBalance()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Opens the landing item once its row is on screen. It returns early when there is no adapter,
     * parcel or landingItemID. It is called after the list loads and again each time scrolling
     * goes idle, so it can wait for a smooth scroll to finish.
     */
    private fun landingDetailForScrollPosition() {
        val adapter = this.adapter ?: return
        this.parcel ?: return
        val landingPickID = parcel?.landingItemID ?: return
        // Posting with a zero delay runs the lookup after the layout pass already queued, when the
        // layout manager's children match the new data.
        binding?.avtCpPmaPurchaseItemList?.requestListPostDelayed({
            val scrollPosition = adapter.getPositionForPurchaseID(landingPickID)
            // getPositionForPurchaseID returns -1 for an unknown ID, and then nothing happens.
            if (scrollPosition > -1) {
                runCatching {
                    val layoutManager = (binding?.avtCpPmaPurchaseItemList?.getListLayoutManager() as? LinearLayoutManager) ?: return@runCatching
                    // 현재 리스트의 지정된 position이 Visible인 경우만 보이게
                    if (scrollPosition <= (layoutManager.childCount + layoutManager.findFirstCompletelyVisibleItemPosition())) {
                        val purchaseItem = adapter.getPurchaseItemEntity(scrollPosition)
                        // Checks that the row at this position still holds the landing ID before
                        // opening it.
                        if (purchaseItem != null && landingPickID == purchaseItem.pickItemID) {
                            // Cleared before the click, so scroll-idle callbacks that follow do
                            // not open the detail again. If no view is attached at this position,
                            // no click happens.
                            parcel?.landingItemID = null
                            layoutManager.findViewByPosition(scrollPosition)?.let { itemLayout ->
                                itemLayout.findViewById<LinearLayout?>(R.id.avt_cp_lrpcl_wrap_content)?.callOnClick()
                            }
                        }
                    }
                }.onFailure {
                    LogTracer.e { "$activityName -> landingDetailForScrollPosition -> Landing -> Exception { ${it.message} }" }
                }
            }
        }, 0L)
    }

    /**
     * Shows the loading dialog, then asks ApiUseCash for PURCHASE pick items. Both callbacks
     * dismiss the dialog only while available is true, and only then touch the list.
     */
    private fun requestPickItems() {
        loadingDialog?.show()
        ApiUseCash.getPickItems(type = ItemPickType.PURCHASE, response = object : IEnvelopeCallback<ResPickItems> {
            override fun onFailure(failure: EnvelopeFailure) {
                // The error state shows the list's retry action, which requests the items again.
                if (available) {
                    loadingDialog?.dismiss()
                    binding?.avtCpPmaPurchaseItemList?.status = ComplexListView.ComplexStatus.ERROR
                }
            }

            override fun onSuccess(success: ResPickItems) {
                if (available) {
                    loadingDialog?.dismiss()
                    // 리스트 Adapter 생성
                    this@PurchaseMainActivity.adapter = PurchaseSectionAdapter(PickGroupEntity.makePurchaseList(success.pickList))
                    this@PurchaseMainActivity.adapter?.let { itemListAdapter ->
                        binding?.avtCpPmaPurchaseItemList?.setListAdapter(itemListAdapter)
                        // The landing step runs only when the parcel carries a landingItemID. The
                        // post lets the list attach the new adapter's rows before positions are
                        // compared.
                        parcel?.let { parcelData ->
                            parcelData.landingItemID?.let { landingItemID ->
                                binding?.avtCpPmaPurchaseItemList?.requestListPost {
                                    runCatching {
                                        val scrollPosition = itemListAdapter.getPositionForPurchaseID(landingItemID)
                                        val listLayoutManager = binding?.avtCpPmaPurchaseItemList?.getListLayoutManager() as? LinearLayoutManager
                                        // A position below the attached child count is treated as
                                        // already on screen and opened at once. With 5 children,
                                        // position 2 opens directly, while position 12 scrolls
                                        // first and opens when the scroll listener sees the idle
                                        // state. An unknown ID gives -1, which takes the direct
                                        // path and opens nothing.
                                        if (scrollPosition < (listLayoutManager?.childCount ?: 0)) {
                                            landingDetailForScrollPosition()
                                        } else {
                                            binding?.avtCpPmaPurchaseItemList?.setListSmoothScrollToPosition(scrollPosition)
                                        }
                                    }.onFailure {
                                        LogTracer.e { "$activityName -> requestPickItems -> Landing -> Exception { ${it.message} }" }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parcel may be null, and every later use checks for that.
        parcel = this.extraParcel("parcel:UseCashParcel")
        // Changes the header title only when the screen was reached from the use-cash menu;
        // otherwise the layout's title stays.
        if (parcel?.fromUseCashMenu == true) {
            binding?.avtCpPmaHeader?.updateTitleText("${(getString(R.string.zenrovel_string_use)).inAppPointName}")
        }
        // set header
        binding?.avtCpPmaHeader?.actionBack { finish() }
        // set pick item list
        binding?.avtCpPmaPurchaseItemList?.setListLayoutManager(LinearLayoutManager(this))
        binding?.avtCpPmaPurchaseItemList?.setListHasFixedSize(false)
        // Each time scrolling goes idle, the landing attempt is retried. This is how the smooth
        // scroll from requestPickItems ends in the detail screen opening.
        binding?.avtCpPmaPurchaseItemList?.setListAddOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    landingDetailForScrollPosition()
                }
            }
        })
        // The list starts in its loading state before the first request.
        binding?.avtCpPmaPurchaseItemList?.status = ComplexListView.ComplexStatus.LOADING
        // request
        binding?.avtCpPmaPurchaseItemList?.actionRetry {
            requestPickItems()
        }
        requestPickItems()
    }

    inner class PurchaseSectionAdapter(private val sections: ArrayList<PickGroupEntity>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = sections.size

        /**
         * Scans the sections in order and returns the index of the first one whose contentItem has
         * the given ID. It returns -1 when none matches, and sections with no contentItem never
         * match.
         */
        fun getPositionForPurchaseID(pickItemID: String): Int {
            for (removeEntity in sections) {
                if (pickItemID == removeEntity.contentItem?.pickItemID) {
                    return this.sections.indexOf(removeEntity)
                }
            }
            return -1
        }

        /**
         * Indexes the sections directly, so a position outside 0 until the item count throws. The
         * landing code calls it inside runCatching.
         */
        fun getPurchaseItemEntity(scrollPosition: Int): PickItemEntity? {
            return this.sections[scrollPosition].contentItem
        }

        /**
         * A section with no contentItem is not bound, and its holder keeps whatever it showed
         * before.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pickGroupEntity = sections[position]
            pickGroupEntity.contentItem?.let { pickItem ->
                (holder as ItemViewContentViewHolder).bindContent(pickItem, pickGroupEntity.categoryName)
            }
        }

        /**
         * There is only one view type, so every row, including a section with no content, uses the
         * content row layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = AvtcbLyListRowPurchaseContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewContentViewHolder(itemBinding)
        }

        /**
         * Passes the shop, name and amount views as shared elements, paired with transition names
         * from resources, so the detail screen can animate them from this row. It then starts
         * PickViewActivity with a PickParcel built from the tapped item.
         */
        fun showPickDetail(pickItem: PickItemEntity, itemBinding: AvtcbLyListRowPurchaseContentBinding) {
            // 효과 적용 속성 : tvShopName / tvPickName / tvAmount
            val pairShop = Pair.create(itemBinding.avtCpLrpclTvShop as View, getString(R.string.zenrovel_transition_name_pick_shop))
            val pairName = Pair.create(itemBinding.avtCpLrpclTvName as View, getString(R.string.zenrovel_transition_name_pick_name))
            val pairAmount = Pair.create(itemBinding.avtCpLrpclTvAmount as View, getString(R.string.zenrovel_transition_name_pick_amount))
            val transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(
                this@PurchaseMainActivity,
                pairShop,
                pairName,
                pairAmount
            )
            PickViewActivity.start(
                this@PurchaseMainActivity,
                PickParcel(
                    pickItem.pickItemID,
                    pickItem.brandName,
                    pickItem.title,
                    pickItem.amount,
                    pickItem.imageUrl,
                    pickItem.absolute
                ),
                transitionActivityOptions?.toBundle()
            )
        }

        inner class ItemViewContentViewHolder(private val itemBinding: AvtcbLyListRowPurchaseContentBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * The category header appears only when a category name is given. Otherwise it is
             * hidden, so a recycled row does not keep an earlier header.
             */
            fun bindContent(entity: PickItemEntity, category: String?) {
                // ===================================================================================
                // 카테고리
                // ===================================================================================
                ViewExtension.run {
                    if (category != null) {
                        itemBinding.avtCpLrpclWrapCategory.toVisible(true)
                        itemBinding.avtCpLrpclTvCategoryName.text = category
                    } else {
                        itemBinding.avtCpLrpclWrapCategory.toVisible(false)
                    }
                }
                // ===================================================================================
                // content
                // ===================================================================================
                itemBinding.avtCpLrpclTvShop.text = entity.brandName
                itemBinding.avtCpLrpclTvName.text = entity.title
                itemBinding.avtCpLrpclTvAmount.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                itemBinding.avtCpLrpclTvAmount.text = entity.amount.toLocale
                // ===================================================================================
                // 구매 이미지 (URL)
                // ===================================================================================
                // 이미지 처리
                glider?.let {
                    // The image loads only when glider is not null. The background resource below
                    // is set in either case.
                    it.load(entity.imageUrl).into(itemBinding.avtCpLrpclIvImage)
                }
                itemBinding.avtCpLrpclIvImage.setBackgroundResource(R.drawable.avtcb_shp_rt_pick_item_t02)
                // ===================================================================================
                itemBinding.avtCpLrpclWrapContent.setOnClickListener {
                    showPickDetail(entity, itemBinding)
                }
                // ===================================================================================
            }
        }
    }
}
