/*
 * Renders one dashboard row whose title and icon depend on a DashboardItemType, and reports taps
 * to an IDashboardItemCallback. A caller sets callbackItemSelected, then calls setUI. setUI stores
 * the item data, registers the view as its own click listener and runs itemBind to fill the
 * inflated row. onClick reads the same stored fields, so the data from the latest setUI call
 * decides what a tap sends.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.DashboardItemType
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.getStrokePointIconDrawable
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.databinding.AvtCmDashboardItemRowBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

internal class CashMoreDashboardItemView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        const val NAME = "DashboardItemView"
    }

    var callbackItemSelected: IDashboardItemCallback? = null
    var itemType = DashboardItemType.PURCHASE
    private var itemAmount: Int = 0
    private var itemImageUrl: String = ""
    private var itemCode: String = ""

    /**
     * Inflated with this view as parent and attached at construction, so the row's children exist
     * before setUI is first called.
     */
    private val binding: AvtCmDashboardItemRowBinding =
        AvtCmDashboardItemRowBinding.inflate(LayoutInflater.from(context), this, true)

    private fun itemBind() {

        binding.avtCmMmItemIvAmount.setFillPointIcon(
            R.color.avt_theme_0091EA,
            R.color.avt_theme_FFFFFF
        )
        // The point icon is styled for every type but shown only for OFFERWALL, whose title is the
        // numeric amount rather than a name.
        binding.avtCmMmItemIvAmount.visibility =
            if (itemType == DashboardItemType.OFFERWALL) View.VISIBLE else View.GONE
        binding.avtCmMmItemTvTitle.text = when (itemType) {
            DashboardItemType.EXCHANGE -> itemType.value
            DashboardItemType.OFFERWALL -> itemAmount.toString()
            else -> itemType.value.inAppPointName
        }

        when (itemType) {
            DashboardItemType.FEED -> {
                binding.avtCmDashBoardIvIcon.setImageResource(R.drawable.avt_cm_dashboard_feed)
            }

            DashboardItemType.EXCHANGE -> {
                binding.avtCmDashBoardIvIcon.setImageResource(R.drawable.avt_cm_dashboard_exchange)
            }

            DashboardItemType.MENU_MORE -> {
                binding.avtCmDashBoardIvIcon.setImageResource(R.drawable.avt_cm_dashboard_more)

            }

            else -> {
                // Remote images load inside post, and only when CashButtonSetting.appContext is
                // set; if it is unset, the icon keeps whatever it showed before. A failed load
                // falls back to the stroked point icon with rounded corners of 24 applied to
                // successful loads.
                binding.avtCmDashBoardIvIcon.post {
                    CashButtonSetting.appContext?.let { context ->
                        Glide.with(context)
                            .load(itemImageUrl)
                            .apply(PlatformExtension.glideRequestOptions().transform(RoundedCorners(24)))
                            .error(
                                binding.avtCmDashBoardIvIcon.getStrokePointIconDrawable(
                                    R.color.avt_theme_212121,
                                    R.color.avt_theme_FFFFFF
                                )
                            )
                            .into(binding.avtCmDashBoardIvIcon)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // For BANKING the amount, not the code, is sent; with setUI's default amount that is the
        // string "-1".
        val code = if (itemType == DashboardItemType.BANKING) itemAmount.toString() else itemCode
        callbackItemSelected?.onSelected(itemType, code)
    }

    /**
     * Omitted arguments fall back to -1 and empty strings, so a type without a bundled drawable
     * reaches the Glide branch with an empty URL.
     */
    fun setUI(
        itemType: DashboardItemType,
        itemAmount: Int = -1,
        itemCode: String = "",
        itemImageUrl: String = ""
    ) {
        this.itemType = itemType
        this.itemAmount = itemAmount
        this.itemImageUrl = itemImageUrl
        this.itemCode = itemCode

        setOnClickListener(this)
        itemBind()
    }
}
