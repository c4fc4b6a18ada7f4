// Stand-in for the CashBlock reward API (https://api[-dev|-test|-stage].reward.zenrovel.com, a
// reward service, not rebuilt). Tests start it on 127.0.0.1 and route the JVM to it with settings
// the JVM reads, not by rewriting URLs: a proxy selector sends *.reward.zenrovel.com through a
// small CONNECT proxy here, and the default TLS socket factory trusts the certificate this server
// makes for those host names at start (with the JDK's keytool; both in TlsStubHost). It keeps its
// own state: apps (id and secret), users logged in with their bearer tokens, each app's settings
// (the sections its caller sets, with a version that moves on each change) and roulette games, each
// user's inventory items, ad units, and the event logs posted.
package com.zenrovel.cashblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.zenrovel.stub.TlsStubHost;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CashBlockStubServer implements AutoCloseable {
    private static final String[] HOSTS = {
            "api.reward.zenrovel.com", "api-dev.reward.zenrovel.com",
            "api-test.reward.zenrovel.com", "api-stage.reward.zenrovel.com"};

    public static final class Event {
        public final String host, appId, userId, eventKey;
        Event(String host, String appId, String userId, String eventKey) {
            this.host = host; this.appId = appId; this.userId = userId; this.eventKey = eventKey;
        }
    }

    private final TlsStubHost tls;
    private final Map<String, String> appSecrets = new ConcurrentHashMap<>();
    /** bearer token -> "appId\nappUserId" */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** "appId\nappUserId" -> item id -> count */
    private final Map<String, Map<String, Integer>> inventories = new ConcurrentHashMap<>();
    /** app id -> settings sections (appInfo, roulette, offerwall, ...) */
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    /** app id -> roulette games */
    private final Map<String, JsonArray> rouletteGames = new ConcurrentHashMap<>();
    /** placement id -> ad unit JSON */
    private final Map<String, JsonObject> adUnits = new ConcurrentHashMap<>();
    private volatile long settingsVersion = 1700000000000L;
    private volatile int maintenanceStatus = 0;

    public CashBlockStubServer() throws Exception {
        tls = new TlsStubHost("cashblock-stub", this::handle, HOSTS);
    }

    /** Points the JVM's proxy selector and default TLS trust at this server. */
    public CashBlockStubServer route() {
        tls.route(host -> host.endsWith(".reward.zenrovel.com"));
        return this;
    }

    public void registerApp(String appId, String secret) { appSecrets.put(appId, secret); }
    /** Gives the user count more of an inventory item. */
    public void grantItem(String appId, String appUserId, String itemId, int count) {
        inventories.computeIfAbsent(appId + "\n" + appUserId, k -> new ConcurrentHashMap<>()).merge(itemId, count, Integer::sum);
    }
    /** Sets one section of the app's settings (appInfo, roulette, offerwall, ...); the settings version moves on. */
    public synchronized void putSetting(String appId, String key, JsonObject value) {
        settings.computeIfAbsent(appId, k -> new JsonObject()).add(key, value);
        settingsVersion++;
    }
    /** Adds a game (the API's JSON form) to the app's roulette games. */
    public synchronized void putRouletteGame(String appId, JsonObject game) {
        rouletteGames.computeIfAbsent(appId, k -> new JsonArray()).add(game);
    }
    /** Registers an ad unit whose waterfall lists (unit type, network, value) triples in order. */
    public void registerAdUnit(String placementId, String appKey, String... entries) {
        JsonObject unit = new JsonObject();
        unit.addProperty("placementID", placementId);
        unit.addProperty("placementName", "unit " + placementId);
        unit.addProperty("placementAppKey", appKey);
        unit.addProperty("placementUnit", entries.length > 0 ? entries[0] : "");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = 0; i + 2 < entries.length; i += 3) {
            JsonObject e = new JsonObject();
            e.addProperty("unitID", entries[i]);
            e.addProperty("networkName", entries[i + 1]);
            e.addProperty("unitValue", entries[i + 2]);
            e.addProperty("isHouseUnit", "house".equals(entries[i + 1]));
            list.add(e);
        }
        unit.add("placementList", list);
        adUnits.put(placementId, unit);
    }
    /** 0 for normal service, or 503 to answer every call as under maintenance. */
    public void setMaintenance(int status) { maintenanceStatus = status; }
    public List<Event> events() { synchronized (events) { return new ArrayList<>(events); } }
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    @Override
    public void close() {
        tls.close();
    }

    // ---- API ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        requests.add(ex.getRequestMethod() + " " + path);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (maintenanceStatus != 0) {
            send(ex, maintenanceStatus, "{\"code\":\"MAINTENANCE\",\"message\":\"점검 중입니다.\",\"startDateTime\":\"2026-01-01T00:00:00Z\",\"endDateTime\":\"2026-01-01T02:00:00Z\",\"link\":\"\"}");
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        switch (ex.getRequestMethod() + " " + path) {
            case "PUT /user/login/cashBlock": {
                String appId = basicApp(auth);
                if (appId == null) { unauthorized(ex); return; }
                JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
                String userId = in.has("appUserID") ? in.get("appUserID").getAsString() : "";
                if (userId.isEmpty()) { send(ex, 400, "{\"code\":\"BAD_REQUEST\",\"message\":\"appUserID is required\"}"); return; }
                String token = UUID.randomUUID().toString();
                tokens.put(token, appId + "\n" + userId);
                JsonObject out = new JsonObject();
                out.addProperty("userID", "sdk-" + userId);
                out.addProperty("ageVerified", false);
                out.addProperty("accessToken", token);
                out.addProperty("tokenType", "bearer");
                out.addProperty("unitType", "cashblock");
                send(ex, 200, out.toString());
                return;
            }
            case "GET /app/settings/cashblock": {
                String appId = basicApp(auth);
                if (appId == null) { unauthorized(ex); return; }
                // The app's sections, or those the keys parameter names.
                String keys = query(ex, "keys");
                JsonObject out = new JsonObject();
                synchronized (this) {
                    out.addProperty("updateDateTime", settingsVersion);
                    for (Map.Entry<String, JsonElement> section : settings.getOrDefault(appId, new JsonObject()).entrySet()) {
                        if (keys == null || Arrays.asList(keys.split(",")).contains(section.getKey())) out.add(section.getKey(), section.getValue());
                    }
                }
                send(ex, 200, out.toString());
                return;
            }
            case "POST /log/event": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return; }
                JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
                String[] parts = user.split("\n", 2);
                events.add(new Event(host, parts[0], parts[1], in.has("eventKey") ? in.get("eventKey").getAsString() : ""));
                send(ex, 200, "{}");
                return;
            }
            case "GET /inventory/item/ticket/count": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return; }
                // The user's inventory items with their counts.
                JsonArray items = new JsonArray();
                inventories.getOrDefault(user, Map.of()).forEach((itemId, count) -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("itemID", itemId);
                    item.addProperty("count", count);
                    items.add(item);
                });
                send(ex, 200, items.toString());
                return;
            }
            case "GET /roulette/games": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return; }
                // The games of the user's app.
                synchronized (this) {
                    send(ex, 200, rouletteGames.getOrDefault(user.split("\n", 2)[0], new JsonArray()).toString());
                }
                return;
            }
            case "GET /advertising/appADUnit": {
                if (basicApp(auth) == null) { unauthorized(ex); return; }
                String placement = query(ex, "placementID");
                JsonObject unit = placement == null ? null : adUnits.get(placement);
                if (unit == null) { send(ex, 404, "{\"code\":\"NOT_FOUND\",\"message\":\"광고 단위가 없습니다.\"}"); return; }
                send(ex, 200, unit.toString());
                return;
            }
            default:
                send(ex, 404, "{\"code\":\"NOT_FOUND\",\"message\":\"" + path + "\"}");
        }
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(key)) return java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return null;
    }

    private String basicApp(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) return null;
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        return pair.length == 2 && pair[1].equals(appSecrets.get(pair[0])) ? pair[0] : null;
    }

    private String bearerUser(String auth) {
        if (auth == null || !auth.toLowerCase().startsWith("bearer ")) return null;
        return tokens.get(auth.substring(7));
    }

    private void unauthorized(HttpExchange ex) throws IOException {
        send(ex, 401, "{\"code\":\"UNAUTHORIZED\",\"message\":\"인증 정보가 올바르지 않습니다.\"}");
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
