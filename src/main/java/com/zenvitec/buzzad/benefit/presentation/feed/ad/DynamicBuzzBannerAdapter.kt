/*
 * Shows one dynamically sized banner through a RecyclerView adapter that has a single item.
 * placementId must be set before the item binds, because bind returns without loading anything
 * while it is empty. Each bind creates a new BuzzBannerAdLoader for that placement and requests an
 * ad. On success the loaded view replaces whatever the container held; failures and clicks are
 * only logged.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzViewFeedDynamicBannerBinding
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerAdLoader
import com.zenvitec.lib.BuzzLog

class DynamicBuzzBannerAdapter :
    RecyclerView.Adapter<DynamicBuzzBannerAdapter.ViewHolder>() {
    /**
     * Read at bind time, so a change only affects later binds, for example after
     * notifyItemChanged.
     */
    var placementId: String = ""

    /**
     * Always reports one item, the single banner slot.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding =
            BzViewFeedDynamicBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: BzViewFeedDynamicBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the loader created by the latest bind; each bind overwrites it.
         */
        private var bannerAdLoader: BuzzBannerAdLoader? = null

        fun bind() {
            if (placementId.isEmpty()) return

            val context = binding.root.context
            val loader =
                BuzzBannerAdLoader(
                    context,
                    placementId,
                    BuzzBanner.BannerSize.DYNAMIC,
                    object :
                        BuzzBannerAdLoader.BuzzBannerAdLoaderListener {
                        // Receives the ready banner view; the size argument is not used here.
                        override fun onLoaded(
                            adView: View,
                            size: BuzzBanner.BannerSize,
                        ) {
                            BuzzLog.d(TAG, "onLoaded")
                            // 이전 View는 삭제합니다.
                            binding.feedDynamicBannerContainer.removeAllViews()
                            binding.feedDynamicBannerContainer.addView(adView)
                        }

                        // On failure the container is left as it was, so a banner loaded earlier
                        // stays visible.
                        override fun onFailed(error: AdError) {
                            BuzzLog.d(TAG, "onFailed: $error")
                        }

                        override fun onClicked() {
                            BuzzLog.d(TAG, "onClicked")
                        }
                    },
                )

            bannerAdLoader = loader
            loader.requestAd()
        }
    }

    companion object {
        private const val TAG = "DynamicBuzzBannerAdapter"
    }
}
