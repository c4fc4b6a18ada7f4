/*
 * Shows a list of exchange products loaded through ApiNaverPay and opens NaverPayConfirmActivity
 * for a tapped product, animating the row's icon, title and cash label as shared elements.
 * onCreate sets up the header and list, then requestProductList fetches the items and installs
 * NaverPayProductListAdapter. If the launching UseCashParcel carries a landingItemID, the list
 * scrolls toward that item and taps its row in code; the ID is cleared once used, so that tap
 * happens at most once. Results returned by child screens arrive in onActivityResultCallBack,
 * which can reopen the confirm screen or close this one.
 */
package com.zenrovel.sdk.cashbutton.ui.common.naverpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay.ResNaverPayExchangeEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay.item.ExchangeItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.NaverPayProductParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.UseCashParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiNaverPay
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowNaverPayProductBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNaverPayMainActivityBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity

class NaverPayMainActivity : AppBaseActivity<AvtcbLyNaverPayMainActivityBinding>() {

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task forward and finishes the
         * screens above it, rather than stacking a second copy. The parcel is stored under the
         * same key that onCreate reads back.
         */
        internal fun start(activity: Activity, parcel: UseCashParcel) {
            val intent = Intent(activity, NaverPayMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("parcel:UseCashParcel", parcel)
            activity.start(
                intent,
                ActivityTransitionType.NONE.value,
                false
            )
        }

        val NAME: String = NaverPayMainActivity::class.java.simpleName
        const val CODE = "00000"

        /**
         * These two values are compared against ActivityResult.resultCode, not a request code, so
         * a child screen must return them as its result code.
         */
        const val REQUEST_CODE_FINISH = 30001
        const val REQUEST_CODE_EXECUTE_CONFIRM = 30002
        const val EXTRA_EXCHANGE_ITEM_ID = "exchangeItemID"
    }

    private var naverPayProductListAdapter: NaverPayProductListAdapter? = null

    private var parcel: UseCashParcel? = null

    /**
     * Codes other than the two constants are only logged. An EXECUTE_CONFIRM result without the
     * item extra falls back to "" and is then ignored by the isNotBlank check.
     */
    override val onActivityResultCallBack: (ActivityResult) -> Unit = { activityResult: ActivityResult ->
        LogTracer.i { "$activityName -> registerForActivityResult -> resultCode: ${activityResult.resultCode}" }
        if (activityResult.resultCode == REQUEST_CODE_EXECUTE_CONFIRM) {
            val exchangeItemID =
                activityResult.data?.extras?.getString(EXTRA_EXCHANGE_ITEM_ID) ?: ""
            LogTracer.i { "$activityName -> registerForActivityResult -> exchangeItemID : $exchangeItemID" }
            if (exchangeItemID.isNotBlank()) {
                // This launch passes no transition options, unlike the launch from a tapped row.
                NaverPayConfirmActivity.start(this, NaverPayProductParcel(exchangeItemID))
            }
        }
        if (activityResult.resultCode == REQUEST_CODE_FINISH) {
            finish()
        }
    }

