// Stand-in for the ad and attribution servers the small SDKs call (AdBrix event/deeplink API, the
// velviria ad server, AdFit trackers), on 127.0.0.1: it keeps each request it gets and answers with
// the body set for the longest matching path prefix, else 200 "{}".
package io.selvedex.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class SdkServer implements AutoCloseable {
    public static class Request {
        public final String method;
        public final String uri;
        public final String body;
        public final Map<String, List<String>> headers;

        Request(String method, String uri, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.uri = uri;
            this.body = body;
            this.headers = headers;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public SdkServer() throws IOException {
        // Unlike the remote servers it stands in for, this one listens only on loopback, and port
        // 0 lets the system pick a free port, so callers learn the address from url() rather than
        // a fixed host.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            String uri = ex.getRequestURI().toString();
            requests.add(new Request(ex.getRequestMethod(), uri, buf.toString("UTF-8"), ex.getRequestHeaders()));
            String answer = "{}";
            int best = -1;
            for (Map.Entry<String, String> e : answers.entrySet()) {
                if (uri.startsWith(e.getKey()) && e.getKey().length() > best) {
                    best = e.getKey().length();
                    answer = e.getValue();
                }
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void answer(String pathPrefix, String body) {
        answers.put(pathPrefix, body);
    }

    /** Waits up to 10 s for the number of requests whose URI starts with the prefix to reach count. */
    public List<Request> await(String prefix, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            List<Request> hits = new CopyOnWriteArrayList<>();
            for (Request r : requests) if (r.uri.startsWith(prefix)) hits.add(r);
            if (hits.size() >= count || System.currentTimeMillis() > end) return hits;
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
