/*
 * WebView subclass that hosts one in-app message. loadMessage configures the view, registers the
 * JavaScript bridge and installs a client that injects the message HTML through a page-script
 * function once an about:blank page finishes loading. The pageLoaded flag limits that injection to
 * once per view. Back-key presses become KEY_DOWN_KEYCODE_BACK events on the shared
 * InAppMessageManager unless it reports an animation in progress. Web errors and a lost renderer
 * also become manager events. For sticky banners, a gesture listener turns horizontal flings into
 * swipe-close events, but only while the manager is closable.
 */
package io.selvedex.sdk.inappmessage2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.InAppMessageEventType;
import io.selvedex.sdk.inappmessage.InAppMessageManager;
import io.selvedex.sdk.utils.CommonUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class InAppWebView extends WebView {
    /**
     * Always this view; the inner client and SlideAnimationListener reach the web view through it.
     */
    public InAppWebView self;
    public boolean pageLoaded;
    /**
     * Resolved once by reflection in the static block. When the class or field is absent, the
     * lookup throws, the field stays null, and destroy skips it.
     */
    public static Field sConfigCallback;

    static {
        try {
            Class<?> factoryClass = Class.forName("android.webkit.BrowserFrame");
            sConfigCallback = factoryClass.getDeclaredField("sConfigCallback");
            sConfigCallback.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public InAppWebView(Context context, AttributeSet attrs) {
        // The application context is always used whatever context is passed, and attrs are ignored
        // in favor of null.
        super(context.getApplicationContext(), null);
        this.self = this;
        this.pageLoaded = false;
        // Setting a click listener makes the view clickable, and this one does nothing with the
        // click.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes clicks without any action
            }
        });


    }

    @Override
    public void destroy() {
        try {
            if (sConfigCallback != null) {
                // A static field, so the null receiver is accepted, and the value is cleared
                // before the normal destroy runs.
                sConfigCallback.set(null, null);
            }
        } catch (Exception e) {
        }
        super.destroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In touch mode, key events pass through unchanged, and the back key is then handled by
        // onKeyDown.
        if (isInTouchMode()) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            InAppMessageManager manager = InAppMessageManager.Holder.INSTANCE;
            // During an animation, back gets the default handling. Otherwise it becomes a manager
            // event and is consumed by returning true.
            if (manager.animating.get()) {
                return super.dispatchKeyEvent(event);
            } else {
                manager.dispatchEvent(InAppMessageEventType.KEY_DOWN_KEYCODE_BACK);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InAppMessageManager manager = InAppMessageManager.Holder.INSTANCE;
            if (manager.animating.get()) {
                return super.onKeyDown(keyCode, event);
            } else {
                manager.dispatchEvent(InAppMessageEventType.KEY_DOWN_KEYCODE_BACK);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("SetJavaScriptEnabled")
    public void loadMessage(DfnInAppMessage message, InAppMessageBridge bridge) {
        // Clears state left from any earlier content before the new message is set up.
        this.clearHistory();
        this.clearFormData();
        this.clearView();
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);


        int sdk = Build.VERSION.SDK_INT;
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.setWebChromeClient(new WebChromeClient() {

            @Override
            public android.graphics.Bitmap getDefaultVideoPoster() {

                // Supplies a 1x1 bitmap as the default video poster.
                return android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                AbxLog.d("webView#onConsoleMessage " +
                                "Line:" + cm.lineNumber() +
                                ". SourceId:" + cm.sourceId() +
                                ". Log Level:" + cm.messageLevel() +
                                ". Message:" + cm.message(),
                        true);
                // Returning true marks the console message as handled once it has been logged.
                return true;
            }
        });

        // setRendererPriorityPolicy exists only from API 26. With waivedWhenNotVisible set, the
        // bound priority is dropped while the view is hidden.
        if (sdk >= Build.VERSION_CODES.O) {

            this.setRendererPriorityPolicy(RENDERER_PRIORITY_BOUND, true /* waivedWhenNotVisible */);
        }

        // Page script calls the bridge under the name "selvedexBridge"; only its
        // @JavascriptInterface method, invoke, is reachable from script.
        this.addJavascriptInterface(bridge, "selvedexBridge");

        // The HTML is not loaded here. InAppWebViewClient injects it when a page whose URL is
        // about:blank finishes loading.
        this.setWebViewClient(new InAppWebViewClient(message.getHtml(), message.getType()));
        WebSettings settings = this.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");
        // HTTPS content may not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        if ("sticky_banner".equals(message.getType())) {



            // Swipe handling is installed only for sticky banners. While the manager is not
            // closable, a swipe is logged and ignored.
            SwipeHandler swipeHandler = new SwipeHandler() {
                @Override
                public void onSwipeRight() {
                    InAppMessageManager manager = InAppMessageManager.Holder.INSTANCE;
                    if (!manager.closable.get()) {
                        AbxLog.w("inAppMessage is Animating..", true);
                    } else {
                        manager.dispatchEvent(InAppMessageEventType.CLOSE_BY_SWIPE_RIGHT);
                    }
                }

                @Override
                public void onSwipeLeft() {
                    InAppMessageManager manager = InAppMessageManager.Holder.INSTANCE;
                    if (!manager.closable.get()) {
                        AbxLog.w("inAppMessage is Animating..", true);
                    } else {
                        manager.dispatchEvent(InAppMessageEventType.CLOSE_BY_SWIPE_LEFT);
                    }
                }
            };
            this.setOnTouchListener(new SwipeTouchListener(this.getContext(), swipeHandler));
        }

    }

    public class InAppWebViewClient extends WebViewClient {

        public String type;
        public String html;

        public InAppWebViewClient(final String html, final String type) {
            this.html = html;
            this.type = type;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AbxLog.d("onPageFinished url: " + url, true);
            // Only about:blank triggers injection, and other finished URLs are just logged.
            if ("about:blank".equals(url)) {
                if (!pageLoaded) {
                    // JSONObject.quote turns the HTML into a double-quoted, escaped script string
                    // literal, so a"b becomes "a\"b" and can be passed as a function argument.
                    String htmlLiteral = JSONObject.quote(this.html);
                    if (this.type.equals("sticky_banner")) {
                        self.evaluateJavascript("DfnPopUp.appendHTMLForNativeSticky(" + htmlLiteral + ")", null);
                    } else {
                        self.evaluateJavascript("DfnPopUp.appendHTMLForNative(" + htmlLiteral + ")", null);
                    }
                }
                // Set even when injection was skipped, so any later about:blank finish leaves the
                // page untouched.
                setPageLoaded(InAppWebView.this, true);
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AbxLog.d("onPageStarted url: " + url, true);
        }



        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // These defaults are what gets logged when the error object is null.
            int errorCode = -1;
            CharSequence description = "";
            if (CommonUtils.notNull(error)) {
                errorCode = error.getErrorCode();
                description = error.getDescription();
            }

            AbxLog.w("onReceivedError: " + errorCode + "/" + description, true);
            // onReceivedError fires for failing subresources as well as the main page, and each
            // failure dispatches WEB_VIEW_ERROR.
            InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.WEB_VIEW_ERROR);

        }




        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            int errorCode = -1;
            String description = "";
            if (CommonUtils.notNull(errorResponse)) {
                errorCode = errorResponse.getStatusCode();
                description = errorResponse.getReasonPhrase();
            }

            AbxLog.w("onReceivedHttpError: " + errorCode + "/" + description, true);
            InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.WEB_VIEW_HTTP_ERROR);

        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // With no detail, the default handling is used.
            if (CommonUtils.isNull(detail)) {
                AbxLog.d("RenderProcessGoneDetail is null", true);
                return super.onRenderProcessGone(view, detail);
            }
            // didCrash requires API 26. Both outcomes dispatch CLOSE_BY_SYSTEM_KILL and return
            // true, which tells the system the app has handled the lost renderer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (detail.didCrash()) {
                    AbxLog.d("webview rendering process crashed", true);
                    InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.CLOSE_BY_SYSTEM_KILL);
                    return true;
                } else {
                    InAppMessageManager.Holder.INSTANCE.dispatchEvent(InAppMessageEventType.CLOSE_BY_SYSTEM_KILL);
                    return true;
                }
            } else {
                return super.onRenderProcessGone(view, detail);
            }
        }
    }

    /**
     * Returns the value it stores, so callers can use the assignment inline.
     */
    public static boolean setPageLoaded(InAppWebView webView, boolean pageLoaded) {
        webView.pageLoaded = pageLoaded;
        return pageLoaded;
    }

    public class SwipeTouchListener implements View.OnTouchListener {
        public final GestureDetector gestureDetector;

        public SwipeTouchListener(Context context, SwipeHandler swipeHandler) {
            gestureDetector = new GestureDetector(context, new SwipeGestureListener(swipeHandler));
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The detector's result is returned, so only a recognised fling consumes the event and
            // the WebView handles every other touch normally.
            return gestureDetector.onTouchEvent(event);
        }

        public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

            public SwipeHandler handler;

            public SwipeGestureListener(SwipeHandler handler) {

                this.handler = handler;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false leaves the down event unconsumed by this listener.
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    // Example: a fling from (100,200) to (160,210) gives diffX 60 and diffY 10.
                    // That is horizontal and above the 30 threshold, so with velocityX above 30 it
                    // counts as a right swipe. Vertical flings are ignored.
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > 30 && Math.abs(velocityX) > 30) {
                            if (diffX > 0) {
                                handler.onSwipeRight();
                            } else {
                                handler.onSwipeLeft();
                            }
                            result = true;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }

        }
    }

    /**
     * Callbacks the swipe gesture listener invokes for right and left flings.
     */
    public interface SwipeHandler {
        void onSwipeRight();

        void onSwipeLeft();
    }

}
