// Stand-in for the maker's in-app browser library (com.zenvitec.buzzad.browser), which no registry
// serves: the chrome client its web views use.
package com.zenvitec.buzzad.browser

import android.webkit.WebChromeClient

/** The plain chrome client of the browser's web views. */
open class BuzzAdWebChromeClient : WebChromeClient()
