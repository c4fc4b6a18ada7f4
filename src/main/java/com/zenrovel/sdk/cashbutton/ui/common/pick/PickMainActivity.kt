/*
 * Shows a list of pick items and a list of recent winners, and can open one item's detail screen
 * on its own when the launching parcel names a landingItemID. onCreate reads the parcel, sets up
 * both RecyclerViews and then starts the winner and item requests. When the items arrive,
 * requestPickItems builds a PickSectionAdapter and either scrolls toward the landing item or opens
 * it at once. Each time scrolling stops, landingDetailForScrollPosition checks whether the landing
 * row is in view and clicks it, which opens PickViewActivity through showPickDetail. The parcel's
 * landingItemID is cleared once it is used, so the auto-open happens only once, and cash-update
 * events refresh the header balance.
 */
package com.zenrovel.sdk.cashbutton.ui.common.pick

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.ItemPickType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPickItems
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPickWinners
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item.PickItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.PickParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.UseCashParcel
import com.zenrovel.sdk.cashbutton.core.entity.pick.PickGroupEntity
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiUseCash
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowPickContentBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyPickMainActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toFeedTime
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.roulette.WinnerDisplayAdapter

import org.joda.time.DateTime

class PickMainActivity : AppBaseActivity<AvtcbLyPickMainActivityBinding>() {

