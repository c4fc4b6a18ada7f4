/*
 * Wraps the WebView CookieManager so that cookie reads, writes and flushes never throw to the
 * caller. Every failure is caught, and all failures except the three ignorable types are reported
 * through Clog.captureException.
 */
package com.kakao.adfit.lifecycle

import android.util.AndroidRuntimeException
import android.webkit.CookieManager
import android.webkit.WebView
import com.kakao.adfit.report.Clog

internal object CookieHelper {

    fun enableCookies(webView: WebView) {
        try {
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        } catch (err: Throwable) {
            if (!isIgnorableException(err)) {
                Clog.captureException(err)
            }
        }
    }

    /**
     * Returns null both when no cookie exists for the url and when the manager fails, so callers
     * cannot tell the two apart.
     */
    fun getCookie2(url: String): String? {
        return try {
            CookieManager.getInstance().getCookie(url)
        } catch (err: Throwable) {
            if (!isIgnorableException(err)) {
                Clog.captureException(err)
            }
            null
        }
    }

    fun setCookie2(url: String, cookie: String?) {
        // Null, empty or whitespace-only cookies are ignored without touching the manager.
        if (cookie.isNullOrBlank()) {
            return
        }
        try {
            CookieManager.getInstance().setCookie(url, cookie)
            // Flushes right after each write so the new cookie is persisted; flush2 catches its
            // own errors.
            flush2()
        } catch (err: Throwable) {
            if (!isIgnorableException(err)) {
                Clog.captureException(err)
            }
        }
    }

    fun flush2() {
        try {
            CookieManager.getInstance().flush()
        } catch (err: Throwable) {
            if (!isIgnorableException(err)) {
                Clog.captureException(err)
            }
        }
    }

    /**
     * These three types are swallowed without a report; any other Throwable, including other
     * Errors, is reported.
     */
    private fun isIgnorableException(e: Throwable): Boolean {
        return when (e) {
            is AndroidRuntimeException,
            is ClassNotFoundException,
            is UnsatisfiedLinkError -> true
            else -> false
        }
    }

}
