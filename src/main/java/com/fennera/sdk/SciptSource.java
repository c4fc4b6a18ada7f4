package com.fennera.sdk;

import android.content.Context;
import android.net.Uri;

/** The pages that load the ad server's web ads into the interstitial's WebView. */
public final class SciptSource {
    private SciptSource() {
    }

    public static String getAdapterScript(Context context, String unitId, String size) {
        return page(Url.DOMAIN_PROTOCOL + "www.adserver.example/servlet/API/ver2.0/SCRIPT/sNo/" + Uri.encode(unitId)
                + "?size=" + Uri.encode(size) + "&pkg=" + Uri.encode(context.getPackageName()));
    }

    /** Tries the servlets in order; the page moves on when one has no ad. */
    public static String getMixAdapterScript(Context context, String unitId, String[] servletNumbers) {
        StringBuilder list = new StringBuilder();
        for (String s : servletNumbers) list.append(list.length() == 0 ? "" : ",").append(Uri.encode(s));
        return page(Url.DOMAIN_PROTOCOL + "www.adserver.example/servlet/API/ver2.0/SCRIPT/sNo/" + Uri.encode(unitId)
                + "?mix=" + list + "&pkg=" + Uri.encode(context.getPackageName()));
    }

    private static String page(String scriptUrl) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head>"
                + "<body style=\"margin:0\"><script type=\"text/javascript\" src=\"" + scriptUrl + "\"></script></body></html>";
    }
}