    companion object {
        const val CODE: String = "00000"
        const val NAME: String = "PickMainActivity"

        /**
         * Builds the launch intent and puts the parcel under the same key that onCreate reads with
         * extraParcel. FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and clears
         * the activities above it.
         */
        internal fun start(activity: Activity, parcel: UseCashParcel) {
            val intent = Intent(activity, PickMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("parcel:UseCashParcel", parcel)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    /**
     * Assigned in onCreate before requestWinner runs. The winner RecyclerView and the
     * WinnerDisplayAdapter built in requestWinner both use this same instance.
     */
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private var adapter: PickSectionAdapter? = null
    private var winnerDisplayAdapter: WinnerDisplayAdapter? = null

    private var parcel: UseCashParcel? = null

    /**
     * Reacts only to ACTION_NAME_CASH_UPDATE; every other action is ignored.
     */
    override val eventObserver: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    // The balance is refreshed only while the activity is available, so an event
                    // that arrives after teardown has no effect.
                    if (available) {
                        LogTracer.i { "${activityName} -> Flower.ACTION_NAME_CASH_UPDATE" }
                        binding?.avtCpPmaHeader?.refreshBalance()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Posts the check to the pick list with zero delay so it runs after the pending layout pass.
     * It does nothing unless there is an adapter and the parcel still holds a landingItemID, which
     * makes repeated calls from the scroll listener cheap once the landing has been done.
     */
    private fun landingDetailForScrollPosition() {
        adapter?.let { contentAdapter ->
            parcel?.landingItemID?.let { pickItemID ->
                binding?.avtCpPmaPickItemList?.requestListPostDelayed({
                    val position = contentAdapter.getPositionForPickID(pickItemID)
                    if (position > -1) {
                        try {
                            val layoutManager: RecyclerView.LayoutManager? = binding?.avtCpPmaPickItemList?.getListLayoutManager()
                            val linearLayoutManager: LinearLayoutManager? = layoutManager as? LinearLayoutManager
                            val visibleCount: Int = linearLayoutManager?.childCount ?: 0
                            val lastPosition: Int = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                            // Treats the row as on screen if its index is at most the first fully
                            // visible index plus the number of attached children. For example,
                            // with the first fully visible index at 3, 5 children and a landing
                            // index of 7, the check passes (7 <= 8). A landing index of 10 waits
                            // for the next idle scroll.
                            if (position <= visibleCount + lastPosition) {
                                val entity = contentAdapter.getPickItemEntity(position)
                                if (entity != null) {
                                    // The ID is checked again against the entity at that position,
                                    // so a list that changed between the lookup and this post does
                                    // not open the wrong item.
                                    if (pickItemID == entity.pickItemID) {
                                        // The ID is cleared before the click so that later idle
                                        // scroll events cannot open the detail a second time.
                                        this@PickMainActivity.parcel?.landingItemID = null
                                        val view = linearLayoutManager?.findViewByPosition(position)
                                        // The click runs the listener that bindContent set on this
                                        // row, which calls showPickDetail. If the view is not
                                        // attached, findViewByPosition returns null and nothing
                                        // opens, even though the ID is already cleared.
                                        view?.findViewById<LinearLayout>(R.id.avt_cp_lrpcl_wrap_content)?.callOnClick()
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            LogTracer.e { "${activityName} -> landingDetailForScrollPosition -> Landing -> Exception { ${exception.message} }" }
                        }
                    }
                }, 0)
            }
        }
    }

    /**
     * One row per PickGroupEntity, and every row uses the same content holder, because viewType is
     * ignored.
     */
    internal inner class PickSectionAdapter(private val sections: ArrayList<PickGroupEntity>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = sections.size
        internal fun getPickItemEntity(scrollPosition: Int): PickItemEntity? {
            return sections[scrollPosition].contentItem
        }


        /**
         * Returns the index of the first section whose contentItem has the given ID, or -1 if
         * there is none. Sections with no contentItem are skipped.
         */
        fun getPositionForPickID(pickItemID: String): Int {
            sections.forEach {
                it.contentItem?.let { item ->
                    if (item.pickItemID == pickItemID) {
                        return sections.indexOf(element = it)
                    }
                }
            }
            return -1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only sections that have a contentItem are bound; the cast holds because
            // onCreateViewHolder only ever creates ItemViewContentViewHolder.
            sections[position].contentItem?.let { (holder as ItemViewContentViewHolder).bindContent(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = AvtcbLyListRowPickContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewContentViewHolder(inflater)
        }

        internal fun showPickDetail(entity: PickItemEntity, binding: AvtcbLyListRowPickContentBinding) {
            // Pairs the shop, name and amount views with transition-name strings so that they
            // animate as shared elements into the started activity.
            val pairs: Array<Pair<View, String>> = arrayOf(
                Pair.create(binding.avtCpLrpclTvShop, getString(R.string.zenrovel_transition_name_pick_shop)),
                Pair.create(binding.avtCpLrpclTvName, getString(R.string.zenrovel_transition_name_pick_name)),
                Pair.create(binding.avtCpLrpclTvAmount, getString(R.string.zenrovel_transition_name_pick_amount))
            )
            val pickUPBenefit: ActivityOptions? = ActivityOptions.makeSceneTransitionAnimation(this@PickMainActivity, *pairs)
            // The detail screen gets the entity's fields copied into a PickParcel rather than the
            // entity itself.
            val parcel = PickParcel(entity.pickItemID, entity.brandName, entity.title, entity.amount, entity.imageUrl, entity.absolute)
            PickViewActivity.start(this@PickMainActivity, parcel = parcel, options = pickUPBenefit?.toBundle())
        }

        inner class ItemViewContentViewHolder(private val itemBinding: AvtcbLyListRowPickContentBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            internal fun bindContent(entity: PickItemEntity) {
                itemBinding.avtCpLrpclTvShop.text = entity.brandName
                itemBinding.avtCpLrpclTvName.text = entity.title
                // With no winDateTime the row shows today's date as yyyy.MM.dd, although this text
                // is hidden whenever the nickname is empty.
                itemBinding.avtCpLrpclTvWinnerDatetime.text = entity.winDateTime?.toFeedTime() ?: DateTime().toString("yyyy.MM.dd")
                // An empty nickname means no winner yet: a fixed HTML string replaces the winner
                // text, and the separator and date are hidden. Both branches set visibility
                // because recycled holders keep the state from their previous bind.
                if (entity.nickname.isEmpty()) {
                    itemBinding.avtCpLrpclTvWinner.text = getString(R.string.zenrovel_string_who_won_null).toHtml
                    itemBinding.avtCpLrpclTvWinnerSeparator.visibility = View.GONE
                    itemBinding.avtCpLrpclTvWinnerDatetime.visibility = View.GONE
                } else {
                    itemBinding.avtCpLrpclTvWinner.text =
                        String.format(getString(R.string.zenrovel_string_who_won), entity.nickname).toHtml
                    itemBinding.avtCpLrpclTvWinnerSeparator.visibility = View.VISIBLE
                    itemBinding.avtCpLrpclTvWinnerDatetime.visibility = View.VISIBLE
                }

                itemBinding.avtCpLrpclTvEntryCount.text =
                    String.format(getString(R.string.zenrovel_string_pick_entry_count), entity.entryCount).toHtml
                itemBinding.avtCpLrpclTvAmount.text = entity.amount.toLocale
                // Draws the point icon next to the localized amount in fixed theme colors.
                itemBinding.avtCpLrpclTvAmount.setFillPointIcon(
                    pointColorId = R.color.avt_theme_0091EA,
                    markColor = R.color.avt_theme_FFFFFF
                )
                glider?.load(entity.imageUrl)?.into(itemBinding.avtCpLrpclIvImage)
                itemBinding.avtCpLrpclIvImage.setBackgroundResource(R.drawable.avtcb_shp_rt_pick_item_t01)
                // The listener is set again on every bind so that a recycled row opens the entity
                // it shows now. landingDetailForScrollPosition triggers the same path through
                // callOnClick.
                itemBinding.avtCpLrpclWrapContent.setOnClickListener {
                    showPickDetail(entity = entity, itemBinding)
                }
            }
        }
    }

    // requestPickItems: request pick items list
    private fun requestPickItems() {
        // The dialog is dismissed on both success and failure.
        loadingDialog?.show()
        ApiUseCash.getPickItems(type = ItemPickType.PICK, response = object : IEnvelopeCallback<ResPickItems> {
            override fun onSuccess(success: ResPickItems) {
                loadingDialog?.dismiss()
                // Each successful response, including one after a retry, replaces the whole
                // adapter with a new one.
                adapter = PickSectionAdapter(PickGroupEntity.makePickList(success.pickList))
                adapter?.let { contentAdapter ->
                    this@PickMainActivity.binding?.avtCpPmaPickItemList?.setListAdapter(adapter = contentAdapter)
                    parcel?.landingItemID?.let { pickItemID ->
                        binding?.avtCpPmaPickItemList?.let { complexListView ->
                            complexListView.requestListPost {
                                // Runs after the new adapter is laid out, so childCount reflects
                                // the rows that are actually attached.
                                try {
                                    val position = contentAdapter.getPositionForPickID(pickItemID = pickItemID)
                                    val layoutManager: RecyclerView.LayoutManager? = complexListView.getListLayoutManager()
                                    val linearLayoutManager: LinearLayoutManager? = layoutManager as? LinearLayoutManager
                                    // If the landing index lies beyond the attached rows, the list
                                    // smooth-scrolls there, and the idle state at the end of the
                                    // scroll calls landingDetailForScrollPosition. For example,
                                    // with 4 children, index 6 scrolls and index 2 opens directly.
                                    // An index of -1 always takes the direct path, which then does
                                    // nothing.
                                    if (position >= (linearLayoutManager?.childCount ?: 0)) {
                                        complexListView.setListSmoothScrollToPosition(position = position)
                                    } else {
                                        landingDetailForScrollPosition()
                                    }
                                } catch (exception: Exception) {
                                    LogTracer.e { "${activityName} -> requestPickItems -> Landing -> Exception { ${exception.message} }" }
                                }
                            }
                        }
                    }
                }
            }

            // The error state shows the list's retry action, which requests the items again.
            override fun onFailure(failure: EnvelopeFailure) {
                loadingDialog?.dismiss()
                binding?.avtCpPmaPickItemList?.status = ComplexListView.ComplexStatus.ERROR
            }
        })
    }

    // winner list: the empty text is shown when there are no winners or the request fails
    private fun requestWinner() {
        // Requests the first 50 winners with no item filter.
        ApiUseCash.getPickWinners(
            pickItemID = null,
            offset = 0,
            limit = 50,
            object : IEnvelopeCallback<ResPickWinners> {
                override fun onSuccess(success: ResPickWinners) {
                    // The success path updates views only while the activity is available.
                    if (available) {
                        if (success.winnerList.size > 0) {
                            runCatching {
                                // Any exception while building or filling the adapter falls
                                // through to onFailure below, which shows the empty text instead
                                // of crashing.
                                winnerDisplayAdapter = WinnerDisplayAdapter(context = this@PickMainActivity, this@PickMainActivity.layoutManager)
                                winnerDisplayAdapter?.let { adapter ->
                                    binding?.avtCpPmaRcvWinnerList?.toVisible(isVisible = true)
                                    binding?.avtCpPmaTvWinnerListNull?.toVisible(isVisible = false)
                                    binding?.avtCpPmaRcvWinnerList?.adapter = adapter
                                    adapter.setWinners(WinnerDisplayAdapter.convertWinnerToRanking(success.winnerList).toMutableList())
                                } ?: run {
                                    binding?.avtCpPmaRcvWinnerList?.toVisible(isVisible = false)
                                    binding?.avtCpPmaTvWinnerListNull?.toVisible(isVisible = true)
                                }
                            }.onFailure {
                                binding?.avtCpPmaRcvWinnerList?.toVisible(isVisible = false)
                                binding?.avtCpPmaTvWinnerListNull?.toVisible(isVisible = true)
                            }
                        } else {
                            binding?.avtCpPmaRcvWinnerList?.toVisible(isVisible = false)
                            binding?.avtCpPmaTvWinnerListNull?.toVisible(isVisible = true)
                        }
                    }
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    binding?.avtCpPmaRcvWinnerList?.toVisible(isVisible = false)
                    binding?.avtCpPmaTvWinnerListNull?.toVisible(isVisible = true)
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one used in start; without a parcel, the default title is kept
        // and no landing happens.
        parcel = extraParcel(key = "parcel:UseCashParcel")
        parcel?.let {
            // The title comes from a string resource, passed through inAppPointName, only when the
            // screen was opened from the use-cash menu.
            if (it.fromUseCashMenu) {
                binding?.avtCpPmaHeader?.updateTitleText(getString(R.string.zenrovel_string_use).inAppPointName)
            }
        }
        binding?.avtCpPmaHeader?.actionBack {
            finish()
        }

        // Shared with WinnerDisplayAdapter; the pick list gets its own manager below.
        layoutManager = LinearLayoutManager(this@PickMainActivity, RecyclerView.VERTICAL, false)

        // 이벤트를 가로채서 해당 리스트는 터치가 되지 않도록 합니다.
        binding?.avtCpPmaRcvWinnerList?.setHasFixedSize(true)
        // The item touch listener below swallows every touch on the winner list.
        binding?.avtCpPmaRcvWinnerList?.layoutManager = layoutManager
        binding?.avtCpPmaRcvWinnerList?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean = true
        })

        // The landing code casts this manager to LinearLayoutManager; with any other type, its
        // position checks fall back to 0.
        binding?.avtCpPmaPickItemList?.setListLayoutManager(layoutManager = LinearLayoutManager(this@PickMainActivity))
        binding?.avtCpPmaPickItemList?.setListHasFixedSize(hasFixedSize = false)
        binding?.avtCpPmaPickItemList?.setListAddOnScrollListener(onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each stop of a scroll, whether started by the user or by the landing scroll,
                // checks again whether the landing row can be opened.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    landingDetailForScrollPosition()
                }
            }
        })

        // The list starts in LOADING until requestPickItems succeeds or sets ERROR.
        binding?.avtCpPmaPickItemList?.status = ComplexListView.ComplexStatus.LOADING
        binding?.avtCpPmaPickItemList?.actionRetry {
            requestPickItems()
        }

        // MARK : APIs Request
        // request winner info
        requestWinner()

        // request pick list
        requestPickItems()
    }

    /**
     * Releases the winner adapter after the base teardown; any exception is logged so it cannot
     * escape from onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        kotlin.runCatching {
            winnerDisplayAdapter?.destroyed()
        }.onFailure { throwable ->
            LogTracer.e { "PickMainActivity -> onDestroy -> Exception { ${throwable.message}" }
        }
    }
}
