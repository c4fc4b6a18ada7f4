/*
 * Base for deeplink results: stores a raw deeplink string and a Context, offers the link as a
 * parsed or percent-decoded Uri, and can launch it as an ACTION_VIEW intent.
 */
package com.igaworks.v2.core.result;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;

public class ResultWithDeeplink extends Result {
    public String deeplink;
    public Context context;

    public String getDeeplink() {
        return deeplink;
    }

    public Uri getDeeplinkUri() {
        if (CommonUtils.isNullOrEmpty(deeplink)) return null;

        try {
            return Uri.parse(deeplink);
        } catch (Exception e) {
            AbxLog.e(e, false);
            return null;
        }
    }

    public Uri getUrlDecodedDeeplinkUri() {
        if (CommonUtils.isNullOrEmpty(deeplink)) return null;

        try {
            return Uri.parse(Uri.decode(deeplink));
        } catch (Exception e) {
            AbxLog.e(e, false);
            return null;
        }
    }

    public String getUrlDecodedDeeplink() {
        Uri urlDecodedDeeplinkUri = getUrlDecodedDeeplinkUri();
        // Falls back to the raw deeplink, unchanged even if null or empty, whenever the decoded
        // Uri is null.
        return CommonUtils.isNull(urlDecodedDeeplinkUri)
                ? deeplink
                : urlDecodedDeeplinkUri.toString();
    }

    public void openViewByDeeplink() {
        if (CommonUtils.isNullOrEmpty(deeplink)) {
            AbxLog.d("deeplink is empty", false);
            return;
        }

        Uri deeplinkUri;
        try {
            deeplinkUri = Uri.parse(deeplink);
        } catch (Exception e) {
            AbxLog.d("deeplink parsing error", false);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(deeplinkUri);
        // Needs context set beforehand and uses the raw, undecoded deeplink; an
        // ActivityNotFoundException from startActivity is not caught here.
        context.startActivity(intent);
    }

    @Override
    public String toString() {
        return "Result{" +
                "deeplink='" + deeplink + '\'' +
                '}';
    }
}
