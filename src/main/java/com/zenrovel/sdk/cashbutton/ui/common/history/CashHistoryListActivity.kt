/*
 * Shows a cash history screen for the last fourteen days, with one tab per day and a paged list of
 * entries for the selected day. One mutable request object, requestEntity, is shared by every
 * path. Selecting a tab writes that day's date into it and resets the page to 1. A row's "more"
 * control bumps the page, and each response reads the current page to decide whether to replace or
 * append rows. onCreate must install the adapter before initDayTab, because the posted tab
 * selection issues the first request, whose callback fills the adapter. The activity also forwards
 * its lifecycle to a banner view.
 */
package com.zenrovel.sdk.cashbutton.ui.common.history

import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryRelationType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ReqCashHistory
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCashHistory
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item.HistoryCashEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item.HistoryDayEntity
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointServerText
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.itemdecoration.VerticalDividerItemDecoration
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiCash
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashHistoryListActivityBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowCashHistoryBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.toPX
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toInVisible
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import kotlin.math.abs

/**
 * Binds the day tabs and the paged list to one shared ReqCashHistory; requests go through
 * ApiCash.getHistory and results land in the inner adapter.
 */
class CashHistoryListActivity : AppBaseActivity<AvtcbLyCashHistoryListActivityBinding>() {

    companion object {
        const val CODE = "00000"
        const val NAME = "CashHistoryListActivity"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP makes an existing instance in the task come forward with the
         * activities above it cleared, so a second copy is not stacked.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, CashHistoryListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }

    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    /**
     * This stays null until onCreate creates it; response callbacks reach it through safe calls.
     */
    private var cashHistoryListAdapter: CashHistoryListAdapter? = null
    /**
     * The single request reused for every fetch. Tab selection, the footer and retry all mutate it
     * in place, and callbacks read its page when the response arrives, not when the request was
     * sent.
     */
    private val requestEntity = ReqCashHistory()
    /**
     * This is computed during construction, before onCreate, so the fourteen days are fixed to the
     * date on which the activity was created.
     */
    private val historyDay: List<HistoryDayEntity> = makeHistoryDay()

    @SuppressLint("InflateParams")
    private fun initDayTab() {
        // Each tab gets a custom view showing the weekday label and day of month. Tabs are added
        // with setSelected false, so no selection callback fires while the row is being built.
        historyDay.forEach { entity ->
            LayoutInflater.from(this).inflate(R.layout.avtcb_ly_list_row_date_history, null).also { view ->
                with(view) {
                    findViewById<TextView>(R.id.avt_cp_lrdh_tv_day).text = entity.day
                    findViewById<TextView>(R.id.avt_cp_lrdh_tv_date).text = entity.date.toString()
                }
                binding?.avtCpChlaTabLayout?.newTab()?.setCustomView(view)?.let {
                    binding?.avtCpChlaTabLayout?.addTab(it, false)
                }
            }
        }
        binding?.avtCpChlaTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.findViewById<ImageView>(R.id.avt_cp_lrdh_iv_icon)?.run {
                        toVisible(true)
                    }
                    it.customView?.findViewById<TextView>(R.id.avt_cp_lrdh_tv_date)?.run {
                        setTextColor(Color.WHITE)
                    }
                    // This switches to the tapped day and restarts at page 1, leaving count
                    // unchanged; for example, tab 3 requests the date three days before today,
                    // page 1.
                    updateRequestEntity(historyDay[tab.position], 1)
                    requestCashHistory()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.findViewById<ImageView>(R.id.avt_cp_lrdh_iv_icon)?.run {
                        toVisible(false)
                    }
                    it.customView?.findViewById<TextView>(R.id.avt_cp_lrdh_tv_date)?.run {
                        setTextColor(Color.parseColor("#212121"))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // This preloads today's date before the posted select runs; the page keeps whatever value
        // ReqCashHistory starts with until onTabSelected sets it to 1.
        updateRequestEntity(historyDay.firstOrNull())

        binding?.avtCpChlaTabLayout?.post {
            // Posted so it runs after the tabs are laid out; index 0 is today, and since the tabs
            // were added unselected, selecting it fires onTabSelected, which issues the first request.
            binding?.avtCpChlaTabLayout?.getTabAt(0)?.select()
        }
    }

    /**
     * Walks backward from now, one day per index: index 0 is today, and index 13 is thirteen days
     * earlier. Calendar.add rolls month and year boundaries, so after 2 March come 1 March and
     * then the last day of February. MONTH is zero-based in Calendar, hence the +1. Only index 0
     * gets the prefix before its weekday label.
     */
    private fun makeHistoryDay(): List<HistoryDayEntity> {
        val currentDate = Calendar.getInstance()
        val resultList = mutableListOf<HistoryDayEntity>()
        for (index in 0 until 14) {
            val dayOfWeek = if (index == 0) "오늘." else ""
            val day = parseDay(currentDate.get(Calendar.DAY_OF_WEEK))
            resultList.add(
                HistoryDayEntity(
                    currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH) + 1,
                    currentDate.get(Calendar.DAY_OF_MONTH),
                    "$dayOfWeek$day"
                )
            )
            currentDate.add(Calendar.DAY_OF_MONTH, -1)
        }
        return resultList.toList()
    }

