/*
 * Sends a URL-encoded form as a POST to the stub market server and returns the response body as
 * UTF-8 text. Tests use it to set up server state the way the site's own pages would.
 */
package com.drameren.imiapp;

import com.drameren.imiapp.stubserver.MarketServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the site's own pages post to the server (e.g. a pattern registered by patternRegAction). */
final class ServerCalls {
    private ServerCalls() {
    }

    static String post(MarketServer server, String path, String form) throws Exception {
        // The path is appended straight to baseUrl with no separator added, so callers pass it
        // without a leading slash, as in "api/token_add.php".
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here for an error status, so a rejected post fails the calling
        // test instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
