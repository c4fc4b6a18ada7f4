/*
 * Shows one dashboard card with a title, an amount and a circular progress ring, and reports taps
 * through IDashboardItemCallback. setUI stores the item, clears the completion flag and calls
 * itemBind. itemBind sets the texts, the icon, the ring's colors and range, the click listener and
 * the current balance, then fades the card in. The ring reports completion to progressCallback,
 * which recolors the amount once per setUI call. updateBalance can be called again later to move
 * the ring for balance-driven types.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.item.DashboardItemEntity
import com.zenrovel.sdk.cashbutton.core.extension.getStrokePointIconDrawable
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.widget.circleprogress.IProgressCallback
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentDashboardItemBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeIn
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

internal class DashboardItemView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val NAME = "Dashboard#ItemView"
    }

    var callbackItemSelected: IDashboardItemCallback? = null
    var itemType = DashboardItemType.PURCHASE
    private var itemAmount: Int = 0
    private var itemImageUrl: String = ""

    private var itemCode: String = ""

    /**
     * Guards progressCallback so the completed colors are applied once; setUI resets it so a
     * rebound card can complete again.
     */
    private var isComplete = false

    private val binding: AvtcbLyComponentDashboardItemBinding =
        AvtcbLyComponentDashboardItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun itemBind() {

        binding.tvItemTitle.text = when (itemType) {
            DashboardItemType.EXCHANGE -> "${AppConstants.Setting.AppInfo.currencyName} ${itemType.value}"
            else -> itemType.value
        }

        binding.tvItemAmount.text = when (itemType) {
            // OFFERWALL amounts are shown as a gain: an amount of 1200 becomes "+" followed by its
            // toLocale text.
            DashboardItemType.OFFERWALL -> "+${itemAmount.toLocale}"
            else -> itemAmount.toLocale
        }

        // Grey is the pending state; progressCallback replaces these colors when the ring
        // completes.
        binding.tvItemAmount.setTextColor(Color.parseColor("#B8B8B8"))
        binding.tvItemAmount.setStrokePointIcon(
            R.color.avt_theme_B8B8B8,
            R.color.avt_theme_00000000,
            0.7f
        )

        when (itemType) {
            DashboardItemType.DEFAULT_NEWS_PICK -> binding.ivItemImage.setImageResource(
                R.drawable.avtcb_vd_tab_menu_news_pick_on
            )

            DashboardItemType.DEFAULT_FRIEND_INVITE -> binding.ivItemImage.setImageResource(R.drawable.avtcb_vd_friends_invite)

            DashboardItemType.DEFAULT_OFFERWALL -> binding.ivItemImage.setFillPointIcon(
                R.color.avt_theme_0091EA,
                R.color.avt_theme_FFFFFF
            )

            DashboardItemType.DEFAULT_CASH -> binding.ivItemImage.setImageResource(
                R.drawable.avtcb_vd_tab_menu_use_on
            )

            DashboardItemType.DEFAULT_INVENTORY -> binding.ivItemImage.setImageResource(
                R.drawable.avtcb_vd_tab_menu_inventory_on
            )

            else -> {
                // Types without a bundled drawable load itemImageUrl after post, only while
                // CashButtonSetting.appContext is set, and fall back to the stroked point icon on
                // error.
                binding.ivItemImage.post {
                    CashButtonSetting.appContext?.let { context ->
                        Glide.with(context)
                            .load(itemImageUrl)
                            .apply(PlatformExtension.glideRequestOptions().transform(RoundedCorners(24)))
                            .error(
                                binding.ivItemImage.getStrokePointIconDrawable(
                                    R.color.avt_theme_212121,
                                    R.color.avt_theme_FFFFFF
                                )
                            )
                            .into(binding.ivItemImage)
                    }
                }
            }
        }

        when (itemType) {
            // For these reward types the ring's max and value are both the item amount, so the
            // ring is set to its end right away; an amount of 0 or less gives a range of 0 to 0.
            DashboardItemType.DEFAULT_FRIEND_INVITE, DashboardItemType.DEFAULT_OFFERWALL, DashboardItemType.OFFERWALL -> {
                binding.cpvItemProgress.updateProgressColor(Color.parseColor("#0091EA"))
                binding.cpvItemProgress.updateProgressCenterColor(Color.parseColor("#FFFFFF"))
                binding.cpvItemProgress.updateProgressBackgroundColor(Color.parseColor("#F1F4f8"))
                binding.cpvItemProgress.setProgressMin(0f) // ProgressView Start point
                binding.cpvItemProgress.setProgressMax(
                    if (itemAmount > 0) {
                        itemAmount.toFloat()
                    } else {
                        0f
                    }
                )
                binding.cpvItemProgress.setProgressCallback(progressCallback)
                binding.cpvItemProgress.updateSmoothProgressValue(if (itemAmount > 0) itemAmount.toFloat() else 0f)
            }

            else -> {
                // Other types use orange and take the amount as the ring's max, while
                // updateBalance supplies the value: with an amount of 5000 and a cash balance of
                // 3000 the ring sits at 3000 of 5000.
                binding.cpvItemProgress.updateProgressColor(Color.parseColor("#FF9100"))
                binding.cpvItemProgress.updateProgressCenterColor(Color.parseColor("#FFFFFF"))
                binding.cpvItemProgress.updateProgressBackgroundColor(Color.parseColor("#F1F4f8"))
                binding.cpvItemProgress.setProgressMin(0f) // ProgressView Start point
                binding.cpvItemProgress.setProgressMax(if (itemAmount > 0) itemAmount.toFloat() else 0f)
                binding.cpvItemProgress.setProgressCallback(progressCallback)
            }
        }

        setOnClickListener(this)

        // Runs after the ring's range and callback are set, so the balance is measured against
        // this item's amount.
        updateBalance()

        // Fades in on every bind, including rebinds of a card that is already visible.
        this.fadeIn(500)

    }

    /**
     * Only clears an animation on the image view; fadeIn is called on the card itself.
     */
    fun destroy() {
        binding.ivItemImage.clearAnimation()
    }

    override fun onClick(v: View?) {
        // BANKING items send their amount as the code; every other type sends the stored item
        // code.
        val code = if (itemType == DashboardItemType.BANKING) itemAmount.toString() else itemCode
        callbackItemSelected?.onSelected(itemType, code)
    }

    /**
     * Each call starts a fresh completion cycle; the default amount of -1 is treated like 0 by the
     * greater-than-zero checks in itemBind.
     */
    fun setUI(
        itemType: DashboardItemType,
        itemAmount: Int = -1,
        itemCode: String = "",
        itemImageUrl: String = ""
    ) {
        this.itemType = itemType
        this.itemAmount = itemAmount
        this.itemCode = itemCode
        this.itemImageUrl = itemImageUrl

        isComplete = false

        itemBind()
    }

    /**
     * OFFERWALL and DEFAULT_FRIEND_INVITE keep the value itemBind gave them; every other type,
     * DEFAULT_OFFERWALL included, is moved to AppDataStore.Cash.balance.
     */
    fun updateBalance() {
        when (itemType) {
            DashboardItemType.OFFERWALL, DashboardItemType.DEFAULT_FRIEND_INVITE -> {

            }

            else -> {
                binding.cpvItemProgress.updateSmoothProgressValue(AppDataStore.Cash.balance.toFloat())
            }
        }
    }

    /**
     * Initialized during construction, before any setUI call, so itemBind always has it to pass to
     * the ring. On completion the blue reward types get a light blue center and a blue amount; all
     * others get a light orange center and an orange amount.
     */
    private val progressCallback = object : IProgressCallback {
        override fun onCompleted(progressValue: Float) {
            if (!isComplete) {
                isComplete = true
                when (itemType) {
                    DashboardItemType.DEFAULT_OFFERWALL, DashboardItemType.DEFAULT_FRIEND_INVITE, DashboardItemType.OFFERWALL -> {
                        binding.cpvItemProgress.updateProgressCenterColor(Color.parseColor("#E0F3FF"))

                        binding.tvItemAmount.setTextColor(Color.parseColor("#0091EA"))
                        binding.tvItemAmount.setStrokePointIcon(
                            R.color.avt_theme_0091EA,
                            R.color.avt_theme_00000000,
                            0.7f
                        )
                    }

                    else -> {
                        binding.cpvItemProgress.updateProgressCenterColor(Color.parseColor("#FFEDD5"))
                        binding.tvItemAmount.setTextColor(Color.parseColor("#FF9100"))
                        binding.tvItemAmount.setStrokePointIcon(
                            R.color.avt_theme_FF9100,
                            R.color.avt_theme_00000000,
                            0.7f
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps the entity's cash to the amount, id to the code and imageUrl to the image, then runs
     * the regular bind.
     */
    fun setUI(item: DashboardItemEntity) {
        setUI(
            itemType = item.itemType,
            itemAmount = item.cash,
            itemCode = item.id,
            itemImageUrl = item.imageUrl
        )
    }
}
