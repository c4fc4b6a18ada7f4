/*
 * setAdInfo must run before request(), which builds the init URL from the context and AdData, does
 * a blocking GET, and parses the body into response. Callers read response afterward. A failed
 * request leaves response as it was, so a second call keeps the first call's result.
 */
package com.velviria.common.api.schedule;

import android.content.Context;

import com.velviria.common.Logger;
import com.velviria.common.api.AdRequestUrlBuilder;
import com.velviria.man.data.AdData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/** Asks the ad server's init info for how long to wait between ad calls of one ad. */
public class AdCallRequest {
    public Response response;
    private Context context;
    private AdData adData;

    public static class Response {
        private final String adCallInterval;

        public Response(JSONObject json) {
            // A missing key gives null, and a number is returned as its string, so 30 becomes
            // "30".
            adCallInterval = json.optString("ad_call_interval", null);
        }

        /** Seconds, as the server sends them; null when it sends none. */
        public String getAdCallInterval() {
            return adCallInterval;
        }
    }

    public void setAdInfo(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    /** Runs on the caller's thread; on any failure response stays null. */
    public void request() {
        try {
            String url = new AdRequestUrlBuilder(context, adData).getInitUrl("", false);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Both limits are in milliseconds: up to 10 s to connect and up to 10 s for each read
            // wait.
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            // getInputStream throws for HTTP error statuses, so those end in the catch below and
            // response is not set.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                // The body is decoded as UTF-8 whatever charset the server declares, and text that
                // isn't a JSON object throws before response is assigned.
                response = new Response(new JSONObject(buf.toString("UTF-8")));
            } finally {
                // Runs after the stream is closed, whether or not parsing succeeded.
                c.disconnect();
            }
        } catch (Exception e) {
            Logger.logError("AdCallRequest: " + e);
        }
    }
}
