/*
 * Builds one main-menu entry by inflating a caller-given layout and filling its icon, amount,
 * title and description from a ResMain.MainMenuListItemEntity, with branches on item type and on
 * position. When the context is an Activity, a tap routes through MainMenuHelper.landingTab and a
 * press shrinks the icon. The owner pushes scroll offsets into onScrollOffset, which plays
 * one-shot animations on the entry at position 3: a ticker roll for CashUse and a spin for
 * Roulette. isAnimated, animationSet, iconView and amountTickerView are state shared between init
 * and those animation paths.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.menu.item

import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.getStrokePointIconDrawable
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.widget.ticker.TickerView
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

@SuppressLint("ClickableViewAccessibility")
internal class MainMenuListItem(
    context: Context,
    attrs: AttributeSet? = null,
    val position: Int = 0,
    val itemEntity: ResMain.MainMenuListItemEntity,
    val layoutResID: Int
) : FrameLayout(context, attrs) {
    companion object {
        private const val NAME = "MainMenuListItem"
    }

    /**
     * Compared both with MenuType.value and with DashboardItemType.typeName strings, so it is a
     * plain string key.
     */
    val itemType = this.itemEntity.itemType
    /**
     * Set once an animation starts and cleared by onScrollOffset, so each scroll-in plays the
     * effect once.
     */
    var isAnimated = false
    val animationSet = AnimatorSet()
    var iconView: ImageView? = null
    var amountTickerView: TickerView? = null
    /**
     * Recomputed on every read: the localized amount, plus an inAppPointName suffix only for
     * Offerwalls items.
     */
    private val amountStr: String
        get() = "${this.itemEntity.amount.toLocale}${if (this.itemType == MainMenuItem.MenuType.Offerwalls.value) "캐시".inAppPointName else ""}"

    init {
        LogTracer.i { "$NAME -> init ${this.itemType}" }
        // Inflated with a null parent, so the layout's root params are not applied; the view
        // becomes this frame's only child.
        val oneItemView = LayoutInflater.from(context).inflate(this.layoutResID, null)
        this.addView(oneItemView)

        // Only the first entry hides the top spacer.
        oneItemView.findViewById<View?>(R.id.avtCmMmTopMarginView)?.visibility = if (this.position != 0) View.VISIBLE else View.GONE
        if (position > 0) {
            // Entries after the first get weight 1, which splits the remaining space evenly when
            // the parent is a LinearLayout.
            this.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { this.weight = 1f }
        }

        this.iconView = oneItemView.findViewById<ImageView?>(R.id.avtCmMmItemIvIcon)?.also { iconView ->
            if (this.itemEntity.imageUrl.isNotEmpty()) {
                // Remote icons get a 24-pixel corner radius, and on load failure a stroke point
                // icon tinted CCCCCC is shown.
                Glide.with(context).load(this.itemEntity.imageUrl).apply(RequestOptions().transform(RoundedCorners(24))).error(iconView.getStrokePointIconDrawable(R.color.avt_theme_CCCCCC)).into(iconView)
            } else {
                if (this.itemType == MainMenuItem.MenuType.Ticket.value) {
                    // Ticket entries without an image URL fall back to bundled icons: position 0
                    // gets the touch ticket and every other position the video ticket.
                    iconView.setImageResource(if (position == 0) R.drawable.avt_cm_ic_touch_ticket else R.drawable.avt_cm_ic_video_ticket)
                }
            }
        }
        val amountView = oneItemView.findViewById<View?>(R.id.avtCmMmItemTvAmount)?.also { amountView ->
            if (this.itemEntity.amount > 0) {
                when (amountView) {
                    is TickerView -> {
                        // The ticker is kept so setCashUseAnimation can roll it later.
                        this.amountTickerView = amountView.apply { this.text = amountStr }
                    }
                    is TextView -> amountView.text = this.amountStr
                }
            }
        }
        // CashExchange decorates the amount text with a point icon, but only when that view is a
        // TextView.
        if (this.itemType == MainMenuItem.MenuType.CashExchange.value) {
            (amountView as? TextView)?.let { textView ->
                textView.setFillPointIcon(
                    pointColorId = R.color.avt_theme_F8F8F8, markColor = R.color.avt_theme_0091EA, size = 0.8f
                )
            }
        }
        if (this.itemEntity.title.isNotEmpty()) {
            // Roulette shows displayTitle unchanged, and other types pass title through
            // inAppPointName.
            oneItemView.findViewById<TextView?>(R.id.avtCmMmItemTvTitle)?.text = if (this.itemType == MainMenuItem.MenuType.Roulette.value) this.itemEntity.displayTitle else this.itemEntity.title.inAppPointName
        }
        oneItemView.findViewById<TextView?>(R.id.avtCmMmItemTvDescription)?.let { descriptionTextView ->
            if (this.itemEntity.description.isNotEmpty()) {
                descriptionTextView.text = this.itemEntity.description
            }
            // mutate gives this view its own drawable state before tinting; Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            if (this.itemType == MainMenuItem.MenuType.Offerwalls.value && this.itemEntity.actionBgColor.isNotEmpty()) {
                (descriptionTextView.background.mutate() as GradientDrawable).setColor(Color.parseColor(itemEntity.actionBgColor))
            }
        }

        // This dashboard type and the next one apply the same point icon to avtCmMmItemIconIv.
        if (this.itemEntity.itemType == DashboardItemType.BANKING.typeName) {
            oneItemView.findViewById<ImageView?>(R.id.avtCmMmItemIconIv)?.let { imageIconView ->
                imageIconView.setFillPointIcon(pointColorId = R.color.avt_theme_0091EA, markColor = R.color.avt_theme_FFFFFF, size = 0.6f)
            }
        }
        if (this.itemEntity.itemType == DashboardItemType.NAVERPAY.typeName) {
            oneItemView.findViewById<ImageView?>(R.id.avtCmMmItemIconIv)?.let { imageIconView ->
                imageIconView.setFillPointIcon(pointColorId = R.color.avt_theme_0091EA, markColor = R.color.avt_theme_FFFFFF, size = 0.6f)
            }
        }

        // Listeners are attached only with an Activity context, because landingTab is handed that
        // context.
        if (context is Activity) {
            this.setOnClickListener {
                // BANKING sends its amount as the id, for example 5000 becomes "5000"; other types
                // send itemID, or the position when that is empty, so position 2 becomes "2".
                val itemId = if (this.itemEntity.itemType == DashboardItemType.BANKING.typeName) {
                    this.itemEntity.amount.toString()
                } else {
                    this.itemEntity.itemID.ifEmpty { this.position.toString() }
                }
                MainMenuHelper.landingTab(context, this.itemType, itemId)
            }
            this.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        this.iconView?.scaleX = 0.90f
                        this.iconView?.scaleY = 0.90f
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        this.iconView?.scaleX = 1f
                        this.iconView?.scaleY = 1f
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the press effect.
                false
            }
        }
    }

    /**
     * Only position 3 animates: the ticker shows the placeholder, then after 600 ms rolls to the
     * real amount.
     */
    private fun setCashUseAnimation() {
        if (this.isAnimated) return
        if (this.position == 3) {
            this.isAnimated = true
            this.amountTickerView?.let { tickerView ->
                tickerView.text = "0,000"
                tickerView.postDelayed({
                    tickerView.text = this.amountStr
                }, 600)
            }
        }
    }

    /**
     * The work is posted with no delay, so it runs on the icon's next message loop.
     */
    private fun setRoulletAnimation() {
        if (this.isAnimated) return
        this.iconView?.let { iconView ->
            iconView.postDelayed({
                this.isAnimated = true
                iconView.apply {
                    this.rotation = 0f
                    if (this@MainMenuListItem.position == 3) {
                        // 1800 degrees is five full turns, played over 2000 ms with a decelerating
                        // interpolator.
                        val animator = ValueAnimator.ofFloat(0f, 1800f).setDuration(2000)
                        animator.addUpdateListener { animation: ValueAnimator ->
                            this.rotation = animation.animatedValue as Float
                            // requestLayout runs on every frame while the spin updates the
                            // rotation.
                            this.requestLayout()
                        }
                        this@MainMenuListItem.animationSet.setInterpolator(DecelerateInterpolator())
                        this@MainMenuListItem.animationSet.play(animator)
                        this@MainMenuListItem.animationSet.start()
                    }
                }
            }, 0)
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        LogTracer.i { "$NAME -> onFinishInflate" }
    }

    /**
     * Example for CashUse: an offset of 0.5 starts the roll once, and 0.05 re-arms it.
     */
    fun onScrollOffset(menuType: MainMenuItem.MenuType, offset: Float) {
        LogTracer.i { "$NAME -> itemType : ${menuType.value} $position $offset" }
        when (menuType) {
            MainMenuItem.MenuType.CashUse -> {
                if (offset > 0.1f) {
                    this.setCashUseAnimation()
                } else {
                    this.isAnimated = false
                }
            }

            MainMenuItem.MenuType.Roulette -> {
                // Only a fully reached offset of 1f spins; below that, position 3 tracks the
                // offset directly, so 0.25 gives 90 degrees, and any running spin is cancelled.
                if (offset == 1f) {
                    this.setRoulletAnimation()
                } else {
                    if (this.position == 3) {
                        this.iconView?.rotation = offset * 360
                        if (this.animationSet.isRunning) {
                            this.animationSet.cancel()
                        }
                        this.isAnimated = false
                    }
                }
            }

            else -> {}
        }
    }
}
