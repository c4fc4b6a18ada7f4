/*
 * Shows a support chat page in a WebView. The page is either a bundled asset page, opened with
 * account and app details added as query parameters, or any URL passed in the "url" extra, which
 * is loaded without parameters. onCreate picks the URL and calls loadUrl. loadUrl configures the
 * WebView and installs a chrome client that handles popup windows, file choosing and window close;
 * for the default page only, it also attaches a JavaScript bridge. The file chooser stores the
 * page's callback in filePathCallback and launches a content picker, whose result
 * onActivityResultCallBack hands back. Back presses step through WebView history before finishing.
 */
package com.zenrovel.sdk.cashbutton.ui.common.channeltalk

import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyPhoneNumber
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.partnerAppName
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyChannelTalkWebViewActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * The suppressed lint checks cover enabling JavaScript and adding the bridge object in loadUrl.
 */
@SuppressLint("SetJavaScriptEnabled, AddJavascriptInterface")
internal class ChannelTalkWebViewActivity : AppBaseActivity<AvtcbLyChannelTalkWebViewActivityBinding>() {

    companion object {
        val NAME: String = ChannelTalkWebViewActivity::class.java.simpleName

        /**
         * Opens the activity with no transition animation only when the chat setting is on;
         * otherwise it shows the suggestion dialog, so no WebView is created.
         */
        fun start(activity: Activity) {
            val use = AppConstants.Setting.ChannelTalk.use
            if (use) {
                activity.start(
                    Intent(activity, ChannelTalkWebViewActivity::class.java),
                    ActivityTransitionType.NONE.value
                )
            } else if (!use) {
                MessageDialogHelper.requestSuggestion(activity)
            }
        }
    }

    /**
     * Pending callback from the page's file input; it is set in onShowFileChooser and answered
     * when the picker returns.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The bundled page; only this URL gets file access, the bridge, the loading dialog and the
     * query parameters.
     */
    private val defaultUrl = "file:///android_asset/channel_talk.html"
    /**
     * Global object name under which ChannelTalkJavaScriptInterface is exposed to the page's
     * JavaScript.
     */
    private val webViewBridge = "ChannelTalkBridge"

    /**
     * Receives the picker result launched from onShowFileChooser; it does nothing once the
     * activity is no longer available.
     */
    override val onActivityResultCallBack: (ActivityResult) -> Unit = {
        if (available) {
            LogTracer.i { "${activityName} -> registerForActivityResult -> resultCode: ${it.resultCode}" }
            if (it.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK result that carries no data Uri leaves the callback unanswered.
                it.data?.data?.let { data ->
                    filePathCallback?.onReceiveValue(arrayOf(data))
                }
            } else {
                // Passing null tells the WebView the selection was cancelled, so the file input
                // can be used again.
                filePathCallback?.onReceiveValue(null)
            }
        }
    }

