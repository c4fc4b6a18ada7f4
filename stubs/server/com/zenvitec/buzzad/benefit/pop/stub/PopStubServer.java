// Stand-in for the SDK server's Pop endpoint (an ad service, not rebuilt): it answers
// GET /api/pop/custom_preview_message?unit_id=... with the custom preview message config set for that
// unit, or 404 when none is set. Tests start it on 127.0.0.1 and point ServerUrlSettings' BASE at it.
package com.zenvitec.buzzad.benefit.pop.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PopStubServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final AtomicInteger requestCount = new AtomicInteger();

    public PopStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/api/pop/custom_preview_message", this::handleCustomPreviewMessage);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Sets the JSON config the server returns for a unit. */
    public void putCustomPreviewMessageConfig(String unitId, String json) {
        configs.put(unitId, json);
    }

    public int getRequestCount() {
        return requestCount.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handleCustomPreviewMessage(HttpExchange exchange) throws IOException {
        requestCount.incrementAndGet();
        String unitId = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("unit_id")) {
                    unitId = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name());
                }
            }
        }
        String json = unitId == null ? null : configs.get(unitId);
        byte[] body = (json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
