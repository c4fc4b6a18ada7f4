/*
 * Shows one prize item and lets the user spend in-app points on it, either as a random pick or,
 * when the parcel's absolute flag is set, as a direct purchase. onCreate reads the PickParcel,
 * builds a horizontal list of 50 alternating prize and boom tiles, and loads the item's price with
 * getPickItem. The pick and retry buttons go through account verification and then call postPick.
 * On success the balance is refreshed and the list is smooth-scrolled onto a prize or boom tile,
 * and the scroll listener then switches the screen to WIN or BOOM. viewBindPickStatus is the one
 * place that sets state views, and it records the state in pickStatusSelected so the header back
 * action is ignored while a pick is running.
 */
package com.zenrovel.sdk.cashbutton.ui.common.pick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.common.VerifyAccountLinkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.base.VerifyAccountActionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPick
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPickItem
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.PickParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiUseCash
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowPickSpinningBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyPickViewActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity

internal class PickViewActivity : AppBaseActivity<AvtcbLyPickViewActivityBinding>(), View.OnClickListener {

    companion object {
        const val NAME = "PickViewActivity"
        const val CODE = "00000"

        fun start(activity: Activity, parcel: PickParcel, options: Bundle?) {
            val intent = Intent(activity, PickViewActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("parcel:pick-item", parcel)
            activity.start(intent, ActivityTransitionType.NONE.value, false, options)
        }
    }

    /**
     * Result of the last successful postPick. executePickResult reads it to choose the scroll
     * target, and onScrollCallback reads it to choose WIN or BOOM.
     */
    private var isWin: Boolean = false
    /**
     * Set once from the parcel in onCreate. True switches to purchase texts and the PURCHASE
     * verification type, and skips the spinning animation.
     */
    var absolute = false
    /**
     * Both lateinit members are assigned only in onCreate's non-empty-id branch, so
     * executePickResult must not run before that branch has.
     */
    private lateinit var linearSmoothScroller: LinearSmoothScroller
    /**
     * Tile count returned by the adapter and the base for the scroll target index.
     */
    private val spinnerItemCount = 50
    /**
     * Read by calculateSpeedPerPixel as milliseconds per inch. At 480 dpi that gives 150 / 480 =
     * 0.3125 ms per pixel, so a 3200 px scroll takes about one second.
     */
    private var millisPerInch = 150f
    /**
     * Empty when the parcel or its id is missing; onCreate then shows the error dialog instead of
     * making any request.
     */
    private lateinit var pickItemID: String
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Price from getPickItem, and 0 until that call succeeds. Every button enable check compares
     * the stored balance against it.
     */
    private var pickAmount: Int = 0
    private var pickStatusSelected: PickStatus = PickStatus.READY

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    /**
     * Only a cash update does work here: while the activity is available, the header re-reads the
     * balance. Every other action is only logged.
     */
    override val eventObserver: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    if (available) {
                        LogTracer.i { "${activityName} -> Flower.ACTION_NAME_CASH_UPDATE" }
                        binding?.avtCpPvaHeader?.refreshBalance()
                    }
                }
                else -> LogTracer.i { "${activityName} -> Flower::${action.name}}" }
            }
        }
    }

    enum class PickStatus {
        READY, ING, BOOM, WIN
    }

    /**
     * Decides the final state once the spin nears the end of the list. With 50 items and 3
     * attached children, the check passes as soon as the first fully visible position is 46 or
     * higher, because 46 + 3 = 49 >= 49.
     */
    private val onScrollCallback = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layout = recyclerView.layoutManager as LinearLayoutManager
            val childCount = layout.childCount
            val itemCount = layout.itemCount
            if (layout.findFirstCompletelyVisibleItemPosition() + childCount >= itemCount - 1) {
                if (isWin) {
                    viewBindPickStatus(PickStatus.WIN)
                } else {
                    viewBindPickStatus(PickStatus.BOOM)
                }
            }
        }
    }

    /**
     * postPick runs inside a postDelayed on the header view. Both callbacks return early when the
     * activity is no longer available, so nothing is bound to a closed screen.
     */
    private fun executePick(delayMilliseconds: Long = 0) {

        binding?.avtCpPvaHeader?.postDelayed({
            ApiUseCash.postPick(pickItemID, object : IEnvelopeCallback<ResPick> {
                override fun onFailure(failure: EnvelopeFailure) {
                    if (available.not()) {
                        return
                    }
                    loadingDialog?.dismiss()
                    // After the failure dialog the screen goes back to READY, which re-runs the
                    // balance check on the pick button.
                    failure.showDialog(activity = this@PickViewActivity) {
                        viewBindPickStatus(PickStatus.READY)
                    }
                }

                override fun onSuccess(success: ResPick) {
                    if (available.not()) {
                        return
                    }
                    loadingDialog?.dismiss()
                    // The store is updated before refreshBalance so the header shows the new
                    // balance.
                    AppDataStore.Cash.updateValue(success.balance)
                    binding?.avtCpPvaHeader?.refreshBalance()

                    this@PickViewActivity.isWin = success.isWin

                    /** 뽑기의 경우 1회 성공 후에는 comment popup 을 바로 보여주도록 */
                    if (AppConstants.Setting.App.hasCommentPopup == false) {
                        // Changes only when the flag is currently false: a win sets it to true,
                        // and a loss leaves it false.
                        AppConstants.Setting.App.hasCommentPopup = this@PickViewActivity.isWin
                    }
                    /** 1. 선물 뽑기 결과가 나온 상태 */
                    viewBindPickStatus(PickStatus.ING)
                    // In purchase mode there is no spin; the ING branch itself moves to WIN after
                    // 800 ms.
                    if (absolute.not()) {
                        executePickResult()
                    }
                }
            })
        }, delayMilliseconds)
    }

    /**
     * Jumps back to position 0, then starts the smooth scroll in a post so it begins after that
     * jump. The target is index 48 on a win and index 49 on a loss; the adapter puts the prize
     * image at even positions and boom at odd ones.
     */
    internal fun executePickResult() {
        binding?.avtCpPvaRcvLottery?.scrollToPosition(0)
        binding?.avtCpPvaRcvLottery?.post {
            linearSmoothScroller.targetPosition = (if (isWin) spinnerItemCount - 2 else spinnerItemCount - 1)
            layoutManager.startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * Verification gets PURCHASE or PICK depending on absolute. Only its success callback shows
     * the loading dialog and starts postPick, which runs 1000 ms later.
     */
    private fun requestPick() {
        val action = if (absolute) VerifyAccountActionType.PURCHASE else VerifyAccountActionType.PICK
        VerifyAccountLinkHelper.verifyAccount(this@PickViewActivity, action) {
            /** 뽑기 요청 */
            loadingDialog?.show()
            executePick(1000)
        }
    }

    /**
     * Loads the authoritative price and brand name over the values passed in the parcel. On
     * failure the activity closes after the dialog. On success it binds READY, which sets the pick
     * button's text and enabled state from the loaded amount.
     */
    private fun requestPickItem() {

        loadingDialog?.show()
        ApiUseCash.getPickItem(pickItemID, object : IEnvelopeCallback<ResPickItem> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (available.not()) {
                    return
                }
                loadingDialog?.dismiss()
                failure.showDialog(activity = this@PickViewActivity) {
                    finish()
                }
            }

            override fun onSuccess(success: ResPickItem) {
                if (available.not()) {
                    return
                }
                loadingDialog?.dismiss()
                pickAmount = success.amount
                binding?.avtCpPvaTvAmount?.text = success.amount.toLocale
                binding?.avtCpPvaTvBrandName?.text = success.brandName
                viewBindPickStatus(PickStatus.READY)
            }
        })
    }

    /**
     * Hides every state image, layout and button first, so each branch below only has to show its
     * own views. Adding a new view means adding it to this reset list too.
     */
    internal fun viewBindPickStatus(pickStatus: PickStatus) {
        binding?.avtCpPvaIvReady?.visibility = View.GONE
        binding?.avtCpPvaIvConfetti?.visibility = View.GONE

        binding?.avtCpPvaLyReady?.visibility = View.GONE
        binding?.avtCpPvaLyBoom?.visibility = View.GONE
        binding?.avtCpPvaLyWin?.visibility = View.GONE

        binding?.avtCpPvaButtonPick?.visibility = View.GONE
        binding?.avtCpPvaButtonInventory?.visibility = View.GONE
        binding?.avtCpPvaButtonRetry?.visibility = View.GONE

        pickStatusSelected = pickStatus
        when (pickStatus) {
            PickStatus.READY -> {
                if (absolute) {
                    // The confirm string is formatted with pickAmount, and the result is passed
                    // through inAppPointName.
                    binding?.avtCpPvaButtonPick?.text = getString(R.string.zenrovel_string_button_purchase_confirm).format(pickAmount).inAppPointName
                    binding?.avtCpPvaTvReadyDescription?.setText(R.string.zenrovel_string_touch_the_button_to_purchase_a_prize)
                } else {
                    binding?.avtCpPvaButtonPick?.text = getString(R.string.zenrovel_string_button_pick_confirm).format(pickAmount).inAppPointName
                    binding?.avtCpPvaTvReadyDescription?.setText(R.string.zenrovel_string_touch_the_button_to_pick_a_prize)
                }

                binding?.avtCpPvaIvReady?.visibility = View.VISIBLE
                binding?.avtCpPvaLyReady?.visibility = View.VISIBLE

                // Enabled only when the balance covers the price; for example, a balance of 90
                // against an amount of 100 leaves the button disabled.
                binding?.avtCpPvaButtonPick?.isEnabled = AppDataStore.Cash.balance >= pickAmount
                binding?.avtCpPvaButtonPick?.visibility = View.VISIBLE
            }
            PickStatus.ING -> {
                if (absolute) {
                    binding?.avtCpPvaButtonPick?.setText(R.string.zenrovel_string_button_purchase_ing)
                    binding?.avtCpPvaTvReadyDescription?.setText(R.string.zenrovel_string_purchase_ing)
                    /** 0.8초 동안 Purchase_ing 문자열 보여주기 */
                    binding?.avtCpPvaButtonPick?.postDelayed({
                        viewBindPickStatus(PickStatus.WIN)
                    }, 800)
                } else {
                    binding?.avtCpPvaButtonPick?.setText(R.string.zenrovel_string_button_pick_ing)
                    binding?.avtCpPvaTvReadyDescription?.setText(R.string.zenrovel_string_doo_goo_doo_goo_doo_goo)
                }

                binding?.avtCpPvaLyReady?.visibility = View.VISIBLE

                // The pick button stays visible but disabled for the whole spin, so a second pick
                // cannot start until WIN or BOOM is bound.
                binding?.avtCpPvaButtonPick?.isEnabled = false
                binding?.avtCpPvaButtonPick?.visibility = View.VISIBLE
            }
            PickStatus.WIN -> {

                if (absolute) {
                    binding?.avtCpPvaTvWinResultText?.setText(R.string.zenrovel_string_i_purchase)
                    binding?.avtCpPvaIvConfetti?.toVisible(false)
                } else {
                    binding?.avtCpPvaTvWinResultText?.setText(R.string.zenrovel_string_i_won)
                    binding?.avtCpPvaIvConfetti?.toVisible(true)
                }

                binding?.avtCpPvaLyWin?.visibility = View.VISIBLE

                binding?.avtCpPvaButtonInventory?.visibility = View.VISIBLE
                // Retry uses the same balance check as the pick button, against the balance that
                // the postPick result has already updated.
                binding?.avtCpPvaButtonRetry?.isEnabled = AppDataStore.Cash.balance >= pickAmount
                binding?.avtCpPvaButtonRetry?.visibility = View.VISIBLE
            }
            PickStatus.BOOM -> {
                binding?.avtCpPvaLyBoom?.visibility = View.VISIBLE

                // BOOM reuses the pick button as a retry button, and it still calls requestPick.
                binding?.avtCpPvaButtonPick?.setText(R.string.zenrovel_string_button_pick_retry)
                binding?.avtCpPvaButtonPick?.isEnabled = AppDataStore.Cash.balance >= pickAmount
                binding?.avtCpPvaButtonPick?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The system back always finishes the activity; only the header back in onCreate checks for
     * ING.
     */
    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    /**
     * Only the inventory button uses this listener. It opens the dashboard on the inventory tab.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.avt_cp_pva_button_inventory -> {
                AvtDashBoardMainActivity.start(this, MainParcel(BottomTabMenuType.INVENTORY), true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each field is read from the same extra; a missing parcel gives false, empty strings or
        // 0.
        absolute = extraParcel<PickParcel>("parcel:pick-item")?.absolute ?: false

        pickItemID = extraParcel<PickParcel>("parcel:pick-item")?.pickItemID.orEmpty()
        val title = extraParcel<PickParcel>("parcel:pick-item")?.title.orEmpty()
        val brandName = extraParcel<PickParcel>("parcel:pick-item")?.brandName.orEmpty()
        val amount = extraParcel<PickParcel>("parcel:pick-item")?.amount ?: 0
        val imageUrl = extraParcel<PickParcel>("parcel:pick-item")?.imageUrl.orEmpty()

        when {
            pickItemID.isNotEmpty() -> {
                /**
                 * 1. UI 핸들링 1
                 *   - 선물 이미지, 선물명, 차감 아이콘, 차감 포인트, 브랜드명 BIND
                 */
                binding?.avtCpPvaHeader?.actionBack {
                    // Back from the header is ignored while a pick is running.
                    if (pickStatusSelected != PickStatus.ING) {
                        this.onBackPressed()
                    }
                }

                layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                // Overriding only the speed keeps the default LinearSmoothScroller behaviour for
                // where the target ends up.
                linearSmoothScroller = object : LinearSmoothScroller(this) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return millisPerInch / displayMetrics.densityDpi
                    }
                }
                binding?.avtCpPvaTvTitle?.text = title
                // The amount and brand name shown here come from the parcel; requestPickItem later
                // overwrites them with server values.
                binding?.avtCpPvaIvUnit?.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
                binding?.avtCpPvaTvAmount?.text = amount.toLocale
                binding?.avtCpPvaTvBrandName?.text = brandName

                // Purchase mode changes the header title, the item background, the retry text and
                // the win description. It also loads the item image into the ready image.
                if (absolute) {
                    binding?.avtCpPvaHeader?.updateTitleResource(R.string.zenrovel_string_purchase)
                    binding?.avtCpPvaIvReady?.let { glider?.load(imageUrl)?.into(it) }
                    binding?.avtCpPvaLyItem?.setBackgroundResource(R.drawable.avtcb_shp_rt_ffedd5_r20)
                    binding?.avtCpPvaIvReady?.setBackgroundResource(R.drawable.avtcb_shp_rt_ffedd5_r20)
                    binding?.avtCpPvaButtonRetry?.setText(R.string.zenrovel_string_button_purchase_retry)

                    binding?.avtCpPvaTvWinDescription?.setText(R.string.zenrovel_string_please_check_your_inventory_for_the_purchase)
                }

                /**
                 * 2. 리싸이클러뷰 세팅
                 *   - 처음에는 선물이 놓치게 배열
                 */
                binding?.avtCpPvaRcvLottery?.setHasFixedSize(true)
                // Every tile is bound from the single imageUrl taken from the parcel.
                binding?.avtCpPvaRcvLottery?.layoutManager = layoutManager
                binding?.avtCpPvaRcvLottery?.adapter = PickLotteryAdapter(imageUrl)
                // The scroll listener is attached before any pick, so every later smooth scroll
                // ends in WIN or BOOM.
                binding?.avtCpPvaRcvLottery?.addOnScrollListener(onScrollCallback)
                // block touch scrolling; the list only moves by the smooth scroller
                binding?.avtCpPvaRcvLottery?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
                        return true
                    }
                })

                binding?.avtCpPvaButtonPick?.setOnClickListener {
                    requestPick()
                }
                binding?.avtCpPvaButtonRetry?.setOnClickListener {
                    requestPick()
                }
                binding?.avtCpPvaButtonInventory?.setOnClickListener(this)

                // Requested last, after every listener and the list are set up, so the READY
                // binding has all its views ready.
                requestPickItem()

            }
            else -> {
                MessageDialogHelper
                    .confirm(activity = this, message = R.string.zenrovel_string_message_error_common) { finish() }
                    .show()
            }
        }
    }

    /**
     * Builds a fixed list of spinnerItemCount tiles that alternate between the item image and the
     * boom image.
     */
    inner class PickLotteryAdapter(private val imageUrl: String) : RecyclerView.Adapter<PickLotteryAdapter.ItemViewHolder>() {

        override fun getItemCount(): Int {
            return spinnerItemCount
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Position 0 gives (0 + 1) % 2 == 1, so a prize tile; position 1 gives 0, so a boom
            // tile. Even positions are prizes and odd positions are booms.
            val isPickItem = (((position + 1) % 2) == 1)
            holder.bindView(isPickItem)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = AvtcbLyListRowPickSpinningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        inner class ItemViewHolder(private val binding: AvtcbLyListRowPickSpinningBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bindView(isPickItem: Boolean) {
                if (isPickItem) {
                    // Tiles are recycled, so each bind sets the image again for both cases instead
                    // of keeping whatever the view showed before.
                    glider?.load(imageUrl)?.into(binding.ivSpinning)
                } else {
                    binding.ivSpinning.setImageResource(R.drawable.avtcb_vd_pick_boom)
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any exception from the banner view is swallowed, so lifecycle forwarding never crashes
        // the activity.
        runCatching {
            binding?.avtCpFmfLinearBannerView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            binding?.avtCpFmfLinearBannerView?.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner view is released after super.onDestroy, and any failure is dropped by
        // runCatching.
        runCatching {
            binding?.avtCpFmfLinearBannerView?.release()
        }
    }
}
