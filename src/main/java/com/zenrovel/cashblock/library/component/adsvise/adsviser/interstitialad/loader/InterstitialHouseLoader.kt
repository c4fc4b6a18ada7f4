/*
 * Loads one house interstitial image with Glide from imageUrl, places it in an inflated 320x480
 * layout and shows that layout through InterstitialViewer. requestLoad starts the Glide request,
 * and both listener outcomes are posted to the main looper. On success the drawable is bound,
 * isResourceLoaded is set and callback.onLoaded runs; on failure callback.onFailed runs. show
 * displays the layout only after a successful load while the activity is still reachable, and
 * otherwise reports false. Tapping the image opens landingUrl and always reports a click.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialViewer
import com.zenrovel.cashblock.library.component.adsvise.databinding.AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.lang.ref.WeakReference

internal class InterstitialHouseLoader(
    private val activity: Activity,
    private val imageUrl: String,
    private val landingUrl: String,
    private val option: InterstitialLoaderOption? = null,
    private val callback: InterstitialLoaderCallback,
) : InterstitialLoaderBase() {

    private val sourceName = InterstitialHouseLoader::class.java.simpleName
    /**
     * The weak reference serves only as a liveness check; Glide, the inflater and the viewer all
     * receive the strong activity field.
     */
    private val weakActivity = WeakReference(activity)
    /**
     * The binding is inflated on first access, which happens in bindHouseBannerView or show.
     */
    private val vb by lazy { AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding.inflate(LayoutInflater.from(activity)) }
    /**
     * Written only inside main-thread posts from the listener, and read through isLoaded.
     */
    private var isResourceLoaded: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())

    override val interstitialUnit: InterstitialUnit
        get() = InterstitialUnit.INTERSTITIAL_HOUSE
    override val loaderName: String
        get() = InterstitialHouseLoader::class.java.simpleName
    override val networkUnitNum: Int
        get() = AdsviserNetworkUnit.HOUSE.value
    override val isLoaded: Boolean
        get() = isResourceLoaded

    override fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onDestroy" })
    }

    override fun onPause() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onPause" })
    }

    override fun onResume() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onResume" })
    }

    override fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "requestLoad" })
        // If the activity has already been collected, this fails at once with
        // EXCEPTION_CONTEXT_IS_NULL and starts no request.
        if (weakActivity.get() != null) {
            // The future returned by submit() is ignored, so the outcome reaches this class only
            // through requestListener.
            Glide.with(activity).load(imageUrl).listener(requestListener).submit()
        } else {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_CONTEXT_IS_NULL, networkUnit))
        }
    }

    override fun show(blockCallback: (Boolean) -> Unit) {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "show" })
        // isLoaded is false before a load succeeds and after any failure, so in either case the
        // caller gets false and nothing is shown.
        if (isLoaded && weakActivity.get() != null) {
            val viewer = InterstitialViewer.create(
                activity,
                vb.root,
                object : InterstitialViewer.DismissActionCallback {
                    override fun onDismiss() {
                        callback.onClosed(isComplete = true)
                    }
                },
            )
            // The viewer is not cancelable. onOpened fires only when the viewer reports it is
            // showing, while blockCallback receives the flag in every case.
            viewer.show(cancelable = false) { isShowing ->
                if (isShowing) {
                    callback.onOpened()
                }
                blockCallback(isShowing)
            }
        } else {
            blockCallback(false)
        }
    }

    private val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Glide answers submit() off the main thread, so the result is handed to the main thread.
            mainHandler.post {
                if (resource != null) {
                    bindHouseBannerView(resource = resource)
                } else {
                    isResourceLoaded = false
                    requestErrorCallback()
                }
            }
            // Returning false leaves the request unhandled here, so Glide still delivers the
            // resource to its target as usual.
            return false
        }

        override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            mainHandler.post {
                isResourceLoaded = false
                requestErrorCallback()
            }
            // Returning false lets Glide go on with its normal failure handling after this
            // listener.
            return false
        }
    }

    private fun bindHouseBannerView(resource: Drawable) {
        // The load finishes asynchronously, so the activity is checked again. If it is gone,
        // INVALID_HOUSE_AD is reported and nothing is bound.
        if (weakActivity.get() != null) {
            this.vb.interstitialHouseContent.apply {
                this.setImageDrawable(resource)
                this.setOnClickListener {
                    try {
                        this.context.run {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(landingUrl)
                            this.startActivity(intent)
                        }
                    } catch (exception: Exception) {
                        AdsviseSettings.pixel.error(sourceName = sourceName, message = { "onClicked" }, throwable = exception)
                    } finally {
                        callback.onClicked()
                    }
                }
            }
            // The flag is set before onLoaded, so a show() called from inside that callback
            // already sees isLoaded as true.
            isResourceLoaded = true
            callback.onLoaded(interstitialUnit, networkUnit)
        } else {
            isResourceLoaded = false
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.INVALID_HOUSE_AD, networkUnit))
        }
    }

    /**
     * Both listener failure paths use this method, and each reports INVALID_HOUSE_AD for this
     * loader's networkUnit.
     */
    private fun requestErrorCallback() {
        callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.INVALID_HOUSE_AD, networkUnit))
    }
}
