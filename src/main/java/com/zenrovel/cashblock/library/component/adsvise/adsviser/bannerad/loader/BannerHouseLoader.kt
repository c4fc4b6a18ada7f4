/*
 * Fetches the house image with Glide's submit, then inflates the house layout on the main thread
 * and hands its root to the callback. requestLoad fails early with a context or house-ad error.
 * Glide's success and failure are both posted to the main handler and dropped once the context is
 * cleared. onDestroy releases the binding, its click listener and the context; onPause and
 * onResume only log.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize
import com.zenrovel.cashblock.library.component.adsvise.databinding.AcbLibraryComponentAdsviseContainerBannerHouseBinding
import java.lang.ref.WeakReference

/**
 * The house banner: the placement's own image, opening its landing URL when tapped.
 */
internal class BannerHouseLoader(
    context: Context,
    private val placementSize: BannerUnitSize,
    private val imageUrl: String,
    private val landingUrl: String,
    private val callback: BannerLoaderCallback
) : BannerLoaderBase() {

    private val sourceName = "BannerHouseLoader"
    /**
     * Held weakly so a pending Glide request does not keep the context alive. onDestroy clears it,
     * and that is how late results get ignored.
     */
    private val weakContext = WeakReference(context)
    /**
     * Set only after a successful bind, and kept so onDestroy can detach the click listener.
     */
    private var vb: AcbLibraryComponentAdsviseContainerBannerHouseBinding? = null
    /**
     * Glide's submit callbacks may arrive off the main thread, so all view and callback work is
     * posted here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override val bannerUnitSize: BannerUnitSize
        get() = placementSize
    override val loaderName: String
        get() = sourceName
    override val networkUnitNum: Int
        get() = AdsviserNetworkUnit.HOUSE.value

    override fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "requestLoad" }
        val context = weakContext.get()
        if (context == null) {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_CONTEXT_IS_NULL, networkUnit))
            return
        }
        // isBlank also rejects a whitespace-only URL, which is reported as INVALID_HOUSE_AD
        // without calling Glide.
        if (imageUrl.isBlank()) {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.INVALID_HOUSE_AD, networkUnit))
            return
        }
        // submit loads into a future rather than into a view, so the drawable arrives only through
        // requestListener.
        Glide.with(context).load(imageUrl).listener(requestListener).submit()
    }

    private val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // The result is handed to the main thread; a loader destroyed meanwhile reports nothing.
            mainHandler.post { weakContext.get()?.let { bindHouseBannerView(it, resource) } }
            return false
        }

        override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            mainHandler.post {
                // Uses the same cleared-context check as the success path, so a destroyed loader
                // reports no failure.
                if (weakContext.get() != null) {
                    callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.INVALID_HOUSE_AD, networkUnit))
                }
            }
            return false
        }
    }

    private fun bindHouseBannerView(context: Context, resource: Drawable) {
        // Inflated with no parent, so the root has no layout params until whoever receives it adds
        // it to a container.
        val binding = AcbLibraryComponentAdsviseContainerBannerHouseBinding.inflate(LayoutInflater.from(context))
        binding.bannerHouseContent.setImageDrawable(resource)
        binding.bannerHouseContent.setOnClickListener {
            // A URL that no activity can open throws, and the exception is only logged; finally
            // still reports the click either way.
            try {
                // NEW_TASK lets the start succeed from a context that is not an activity, such as
                // the application.
                it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (exception: Exception) {
                AdsviseSettings.pixel.error(throwable = exception, sourceName = sourceName) { "onClicked" }
            } finally {
                callback.onClicked()
            }
        }
        vb = binding
        callback.onLoaded(binding.root, networkUnit)
    }

    override fun onPause() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onPause" }
    }

    override fun onResume() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onResume" }
    }

    override fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onDestroy" }
        // Clearing the listener drops the lambda's hold on callback and landingUrl.
        vb?.bannerHouseContent?.setOnClickListener(null)
        vb = null
        weakContext.clear()
    }
}
