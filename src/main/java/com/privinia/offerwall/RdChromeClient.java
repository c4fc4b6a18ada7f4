/*
 * Handles WebChromeClient callbacks for the offer page: new-window requests, geolocation prompts,
 * and fullscreen video. New windows are not created inside the app; the hit link opens in an
 * external app instead. Fullscreen works by adding a black TouchBlockingFrameLayout holding the
 * page's video view on top of the activity's decor view. onShowCustomView and onHideCustomView
 * share customView, fullscreenContainer, customViewCallback and originalOrientation, so a hide
 * only undoes what the matching show set up.
 */
package com.privinia.offerwall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 광고 랜딩 페이지에서
 * location, 멀티 윈도우, 전체화면 영상 등을 처리하기 위한 브라우저 지원 처리
 */
public final class RdChromeClient extends WebChromeClient {

    /**
     * RdWebActivity passes itself for both activity and hostActivity. The progress bar is also
     * read by RdWebActivity when a gallery pick starts and ends.
     */
    public final RdWebActivity activity;
    public final RdWebActivity hostActivity;
    public final ProgressBar progressBar;

    public View customView;
    public TouchBlockingFrameLayout fullscreenContainer;
    public CustomViewCallback customViewCallback;
    public int originalOrientation;
    /**
     * A single match-parent params object is reused both for the video view inside the container
     * and for the container inside the decor view.
     */
    public final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    public RdChromeClient(RdWebActivity activity, RdWebActivity hostActivity, ProgressBar progressBar) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.progressBar = progressBar;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The extra of the hit test is the URL of the link under the touch. A window opened by
        // script without a touched link has no extra, so nothing happens. Returning false in both
        // branches means the WebView never creates a new window, and resultMsg is never sent.
        String hrefURL = view.getHitTestResult().getExtra();
        if (hrefURL == null) {
            return false;
        }
        Context context = view.getContext();
        Intent newBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(hrefURL));
        context.startActivity(newBrowserIntent);
        return false;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The dialog cannot be cancelled, so the callback is always invoked with either allow or
        // deny. The retain argument is false, so the choice is not remembered and each request
        // prompts again.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 에서 위치 정보 사용을 요청합니다.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public final void onHideCustomView()
    {
        // Returns early when no fullscreen view is showing. This keeps a stray hide from using a
        // null callback or container.
        if (customView == null) {
            return;
        }

        final Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Clearing FLAG_FULLSCREEN and resetting the video view's system UI flags brings back the
        // status bar before the container is removed.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (customView != null) {
            customView.setSystemUiVisibility(0);
        }

        window.setAttributes(attributes);

        ViewGroup decorView = (FrameLayout) activity.getWindow().getDecorView();
        decorView.removeView(this.fullscreenContainer);
        this.fullscreenContainer = null;
        customView = null;
        // The page is told the custom view is gone only after the container has been detached and
        // the fields cleared. The requested orientation is then restored to the value saved in
        // onShowCustomView.
        this.customViewCallback.onCustomViewHidden();
        activity.setRequestedOrientation(originalOrientation);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback)
    {
        // Only one fullscreen view is supported. A second request while one is showing is refused
        // at once through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The current requested orientation is saved before anything changes, so onHideCustomView
        // can restore it.
        originalOrientation = activity.getRequestedOrientation();
        ViewGroup decorView = (FrameLayout) activity.getWindow().getDecorView();

        // The black, touch-consuming container covers the whole decor view. Touches that the video
        // view does not handle stop here instead of reaching the WebView underneath.
        this.fullscreenContainer = new TouchBlockingFrameLayout(activity);
        this.fullscreenContainer.addView(view, fullscreenParams);
        decorView.addView(this.fullscreenContainer, fullscreenParams);

        customView = view;
        final Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attributes);

        this.customViewCallback = callback;

        super.onShowCustomView(view, callback);
    }

    @Override
    public final void onShowCustomView(View paramView, int paramInt, CustomViewCallback paramCustomViewCallback)
    {
        // This older overload ignores the requested orientation in paramInt and uses the same path
        // as the two-argument version.
        onShowCustomView(paramView, paramCustomViewCallback);
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.d("debugging", "앨범에서 사진선택");

        return false;
    }
}