    /**
     * Registered in onCreate and enabled from the start, so it takes every back press.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            LogTracer.i { "${activityName} -> handleOnBackPressed" }
            // A null binding yields null here, which is handled the same as having no history.
            val canGoBack = binding?.avtCpCtwvaWebView?.canGoBack()
            if (canGoBack == true) {
                LogTracer.i { "${activityName} -> onBackPressed -> canGoBack:true" }
                binding?.avtCpCtwvaWebView?.goBack()
            } else {
                LogTracer.i { "${activityName} -> onBackPressed -> canGoBack:false" }
                finish()
            }
        }
    }

    /**
     * Bridge methods are invoked on a WebView background thread, so dismissal is posted through
     * leakHandler; runCatching discards any failure from dismissing.
     */
    private fun dismissDialog() {
        leakHandler.post {
            runCatching {
                if (available) {
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    private fun getMimeTypesFromAcceptTypes(acceptTypes: Array<String>): Array<String> {
        val mimeTypes = mutableListOf<String>()
        for (acceptType in acceptTypes) {
            // Only entries with a leading dot are looked up; all other entries pass through as
            // given.
            val mimeType = if (acceptType.startsWith(".")) {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(acceptType.substring(1))
            } else {
                acceptType
            }
            mimeType?.let {
                mimeTypes.add(it)
            }
        }
        val result = mimeTypes.filter { it.isNotBlank() }
        return if (result.isNotEmpty()) {
            result.toTypedArray()
        } else {
            arrayOf("*/*")
        }
    }

    @Suppress("NAME_SHADOWING")
    private fun loadUrl(url: String, isDefaultUrl: Boolean) {
        // Every setting, client and bridge below is applied before the final loadUrl call, so they
        // are in place for the first page. isDefaultUrl decides file access, the bridge, the
        // loading dialog and the parameters.
        LogTracer.i { "${activityName} -> loadUrl" }
        binding?.avtCpCtwvaWebView?.settings?.apply {
            javaScriptEnabled = true
        }

        binding?.avtCpCtwvaWebView?.webViewClient = WebViewClient()

        binding?.avtCpCtwvaWebView?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // File URLs are readable only while showing the bundled asset page.
                allowFileAccess = isDefaultUrl

                // With multiple windows supported, window.open from the page reaches
                // onCreateWindow instead of navigating this WebView.
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }
            if (isDefaultUrl) {
                addJavascriptInterface(ChannelTalkJavaScriptInterface(), webViewBridge)
            }
            webChromeClient = object : WebChromeClient() {
                // Closing any window finishes the whole activity.
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    LogTracer.i { "${activityName} -> WebChromeClient -> onCloseWindow" }
                    finish()
                }

                // Creates a child WebView, adds it under the current view and passes it through
                // the transport; sendToTarget completes the handoff so the popup's content goes to
                // the child. It returns true even when the activity was unavailable and no child
                // was made.
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    LogTracer.i { "${activityName} -> WebChromeClient -> onCreateWindow" }
                    if (available) {
                        // If obj is not a transport, transport stays null; the child is still
                        // added but never connected.
                        val transport = if (resultMsg?.obj is WebView.WebViewTransport) {
                            resultMsg.obj as WebView.WebViewTransport
                        } else {
                            null
                        }
                        WebView(this@ChannelTalkWebViewActivity).also {
                            view?.addView(it)
                            transport?.webView = it
                        }.also {
                            resultMsg?.sendToTarget()
                            // The child WebView never shows pages itself, because every navigation
                            // it gets goes to executeUrl.
                            it.webViewClient = object : WebViewClient() {

                                private fun compatUrl(view: WebView?, request: WebResourceRequest?): String {
                                    return request?.url.toString()
                                }

                                private fun executeUrl(view: WebView?, url: String): Boolean {
                                    if (url.startsWith("tel:")) {
                                        LogTracer.i { "${activityName} -> WebChromeClient -> onCreateWindow -> executeUrl -> prefix -> tel: $url" }
                                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                                        startActivity(intent)
                                    } else if (url.startsWith("mailto:")) {
                                        LogTracer.i { "${activityName} -> WebChromeClient -> onCreateWindow -> executeUrl -> prefix -> mailto: $url" }
                                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                                        try {
                                            startActivity(intent)
                                        } catch (e: ActivityNotFoundException) {
                                            LogTracer.i { "${activityName} -> WebChromeClient -> onCreateWindow -> executeUrl -> no mail app: $url" }
                                        }
                                    } else {
                                        if (view != null) {
                                            LogTracer.i { "${activityName} -> WebChromeClient -> onCreateWindow -> executeUrl -> prefix -> else: $url" }
                                            val intent =
                                                Intent(view.context, ChannelTalkWebViewActivity::class.java).apply {
                                                    putExtra("url", url)
                                                }
                                            startActivity(intent)
                                        }
                                    }
                                    return true
                                }

                                override fun shouldOverrideUrlLoading(
                                    view: WebView?,
                                    request: WebResourceRequest?
                                ): Boolean {
                                    return executeUrl(view, compatUrl(view, request))
                                }
                            }
                        }
                    }
                    return true
                }

                // The new callback replaces any stored one. Returning true claims the request, so
                // the WebView waits for filePathCallback to be answered from
                // onActivityResultCallBack.
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    LogTracer.i { "${activityName} -> WebChromeClient -> onShowFileChooser" }
                    if (available) {
                        this@ChannelTalkWebViewActivity.filePathCallback = null
                        this@ChannelTalkWebViewActivity.filePathCallback?.onReceiveValue(null)
                        this@ChannelTalkWebViewActivity.filePathCallback = filePathCallback

                        val acceptTypes = fileChooserParams.acceptTypes

                        activityResultLauncher?.launch(
                            Intent(Intent.ACTION_GET_CONTENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "*/*"
                                putExtra(Intent.EXTRA_MIME_TYPES, getMimeTypesFromAcceptTypes(acceptTypes))
                            }
                        )
                    }
                    return true
                }
            }
        }

