/*
 * Shows the roulette screen: a list of roulette games, a winner ranking list the user cannot
 * touch, the user's ticket quantity, and two ticket-acquire buttons. onCreate sets up the views
 * and fills the ticket counters from AppDataStore. It then optionally forwards to a landing
 * sub-page named by an intent extra, and fires two independent network requests whose callbacks
 * fill the lists only while the activity is still available. Later ticket and cash changes arrive
 * through the FlowerEventListener, which re-reads the store and pushes the new values to the
 * widgets. The banner view is paused, resumed and released alongside the activity lifecycle.
 */
package com.zenrovel.sdk.cashbutton.ui.common.roulette

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResRanking
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResRouletteGames
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.item.RouletteGameEntity
import com.zenrovel.sdk.cashbutton.core.extension.extraBoolean
import com.zenrovel.sdk.cashbutton.core.extension.extraString
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.getStrokePointIconDrawable
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.itemdecoration.VerticalDividerItemDecoration
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiRoulette
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowRouletteBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyRouletteListActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * Screen that hosts the roulette game list. It keeps three ticket counters in step with
 * AppDataStore and with the widgets that display them.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class RouletteListActivity : AppBaseActivity<AvtcbLyRouletteListActivityBinding>() {

    /**
     * Names, codes and intent keys for this screen, plus the start helper used to open it.
     */
    companion object {
        const val NAME = "RouletteListActivity"
        const val CODE = "00000"

        /**
         * Compared against the sub-page extra in onCreate. Any other non-empty value is passed to
         * RouletteViewActivity as a roulette ID instead.
         */
        const val LANDING_CASH_TICKET = "0"
        const val LANDING_RV_TICKET = "1"

        /**
         * Despite the key strings, extraKeyName carries the showTicketAcquire boolean and
         * extraKeySubName carries the landing sub-page string.
         */
        const val extraKeyName = "bundle:show-ticket-acquire"
        const val extraKeySubName = "bundle:show-acquire-ticket"

        /**
         * An empty LandingSubPage means no forwarding happens in onCreate. FLAG_ACTIVITY_CLEAR_TOP
         * removes any activities above an existing instance of this screen in the task.
         */
        fun start(
            activity: Activity,
            showTicketAcquire: Boolean = false,
            LandingSubPage: String = "",
            close: Boolean = false,
        ) {
            val intent = Intent(activity, RouletteListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(extraKeyName, showTicketAcquire)
            intent.putExtra(extraKeySubName, LandingSubPage)
            activity.start(intent, ActivityTransitionType.NONE.value, close)
        }
    }

    /**
     * Only acts while available is true. A cash update refreshes the header balance, and all three
     * ticket actions share onTicketUpdate.
     */
    override val eventObserver: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    if (available) {
                        LogTracer.i { "$activityName -> Flower.ACTION_NAME_CASH_UPDATE" }
                        binding?.avtCpRlaHeader?.refreshBalance()
                    }
                }
                FlowerAction.ACTION_NAME_TICKET_QUANTITY,
                FlowerAction.ACTION_NAME_TICKET_CONDITION,
                FlowerAction.ACTION_NAME_RV_TICKET_CONDITION -> {
                    if (available) {
                        LogTracer.i { "$activityName -> Flower.TICKET_CONDITION : $action" }
                        onTicketUpdate()
                    }
                }
                else -> {
                    LogTracer.i { "$activityName -> Flower::${action.name}" }
                }
            }
        }
    }

    /**
     * Last values pushed to the ticket widgets, each written by its matching setter.
     */
    private var ticketReceivableCount = 0
    private var rvTicketReceivableCount = 0
    private var ticketQuantity = 0

    private lateinit var layoutManager: RecyclerView.LayoutManager
    private var showTicketAcquire = false
    private var winnerDisplayAdapter: WinnerDisplayAdapter? = null

    /**
     * Re-reads all three values from the store whichever action fired, so a single handler covers
     * the quantity event and both condition events.
     */
    private fun onTicketUpdate() {
        if (available) {
            this.setTicketQuantity(AppDataStore.Ticket.quantity)
            this.setTicketReceivableCount(AppDataStore.TicketCondition.receivableCount)
            this.setRvTicketReceivableCount(AppDataStore.RvTicketCondition.receivableCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.showTicketAcquire = this.extraBoolean(extraKeyName) ?: false
        // The same manager instance is given to WinnerDisplayAdapter and set on the RecyclerView,
        // so both refer to one layout manager.
        this.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.winnerDisplayAdapter = WinnerDisplayAdapter(this, layoutManager)

        this.binding?.avtCpRlaRcvWinnerList?.adapter = this.winnerDisplayAdapter
        this.binding?.avtCpRlaRcvWinnerList?.layoutManager = this.layoutManager
        this.binding?.avtCpRlaRcvWinnerList?.setHasFixedSize(true)
        // intercepts every touch event on the winner list
        this.binding?.avtCpRlaRcvWinnerList?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Returning true routes every gesture to this listener's empty onTouchEvent, so the
            // user can neither tap nor scroll the winner list.
            override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean = true
        })

        this.binding?.avtCpRlaWrapList?.setListLayoutManager(LinearLayoutManager(this))
        this.binding?.avtCpRlaWrapList?.setListHasFixedSize(true)
        this.binding?.avtCpRlaWrapList?.setListAddItemDecoration(
            VerticalDividerItemDecoration(this, R.drawable.avtcb_d_v_l_dfe4e9_s24_e24, 1, false)
        )

        // Starts in LOADING. A failed request switches it to ERROR, and the retry action runs the
        // request again.
        this.binding?.avtCpRlaWrapList?.status = ComplexListView.ComplexStatus.LOADING
        this.binding?.avtCpRlaWrapList?.actionRetry {
            requestRouletteList()
        }
        this.binding?.avtCpRlaHeader?.actionClose {
            finish()
        }

        // Seeds the widgets from the store before any Flower event has arrived.
        this.setTicketQuantity(AppDataStore.Ticket.quantity)
        this.setTicketReceivableCount(AppDataStore.TicketCondition.receivableCount)
        this.setRvTicketReceivableCount(AppDataStore.RvTicketCondition.receivableCount)

        // The isAlive check runs inside the PlatformExtension block, so the buttons are not
        // initialized if the activity has died by the time the block runs.
        this.weakActivity?.get()?.let { weakReferenceActivity ->
            PlatformExtension {
                if (weakReferenceActivity.isAlive()) {
                    this@RouletteListActivity.binding?.avtCpRlaButtonCashTicketAcquire?.initialize(weakReferenceActivity, 1)
                    this@RouletteListActivity.binding?.avtCpRlaButtonCashTicketRvAcquire?.initialize(weakReferenceActivity, 2)
                }
            }
        }

        // Routing example: "0" calls landingActivity on the cash ticket button and "1" on the RV
        // button. A value such as "abc" opens RouletteViewActivity with "abc" as the ID and an
        // empty title and image.
        val landingSubPage = this.extraString(extraKeySubName).orEmpty()
        LogTracer.i { "$activityName -> onCreate -> $landingSubPage" }
        if (landingSubPage.isNotEmpty()) {
            if (landingSubPage == LANDING_CASH_TICKET) {
                this.binding?.avtCpRlaButtonCashTicketAcquire?.landingActivity()
            } else if (landingSubPage == LANDING_RV_TICKET) {
                this.binding?.avtCpRlaButtonCashTicketRvAcquire?.landingActivity()
            } else {
                weakActivity?.get()?.let { activity ->
                    PlatformExtension {
                        if (activity.isAlive()) {
                            RouletteViewActivity.start(
                                activity, landingSubPage, "", "", false
                            )
                        }
                    }
                }
            }
        }

        // The two requests are independent, and either callback may run first.
        this.requestRouletteList()
        this.requestRouletteWinnerList()
    }

    /**
     * Releases the banner and the winner adapter. A thrown error is logged rather than propagated
     * out of onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            this.binding?.avtCpFmfLinearBannerView?.release()
            this.winnerDisplayAdapter?.destroyed()
        } catch (e: Throwable) {
            LogTracer.e { "$activityName -> onDestroy -> Exception { ${e.message}" }
        }
    }

    /**
     * Any error from the banner is ignored here, and likewise in onResume.
     */
    override fun onPause() {
        super.onPause()
        try {
            this.binding?.avtCpFmfLinearBannerView?.onPause()
        } catch (e: Throwable) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            this.binding?.avtCpFmfLinearBannerView?.onResume()
        } catch (e: Throwable) {
        }
    }

    /**
     * The loading dialog is dismissed in both callbacks, but only while the activity is available.
     * Every successful call installs a new adapter built from the response list.
     */
    private fun requestRouletteList() {
        this.loadingDialog?.show()
        ApiRoulette.getGames(object : IEnvelopeCallback<ResRouletteGames> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (this@RouletteListActivity.available) {
                    this@RouletteListActivity.binding?.avtCpRlaWrapList?.status =
                        ComplexListView.ComplexStatus.ERROR
                    this@RouletteListActivity.loadingDialog?.dismiss()
                }
            }

            override fun onSuccess(success: ResRouletteGames) {
                if (this@RouletteListActivity.available) {
                    this@RouletteListActivity.binding?.avtCpRlaWrapList?.setListAdapter(
                        RouletteListAdapter(success.rouletteGameList)
                    )
                    this@RouletteListActivity.loadingDialog?.dismiss()
                }
            }
        })
    }

    /**
     * A failure passes null to setWinners. On success the ranking list is passed as-is, and any
     * exception thrown while applying it is swallowed.
     */
    private fun requestRouletteWinnerList() {
        ApiRoulette.getRanking(object : IEnvelopeCallback<ResRanking> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (this@RouletteListActivity.available) {
                    this@RouletteListActivity.winnerDisplayAdapter?.setWinners(null)
                }
            }

            override fun onSuccess(success: ResRanking) {
                if (this@RouletteListActivity.available) {
                    try {
                        val winnersList = success.rankingList
                        this@RouletteListActivity.winnerDisplayAdapter?.setWinners(winnersList)
                    } catch (e: Throwable) {
                    }
                }
            }
        })
    }

    /**
     * The field is stored even when the activity is not available. The widget is updated only
     * while it is, using the locale-formatted count inserted into the string resource's format
     * placeholder.
     */
    private fun setTicketQuantity(quantity: Int) {
        this.ticketQuantity = quantity
        if (this.available) {
            this.binding?.avtCpRlaTvCashTicketQuantity?.text =
                getString(R.string.zenrovel_string_cash_my_ticket_quantity)
                    .format(with(CommonExtension) { ticketQuantity.toLocale })

        }
    }

    /**
     * Stores the count and, while available, hands it to the cash ticket acquire button.
     */
    private fun setTicketReceivableCount(count: Int) {
        this.ticketReceivableCount = count
        if (this.available) {
            this.binding?.avtCpRlaButtonCashTicketAcquire?.ticketCount = this.ticketReceivableCount
        }
    }

    /**
     * Same as setTicketReceivableCount, but for the RV ticket acquire button.
     */
    private fun setRvTicketReceivableCount(count: Int) {
        this.rvTicketReceivableCount = count
        if (this.available) {
            this.binding?.avtCpRlaButtonCashTicketRvAcquire?.ticketCount =
                this.rvTicketReceivableCount
        }
    }

    /**
     * Binds one row per game in the list it was built with. It never changes, so new data means a
     * new adapter.
     */
    inner class RouletteListAdapter(private val rouletteGames: List<RouletteGameEntity>) :
        RecyclerView.Adapter<RouletteListAdapter.ItemViewHolder>() {

        override fun getItemCount(): Int = this.rouletteGames.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindView(this.rouletteGames[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(AvtcbLyListRowRouletteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        inner class ItemViewHolder(private val itemBinding: AvtcbLyListRowRouletteBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            @SuppressLint("SetTextI18n")
            fun bindView(entity: RouletteGameEntity) {
                // An empty icon URL draws the stroke point icon directly. If loading a non-empty
                // URL fails, the same colours are used for the error drawable.
                itemBinding.avtCpLrrlIvIcon.also { widget ->
                    if (entity.iconUrl.isNotEmpty()) {
                        this@RouletteListActivity.glider
                            ?.load(entity.iconUrl)
                            ?.error(
                                widget.getStrokePointIconDrawable(
                                    R.color.avt_theme_B8B8B8,
                                    R.color.avt_theme_FFFFFF
                                )
                            )
                            ?.into(widget)
                    } else {
                        widget.setStrokePointIcon(R.color.avt_theme_B8B8B8, R.color.avt_theme_FFFFFF)
                    }
                }

                itemBinding.avtCpLrrlTvTitle.also { widget ->
                    widget.text = entity.displayTitle.inAppPointName
                    // A non-empty textColor is first passed through verifyHexColor before parsing.
                    // An empty one falls back to #212121.
                    if (entity.textColor.isNotEmpty()) {
                        widget.setTextColor(
                            Color.parseColor(with(CommonExtension) { entity.textColor.verifyHexColor }),
                        )
                    } else {
                        widget.setTextColor(Color.parseColor("#212121"))
                    }
                }

                // Only the first participate item counts. A missing item or an amount of 0 or less
                // shows the label alone, while amount 3 shows the label followed by " 3".
                itemBinding.avtCpLrrlTvActionAmount.also { widget ->
                    val firstOfParticipate = entity.participateItems.firstOrNull()
                    val amount = firstOfParticipate?.amount ?: 0
                    widget.text = if (amount > 0) "티켓 " + amount else "티켓"
                }

                // Opens the game's detail screen with its ID, display title and image URL.
                itemBinding.root.setOnClickListener {
                    RouletteViewActivity.start(
                        this@RouletteListActivity,
                        entity.rouletteID,
                        entity.displayTitle,
                        entity.imageUrl,
                        false
                    )
                }

            }
        }
    }

}
