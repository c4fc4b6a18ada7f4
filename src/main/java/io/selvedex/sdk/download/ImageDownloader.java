/*
 * Fetches an image over HTTP, decodes it and scales it, trying again after any failure up to the
 * retry count.
 */
package io.selvedex.sdk.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.selvedex.sdk.component.AbxLog;

/** Downloads an image, scaled to the given size; null when it can't be had after the retries. */
public class ImageDownloader {
    private final Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }

    public Bitmap download(String url, int width, int height, int retries) {
        // retries counts the extra attempts: 2 means up to 3 tries and 0 means one try. A negative
        // count makes no attempt and returns null at once. Attempts follow each other with no
        // pause.
        for (int i = 0; i <= retries; i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                try (InputStream in = c.getInputStream()) {
                    Bitmap b = BitmapFactory.decodeStream(in);
                    // Data that does not decode to a bitmap gives null here and also counts as a
                    // failed attempt. Scaling ignores the aspect ratio.
                    if (b != null) return Bitmap.createScaledBitmap(b, width, height, true);
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                // A non-2xx status makes getInputStream throw; each failure is logged and the loop
                // tries again.
                AbxLog.w("image download failed: " + e, true);
            }
        }
        return null;
    }
}
