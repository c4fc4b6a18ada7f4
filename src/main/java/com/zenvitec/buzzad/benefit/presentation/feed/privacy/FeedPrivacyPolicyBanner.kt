/*
 * Shows a banner with a link that opens a privacy policy page in a browser, colored by a
 * replaceable theme. The constructor inflates the layout into this view and applies the global
 * theme. setBuzzAdTheme swaps the theme and reapplies it. A tap on the link fires an ACTION_VIEW
 * intent for a URL read from string resources.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.privacy

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import com.zenvitec.lib.BuzzLog

class FeedPrivacyPolicyBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val privacyPolicyLinkView: TextView

    private val logTag = "FeedPrivacyPolicyBanner"
    /**
     * Starts as the global theme so the banner is styled before any caller sets one; applyTheme
     * reads this field on every call.
     */
    private var zenvitecTheme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val layout = LayoutInflater.from(context)
            .inflate(R.layout.bz_view_privacy_policy_banner, this)
        privacyPolicyLinkView = layout.findViewById(R.id.privacyPolicyLink)

        applyTheme(context)
    }

    private fun applyTheme(context: Context) {
        privacyPolicyLinkView.setTextColor(zenvitecTheme.colorPrimary(context))
        privacyPolicyLinkView.setOnClickListener {
            openPrivacyPolicyUrl(context)
        }
        // Only the feed theme type carries a background color resource; any other theme leaves the
        // background as it already is.
        when (val theme = zenvitecTheme) {
            is BuzzAdFeedTheme -> {
                setBackgroundColor(ContextCompat.getColor(context, theme.backgroundColor))
            }
        }
        invalidate()
    }

    private fun openPrivacyPolicyUrl(context: Context) {
        val askPrivacyPolicyIntent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse(context.getString(R.string.bz_privacy_policy_url))

        askPrivacyPolicyIntent.data = uri

        // If no app can handle the URL, the failure is logged and a short toast is shown instead
        // of letting the exception escape.
        try {
            context.startActivity(askPrivacyPolicyIntent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(logTag, "updateLinkTextView", e)
            Toast.makeText(
                context, context.getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Applies at once, so a theme set after construction replaces the text color and click
     * listener, and for the feed theme type the background as well.
     */
    fun setBuzzAdTheme(zenvitecTheme: ZenvitecTheme<*>) {
        this.zenvitecTheme = zenvitecTheme
        applyTheme(context)
    }
}
