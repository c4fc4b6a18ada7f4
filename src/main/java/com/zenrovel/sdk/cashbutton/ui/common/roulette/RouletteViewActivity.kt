/*
 * Runs a roulette screen: it shows the wheel image, fetches the game definition and a winner
 * ranking, compares the user's ticket count with the tickets one spin costs, and lets the user
 * spin. The companion's start preloads the wheel image through Glide and only then launches the
 * screen with a RouletteParcel, which onCreate reads before setView wires the views. setView
 * requests a ticket sync, and only its callback fetches the game and the ranking. A tap on play
 * posts a participation, the returned result picks the wheel's final angle, and once the animation
 * ends the cash and ticket stores resync before the result overlay appears. ticketQuantity and
 * needTicketQuantity together decide isPlayable, while isPlaying blocks back and close during a
 * spin.
 */
package com.zenrovel.sdk.cashbutton.ui.common.roulette

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResParticipateRoulette
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResRanking
import com.zenrovel.sdk.cashbutton.core.entity.network.response.roulette.ResRouletteGame
import com.zenrovel.sdk.cashbutton.core.entity.parcel.RouletteParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowRvTicketConditionParcel
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiRoulette
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyRouletteViewActivityBinding
import com.zenrovel.sdk.cashbutton.support.AnimatorEventCallback
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.compoundDrawablesWithIntrinsicBounds
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.random.Random

/**
 * Screen class whose callbacks check available before touching views, since network, Glide and
 * animation callbacks can arrive at any later point.
 */
internal class RouletteViewActivity : AppBaseActivity<AvtcbLyRouletteViewActivityBinding>() {

    companion object {
        internal const val NAME = "RouletteViewActivity"
        internal const val CODE = "00000"
        /**
         * Intent extra key that startActivity writes and onCreate reads, so both sides must use
         * this same constant.
         */
        private const val EXTRA_PARCEL_NAME = "parcel:roulette-view"

        /**
         * With an empty imageUrl the screen opens at once. Otherwise Glide preloads the image into
         * its disk cache (DiskCacheStrategy.ALL), and the screen is launched only after that load
         * succeeds. close is passed through to activity.start.
         */
        fun start(activity: Activity, rouletteID: String, headerTitle: String, imageUrl: String, close: Boolean = false) {
            if (imageUrl.isEmpty()) {
                startActivity(activity, rouletteID, headerTitle, imageUrl, close)
            } else {
                Glide.with(activity)
                    .load(imageUrl)
                    .listener(
                        object : RequestListener<Drawable> {
                            // This screen has not been launched yet at this point, so the toast
                            // and finish apply to the calling activity. Returning false keeps
                            // Glide's own failure handling.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                Toast.makeText(CashButtonSetting.appContext, activity.getString(R.string.zenrovel_string_roulette_game_failed_try_again_in_a_few_minute), Toast.LENGTH_SHORT).show()
                                activity.finish()
                                return false
                            }

                            // The launch happens only on this success path; returning false lets
                            // Glide go on with its normal handling of the loaded resource.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                startActivity(activity, rouletteID, headerTitle, imageUrl, close)
                                return false
                            }
                        }
                    ).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing instance of this
         * screen in the task. The parcel carries the id, the title and the image URL.
         */
        private fun startActivity(activity: Activity, rouletteID: String, headerTitle: String, imageUrl: String, close: Boolean = false) {
            Intent(activity, RouletteViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(EXTRA_PARCEL_NAME, RouletteParcel(rouletteID, headerTitle, imageUrl))
                activity.start(this, ActivityTransitionType.NONE.value, close)
            }
        }
    }

    /**
     * Assigned only in onCreate when the parcel is present; without the parcel setView never runs,
     * so none of the requests that read this field are made.
     */
    private lateinit var rouletteID: String
    /**
     * Tickets the user holds, first taken from AppDataStore.Ticket and later updated by flow
     * events.
     */
    private var ticketQuantity = 0
    /**
     * Tickets one spin costs; it stays 0 until requestRouletteGame succeeds, so until then any
     * ticket count of 0 or more counts as playable.
     */
    private var needTicketQuantity = 0
    /**
     * Mirrors the enabled state of the play button; only setPlayable writes it.
     */
    private var isPlayable = false
    private var winnerDisplayAdapter: WinnerDisplayAdapter? = null
    /**
     * True from the start of the wheel animation until both stores have resynced; onBackPressed
     * and the header close action do nothing while it is set.
     */
    internal var isPlaying: Boolean = false

