// Stand-in for the maker's in-app browser library (com.zenvitec.buzzad.browser), which no registry
// serves: a JavaScript bridge class a launcher may hand to the browser page.
package com.zenvitec.buzzad.browser

/** A class whose @JavascriptInterface methods a browser page may call; it is named `name` there. */
interface BuzzAdJavascriptInterface {
    val name: String
}
