/*
 * Routes every navigation the offer page attempts and shows the progress bar while a page loads.
 * http and https links go to the WebView when they contain the offerwall host, and to an external
 * app otherwise. intent: URIs are restricted before launch, and fall back to the store listing
 * when the target package cannot be launched. Any other scheme is handed to the system.
 */
package com.privinia.offerwall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;
import java.util.Objects;

public final class RdWebViewClient extends WebViewClient {
    public final RdWebActivity activity;
    public RdWebViewClient(RdWebActivity rdWebActivity) {
        activity = rdWebActivity;
    }
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // Hides the progress bar that onPageStarted showed.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);

        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri parsedUri = Uri.parse(url);
        // The host is matched by substring, so any URL whose text contains the offerwall host
        // stays in the WebView. Loading it here and returning true replaces the default
        // navigation.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try {
                // find domain name
                String originalDomain = (new URL("https://offerwall.example")).getHost();
                if (url.contains(originalDomain)) {
                    webView.loadUrl(url);
                } else {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", parsedUri));
                }
                return true;
            } catch (Exception e) {
                // If the external launch or the host parse throws, returning false lets the
                // WebView try to load the URL itself.
                return false;
            }
        } else if (url.startsWith("intent:")) {
            try {
                // The browsable category, cleared component and selector, and removed URI-grant
                // flags limit the parsed intent. It can only reach activities that accept
                // browsable intents, and it carries no URI permissions from this app.
                Intent it = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                it.addCategory(Intent.CATEGORY_BROWSABLE);
                it.setComponent(null);
                it.setSelector(null);
                it.setFlags(it.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                PackageManager packageManager = this.activity.getPackageManager();
                // An intent without a package throws here. The outer catch swallows the exception,
                // so the link does nothing and still reports as handled.
                String packageName = Objects.requireNonNull( it.getPackage() );
                if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                    this.activity.startActivity(it);
                } else {
                    // A package with no launch intent is sent to its store listing. A failure to
                    // open that listing is also swallowed.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + it.getPackage())));
                }
            } catch (Exception e) {
            }

            return true;
        } else {
            // Other schemes, such as tel: or market:, go to the system. A missing handler is
            // ignored, and the navigation is always reported as handled.
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", parsedUri));
            } catch (ActivityNotFoundException e) {
            }
            return true;
        }
    }
}
