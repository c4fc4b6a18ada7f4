/*
 * Shows a pop message as a title and a countdown description, with a logo loaded from a URL and a
 * button area that is visible only while that logo has loaded. The host calls updateView with the
 * message and remaining seconds and updateIcon with the logo URL, and getMessage reads the title
 * back.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions

/**
 * 기본으로 사용자에게 카운트 다운을 보여주는 PopCustomMessageView 클래스
 */
class DefaultPopCustomMessageView(context: Context) : PopCustomMessageView(context) {
    private var titleView: TextView
    private var descriptionView: TextView
    lateinit var buttonLayout: ViewGroup
    private var logoImage: ImageView

    init {
        // Inflates into this view itself, so the findViewById lookups below must come after this
        // call.
        LayoutInflater.from(context).inflate(R.layout.bz_view_custom_preview_message, this)
        titleView = findViewById(R.id.textTitle)
        descriptionView = findViewById(R.id.textDescription)
        buttonLayout = findViewById(R.id.layoutButton)
        logoImage = findViewById(R.id.logoImage)
    }

    /**
     * The countdown length is fixed and does not depend on the message.
     */
    override fun getDurationInSeconds(): Int {
        return 5
    }

    override fun getMessage(): String {
        return titleView.text.toString()
    }

    override fun updateView(message: String?, remainSeconds: Int) {
        titleView.text = message
        // remainSeconds is passed as the format argument of the description string resource.
        descriptionView.text = context.getString(R.string.bz_pop_message_view_description, remainSeconds)
    }

    override fun updateIcon(iconUrl: String?) {
        // The button area is hidden when loading starts or fails and shown only on success, so it
        // never appears next to a missing logo.
        val options = imageLoaderOptions {
                imageLoaderListener = object : Options.ImageLoaderListener {
                    override fun onSuccess() {
                        buttonLayout.visibility = VISIBLE
                    }

                    override fun onStart() {
                        buttonLayout.visibility = GONE
                    }

                    override fun onError(e: Exception) {
                        buttonLayout.visibility = GONE
                    }
                }
            }

        val imageLoader = BuzzImageLoader(context)
        imageLoader.displayImage(
            url = iconUrl,
            imageView = logoImage,
            options = options,
        )
    }
}
