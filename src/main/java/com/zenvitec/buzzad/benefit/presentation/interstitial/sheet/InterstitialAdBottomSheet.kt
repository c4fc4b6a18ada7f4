/*
 * Reads the unit id from the intent and takes all of that unit's ads and its config from
 * InterstitialAdDataManager. It shows them in a RecyclerView laid out by ScaleLinearLayoutManager,
 * one pager item per ad, each bound through InterstitialAdBinder. Like InterstitialAdDialog, it
 * registers a close action so InterstitialAdEventManager.close can end it. It reports onAdClosed
 * only when finishing.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdBinder
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdConfig
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdDataManager
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdEventManager
import com.zenvitec.buzzad.benefit.presentation.interstitial.ScaleLinearLayoutManager
import com.zenvitec.buzzad.benefit.presentation.interstitial.databinding.BzViewInterstitialAdPagerItemBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/** Shows all loaded interstitial ads of a unit as a horizontal list in a bottom sheet. */
class InterstitialAdBottomSheet : AppCompatActivity() {
    /**
     * A field rather than a fresh lambda per call, so unregister removes the instance that
     * register added.
     */
    private val closeAction: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val unitId = intent.getStringExtra(EXTRA_UNIT_ID)
        val manager = InterstitialAdDataManager.getInstance()
        // orEmpty turns a null unit id into an empty list; the explicit null check below still
        // lets unitId be used as non-null.
        val nativeAds = unitId?.let { manager.getNativeAds(it) }.orEmpty()
        if (unitId == null || nativeAds.isEmpty()) {
            finish()
            return
        }
        val recyclerView = RecyclerView(this).apply {
            layoutManager = ScaleLinearLayoutManager(this@InterstitialAdBottomSheet)
            adapter = PagerAdapter(nativeAds, manager.getConfig(unitId))
        }
        // The RecyclerView is the whole content view; no layout file is inflated for the sheet
        // itself.
        setContentView(recyclerView)
        InterstitialAdEventManager.register(closeAction)
    }

    override fun onDestroy() {
        InterstitialAdEventManager.unregister(closeAction)
        // Runs only on a real finish, so a recreated sheet does not report a close.
        if (isFinishing) InterstitialAdDataManager.getInstance().interstitialAdEventListener?.onAdClosed()
        super.onDestroy()
    }

    /**
     * Holds the ads and one config shared by every item; positions index straight into the list.
     */
    private class PagerAdapter(
        private val nativeAds: List<NativeAd>,
        private val config: InterstitialAdConfig,
    ) : RecyclerView.Adapter<PagerAdapter.ViewHolder>() {
        class ViewHolder(val binding: BzViewInterstitialAdPagerItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(BzViewInterstitialAdPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val b = holder.binding
            InterstitialAdBinder.bind(
                b.root, b.adMediaView, b.adTitleText, b.adDescriptionText, b.adIconImage, b.adCtaView,
                b.interstitialAdInquiryButton, nativeAds[position], config,
            )
        }

        override fun getItemCount() = nativeAds.size
    }

    companion object {
        const val EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet.EXTRA_UNIT_ID"
    }
}