        // Builds the query appended to url, for example
        // "?pluginKey=K&name=N&memberId=M&email=E&appName=App_CB...". Values are inserted as read
        // from the stored account and settings.
        val urlParams = buildString {
            append("?")
            append("pluginKey=${AppConstants.Setting.ChannelTalk.pluginKey}")
            val account = PrefRepository.Account
            append("&name=${account.nickname}")
            append("&memberId=${account.userID}")
            append("&email=${account.email}")
            append("&appName=${baseContext.partnerAppName()}_CB")
            val setting = CashButtonSetting
            append("&appID=${setting.appID}")
            append("&sdkVersion=2.1.0.229")
            append("&appVersion=${setting.partnerAppInfo.appVersionName}")
            // The mobile number is sent only when the stored phone number passes
            // verifyPhoneNumber.
            if (account.phoneNumber.verifyPhoneNumber) {
                append("&mobileNumber=${account.phoneNumber}")
            }
            // Side effect inside the builder: the default page shows the loading dialog, which the
            // bridge later dismisses through dismissDialog.
            if (isDefaultUrl) {
                loadingDialog?.show()
            } else {
                // only the default page receives the account parameters
                clear()
            }
        }

        LogTracer.i { "${activityName} -> loadUrl -> url : $url$urlParams" }
        // For non-default pages the builder was cleared, so url loads unchanged.
        binding?.avtCpCtwvaWebView?.loadUrl("$url$urlParams")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogTracer.i { "${activityName} -> onCreate" }
        // A missing extra means the bundled page. isDefaultUrl compares strings, so an extra equal
        // to defaultUrl is also treated as the default page.
        val requestUrl = intent.getStringExtra("url") ?: defaultUrl
        val isDefaultUrl = requestUrl == defaultUrl
        // When the activity is unavailable, nothing loads and the back callback is not registered.
        if (available) {
            loadUrl(requestUrl, isDefaultUrl)
            onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }
    }

    /**
     * Methods the bundled page calls through the bridge; they run off the main thread.
     */
    inner class ChannelTalkJavaScriptInterface {
        @JavascriptInterface
        fun onShowMessenger() {
            LogTracer.i { "${activityName} -> ChannelTalkJavaScriptInterface -> onShowMessenger" }
        }

        @JavascriptInterface
        fun onHideMessenger() {
            LogTracer.i { "${activityName} -> ChannelTalkJavaScriptInterface -> onHideMessenger" }
            // Hiding the messenger ends the session: the loading dialog is dismissed and the
            // activity is closed.
            dismissDialog()
            finish()
        }

        @JavascriptInterface
        fun result(result: String?, msg: String?) {
            LogTracer.i { "${activityName} -> ChannelTalkJavaScriptInterface -> result: $result, msg: $msg" }
            if (result != "success") {
                finish()
                if (available) {
                    MessageDialogHelper.requestSuggestion(this@ChannelTalkWebViewActivity)
                }
            }
            dismissDialog()
        }
    }
}
