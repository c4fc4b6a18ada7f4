/*
 * Builds a fixed error view for a feed and later rewrites its title and description to match an ad
 * error type. getErrorView inflates the layout, keeps the activity as context along with the three
 * child views, and fills them from the three open default methods. updateErrorView changes only
 * the two texts and reads the lateinit fields, so it must run after getErrorView. Subclasses can
 * swap the image, default title and default description by overriding those open methods.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.R

open class DefaultFeedErrorViewHolder : FeedErrorViewHolder() {
    lateinit var view: View
    lateinit var imageView: ImageView
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView

    lateinit var context: Context

    private fun getErrorString(resourceId: Int): String {
        return context.getString(resourceId)
    }

    override fun getErrorView(activity: Activity): View {
        // Context is stored first because updateErrorView later resolves strings through
        // getErrorString, which reads this field.
        this.context = activity

        // The view is inflated with no parent and not attached, so the caller must add the
        // returned view to its own hierarchy.
        view = activity.layoutInflater.inflate(R.layout.bz_view_feed_error, null, false)

        imageView = view.findViewById(R.id.feedErrorImageView)
        titleView = view.findViewById(R.id.feedErrorTitle)
        descriptionView = view.findViewById(R.id.feedErrorDescription)

        imageView.setImageResource(getDefaultErrorImageResourceId())
        titleView.text = getDefaultErrorTitleText(activity)
        descriptionView.text = getDefaultErrorDescriptionText(activity)

        return view
    }

    /**
     * The image set in getErrorView is never changed here. EMPTY_RESPONSE and every unlisted type
     * both restore the default title and description.
     */
    override fun updateErrorView(adErrorType: AdError.AdErrorType) {
        when (adErrorType) {
            AdError.AdErrorType.EMPTY_RESPONSE -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = getDefaultErrorDescriptionText(context)
            }
            // Both types share the server texts and are the only branch that replaces the title.
            AdError.AdErrorType.SERVER_ERROR,
            AdError.AdErrorType.CONNECTION_TIMEOUT -> {
                titleView.text = getErrorString(R.string.bz_feed_error_server_title)
                descriptionView.text = getErrorString(R.string.bz_feed_error_server_description)
            }
            // This branch and the age-policy branch keep the default title and replace only the
            // description.
            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = getErrorString(R.string.bz_feed_error_privacy_policy_description)
            }
            AdError.AdErrorType.GOOGLE_AGE_POLICY -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = getErrorString(R.string.bz_feed_error_google_age_policy_description)
            }
            else -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = getDefaultErrorDescriptionText(context)
            }
        }
    }

    open fun getDefaultErrorImageResourceId(): Int {
        return R.drawable.bz_ic_feed_empty_image
    }

    open fun getDefaultErrorTitleText(context: Context): String {
        return context.getString(R.string.bz_feed_error_view_title)
    }

    open fun getDefaultErrorDescriptionText(context: Context): String {
        return context.getString(R.string.bz_feed_error_view_description)
    }
}
