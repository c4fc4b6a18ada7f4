/*
 * Implements ImageLoader on Glide. displayImage reports onStart at once and rejects a null or
 * empty url as an error without touching Glide; any other url is loaded, and Glide's outcome is
 * forwarded to the listener in the options.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvitec.imageloader.ImageLoader
import com.zenvitec.imageloader.Options

/** Loads ad images into views through Glide and tells the options' listener how it went. */
class BuzzImageLoader(private val context: Context) : ImageLoader {
    override fun displayImage(url: String?, imageView: ImageView, options: Options?) {
        val listener = options?.imageLoaderListener
        // onStart fires even when the url is rejected on the next line, so a rejected url still
        // gives onStart and then onError.
        listener?.onStart()
        if (url.isNullOrEmpty()) {
            listener?.onError(IllegalArgumentException("Image url is empty"))
            return
        }
        // The request is tied to the context given at construction, not to the image view's own
        // context.
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                listener?.onError(e ?: Exception("Image load failed"))
                // Returning false leaves the failure unhandled, so Glide still applies its normal
                // error handling to the view.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                listener?.onSuccess()
                // Returning false lets Glide put the drawable into the view as usual.
                return false
            }
        }).into(imageView)
    }
}
