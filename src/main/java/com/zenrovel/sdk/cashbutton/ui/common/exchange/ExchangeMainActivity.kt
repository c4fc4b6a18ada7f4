/*
 * Shows the list of exchangeable products fetched through ApiExchange under a header whose balance
 * refreshes on cash-update events, and can open one chosen product's detail on its own. onCreate
 * reads the UseCashParcel, sets up the list and calls requestProductList. On success that installs
 * a ProductListAdapter and, if the parcel carries landingItemID, either lands at once or
 * smooth-scrolls toward that row and lets the scroll-idle listener land. Landing clicks the row's
 * content view, which starts ExchangeConfirmActivity with shared-element transitions. Any
 * non-cancelled result from that screen also finishes this one.
 */
package com.zenrovel.sdk.cashbutton.ui.common.exchange

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.exchange.ResExchangeListEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.exchange.item.ExchangeItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.ExchangeProductParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.UseCashParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiExchange
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyExchangeMainActivityBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowExchangeProductBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class ExchangeMainActivity : AppBaseActivity<AvtcbLyExchangeMainActivityBinding>() {
    companion object {
        const val CODE = "00000"
        const val NAME = "ExchangeMainActivity"

        /**
         * Builds the launch intent with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the
         * task is reused and the activities above it are cleared. The extra key must match the one
         * onCreate reads back with extraParcel.
         */
        fun start(activity: Activity, parcel: UseCashParcel) {
            Intent(activity, ExchangeMainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("parcel:UseCashParcel", parcel)
                activity.start(this, ActivityTransitionType.NONE.value, false)
            }
        }
    }

    private var productListAdapter: ProductListAdapter? = null
    /**
     * Only ACTION_NAME_CASH_UPDATE is acted on, and only while the activity is available, by
     * refreshing the header balance. Every other action is just logged.
     */
    override val eventObserver: FlowerEventListener? = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    when (action == FlowerAction.ACTION_NAME_CASH_UPDATE && available) {
                        true -> {
                            LogTracer.i { "${this@ExchangeMainActivity.activityName} -> Flower.ACTION_NAME_CASH_UPDATE" }
                            binding?.avtCpEmaHeader?.refreshBalance()
                        }
                        else -> Unit
                    }
                }

                else -> LogTracer.i { "${this@ExchangeMainActivity.NAME}::When@else" }
            }
        }
    }


    /**
     * Holds the launch arguments. Its landingItemID is set to null once landing succeeds, so later
     * scroll-idle callbacks find nothing to open and the detail screen opens at most once.
     */
    internal var parcel: UseCashParcel? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_CANCELED for ExchangeConfirmActivity.REQUEST_CODE closes
        // this list as well. Cancelled results and other request codes leave it open.
        when (resultCode != Activity.RESULT_CANCELED) {
            true -> {
                when (requestCode) {
                    ExchangeConfirmActivity.REQUEST_CODE -> finish()
                }
            }

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parcel = extraParcel("parcel:UseCashParcel")
        // The header title is replaced with the in-app point name only when the screen was opened
        // from the use-cash menu. Otherwise the layout's own title stays.
        parcel?.let { usecashParcel ->
            when (usecashParcel.fromUseCashMenu) {
                true -> binding?.avtCpEmaHeader?.updateTitleText(getString(R.string.zenrovel_string_use).inAppPointName)
                else -> Unit
            }
        }
        binding?.avtCpEmaExchangeItemList?.apply {
            setListLayoutManager(LinearLayoutManager(this@ExchangeMainActivity))
            setListHasFixedSize(true)
            // When a scroll settles into SCROLL_STATE_IDLE, landing is tried again. This finishes
            // the smooth scroll that onSuccess starts for a landing row that was not yet laid out.
            setListAddOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> landingDetailForScrollPosition()
                        else -> Unit
                    }
                }
            })
            // The list starts in LOADING. The retry action reruns the same request and dismisses
            // loadingDialog once the response arrives.
            status = ComplexListView.ComplexStatus.LOADING
            actionRetry(action = {
                requestProductList {
                    when (available) {
                        true -> loadingDialog?.dismiss()
                        else -> Unit
                    }
                }
            })
        }
        // The title text is formatted with the configured currency name.
        binding?.avtCpEmaTitle?.text = getString(R.string.zenrovel_string_use_cash_exchange_menu_title, AppConstants.Setting.AppInfo.currencyName)
        binding?.avtCpEmaHeader?.actionBack {
            finish()
        }
        // The first fetch. nextWorker dismisses the loading dialog on both success and failure,
        // but only while the activity is still available.
        requestProductList {
            when (available) {
                true -> loadingDialog?.dismiss()
                else -> Unit
            }
        }
    }

    // Data
    private fun requestProductList(nextWorker: () -> Unit) {
        // Both callbacks do nothing once the activity is no longer available. nextWorker always
        // runs before the list is updated. Failure puts the list into ERROR status.
        ApiExchange.getList(response = object : IEnvelopeCallback<ResExchangeListEntity> {
            override fun onFailure(failure: EnvelopeFailure) {
                when (available) {
                    true -> {
                        nextWorker()
                        binding?.avtCpEmaExchangeItemList?.status = ComplexListView.ComplexStatus.ERROR
                    }

                    else -> Unit
                }
            }

            override fun onSuccess(success: ResExchangeListEntity) {
                when (available) {
                    true -> {
                        nextWorker()
                        // Each successful response builds a new adapter and replaces the field,
                        // and landingDetailForScrollPosition reads the product list from that
                        // field.
                        productListAdapter = ProductListAdapter(productList = success.exchangeList)
                        productListAdapter?.let { adapter ->
                            binding?.avtCpEmaExchangeItemList?.setListAdapter(adapter = adapter)
                            parcel?.let { parcel ->
                                parcel.landingItemID?.let { productItemID ->
                                    binding?.avtCpEmaExchangeItemList?.requestListPost(action = {
                                        try {
                                            when (available) {
                                                true -> {
                                                    // If the ID is not found the position is -1, which
                                                    // is below childCount, so the call goes to
                                                    // landingDetailForScrollPosition, and that does
                                                    // nothing for -1.
                                                    val scrollPosition = adapter.getPositionForProductID(exchangeID = productItemID)
                                                    // childCount is the number of row views currently
                                                    // attached. With 6 attached rows, a target at index
                                                    // 10 is smooth-scrolled to, and the idle listener
                                                    // lands afterwards. A target at index 3 lands at
                                                    // once.
                                                    when (scrollPosition >= (((binding?.avtCpEmaExchangeItemList?.getListLayoutManager()) as? LinearLayoutManager)?.childCount ?: 0)) {
                                                        true -> binding?.avtCpEmaExchangeItemList?.setListSmoothScrollToPosition(scrollPosition)
                                                        else -> landingDetailForScrollPosition()
                                                    }
                                                }

                                                else -> Unit
                                            }
                                        } catch (e: Throwable) {
                                            // Any exception during landing is logged and
                                            // swallowed, so the list stays usable.
                                            LogTracer.e(message = { "${this@ExchangeMainActivity.NAME} -> requestProductList -> Landing -> Exception { ${e.message} }" })
                                        }
                                    })
                                }
                            }
                        }
                    }

                    else -> Unit
                }
            }
        })
    }

    // Opens the landing item's detail once its row is within the visible range
    internal fun landingDetailForScrollPosition() {
        // Needs an adapter, a parcel and a non-null landingItemID. The work is posted with no
        // delay so it runs after the pending layout pass, when the layout manager's positions and
        // child views are current.
        when (available) {
            true -> when (val adapter = productListAdapter) {
                null -> Unit
                else -> {
                    parcel?.let { parcel ->
                        parcel.landingItemID?.let { productItemID ->
                            binding?.avtCpEmaExchangeItemList?.requestListPostDelayed(action = {
                                val scrollPosition = adapter.getPositionForProductID(exchangeID = productItemID)
                                when (scrollPosition > -1) {
                                    // The row counts as reachable when its index is at most
                                    // childCount plus the first completely visible position. For
                                    // example, with the first fully visible row at 4 and 7
                                    // children, indexes up to 11 pass. The entity at that index
                                    // must also carry the same ID before landing goes ahead.
                                    true -> try {
                                        (((binding?.avtCpEmaExchangeItemList?.getListLayoutManager()) as? LinearLayoutManager)?.let { layoutManager ->
                                            when {
                                                (scrollPosition <= (layoutManager.childCount + layoutManager.findFirstCompletelyVisibleItemPosition())) -> {
                                                    when {
                                                        (productItemID == adapter.getProductItemEntity(scrollPosition).exchangeItemID) -> productItemID
                                                        else -> null
                                                    }
                                                }

                                                else -> null
                                            }?.let { productItemID ->
                                                this@ExchangeMainActivity.parcel?.landingItemID = null
                                                // landingItemID is already null at this point. If
                                                // findViewByPosition returns null because the row's
                                                // view is not attached, no click happens and no
                                                // later attempt is made.
                                                layoutManager.findViewByPosition(scrollPosition)?.apply {
                                                    // The click runs the listener set in bindView, which
                                                    // calls showProductDetail for that row's entity.
                                                    findViewById<LinearLayout>(R.id.avt_cp_lrbpl_wrap_content)?.callOnClick()
                                                }
                                            }
                                        })
                                    } catch (e: Throwable) {
                                        LogTracer.e(message = { "${this@ExchangeMainActivity.activityName} -> landingDetailForScrollPosition -> Landing -> Exception { ${e.message} }" })
                                    }

                                    else -> Unit
                                }
                            }, delay = 0L)
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * An inner class, so it can reach the activity's glider, getString and ExchangeConfirmActivity
     * launch. The product list is fixed for the adapter's lifetime.
     */
    internal inner class ProductListAdapter(private val productList: List<ExchangeItemEntity>) : RecyclerView.Adapter<ProductListAdapter.ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(AvtcbLyListRowExchangeProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindView(entity = productList[position])
        }

        override fun getItemCount(): Int = productList.size

        /**
         * A linear search that returns the index of the first entry whose exchangeItemID matches,
         * or -1 when none matches.
         */
        fun getPositionForProductID(exchangeID: String): Int {
            for (entity in productList) {
                if (entity.exchangeItemID == exchangeID) {
                    return productList.indexOf(entity)
                }
            }
            return -1
        }

        /**
         * Indexes the list directly, so an out-of-range position throws. The landing code only
         * passes indexes returned by getPositionForProductID after checking them against -1.
         */
        fun getProductItemEntity(scrollPosition: Int): ExchangeItemEntity = productList[scrollPosition]

        fun showProductDetail(entity: ExchangeItemEntity, binding: AvtcbLyListRowExchangeProductBinding) {
            // Forwards the entity's fields, including the bgResId that bindView computed. The
            // icon, title and cash views are paired with transition names, so the confirm screen
            // can animate them as shared elements.
            ExchangeConfirmActivity.start(
                activity = this@ExchangeMainActivity,
                parcel = ExchangeProductParcel(
                    id = entity.exchangeItemID,
                    title = entity.title,
                    exchangeAmount = entity.exchangeAmount,
                    useAmount = entity.useAmount,
                    imageUrl = entity.imageUrl,
                    iconBgResId = entity.bgResId,
                ),
                options = ActivityOptions.makeSceneTransitionAnimation(this@ExchangeMainActivity,
                    android.util.Pair.create<View, String>(binding.avtCpLrbplIvIcon, getString(R.string.zenrovel_transition_name_exchange_image)),
                    android.util.Pair.create<View, String>(binding.avtCpLrbplTvWon, getString(R.string.zenrovel_transition_name_exchange_won)),
                    android.util.Pair.create<View, String>(binding.avtCpLrbplTvCash, getString(R.string.zenrovel_transition_name_exchange_cash))
                )?.toBundle()
            )
        }

        internal inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowExchangeProductBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            internal fun bindView(entity: ExchangeItemEntity) {
                entity.also { entity ->
                    glider?.load(entity.imageUrl)
                        ?.into(itemBinding.avtCpLrbplIvIcon)
                    itemBinding.avtCpLrbplTvWon.text = entity.title
                    // The cash view gets its point icon and then its text, formatted from the
                    // entity's useAmount.
                    itemBinding.avtCpLrbplTvCash.apply {
                        setFillPointIcon(pointColorId = R.color.avt_theme_0091EA, markColor = R.color.avt_theme_FFFFFF)
                    }.text = getString(R.string.zenrovel_string_banking_product_cash).format(entity.useAmount)
                    // The background tier follows exchangeAmount: below 5000 gives t03, 5000 to
                    // 9999 gives t02, and 10000 or more gives t04. For example, 7000 gives t02.
                    // The value is stored on the entity so showProductDetail can pass it on.
                    entity.bgResId = when {
                        (entity.exchangeAmount < 5000) -> R.drawable.avtcb_shp_rt_pick_item_t03
                        (entity.exchangeAmount < 10000) -> R.drawable.avtcb_shp_rt_pick_item_t02
                        else -> R.drawable.avtcb_shp_rt_pick_item_t04
                    }
                    itemBinding.avtCpLrbplIvIcon.setBackgroundResource(entity.bgResId)
                    // The listener is set again on every bind, so a recycled holder always opens
                    // the entity it currently shows.
                    itemBinding.avtCpLrbplWrapContent.setOnClickListener {
                        showProductDetail(entity = entity, binding = itemBinding)
                    }
                }
            }
        }
    }
}
