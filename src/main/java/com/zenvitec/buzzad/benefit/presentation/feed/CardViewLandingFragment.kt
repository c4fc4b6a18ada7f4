/*
 * Hosts the in-app browser's fragment inside a plain FrameLayout. newInstance stores the url in
 * the arguments, onViewCreated adds the browser fragment as a child, and onBackPressed lets the
 * web history go back first.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.browser.BuzzAdBrowser

/** A landing page shown in the feed's screen (see CardViewLauncher), in the in-app browser. */
class CardViewLandingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fragmentContainer; isClickable = true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a url, the frame stays empty.
        val url = arguments?.getString(KEY_URL) ?: return
        // On recreation the child fragment manager restores the browser fragment by itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, BuzzAdBrowser.getInstance(context).getFragment(url))
                .commit()
        }
    }

    /** Goes back in the page's history; false when there is none, so the screen pops this fragment. */
    fun onBackPressed(): Boolean {
        // This only works when the child fragment's root view is the WebView; otherwise it returns
        // false.
        val webView = childFragmentManager.findFragmentById(R.id.fragmentContainer)?.view as? WebView
        if (webView == null || !webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    companion object {
        const val TAG = "CardViewFragment"
        private const val KEY_URL = "com.zenvitec.buzzad.benefit.presentation.feed.CardViewLandingFragment.KEY_URL"

        fun newInstance(url: String) = CardViewLandingFragment().apply {
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }
}
