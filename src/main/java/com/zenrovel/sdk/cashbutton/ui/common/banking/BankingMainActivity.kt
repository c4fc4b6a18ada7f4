/*
 * Shows a list of banking products fetched from ApiBanking and opens a confirm screen for the
 * product the user picks. onCreate sets up the list in LOADING state, wires the retry and back
 * actions, then calls requestProductList. On success that call builds a new adapter and either
 * covers the list with a maintenance popup or, when the parcel carries landingItemID, scrolls
 * toward the row whose cash matches it. landingDetailForScrollPosition then clicks that row once
 * it is on screen. Cash update events refresh the header balance, and a non-cancelled result from
 * the confirm screen closes this screen too.
 */
package com.zenrovel.sdk.cashbutton.ui.common.banking

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.ResProductEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.item.ProductItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.BankingProductParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.UseCashParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiBanking
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyBankingMainActivityBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowBankingProductBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class BankingMainActivity : AppBaseActivity<AvtcbLyBankingMainActivityBinding>() {

    companion object {
        const val NAME = "BankingMainActivity"
        const val CODE = "00000"

        /**
         * The intent uses FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is brought
         * back with the activities above it closed. The parcel is stored under
         * "parcel:UseCashParcel", the key onCreate reads it back with.
         */
        fun start(activity: Activity, parcel: UseCashParcel) {
            activity.start(
                Intent(activity, BankingMainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("parcel:UseCashParcel", parcel)
                },
                ActivityTransitionType.NONE.value,
                false,
            )
        }
    }

    private var productListAdapter: ProductListAdapter? = null
    private var parcel: UseCashParcel? = null

    /**
     * Only ACTION_NAME_CASH_UPDATE is handled, and the balance is refreshed only while the
     * activity is still available.
     */
    override val eventObserver: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    if (available) binding?.avtCpBmaHeader?.refreshBalance()
                }

                else -> {}
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result is ignored; any other result for the confirm screen's request
        // closes this list as well.
        if (resultCode == RESULT_CANCELED) return
        when (requestCode) {
            BankingConfirmActivity.REQUEST_CODE -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parcel, the default header title stays and no landing scroll happens, because
        // landingDetailForScrollPosition and requestProductList both need parcel.landingItemID.
        this.parcel = extraParcel("parcel:UseCashParcel")
        this.parcel?.takeIf { it.fromUseCashMenu }?.let {
            val string = getString(R.string.zenrovel_string_use).inAppPointName
            binding?.avtCpBmaHeader?.updateTitleText(string)
        }
        binding?.avtCpBmaBankingItemList?.setListLayoutManager(LinearLayoutManager(this))
        binding?.avtCpBmaBankingItemList?.setListHasFixedSize(true)
        // Every time scrolling comes to rest, the landing click is tried again. A smooth scroll
        // started by requestProductList ends in SCROLL_STATE_IDLE, which is how the click follows
        // that scroll.
        binding?.avtCpBmaBankingItemList?.setListAddOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    //--------------------------------------------------------------------------
                    // newState
                    //--------------------------------------------------------------------------
                    // SCROLL_STATE_IDLE : 인터랙션이 없고, 스크롤 애니메이션이 없는 상태
                    // SCROLL_STATE_DRAGGING : 사용자가 손으로 스크롤하고 있으며 스크롤 위치가 변경되는 중
                    // SCROLL_STATE_SETTLING : 손이 떨어진 후 스크롤이 정착되는 애니메이션이 진행되는 중
                    //--------------------------------------------------------------------------
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        landingDetailForScrollPosition()
                    }
                }
            },
        )
        // The list stays LOADING until requestProductList either sets an adapter or switches it to
        // ERROR. A retry runs the same request and dismisses the loading dialog from the base
        // class.
        binding?.avtCpBmaBankingItemList?.status = ComplexListView.ComplexStatus.LOADING
        binding?.avtCpBmaBankingItemList?.actionRetry {
            this.requestProductList {
                if (available) {
                    loadingDialog?.dismiss()
                }
            }
        }
        // The maintenance popup is hidden up front and only shown when the product response
        // reports the inspection as not available.
        binding?.avtCpBmaLyInspectPopupContainer?.toVisible(false)
        binding?.avtCpBmaHeader?.actionBack { finish() }
        this.requestProductList {
            if (available) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Returns without doing anything if the adapter, parcel, landingItemID, binding or list view
     * is missing. The work is posted with a zero delay so it runs after any pending layout pass,
     * once the layout manager's child positions are current.
     */
    private fun landingDetailForScrollPosition() {
        val listAdapter = this.productListAdapter ?: return
        val scrollParcel = this.parcel ?: return
        val landingValue = scrollParcel.landingItemID ?: return
        val mainBinding = binding ?: return
        val listView = mainBinding.avtCpBmaBankingItemList ?: return
        listView.requestListPostDelayed(
            {
                if (this.available.not()) return@requestListPostDelayed
                val position = listAdapter.getPositionForProductID(landingValue.toInt())
                // getPositionForProductID returns -1 when no product has that cash value, so
                // nothing is clicked.
                if (position <= -1) return@requestListPostDelayed
                try {
                    this@BankingMainActivity.binding?.avtCpBmaBankingItemList?.getListLayoutManager().let { layoutManager ->
                        if (layoutManager is LinearLayoutManager) {
                            // Position must be within the first completely visible position plus
                            // childCount. For example, first visible 3 and 8 children lets
                            // positions up to 11 through. findViewByPosition may still return
                            // null, in which case no click happens.
                            if (position <= layoutManager.findFirstCompletelyVisibleItemPosition() + layoutManager.childCount) {
                                // The entity at that position is checked again for a cash value
                                // equal to landingItemID before acting.
                                if (landingValue.toInt() == listAdapter.getProductItemEntity(position).cash) {
                                    // landingItemID is cleared before the click, so later idle
                                    // scroll states do not open the detail a second time.
                                    this.parcel?.landingItemID = null
                                    layoutManager.findViewByPosition(position)?.findViewById<LinearLayout>(R.id.avt_cp_lrbpl_wrap_content)?.callOnClick()
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    LogTracer.e { "$NAME -> landingDetailForScrollPosition -> Exception { $e }" }
                }
            },
            0L,
        )
    }

    /**
     * nextWorker runs first on both success and failure, and only while the activity is available.
     * Both callers in this class use it to dismiss the loading dialog.
     */
    private fun requestProductList(nextWorker: () -> Unit) {
        ApiBanking.getProduct(
            object : IEnvelopeCallback<ResProductEntity> {
                override fun onSuccess(success: ResProductEntity) {
                    if (available.not()) return
                    nextWorker.invoke()
                    // Each success, including one from a retry, replaces the adapter with a fresh
                    // one built from the new product list.
                    productListAdapter = ProductListAdapter(success.productList)
                    binding?.avtCpBmaBankingItemList?.setListAdapter(productListAdapter)

                    // When the inspection is not available, the maintenance message is shown and
                    // its close button finishes the activity. The return skips the landing scroll
                    // below.
                    success.inspect.let { inspection ->
                        if (inspection.available.not()) {
                            binding?.avtCpBmaIvInspectText?.text = inspection.maintenanceMsg
                            binding?.avtCpBmaLyInspectPopupContainer?.toVisible(true)
                            binding?.avtCpBmaTvInspectClose?.setOnClickListener { finish() }

                            return
                        }
                    }

                    productListAdapter?.let { listAdapter ->
                        parcel?.landingItemID?.let { landingValue ->
                            binding?.avtCpBmaBankingItemList?.requestListPost {
                                try {
                                    val position = listAdapter.getPositionForProductID(landingValue.toInt())
                                    // scroll to the landing item first when it lies beyond the laid-out rows
                                    val layoutManager = binding?.avtCpBmaBankingItemList?.getListLayoutManager() as? LinearLayoutManager
                                    // If the landing row's index is below childCount, it is
                                    // already laid out and the click is tried at once. Otherwise
                                    // the list smooth-scrolls there and the idle listener does the
                                    // click. For example, with 6 children a position of 9 scrolls
                                    // first. A position of -1 takes the first branch and then
                                    // stops at landingDetailForScrollPosition's -1 check.
                                    if (position < (layoutManager?.childCount ?: 0)) {
                                        landingDetailForScrollPosition()
                                    } else {
                                        binding?.avtCpBmaBankingItemList?.setListSmoothScrollToPosition(position)
                                    }
                                } catch (e: Throwable) {
                                    LogTracer.e { "$NAME -> requestProductList -> Exception { $e }" }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    if (available) {
                        nextWorker.invoke()
                        // A failed request sets the list status to ERROR after dismissing the
                        // loading dialog through nextWorker.
                        binding?.avtCpBmaBankingItemList?.status = ComplexListView.ComplexStatus.ERROR
                    }
                }
            },
        )
    }

    /**
     * Binds a fixed product list into rows. It also offers lookup by position and by cash value,
     * which the landing logic uses.
     */
    inner class ProductListAdapter(private val productList: List<ProductItemEntity>) : RecyclerView.Adapter<ProductListAdapter.ItemViewHolder>() {

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowBankingProductBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bindView(entity: ProductItemEntity) {
                // If glider is null, the row's icon image is simply not loaded.
                glider?.run {
                    load(entity.iconUrl)?.into(itemBinding.avtCpLrbplIvIcon)
                }
                itemBinding.avtCpLrbplTvWon.text = entity.name
                itemBinding.avtCpLrbplTvCash.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                // The cash amount is inserted into the format string from the banking_product_cash
                // resource.
                itemBinding.avtCpLrbplTvCash.text = String.format(
                    getString(R.string.zenrovel_string_banking_product_cash),
                    entity.cash,
                )

                // The background is chosen by won. For example, 3000 gives t03, 7000 gives t02,
                // and 10000 or more gives t04. It is stored on the entity so showProductDetail can
                // pass it to the confirm screen. The click listener is set in this same method, so
                // bgResId is always set before the entity can be clicked.
                entity.bgResId = when {
                    entity.won < 5000 -> R.drawable.avtcb_shp_rt_pick_item_t03
                    entity.won < 10000 -> R.drawable.avtcb_shp_rt_pick_item_t02
                    else -> R.drawable.avtcb_shp_rt_pick_item_t04
                }
                itemBinding.avtCpLrbplIvIcon.setBackgroundResource(entity.bgResId)
                itemBinding.avtCpLrbplWrapContent.setOnClickListener {
                    showProductDetail(entity, itemBinding)
                }
            }
        }

        override fun getItemCount(): Int {
            return productList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                AvtcbLyListRowBankingProductBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindView(productList[position])
        }

        fun getProductItemEntity(scrollPosition: Int): ProductItemEntity {
            return productList[scrollPosition]
        }

        /**
         * A linear scan that returns the index of the first product whose cash equals the
         * argument, or -1 when none does.
         */
        fun getPositionForProductID(cash: Int): Int {
            for (productItem in this.productList) {
                if (productItem.cash == cash) {
                    return this.productList.indexOf(productItem)
                }
            }
            return -1
        }

        /**
         * Builds a scene transition that pairs the row's icon, name and cash views with named
         * transition strings, so the confirm screen can animate them. The confirm screen gets a
         * parcel with the entity's name, won, cash, iconUrl and bgResId. Its non-cancelled result
         * is what makes onActivityResult finish this list.
         */
        fun showProductDetail(entity: ProductItemEntity, binding: AvtcbLyListRowBankingProductBinding) {
            val options =
                ActivityOptions.makeSceneTransitionAnimation(
                    this@BankingMainActivity,
                    Pair.create(binding.avtCpLrbplIvIcon, getString(R.string.zenrovel_transition_name_banking_image)),
                    Pair.create(binding.avtCpLrbplTvWon, getString(R.string.zenrovel_transition_name_banking_won)),
                    Pair.create(binding.avtCpLrbplTvCash, getString(R.string.zenrovel_transition_name_banking_cash)),
                )
            BankingConfirmActivity.start(
                this@BankingMainActivity,
                BankingProductParcel(entity.name, entity.won, entity.cash, entity.iconUrl, entity.bgResId),
                options?.toBundle(),
            )
        }
    }
}
