package com.zenvitec.buzzad.browser

/**
 * A JavaScript bridge class that a launcher may add to the page it opens; the launcher creates it
 * by class, so an implementation needs a no-argument constructor.
 */
interface BuzzAdJavascriptInterface