    /**
     * This maps Calendar.DAY_OF_WEEK values to one-character labels. All seven constants are
     * covered, so the "-" fallback is reached only for a value outside SUNDAY..SATURDAY.
     */
    private fun parseDay(day: Int): String {
        return when (day) {
            Calendar.SUNDAY -> {
                "일"
            }

            Calendar.MONDAY -> {
                "월"
            }

            Calendar.TUESDAY -> {
                "화"
            }

            Calendar.WEDNESDAY -> {
                "수"
            }

            Calendar.THURSDAY -> {
                "목"
            }

            Calendar.FRIDAY -> {
                "금"
            }

            Calendar.SATURDAY -> {
                "토"
            }

            else -> {
                "-"
            }
        }
    }

    /**
     * Shows the loading dialog and sends requestEntity as it stands now. Both callbacks ignore the
     * result once available is false, and otherwise dismiss the dialog.
     */
    private fun requestCashHistory() {
        if (!available) {
            return
        }
        loadingDialog?.show()
        ApiCash.getHistory(requestEntity, object : IEnvelopeCallback<ResCashHistory> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (!available) {
                    return
                }
                // Only a failed first page resets the header amount to "0" and switches the list
                // to its error view. A failed later page just dismisses the dialog and keeps the
                // rows already shown.
                if (requestEntity.page == 1) {
                    binding?.avtCpChlaTvTodayAmount?.run {
                        setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                        text = "0"
                    }
                    binding?.avtCpChlaWrapCashHistoryList?.status = ComplexListView.ComplexStatus.ERROR
                }
                loadingDialog?.dismiss()
            }

            override fun onSuccess(success: ResCashHistory) {
                if (!available) {
                    return
                }
                // The header amount is refreshed from every successful response, including later
                // pages.
                binding?.avtCpChlaTvTodayAmount?.run {
                    setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                    text = success.button.toLocale
                }
                // Later pages are appended. Page 1, or anything not above 1, replaces the list and
                // records the server total that hasMoreFooter compares against. Rows are rebound
                // on the next layout pass, so they see the new total set right after setItem.
                if (requestEntity.page > 1) {
                    cashHistoryListAdapter?.addItem(success.history)
                } else {
                    cashHistoryListAdapter?.setItem(success.history)
                    cashHistoryListAdapter?.totalItemCount = success.totalCount
                }
                loadingDialog?.dismiss()
            }
        })
    }

    /**
     * A null argument leaves that field unchanged. This lets the footer change only the page,
     * while tab selection changes the date and page together.
     */
    internal fun updateRequestEntity(entity: HistoryDayEntity? = null, page: Int? = null, count: Int? = null) {
        entity?.let {
            requestEntity.year = it.year
            requestEntity.month = it.month
            requestEntity.date = it.date
        }
        page?.let {
            requestEntity.page = it
        }
        count?.let {
            requestEntity.count = it
        }
    }

    /**
     * The order matters here. The list view is configured and the adapter attached before
     * initDayTab, since the first request is triggered by the tab selection that initDayTab posts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.avtCpChlaIvClose?.setOnClickListener {
            finish()
        }
        binding?.avtCpChlaTvTitle?.text = getString(R.string.zenrovel_string_cash_history).inAppPointName
        binding?.avtCpChlaTvTodayText?.text = getString(R.string.zenrovel_string_cash_history_button_reward)

        binding?.avtCpChlaWrapCashHistoryList?.run {
            setListHasFixedSize(false)
            setListLayoutManager(LinearLayoutManager(this@CashHistoryListActivity))
        }
        // The list starts in its loading state until the first response arrives.
        binding?.avtCpChlaWrapCashHistoryList?.status = ComplexListView.ComplexStatus.LOADING
        binding?.avtCpChlaWrapCashHistoryList?.setListAddItemDecoration(
            VerticalDividerItemDecoration(
                this@CashHistoryListActivity,
                R.drawable.avtcb_d_v_l_dfe4e9_s24,
                1.toPX.toInt(),
                false
            )
        )
        // Retry resends requestEntity unchanged, so it refetches the same day and page that
        // failed.
        binding?.avtCpChlaWrapCashHistoryList?.actionRetry {
            requestCashHistory()
        }
        cashHistoryListAdapter = CashHistoryListAdapter()
        binding?.avtCpChlaWrapCashHistoryList?.setListAdapter(cashHistoryListAdapter)
        initDayTab()
    }

    /**
     * The adapter holds the rows for the selected day. setItem adopts the caller's list by
     * reference, and addItem later appends to that same list.
     */
    internal inner class CashHistoryListAdapter(private var historyList: MutableList<HistoryCashEntity> = mutableListOf()) :
        RecyclerView.Adapter<CashHistoryListAdapter.ItemViewHolder>() {
        /**
         * This is the server-reported total for the current day, set only on page-1 responses.
         */
        var totalItemCount: Int = 0

        // A full last page that has not yet reached the total means more items can be loaded
        private val hasMoreFooter: Boolean
            get() = itemCount % requestEntity.count == 0 && totalItemCount != itemCount

        override fun getItemCount(): Int {
            return historyList.size
        }

        /**
         * The old last row is marked changed first, so it rebinds and drops its footer, because
         * only the final position can carry one. New rows are then inserted just after it.
         */
        internal fun addItem(newItemList: List<HistoryCashEntity>) {
            val lastIndex = historyList.lastIndex
            notifyItemChanged(lastIndex)
            historyList.addAll(newItemList)
            notifyItemRangeInserted(lastIndex + 1, newItemList.size)
        }

        internal fun setItem(newItemList: MutableList<HistoryCashEntity>) {
            historyList = newItemList
            notifyDataSetChanged()
        }

        /**
         * The footer flag is written into the entity on each bind, and only the current last
         * position can get true. Binding is skipped while the activity is finishing.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            if (!this@CashHistoryListActivity.isFinishing) {
                historyList[position].hasMoreFooter = (position == itemCount - 1 && hasMoreFooter)
                holder.bindItemView(historyList[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                AvtcbLyListRowCashHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowCashHistoryBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * The history type picks the badge text and background. CANCEL additionally uses the
             * relation type to choose its text, while every cancel variant shares one background.
             */
            private fun setViewBadge(
                badgeView: TextView,
                cashHistoryType: CashHistoryType,
                cashHistoryRelationType: CashHistoryRelationType
            ) {
                // The badge is shown first because holders are reused; NONE then hides it again.
                badgeView.toInVisible(false)
                when (cashHistoryType) {
                    CashHistoryType.NONE -> {
                        badgeView.toInVisible(true)
                    }

                    CashHistoryType.ACCUMULATE -> {
                        badgeView.setText(R.string.zenrovel_string_badge_cash_accumulate)
                        badgeView.setBackgroundResource(R.drawable.avtcb_shp_rt_0091ea_r4)
                    }

                    CashHistoryType.USE -> {
                        badgeView.setText(R.string.zenrovel_string_badge_cash_use)
                        badgeView.setBackgroundResource(R.drawable.avtcb_shp_rt_ff9100_r4)
                    }

                    CashHistoryType.CANCEL -> {
                        when (cashHistoryRelationType) {
                            CashHistoryRelationType.ACCUMULATE -> {
                                badgeView.setText(R.string.zenrovel_string_badge_cash_cancel_accumulate)
                            }

                            CashHistoryRelationType.USE -> {
                                badgeView.setText(R.string.zenrovel_string_badge_cash_cancel_use)
                            }

                            CashHistoryRelationType.NONE -> {
                                badgeView.setText(R.string.zenrovel_string_badge_cash_cancel)
                            }

                            else -> {}
                        }
                        badgeView.setBackgroundResource(R.drawable.avtcb_shp_rt_ef5350_r4)
                    }

                    else -> {}
                }
            }

            /**
             * The amount is shown as an absolute value, so accumulate versus use is conveyed only
             * by the badge. The timestamp row is hidden when createDateTime is null.
             */
            internal fun bindItemView(entity: HistoryCashEntity) {
                itemBinding.cashHistoryBadge.run {
                    setViewBadge(this, entity.historyType, entity.historyRelationType)
                }
                itemBinding.cashHistoryDescription.text = entity.description.inAppPointServerText
                itemBinding.cashHistorySubject.text = entity.subject
                itemBinding.cashHistoryAmount.run {
                    setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                    text = abs(entity.cash).toLocale
                }
                entity.createDateTime?.let {
                    itemBinding.cashHistoryCreateDatetime.toInVisible(false)
                    itemBinding.cashHistoryCreateDatetime.text = it.toString("yyyy.MM.dd HH:mm:ss")
                } ?: run {
                    itemBinding.cashHistoryCreateDatetime.toInVisible(true)
                }
                // Each bind re-installs the click listener. A tap requests the next page for the
                // day currently held in requestEntity, and the response is appended through
                // addItem.
                itemBinding.cashHistoryEol.toVisible(entity.hasMoreFooter)
                itemBinding.cashHistoryEolMore.setOnClickListener {
                    updateRequestEntity(page = requestEntity.page + 1)
                    requestCashHistory()
                }
            }
        }
    }

    /**
     * runCatching swallows any exception from releasing the banner, so super.onDestroy always
     * runs.
     */
    override fun onDestroy() {
        runCatching {
            binding?.avtCpFmfLinearBannerView?.release()
        }
        super.onDestroy()
    }

    /**
     * The pause is forwarded to the banner view, and any exception it throws is discarded.
     */
    override fun onPause() {
        super.onPause()
        runCatching {
            binding?.avtCpFmfLinearBannerView?.onPause()
        }
    }

    /**
     * The resume is forwarded to the banner after the activity resumes, and any exception it
     * throws is discarded.
     */
    override fun onResume() {
        super.onResume()
        runCatching {
            binding?.avtCpFmfLinearBannerView?.onResume()
        }
    }
}
