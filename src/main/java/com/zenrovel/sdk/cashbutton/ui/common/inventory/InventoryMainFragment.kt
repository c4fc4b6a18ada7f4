/*
 * Shows the user's inventory as a list: once the view is bound, it sets up the list container,
 * fetches items through ApiInventory and hands them to an inner adapter that draws a section or
 * content row for each item, chosen by item type. Tapping a content row either shows a snackbar
 * for expired items or opens InventoryViewActivity with shared-element transitions. When that
 * activity returns a result that is not cancelled, the list is fetched again. The list callbacks
 * touch views only while `available` is true, and a cash-update flow action refreshes the header
 * balance.
 */
package com.zenrovel.sdk.cashbutton.ui.common.inventory

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.InventoryItemStatusType
import com.zenrovel.sdk.cashbutton.core.entity.base.InventoryItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResInventoryItems
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item.InventoryItemEntity
import com.zenrovel.sdk.cashbutton.core.entity.parcel.InventoryDetailParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiInventory
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyInventoryMainFragmentBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowInventoryBinding
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyListRowInventorySectionBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.MainBaseFragment

internal class InventoryMainFragment : MainBaseFragment<AvtcbLyInventoryMainFragmentBinding>() {
    companion object {
        /**
         * NAME is used as the prefix of this fragment's log lines in receiveFlowerObserver.
         */
        const val CODE = "00000"
        const val NAME = "InventoryMainFragment"

        /**
         * Builds a bare fragment with no arguments, so all state comes from the fetch started in
         * onCompleteViewBinding.
         */
        fun createInstance(): InventoryMainFragment {
            return InventoryMainFragment()
        }
    }

