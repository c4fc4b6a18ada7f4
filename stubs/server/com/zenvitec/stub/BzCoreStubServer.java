// Stand-in for the ad campaign servers the buzzad core calls through absolute urls carried by ads
// (impression and click-beacon urls, video click urls, video reward postbacks); ad/reward
// services are not rebuilt. Tests start it on 127.0.0.1 and hand its urls to the code. It keeps
// its own state: the event urls hit, the video clicks given (a second click of the same video
// answers "already participated", code 9020) and the postbacks received. It also stands in for the
// external auth (sign-in) service under /external_auth/: one provider whose login page links the
// session that listed it to an account, until revoke().
package com.zenvitec.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BzCoreStubServer implements AutoCloseable {
    public static final int ALREADY_PARTICIPATED = 9020;

    private final HttpServer server;
    private final List<String> eventHits = new ArrayList<>();
    private final Set<String> clickedVideos = new HashSet<>();
    private final List<String> postbacks = new ArrayList<>();
    private int sessionCount;
    private final Set<String> linkedSessions = new HashSet<>();
    private static final String SESSION_HEADER = "External-Auth-Session";

    public BzCoreStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/events/", this::handleEvent);
        server.createContext("/videos/", this::handleVideoClick);
        server.createContext("/postbacks/", this::handlePostback);
        server.createContext("/external_auth/", this::handleExternalAuth);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public synchronized List<String> getEventHits() {
        return new ArrayList<>(eventHits);
    }

    public synchronized List<String> getPostbacks() {
        return new ArrayList<>(postbacks);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handleEvent(HttpExchange exchange) throws IOException {
        eventHits.add(exchange.getRequestURI().getPath());
        respond(exchange, 200, "{}");
    }

    /** /videos/{id}: the first click gives a postback url and a session; a repeat is refused. */
    private synchronized void handleVideoClick(HttpExchange exchange) throws IOException {
        String video = exchange.getRequestURI().getPath().substring("/videos/".length());
        JsonObject body = new JsonObject();
        if (!clickedVideos.add(video)) {
            body.addProperty("code", ALREADY_PARTICIPATED);
            body.addProperty("msg", "already participated");
            respond(exchange, 400, body.toString());
            return;
        }
        body.addProperty("postback_url", url("/postbacks/" + video));
        body.addProperty("session_id", "session-" + (++sessionCount));
        respond(exchange, 200, body.toString());
    }

    /** /postbacks/{id}: records the form body; /postbacks/broken fails as a server error. */
    private synchronized void handlePostback(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/broken")) {
            respond(exchange, 500, "{}");
            return;
        }
        postbacks.add(path + "?" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        respond(exchange, 200, "{}");
    }

    /** The provider drops every link, as when the user unlinks at the provider. */
    public synchronized void revoke() {
        linkedSessions.clear();
    }

    /**
     * providers: lists one provider and hands out a new session; login?session=: the provider's
     * login page, links that session; account and account/authorization_state: answer for the
     * session the request carries (401 for an unknown one).
     */
    private synchronized void handleExternalAuth(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/external_auth/".length());
        String query = exchange.getRequestURI().getQuery();
        String session = exchange.getRequestHeaders().getFirst(SESSION_HEADER);
        JsonObject body = new JsonObject();
        if (path.equals("providers")) {
            String newSession = "extauth-" + (++sessionCount);
            JsonObject provider = new JsonObject();
            provider.addProperty("key", "naverpay");
            provider.addProperty("title", "Naver Pay");
            provider.addProperty("subtitle", "points");
            provider.addProperty("reward_type_label", "P");
            provider.addProperty("description", "Link to get points");
            provider.addProperty("icon_image_url", url("/external_auth/icon"));
            provider.addProperty("auth_url", url("/external_auth/login?session=" + newSession));
            com.google.gson.JsonArray providers = new com.google.gson.JsonArray();
            providers.add(provider);
            body.add("providers", providers);
            exchange.getResponseHeaders().set(SESSION_HEADER, newSession);
        } else if (path.equals("login") && query != null && query.startsWith("session=")) {
            linkedSessions.add(query.substring("session=".length()));
        } else if (session == null || !session.startsWith("extauth-")) {
            respond(exchange, 401, "{}");
            return;
        } else if (path.equals("account")) {
            if (!linkedSessions.contains(session)) {
                respond(exchange, 404, "{}");
                return;
            }
            body.addProperty("account_id", "account-" + session);
        } else if (path.equals("account/authorization_state")) {
            body.addProperty("success", linkedSessions.contains(session));
        }
        respond(exchange, 200, body.toString());
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
