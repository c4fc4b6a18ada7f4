/*
 * Sends one HTTP call with HttpURLConnection and reports the outcome to a callback. execute makes
 * the call and returns status and body; send runs it on the caller's thread or a new thread and
 * picks the callback. A status in 200–299 is success, any other status goes to onError with that
 * code, and a thrown exception goes to onError with -1.
 */
package io.selvedex.sdk.api;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.Response;

/** Sends one request to the SDK's server and tells the callback how it went. */
public class ApiRequest<T> {
    public interface ApiCallback2<T> {
        void onError(int errorCode, T tagObject);

        void onSuccess(String requestUUID, int statusCode, T tagObject);
    }

    /** What to send: method, URL, headers and JSON body (null for none). */
    public static class Request {
        public final String method;
        public final String url;
        public final Map<String, String> headers;
        public final String body;

        public Request(String method, String url, Map<String, String> headers, String body) {
            this.method = method;
            this.url = url;
            this.headers = headers;
            this.body = body;
        }
    }

    private final ApiCallback2<T> callback;
    private final Context context;
    private T tagObject;

    public ApiRequest(ApiCallback2<T> callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /** Sends on a worker thread, or on this thread when synchronous. */
    public void send(final Request request, boolean synchronous) {
        // Callbacks run on whichever thread runs this task, which is the new thread when
        // asynchronous.
        Runnable task = () -> {
            // A fresh UUID is made for each send and reported only with success.
            String uuid = UUID.randomUUID().toString();
            try {
                Response response = execute(request);
                if (response.statusCode >= 200 && response.statusCode < 300) {
                    callback.onSuccess(uuid, response.statusCode, tagObject);
                } else {
                    callback.onError(response.statusCode, tagObject);
                }
            } catch (Exception e) {
                AbxLog.e("ApiRequest failed: " + request.url + " ", e, true);
                callback.onError(-1, tagObject);
            }
        };
        // A synchronous send finishes, callback included, before send returns; each asynchronous
        // one gets a new thread of its own.
        if (synchronous) task.run();
        else new Thread(task, "abx-api").start();
    }

    /** Makes the HTTP call on this thread. */
    public static Response execute(Request request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // Connecting and reading get 10 seconds each.
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestMethod(request.method);
            // Set before the caller's headers, so a Content-Type in the map replaces it.
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (request.headers != null) {
                for (Map.Entry<String, String> h : request.headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.body != null) {
                // Output must be enabled before getOutputStream; the body goes as UTF-8 to match
                // the declared charset.
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request if it has not gone yet, then waits for the status.
            int code = c.getResponseCode();
            // From 400 up the body is on the error stream, which can be null, and the body is then
            // empty.
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream s = in) {
                    byte[] b = new byte[4096];
                    // Reads 4 KB at a time until read reports the end.
                    for (int n; (n = s.read(b)) > 0; ) buf.write(b, 0, n);
                }
            }
            // Decoded as UTF-8, whatever charset the server declared.
            return new Response(code, buf.toString("UTF-8"));
        } finally {
            // Runs after success and after any exception alike.
            c.disconnect();
        }
    }
}