    /**
     * Shows the loading dialog, then fetches asynchronously. Both callbacks check `available`
     * before touching the binding or the dialog, so a response that arrives after the fragment has
     * gone does nothing. A failure switches the list to ERROR, where the retry action set in
     * onCompleteViewBinding can start a new fetch.
     */
    private fun requestInventoryItems() {
        this.loadingDialog?.show()
        ApiInventory.getItems(object : IEnvelopeCallback<ResInventoryItems> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (available) {
                    binding?.avtCpImfWrapList?.status = ComplexListView.ComplexStatus.ERROR
                    loadingDialog?.dismiss()
                }
            }

            override fun onSuccess(success: ResInventoryItems) {
                if (available) {
                    // A new adapter replaces any earlier one, so a refresh after returning from
                    // the detail screen rebuilds every row from the new list.
                    binding?.avtCpImfWrapList?.setListAdapter(InventoryAdapter(success.itemList))
                    loadingDialog?.dismiss()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped before the request code is checked, so only completed
        // detail screens cause a reload.
        if (resultCode == Activity.RESULT_CANCELED) return
        if (requestCode == InventoryViewActivity.REQUEST_CODE) {
            if (available) requestInventoryItems()
        }
    }

    override fun onCompleteViewBinding() {
        // All setup, including the first fetch, runs only if the weak parent activity still
        // resolves; otherwise the list is never configured or loaded.
        weakParentActivity?.get()?.let { mainActivity ->
            binding?.avtCpImfHeader?.actionClose { mainActivity.actionClose() }
            binding?.avtCpImfWrapList?.setListLayoutManager(LinearLayoutManager(mainActivity))
            // LOADING is set before the first request, and onSuccess or onFailure then moves the
            // list out of that state.
            binding?.avtCpImfWrapList?.status = ComplexListView.ComplexStatus.LOADING
            binding?.avtCpImfWrapList?.actionRetry { if (available) requestInventoryItems() }
            requestInventoryItems()
        }
    }

    /**
     * Section and content rows share one flat list. Each position indexes straight into
     * inventoryList, and the view type is the item's itemType.value.
     */
    inner class InventoryAdapter(private val inventoryList: List<InventoryItemEntity>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = inventoryList.size
        override fun getItemViewType(position: Int): Int = inventoryList[position].itemType.value
        /**
         * The cast depends on onCreateViewHolder having made the matching holder for the same type
         * value. If the fragment is no longer available, the holder keeps whatever it showed
         * before.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (available)
                if (getItemViewType(position) == InventoryItemType.SECTION.value)
                    (holder as InventorySectionViewHolder).bindSection()
                else
                    (holder as InventoryContentViewHolder).bindContent()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            // Every type other than SECTION, including VOUCHER, gets a content row.
            if (viewType == InventoryItemType.SECTION.value) {
                viewHolder = InventorySectionViewHolder(
                    AvtcbLyListRowInventorySectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            } else {
                viewHolder = InventoryContentViewHolder(
                    AvtcbLyListRowInventoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            return viewHolder
        }

        inner class InventorySectionViewHolder(private val itemBinding: AvtcbLyListRowInventorySectionBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bindSection() {
                val itemEntity = inventoryList[adapterPosition]
                itemBinding.avtCpLrislTvName.text = itemEntity.name
                // The divider line is hidden only for the row at position 0. For example, a
                // section at position 0 has no line, while a section at position 5 shows one.
                itemBinding.avtCpLrislViewLine.visibility = if (adapterPosition != 0) View.VISIBLE else View.GONE
            }
        }

        inner class InventoryContentViewHolder(private val itemBinding: AvtcbLyListRowInventoryBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bindContent() {
                val itemEntity = inventoryList[adapterPosition]

                // When the item has no voucherEntity, the shop text is set to null.
                itemBinding.avtCpLriTvShop.text = itemEntity.voucherEntity?.usage
                itemBinding.avtCpLriTvName.text = itemEntity.name
                // The expiry time is formatted with the pattern string resource, and "-" is shown
                // when there is no expiry time.
                itemBinding.avtCpLriTvExpireDatetime.text =
                    itemEntity.expireDateTime?.toString(getString(R.string.zenrovel_string_inventory_expire_datetime_pattern))
                        ?: "-"
                glider?.load(itemEntity.imageUrl)?.into(itemBinding.avtCpLriIvImage)
                // The barcode icon is visible only for VOUCHER items whose status is CHECKED or
                // USED. All other types and statuses hide it.
                itemBinding.avtCpLriIvBarcode.visibility = when (itemEntity.itemType) {
                    InventoryItemType.VOUCHER -> {
                        if (itemEntity.status == InventoryItemStatusType.CHECKED || itemEntity.status == InventoryItemStatusType.USED) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                    else -> View.GONE
                }
                // The listener reads the barcode's visibility when the row is tapped, so it
                // matches the state set by the latest bind.
                itemBinding.root.setOnClickListener { _ ->
                    weakParentActivity?.get()?.let { activity ->
                        if (itemEntity.status == InventoryItemStatusType.EXPIRED) {
                            activity.showSnackBar(getString(R.string.zenrovel_string_inventory_item_used))
                        } else {
                            // When the barcode is shown, it joins the image, shop, name and date
                            // views as a fifth shared element; otherwise only those four are
                            // paired with their transition names.
                            val options: ActivityOptions? = if (itemBinding.avtCpLriIvBarcode.visibility == View.VISIBLE) {
                                ActivityOptions.makeSceneTransitionAnimation(
                                    activity,
                                    Pair.create(itemBinding.avtCpLriIvImage, getString(R.string.zenrovel_transition_name_inventory_image)),
                                    Pair.create(itemBinding.avtCpLriTvShop, getString(R.string.zenrovel_transition_name_inventory_shop)),
                                    Pair.create(itemBinding.avtCpLriTvName, getString(R.string.zenrovel_transition_name_inventory_name)),
                                    Pair.create(itemBinding.avtCpLriTvExpireDatetime, getString(R.string.zenrovel_transition_name_inventory_date)),
                                    Pair.create(itemBinding.avtCpLriIvBarcode, getString(R.string.zenrovel_transition_name_inventory_barcode))
                                )
                            } else {
                                ActivityOptions.makeSceneTransitionAnimation(
                                    activity,
                                    Pair.create(itemBinding.avtCpLriIvImage, getString(R.string.zenrovel_transition_name_inventory_image)),
                                    Pair.create(itemBinding.avtCpLriTvShop, getString(R.string.zenrovel_transition_name_inventory_shop)),
                                    Pair.create(itemBinding.avtCpLriTvName, getString(R.string.zenrovel_transition_name_inventory_name)),
                                    Pair.create(itemBinding.avtCpLriTvExpireDatetime, getString(R.string.zenrovel_transition_name_inventory_date))
                                )
                            }
                            // The parcel carries storeID, name and the row's adapterPosition at
                            // the moment of the tap.
                            InventoryViewActivity.start(activity, InventoryDetailParcel(itemEntity.storeID, itemEntity.name, adapterPosition), options?.toBundle())
                        }
                    }
                }

                // Expired and used rows are faded to 20% alpha, the image is drawn in grayscale
                // through a ColorMatrix with saturation 0, and the image gets a gray background.
                if (itemEntity.status == InventoryItemStatusType.EXPIRED || itemEntity.status == InventoryItemStatusType.USED) {
                    itemBinding.root.alpha = 0.2f
                    itemBinding.avtCpLriIvImage.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
                    itemBinding.avtCpLriIvImage.setBackgroundResource(R.drawable.avtcb_shp_rt_pick_item_gray)
                } else {
                    // Active rows alternate backgrounds by position: even positions use t01 and
                    // odd positions use t02, so position 3 gets t02.
                    val backgroundID = if (adapterPosition % 2 == 0) {
                        R.drawable.avtcb_shp_rt_pick_item_t01
                    } else {
                        R.drawable.avtcb_shp_rt_pick_item_t02
                    }
                    // Alpha and the color filter are reset here because holders are recycled.
                    // Without the reset, a row that last showed a used item would stay faded and
                    // gray.
                    itemBinding.root.alpha = 1f
                    itemBinding.avtCpLriIvImage.colorFilter = null
                    itemBinding.avtCpLriIvImage.setBackgroundResource(backgroundID)
                }
            }
        }
    }

    /**
     * Only ACTION_NAME_CASH_UPDATE is handled; it logs and refreshes the balance in the header.
     * Every other action is ignored.
     */
    override fun receiveFlowerObserver(action: FlowerAction, extras: Bundle) {
        when (action) {
            FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                LogTracer.i { "$NAME -> receiveFlowerObserver -> ACTION_NAME_CASH_UPDATE" }
                binding?.avtCpImfHeader?.refreshBalance()
            }

            else -> {
                /* Nothing */
            }
        }
    }
}
