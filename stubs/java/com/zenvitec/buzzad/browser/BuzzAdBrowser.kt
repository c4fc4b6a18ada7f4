// Stand-in for the maker's in-app browser library (com.zenvitec.buzzad.browser), which no registry
// serves: opens a page in the device's browser, or gives a fragment with a web view showing it.
package com.zenvitec.buzzad.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

class BuzzAdBrowser private constructor() {
    /** Opens the url; a page that needs the given bridges cannot have them outside a web view. */
    fun open(context: Context, url: String, javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>>?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun getFragment(url: String): Fragment = BrowserFragment().apply {
        arguments = Bundle().apply { putString(KEY_URL, url) }
    }

    /** A web view that loads the url it is given. */
    class BrowserFragment : Fragment() {
        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            WebView(inflater.context).apply {
                settings.javaScriptEnabled = true
                webViewClient = WebViewClient()
                webChromeClient = BuzzAdWebChromeClient()
                arguments?.getString(KEY_URL)?.let { loadUrl(it) }
            }
    }

    companion object {
        private const val KEY_URL = "com.zenvitec.buzzad.browser.KEY_URL"
        private val instance = BuzzAdBrowser()

        @JvmStatic
        fun getInstance(context: Context?): BuzzAdBrowser = instance
    }
}