    /**
     * Only a cash update does work here, refreshing the header balance. It is skipped unless
     * available, so a finishing screen's views are never touched.
     */
    override val eventObserver: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    if (available) {
                        LogTracer.i { "$activityName -> Flower.ACTION_NAME_CASH_UPDATE" }
                        binding?.avtCpNpmaHeader?.refreshBalance()
                    }
                }

                else -> {
                    LogTracer.i { "$activityName -> Flower::${action.name}" }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parcel must be read before the list is loaded, because both the title choice and
        // landing depend on it. If there is no parcel, the default title stays and no landing
        // happens.
        parcel = extraParcel("parcel:UseCashParcel")
        if (parcel?.fromUseCashMenu == true) {
            binding?.avtCpNpmaHeader?.updateTitleText(
                getString(R.string.zenrovel_string_use).inAppPointName
            )
        }

        binding?.avtCpNpmaProductItemList?.setListLayoutManager(LinearLayoutManager(this))
        binding?.avtCpNpmaProductItemList?.setListHasFixedSize(true)
        // When a smooth scroll started by requestProductList settles, landing is tried again. Once
        // landingItemID has been cleared, later idle events return early.
        binding?.avtCpNpmaProductItemList?.setListAddOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    landingDetailForScrollPosition()
                }
            }
        })
        // The list shows LOADING until requestProductList either installs an adapter or sets
        // ERROR.
        binding?.avtCpNpmaProductItemList?.status = ComplexListView.ComplexStatus.LOADING
        binding?.avtCpNpmaProductItemList?.actionRetry {
            if (available) {
                requestProductList {
                    loadingDialog?.dismiss()
                }
            }
        }
        binding?.avtCpNpmaHeader?.actionBack { finish() }

        // Every path of requestProductList calls nextWorker, so the loading dialog is dismissed on
        // both success and failure.
        requestProductList { loadingDialog?.dismiss() }
    }

    /**
     * Returns early unless the weakly held activity is alive, an adapter exists and a landing ID
     * is still pending. The body is posted with zero delay, so it runs after any layout already
     * queued on the list.
     */
    fun landingDetailForScrollPosition() {
        val landing: AppRootActivity = weakActivity?.get() ?: return
        if (!landing.isAlive()) return
        val adapter = naverPayProductListAdapter ?: return
        val landingItemID = parcel?.landingItemID ?: return

        binding?.avtCpNpmaProductItemList?.requestListPostDelayed({
            val scrollPosition: Int =
                adapter.getPositionForProductID(exchangeItemId = landingItemID)
            // getPositionForProductID returns -1 for an unknown ID, so an item that is not in the
            // list is never clicked.
            if (scrollPosition > -1) {
                try {
                    val listLayoutManager =
                        binding?.avtCpNpmaProductItemList?.getListLayoutManager() as? LinearLayoutManager
                    if (listLayoutManager != null) {
                        // The target counts as reachable if it is within childCount rows of the
                        // first fully visible one. For example, first visible 3 and childCount 6
                        // allow positions up to 9. Position 12 would fail and wait for the next
                        // idle scroll.
                        val press = scrollPosition <= listLayoutManager.childCount +
                                listLayoutManager.findFirstCompletelyVisibleItemPosition()
                        // Rechecks that the row at that position really holds the landing ID
                        // before acting on it.
                        if (press && landingItemID ==
                            adapter.getProductItemEntity(scrollPosition = scrollPosition).exchangeItemID
                        ) {
                            // The ID is cleared before the click so that a later idle scroll
                            // cannot tap the row a second time. If findViewByPosition finds no
                            // attached view, nothing is clicked.
                            parcel?.landingItemID = null
                            listLayoutManager.findViewByPosition(scrollPosition)
                                ?.findViewById<LinearLayout?>(R.id.avtCpLrbplWrapContent)
                                ?.callOnClick()
                        }
                    }
                } catch (exception: Throwable) {
                    // Any exception, such as a bad index, is logged, and this landing attempt ends
                    // there.
                    LogTracer.e { "$activityName -> landingDetailForScrollPosition -> Landing -> Exception { ${exception.message} }" }
                }
            }
        }, 0L)
    }

    /**
     * All UI work in both callbacks is gated on available because the response may arrive after
     * the screen has gone.
     */
    private fun requestProductList(nextWorker: () -> Unit) {
        ApiNaverPay.getExchangeList(object : IEnvelopeCallback<ResNaverPayExchangeEntity> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (available) {
                    nextWorker()
                    binding?.avtCpNpmaProductItemList?.status = ComplexListView.ComplexStatus.ERROR
                }
            }

            override fun onSuccess(success: ResNaverPayExchangeEntity) {
                if (available) {
                    nextWorker()
                    // Each successful request, including one started by retry, replaces the
                    // previous adapter.
                    naverPayProductListAdapter = NaverPayProductListAdapter(success.exchangeList)
                    binding?.avtCpNpmaProductItemList?.setListAdapter(naverPayProductListAdapter)

                    val landingItemID = parcel?.landingItemID
                    val adapter = naverPayProductListAdapter
                    if (adapter != null && landingItemID != null) {
                        // Posted so the list has attached rows for the new adapter before
                        // childCount is read. For example, with item 10 and 7 attached rows, the
                        // list smooth-scrolls and the idle listener lands later. Item 2 lands at
                        // once. An unknown item gives -1, goes to the landing call and is skipped
                        // there.
                        binding?.avtCpNpmaProductItemList?.requestListPost({
                            try {
                                val scrollPosition =
                                    adapter.getPositionForProductID(exchangeItemId = landingItemID)
                                val listLayoutManager =
                                    binding?.avtCpNpmaProductItemList?.getListLayoutManager() as? LinearLayoutManager
                                if (scrollPosition >= (listLayoutManager?.childCount ?: 0)) {
                                    binding?.avtCpNpmaProductItemList?.setListSmoothScrollToPosition(
                                        scrollPosition
                                    )
                                } else {
                                    landingDetailForScrollPosition()
                                }
                            } catch (exception: Throwable) {
                                LogTracer.e { "$activityName -> requestProductList -> Landing -> Exception { ${exception.message} }" }
                            }
                        })
                    }
                }
            }
        })
    }

    inner class NaverPayProductListAdapter(
        private val productList: List<ExchangeItemEntity>
    ) : RecyclerView.Adapter<NaverPayProductListAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemBinding = AvtcbLyListRowNaverPayProductBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemViewHolder(itemBinding)
        }

        override fun getItemCount(): Int = productList.count()

        /**
         * Returns the index of the first product with that ID. If none matches, find gives null
         * and indexOf(null) gives -1, since the list holds non-null entities.
         */
        fun getPositionForProductID(exchangeItemId: String): Int =
            productList.indexOf(productList.find { it.exchangeItemID == exchangeItemId })

        /**
         * There is no bounds check here; the landing code only calls it after checking that the
         * position is not -1.
         */
        fun getProductItemEntity(scrollPosition: Int): ExchangeItemEntity =
            productList[scrollPosition]

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
            holder.bindView(productList[position])

        inner class ItemViewHolder(
            private val itemBinding: AvtcbLyListRowNaverPayProductBinding
        ) : RecyclerView.ViewHolder(itemBinding.root) {
            // The click listener is set again on each bind, so a recycled holder always opens its
            // current entity. Landing triggers this same listener through callOnClick.
            fun bindView(entity: ExchangeItemEntity) {
                glider?.load(entity.imageUrl)?.into(itemBinding.avtCpLrbplIvIcon)
                itemBinding.avtCpLrbplTvNaverPayPoint.text = entity.title
                itemBinding.avtCpLrbplTvCash.setFillPointIcon(
                    R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF
                )
                // The cash label is built by filling the string resource's format with
                // entity.useAmount.
                itemBinding.avtCpLrbplTvCash.text =
                    String.format(getString(R.string.zenrovel_string_banking_product_cash), entity.useAmount)
                itemBinding.avtCpLrbplWrapContent.setOnClickListener {
                    showProductDetail(entity, itemBinding)
                }
            }
        }

        fun showProductDetail(
            entity: ExchangeItemEntity,
            binding: AvtcbLyListRowNaverPayProductBinding
        ) {
            // Each row view is paired with a transition name from string resources. The
            // shared-element animation only links to views on the confirm screen that use the same
            // names.
            val sharedElement = arrayOf<Pair<View, String>>(
                Pair.create(
                    binding.avtCpLrbplIvIcon,
                    getString(R.string.zenrovel_transition_name_naver_pay_image)
                ),
                Pair.create(
                    binding.avtCpLrbplTvNaverPayPoint,
                    getString(R.string.zenrovel_transition_name_naver_pay_point)
                ),
                Pair.create(
                    binding.avtCpLrbplTvCash,
                    getString(R.string.zenrovel_transition_name_naver_pay_cash)
                )
            )
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@NaverPayMainActivity, *sharedElement)
            NaverPayConfirmActivity.start(this@NaverPayMainActivity, NaverPayProductParcel(entity.exchangeItemID), options)
        }
    }

}