    /**
     * One lazy instance is handed to both WinnerDisplayAdapter and the RecyclerView, so the two
     * share the same layout manager.
     */
    private val layoutManager: RecyclerView.LayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }


    override val eventObserver = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                // Cash changes only refresh the header balance and leave the ticket state alone.
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    LogTracer.i { "$activityName -> Flower.ACTION_NAME_CASH_UPDATE" }
                    if (available) {
                        binding?.avtCpRvaHeader?.refreshBalance()
                    }
                }

                // All three ticket actions read the same parcel key. A missing parcel gives a
                // quantity of 0, which disables play unless needTicketQuantity is also 0.
                FlowerAction.ACTION_NAME_TICKET_QUANTITY,
                FlowerAction.ACTION_NAME_TICKET_CONDITION,
                FlowerAction.ACTION_NAME_RV_TICKET_CONDITION -> {
                    LogTracer.i { "$activityName -> Flower.TICKET_CONDITION : $action" }
                    if (available) {
                        val parcel = extras.extraParcel<FlowRvTicketConditionParcel>("parcel:flow-rv-ticket-condition-parcel")
                        this@RouletteViewActivity.onTicketUpdate(parcel?.quantity ?: 0)
                    }
                }

                else -> LogTracer.i { "$activityName -> Flower::${action.name}" }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the parcel the screen shows a common error snackbar and finishes from its
        // callback.
        extraParcel<RouletteParcel>(EXTRA_PARCEL_NAME)?.let {
            LogTracer.i { "$activityName -> onCreate -> [ rouletteID: ${it.rouletteID}, headerTitle: ${it.headerTitle}, imageUrl: ${it.imageUrl} ]" }
            rouletteID = it.rouletteID
            setView(it.headerTitle, it.imageUrl)
        } ?: showSnackBar(R.string.zenrovel_string_message_error_common) {
            finish()
        }
    }


    override fun onPause() {
        super.onPause()
        // runCatching keeps an exception from the banner view out of the lifecycle callback.
        runCatching { binding?.avtCpFmfLinearBannerView?.onPause() }
    }

    override fun onResume() {
        super.onResume()
        runCatching { binding?.avtCpFmfLinearBannerView?.onResume() }
    }

    /**
     * Order matters: nothing happens during a spin, an open result overlay is hidden first, and
     * only then does back finish the screen.
     */
    override fun onBackPressed() {
        if (isPlaying) return
        binding?.avtCpRvaLyRouletteResultContainer.let {
            if (it?.visibility == View.VISIBLE) {
                it.toVisible(false)
                return
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both calls share one runCatching, so if the banner release throws, the adapter's
        // destroyed is skipped and the error is only logged.
        runCatching {
            binding?.avtCpFmfLinearBannerView?.release()
            winnerDisplayAdapter?.destroyed()
        }.onFailure {
            LogTracer.e { "$activityName -> onDestroy -> Exception { ${it.message} }" }
        }
    }

    /**
     * Entry point for flow events; it only forwards to setTicketQuantity, which also recomputes
     * playability.
     */
    private fun onTicketUpdate(value: Int) {
        setTicketQuantity(value)
    }

    private fun setView(headerTitle: String, imageUrl: String) {
        binding?.avtCpRvaHeader?.apply {
            // The header close button is ignored while the wheel spins, the same rule
            // onBackPressed keeps.
            actionClose {
                if (isPlaying.not()) {
                    finish()
                }
            }
            updateTitleText(headerTitle)
        }

        // A non-empty URL from the intent is loaded here right away. With an empty one the wheel
        // image comes later from requestRouletteGame, which then uses the server URL.
        if (imageUrl.isNotEmpty()) {
            binding?.avtCpRvaIvRoulette?.let {
                CashButtonSetting.appContext?.let { context ->
                    Glide.with(context)
                        .load(imageUrl)
                        .listener(
                            object : RequestListener<Drawable> {
                                // A failure here is ignored; requestRouletteGame loads the image
                                // again and finishes the screen if that second load fails.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                // The back plate and pin are set only once the wheel image has
                                // loaded, so they never show around an empty wheel.
                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    if (available) {
                                        binding?.avtCpRvaIvRouletteBackground?.adjustViewBounds = true
                                        binding?.avtCpRvaIvRouletteBackground?.setImageResource(R.drawable.avtcb_ir_cash_roulette_common_back_plate)
                                        binding?.avtCpRvaIvRouletteBackgroundPin?.setImageResource(R.drawable.avtcb_ir_cash_roulette_common_pin)
                                    }
                                    return false
                                }
                            }
                        ).into(it)
                }
            }
        }

        // The adapter gets the same layoutManager instance that the RecyclerView is given below.
        this@RouletteViewActivity.winnerDisplayAdapter = WinnerDisplayAdapter(this@RouletteViewActivity, this@RouletteViewActivity.layoutManager)
        binding?.avtCpRvaRcvWinnerList?.apply {
            adapter = this@RouletteViewActivity.winnerDisplayAdapter
            layoutManager = this@RouletteViewActivity.layoutManager
            setHasFixedSize(true)
            // the winner list only scrolls by itself; touches are swallowed
            addOnItemTouchListener(
                object : RecyclerView.OnItemTouchListener {
                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
                    // Returning true intercepts every touch, so the user cannot scroll or tap the
                    // winner rows.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
                }
            )
        }

        AppDataStore.Ticket.let {
            // Shows the stored ticket count right away, before the sync below finishes; later
            // counts arrive through eventObserver.
            this@RouletteViewActivity.setTicketQuantity(it.quantity)
            binding?.avtCpRvaTvRouletteResultClose?.setOnClickListener {
                binding?.avtCpRvaLyRouletteResultContainer?.toVisible(false)
            }
            // The debounce stops a quick double tap from starting two participation requests
            // before setPlayable(false) takes effect.
            binding?.avtCpRvaLyRoulettePlay?.setOnClickWithDebounce {
                if (available) {
                    this@RouletteViewActivity.requestPlayRoulette()
                }
            }
            // The game and ranking requests are issued only from the ticket sync callback, and
            // only if the screen is still available.
            it.synchronization {
                if (available) {
                    this@RouletteViewActivity.requestRouletteGame(headerTitle, imageUrl)
                    this@RouletteViewActivity.requestRouletteWinnerList()
                }
            }
        }
    }


    /**
     * Spins the wheel to an angle chosen from the server's win or lose result and shows the result
     * when it stops.
     */
    private fun animateRoulettePlate(result: ResParticipateRoulette) {
        this@RouletteViewActivity.isPlaying = true

        // A win always ends at 90 degrees. A loss takes a random element of loseAngle, with the
        // index drawn from 0 to size - 1.
        val angle = when (result.isWin) {
            true -> 90f
            false -> AppConstants.Setting.CashRoulette.loseAngle[Random.nextInt(AppConstants.Setting.CashRoulette.loseAngle.size)]
        }

        // ten full turns before stopping at the target angle
        val animationIterations = 10
        // Example: a win gives 360 * 10 + 90 = 3690 degrees. DecelerateInterpolator makes the
        // wheel slow down towards the end of the 5000 ms.
        val rotateBy = (360f * animationIterations) + angle

        val animationTime = 5000

        // Resetting to 0 makes every spin start from the same position, so the final angle is
        // absolute: a second winning spin again ends at 3690, which looks like 90 degrees.
        this@RouletteViewActivity.binding?.avtCpRvaIvRoulette?.rotation = 0f
        this@RouletteViewActivity.binding?.avtCpRvaIvRoulette?.run {
            ObjectAnimator.ofFloat(this, "rotation", 0f, rotateBy).apply {
                interpolator = DecelerateInterpolator()
                duration = animationTime.toLong()
                addListener(
                    object : AnimatorEventCallback() {
                        // Cash sync runs first and ticket sync inside its callback. isPlaying is
                        // cleared and the result shown only after both finish, so back and close
                        // stay blocked until the balances are fresh.
                        override fun onAnimationEnd(animation: Animator) {
                            if (available) {
                                AppDataStore.Cash.synchronization { _, _ ->
                                    AppDataStore.Ticket.synchronization {
                                        if (available) {
                                            this@RouletteViewActivity.isPlaying = false
                                            this@RouletteViewActivity.showResult(result)
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
                start()
            }
        }
    }

    /**
     * Play is disabled before the request so that no second participation can be sent. On failure,
     * the dialog callback enables it again. On success it stays disabled until setTicketQuantity
     * or setNeedTicketQuantity recomputes it.
     */
    private fun requestPlayRoulette() {
        this@RouletteViewActivity.setPlayable(false)
        ApiRoulette.postParticipate(
            rouletteID = this@RouletteViewActivity.rouletteID,
            response = object : IEnvelopeCallback<ResParticipateRoulette> {
                override fun onFailure(failure: EnvelopeFailure) {
                    if (available) {
                        // The dialog is shown on the weakly held activity, and only if that
                        // reference still exists and the activity is alive.
                        val weak = this@RouletteViewActivity.weakActivity?.get() ?: return
                        if (!weak.isAlive()) return
                        failure.showDialog(weak) {
                            this@RouletteViewActivity.setPlayable(true)
                        }
                    }
                }

                override fun onSuccess(success: ResParticipateRoulette) {
                    if (available) {
                        this@RouletteViewActivity.animateRoulettePlate(success)
                    }
                }
            },
        )
    }

    /**
     * Fetches the winner ranking. An empty list, a missing adapter, a thrown exception or a failed
     * request all end in the same state: the list is hidden and the empty-list text is shown.
     */
    private fun requestRouletteWinnerList() {
        ApiRoulette.getRanking(
            response = object : IEnvelopeCallback<ResRanking> {
                override fun onFailure(failure: EnvelopeFailure) {
                    if (available) {
                        this@RouletteViewActivity.binding?.avtCpRvaRcvWinnerList?.toVisible(false)
                        this@RouletteViewActivity.binding?.avtCpRvaTvWinnerListNull?.toVisible(true)
                    }
                }

                override fun onSuccess(success: ResRanking) {
                    if (available.not()) return
                    // runCatching catches exceptions from setWinners, and onFailure falls back to
                    // the empty-list view.
                    runCatching {
                        if (success.rankingList.isEmpty()) {
                            this@RouletteViewActivity.binding?.avtCpRvaRcvWinnerList?.toVisible(false)
                            this@RouletteViewActivity.binding?.avtCpRvaTvWinnerListNull?.toVisible(true)
                        } else {
                            this@RouletteViewActivity.winnerDisplayAdapter?.let {
                                it.setWinners(success.rankingList)
                                this@RouletteViewActivity.binding?.avtCpRvaRcvWinnerList?.toVisible(true)
                                this@RouletteViewActivity.binding?.avtCpRvaTvWinnerListNull?.toVisible(false)
                            } ?: run {
                                this@RouletteViewActivity.binding?.avtCpRvaRcvWinnerList?.toVisible(false)
                                this@RouletteViewActivity.binding?.avtCpRvaTvWinnerListNull?.toVisible(true)
                            }
                        }
                    }.onFailure {
                        this@RouletteViewActivity.binding?.avtCpRvaRcvWinnerList?.toVisible(false)
                        this@RouletteViewActivity.binding?.avtCpRvaTvWinnerListNull?.toVisible(true)
                    }
                }
            },
        )
    }


    /**
     * Fetches the game definition. A request failure shows a dialog that finishes the screen, and
     * an empty server image URL shows a toast and finishes it too. Otherwise the wheel image is
     * loaded, the ticket cost is set and the title is chosen.
     */
    private fun requestRouletteGame(headerTitle: String, imageUrl: String) {
        ApiRoulette.getGame(
            rouletteID = this@RouletteViewActivity.rouletteID,
            response = object : IEnvelopeCallback<ResRouletteGame> {
                override fun onFailure(failure: EnvelopeFailure) {
                    if (available) {
                        failure.showDialog(this@RouletteViewActivity) {
                            finish()
                        }
                    }
                }

                override fun onSuccess(success: ResRouletteGame) {
                    if (available.not()) return
                    if (success.imageUrl.isNotEmpty()) {
                        this@RouletteViewActivity.binding?.avtCpRvaIvRoulette?.let {
                            CashButtonSetting.appContext?.let { context ->
                                Glide.with(context)
                                    .load(if (imageUrl.isEmpty()) success.imageUrl else imageUrl)
                                    .listener(
                                        object : RequestListener<Drawable> {
                                            // Unlike the load in setView, a failure here finishes
                                            // this screen after showing the retry toast.
                                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                                Toast.makeText(CashButtonSetting.appContext, getString(R.string.zenrovel_string_roulette_game_failed_try_again_in_a_few_minute), Toast.LENGTH_SHORT).show()
                                                finish()
                                                return false
                                            }

                                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                                if (available) {
                                                    binding?.avtCpRvaIvRouletteBackground?.adjustViewBounds = true
                                                    binding?.avtCpRvaIvRouletteBackground?.setImageResource(R.drawable.avtcb_ir_cash_roulette_common_back_plate)
                                                    binding?.avtCpRvaIvRouletteBackgroundPin?.setImageResource(R.drawable.avtcb_ir_cash_roulette_common_pin)
                                                }
                                                return false
                                            }
                                        }
                                    ).into(it)
                            }
                        }
                        // The response must be for the roulette this screen was opened with; on a
                        // mismatch an error snackbar is shown and the screen finishes.
                        if (this@RouletteViewActivity.rouletteID == success.rouletteID) {
                            // The cost is the amount of the participate item with this fixed
                            // itemID. If no item matches, the cost is 0 and play is always
                            // enabled.
                            success.participateItems.firstOrNull { it.itemID == "e1af96f44db641a2b718bfb1d558eba4" }?.let { data ->
                                this@RouletteViewActivity.setNeedTicketQuantity(data.amount)
                            } ?: this@RouletteViewActivity.setNeedTicketQuantity(0)
                            // An empty header title from the intent is replaced by the server's
                            // displayTitle after inAppPointName is applied.
                            this@RouletteViewActivity.binding?.avtCpRvaHeader?.updateTitleText(
                                when (headerTitle.isEmpty()) {
                                    true -> success.displayTitle.inAppPointName
                                    else -> headerTitle
                                }
                            )
                        } else {
                            this@RouletteViewActivity.showSnackBar(R.string.zenrovel_string_message_error_common) {
                                finish()
                            }
                        }
                    } else {
                        Toast.makeText(CashButtonSetting.appContext, getString(R.string.zenrovel_string_roulette_game_failed_try_again_in_a_few_minute), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            },
        )
    }

    /**
     * Stores the spin cost and compares it with the held tickets. Example: cost 3 with 2 tickets
     * gives 3 <= 2, which is false, so play is disabled. The cost label is formatted from a string
     * resource and then passed through inAppPointName and toHtml.
     */
    private fun setNeedTicketQuantity(value: Int) {
        this@RouletteViewActivity.needTicketQuantity = value
        if (available) {
            this@RouletteViewActivity.setPlayable(this@RouletteViewActivity.needTicketQuantity <= this@RouletteViewActivity.ticketQuantity)
            this@RouletteViewActivity.binding?.avtCpRvaTvCashTicketNeedCount?.run {
                text = String.format(
                    getString(R.string.zenrovel_string_cash_roulette_ticket_need_count),
                    needTicketQuantity,
                ).inAppPointName.toHtml
            }
        }
    }

    /**
     * Same comparison as setNeedTicketQuantity, seen from the ticket side. Example: 5 tickets with
     * a cost of 3 gives 5 >= 3, so play is enabled. The count label uses the toLocale formatting.
     */
    private fun setTicketQuantity(value: Int) {
        this@RouletteViewActivity.ticketQuantity = value
        if (available) {
            this@RouletteViewActivity.setPlayable(this@RouletteViewActivity.ticketQuantity >= this@RouletteViewActivity.needTicketQuantity)
            this@RouletteViewActivity.binding?.avtCpRvaTvCashTicketCount?.text = this@RouletteViewActivity.ticketQuantity.toLocale
        }
    }

    /**
     * Applies playability to the button's enabled state and swaps its ticket icon between the on
     * and off drawables. The label's current text is run through inAppPointName again on every
     * call.
     */
    private fun setPlayable(value: Boolean) {
        this@RouletteViewActivity.isPlayable = value
        if (available) {
            this@RouletteViewActivity.binding?.avtCpRvaLyRoulettePlay?.isEnabled = this@RouletteViewActivity.isPlayable
            this@RouletteViewActivity.binding?.avtCpRvaTvRoulettePlay?.let {
                it.text = (it.text?.toString() ?: "").inAppPointName
                it.compoundDrawablesWithIntrinsicBounds(
                    if (this@RouletteViewActivity.isPlayable) {
                        R.drawable.avtcb_vd_ticket_button_on
                    } else {
                        R.drawable.avtcb_vd_ticket_button_off
                    },
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun showResult(rouletteResult: ResParticipateRoulette) {
        // Posting through leakHandler defers the UI update to that handler's turn, and available
        // is checked again when it runs.
        leakHandler.post {
            if (available) {
                LogTracer.i { "RESULT -> $rouletteResult" }
                // Reward text that already contains the fixed suffix word is shown as it is;
                // otherwise that word is appended after a space and inAppPointName is applied.
                if (rouletteResult.rewardText.contains("당첨")) {
                    this@RouletteViewActivity.binding?.avtCpRvaIvRouletteResultText?.text = rouletteResult.rewardText
                } else {
                    this@RouletteViewActivity.binding?.avtCpRvaIvRouletteResultText?.text = "${rouletteResult.rewardText} 당첨".inAppPointName
                }
                this@RouletteViewActivity.binding?.avtCpRvaLyRouletteResultContainer?.toVisible(true)
                // hasCommentPopup is written only while it is false, so a win sets it to true and
                // later losses cannot reset it from here.
                if (!AppConstants.Setting.App.run { hasCommentPopup }) {
                    AppConstants.Setting.App.run { hasCommentPopup = rouletteResult.isWin }
                }
            }
        }
    }


}
