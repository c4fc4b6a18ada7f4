// Stand-in for the cash-button point server (https://api.point-service.example and
// https://<appApiName>.point-service.example; a reward service, not rebuilt). Tests start it on
// 127.0.0.1 and route the JVM to it with settings the JVM reads, not by rewriting URLs: a proxy
// selector sends *.point-service.example through a small CONNECT proxy here, and the default TLS
// socket factory trusts the certificate this server makes for those names at start (JDK keytool;
// both in TlsStubHost).
// It keeps its own state: apps (id and secret), guest users and their bearer tokens, guest
// accounts linked to a partner app's user (a new user and token), the partner users' consent to
// share their info, cash balances, the settings document, a maintenance switch, the crash reports
// posted and the requests it got.
package com.zenrovel.sdk.cashbutton.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.zenrovel.stub.TlsStubHost;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PointStubServer implements AutoCloseable {
    private static final String DOMAIN = ".point-service.example";

    private final TlsStubHost tls;
    private final Map<String, String> appSecrets = new ConcurrentHashMap<>();
    /** bearer token -> user id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Posted crash reports: {message, stackTrace}. */
    private final List<String[]> crashes = Collections.synchronizedList(new ArrayList<>());
    private volatile String settings = "{}";
    /** user id -> that user's reward inquiries, as GET /support/contact/rewards lists them */
    private final Map<String, List<JsonObject>> contacts = new ConcurrentHashMap<>();
    private volatile boolean maintenance;
    /** user id -> profile of a linked account {provider, providerUserID, nickname}; guests have none */
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    /** "appID\nuserID" of the partner users who agreed to share their info -> when */
    private final Map<String, String> consents = new ConcurrentHashMap<>();

    public PointStubServer() throws Exception {
        tls = new TlsStubHost("point-stub", this::handle, "api" + DOMAIN, "*" + DOMAIN);
    }

    /** Points the JVM's proxy selector and default TLS trust at this server. */
    public PointStubServer route() {
        tls.route(host -> host.endsWith(DOMAIN));
        return this;
    }

    public void registerApp(String appId, String secret) { appSecrets.put(appId, secret); }
    public void setBalance(String userId, int balance) { balances.put(userId, balance); }
    /** The JSON document GET /app/settings answers with. */
    public void setSettings(String json) { settings = json; }
    /** While on, every call is answered 503 with the maintenance window. */
    public void setMaintenance(boolean on) { maintenance = on; }
    /** An operator answers the user's inquiry about the ad: the answer is stored and its state becomes 8. */
    public void answerContact(String userId, String advertiseId, String message) {
        for (JsonObject c : contacts.getOrDefault(userId, List.of())) {
            if (c.get("advertiseID").getAsString().equals(advertiseId)) {
                c.addProperty("message", message);
                c.addProperty("state", 8);
            }
        }
    }
    /** "METHOD /path host x-app-id accept-version" per request, in order. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }
    /** Whether the app's partner user agreed to share their info (POST /user/userTerms/channeling). */
    public boolean consented(String appId, String userId) { return consents.containsKey(appId + "\n" + userId); }
    public List<String[]> crashes() { synchronized (crashes) { return new ArrayList<>(crashes); } }

    @Override
    public void close() {
        tls.close();
    }

    // ---- API ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + path + " " + ex.getRequestHeaders().getFirst("Host") + " "
                + ex.getRequestHeaders().getFirst("x-app-id") + " " + ex.getRequestHeaders().getFirst("accept-version"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (maintenance) {
            send(ex, 503, "{\"message\":\"점검 중입니다.\",\"startDateTime\":\"2026-01-01T00:00:00Z\","
                    + "\"endDateTime\":\"2026-01-01T02:00:00Z\",\"link\":\"\"}");
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        switch (ex.getRequestMethod() + " " + path) {
            case "PUT /user/login": {
                String appId = basicApp(auth);
                if (appId == null) { unauthorized(ex); return; }
                JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
                String instance = in.has("appInstanceID") ? in.get("appInstanceID").getAsString() : "";
                if (!"guest".equalsIgnoreCase(in.has("provider") ? in.get("provider").getAsString() : "") || instance.isEmpty()) {
                    send(ex, 400, "{\"status\":400,\"code\":\"err_bad_request\",\"message\":\"provider/appInstanceID\"}");
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, "guest-" + instance);
                send(ex, 200, "{\"userID\":\"guest-" + instance + "\",\"accessToken\":\"" + token + "\",\"tokenType\":\"bearer\"}");
                return;
            }
            case "GET /user/token": {
                if (bearerUser(auth) == null) {
                    send(ex, 401, "{\"code\":\"err_invalid_token\",\"message\":\"토큰이 올바르지 않습니다.\"}");
                    return;
                }
                send(ex, 200, "{}");
                return;
            }
            case "GET /user/me": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return; }
                JsonObject me = profiles.containsKey(user) ? profiles.get(user).deepCopy() : new JsonObject();
                if (!me.has("provider")) me.addProperty("provider", "guest");
                JsonObject appUser = new JsonObject();
                appUser.addProperty("appID", ex.getRequestHeaders().getFirst("x-app-id"));
                appUser.add("nickname", me.has("nickname") ? me.get("nickname") : new com.google.gson.JsonPrimitive(""));
                me.addProperty("userID", user);
                me.add("appUser", appUser);
                send(ex, 200, me.toString());
                return;
            }
            case "POST /user/link": {
                // The guest account becomes the partner's account: a new user with a new token.
                String user = bearerUser(auth);
                JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
                if (user == null || !in.has("guestUserID") || !user.equals(in.get("guestUserID").getAsString())) { unauthorized(ex); return; }
                String partner = in.has("providerUserID") ? in.get("providerUserID").getAsString() : "";
                if (partner.isEmpty()) { send(ex, 400, "{\"code\":\"err_bad_request\",\"message\":\"providerUserID\"}"); return; }
                JsonObject profile = new JsonObject();
                profile.add("provider", in.get("provider"));
                profile.addProperty("providerUserID", partner);
                if (in.has("nickname")) profile.add("nickname", in.get("nickname"));
                String linked = "linked-" + partner;
                profiles.put(linked, profile);
                String token = UUID.randomUUID().toString();
                tokens.put(token, linked);
                send(ex, 200, "{\"accessToken\":\"" + token + "\",\"tokenType\":\"bearer\"}");
                return;
            }
            case "GET /user/userTerms/channeling":
            case "POST /user/userTerms/channeling": {
                String appId = basicApp(auth);
                if (appId == null) { unauthorized(ex); return; }
                Map<String, String> args = new java.util.HashMap<>();
                if ("GET".equals(ex.getRequestMethod())) {
                    String q = ex.getRequestURI().getRawQuery();
                    for (String pair : q == null ? new String[0] : q.split("&")) {
                        String[] kv = pair.split("=", 2);
                        args.put(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                    }
                } else {
                    JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject().entrySet()
                            .forEach(e -> args.put(e.getKey(), e.getValue().getAsString()));
                }
                String key = appId + "\n" + args.getOrDefault("userID", "");
                if ("POST".equals(ex.getRequestMethod())) consents.putIfAbsent(key, java.time.Instant.now().toString());
                String when = consents.get(key);
                send(ex, 200, when == null ? "{\"agreement\":false}" : "{\"agreement\":true,\"applyDateTime\":\"" + when + "\"}");
                return;
            }
            case "GET /cash/balance": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return; }
                send(ex, 200, "{\"balance\":" + balances.getOrDefault(user, 0) + "}");
                return;
            }
            case "POST /support/contact/reward": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return; }
                JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
                List<JsonObject> list = contacts.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>()));
                // A follow-up names the inquiry it continues and replaces it; a new one gets the next id.
                String id = in.has("contactID") ? in.get("contactID").getAsString() : "contact-" + (list.size() + 1);
                list.removeIf(c -> c.get("contactID").getAsString().equals(id));
                JsonObject c = new JsonObject();
                c.addProperty("contactID", id);
                c.add("advertiseID", in.get("advertiseID"));
                c.add("title", in.get("title"));
                c.addProperty("message", "");
                c.addProperty("state", 0);
                list.add(c);
                send(ex, 200, "{}");
                return;
            }
            case "GET /support/contact/rewards": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return; }
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                contacts.getOrDefault(user, List.of()).forEach(list::add);
                send(ex, 200, "{\"contacts\":" + list + "}");
                return;
            }
            case "GET /app/settings": {
                if (basicApp(auth) == null) { unauthorized(ex); return; }
                send(ex, 200, settings);
                return;
            }
            case "POST /log/crash": {
                if (basicApp(auth) == null) { unauthorized(ex); return; }
                JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
                crashes.add(new String[]{in.has("message") ? in.get("message").getAsString() : "",
                        in.has("stackTrace") ? in.get("stackTrace").getAsString() : ""});
                send(ex, 200, "{}");
                return;
            }
            default:
                if (handleClientEvent(ex, path, auth) || handleCashBox(ex, path, auth) || handleEventLog(ex, path, auth, body)
                        || handlePopups(ex, path, auth) || handleUserAge(ex, path, auth, body)
                        || handleMission(ex, path, auth, body)
                        || handleInternalCpc(ex, path, auth, body)) return;
                send(ex, 404, "{\"status\":404,\"code\":\"err_not_found\",\"message\":\"" + path + "\"}");
        }
    }

    private String basicApp(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) return null;
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        return pair.length == 2 && pair[1].equals(appSecrets.get(pair[0])) ? pair[0] : null;
    }

    private String bearerUser(String auth) {
        if (auth == null || !auth.toLowerCase().startsWith("bearer ")) return null;
        return tokens.get(auth.substring(7));
    }

    // ---- client events (polled by the SDK's dispatcher) ----

    /** user id -> events waiting for that user's next GET /client/event, oldest first */
    private final Map<String, java.util.Deque<JsonObject>> clientEvents = new ConcurrentHashMap<>();

    /** Queues an event ("cash:onUpdateBalance", "marker:onMark", ...) with its data for the user. */
    public void queueClientEvent(String userId, String event, String dataJson) {
        JsonObject on = new JsonObject();
        on.addProperty("event", event);
        if (dataJson != null) on.add("data", JsonParser.parseString(dataJson));
        clientEvents.computeIfAbsent(userId, k -> new java.util.concurrent.ConcurrentLinkedDeque<>()).add(on);
    }

    /** GET /client/event hands out the user's oldest waiting event, with how many are left. */
    private boolean handleClientEvent(HttpExchange ex, String path, String auth) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) || !"/client/event".equals(path)) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        java.util.Deque<JsonObject> queue = clientEvents.getOrDefault(user, new java.util.ArrayDeque<>());
        JsonObject out = new JsonObject();
        JsonObject on = queue.poll();
        if (on != null) out.add("on", on);
        out.addProperty("queueCount", queue.size());
        send(ex, 200, out.toString());
        return true;
    }

    // ---- the daily cash box ----

    /** user id -> the day (yyyy-MM-dd) that user last opened the cash box */
    private final Map<String, String> cashBoxUses = new ConcurrentHashMap<>();

    /** GET /cashbox/user: the box is available once a day; first until the user ever opened one. */
    private boolean handleCashBox(HttpExchange ex, String path, String auth) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) || !"/cashbox/user".equals(path)) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        String last = cashBoxUses.get(user);
        boolean available = !java.time.LocalDate.now().toString().equals(last);
        send(ex, 200, "{\"isAvailable\":" + available + ",\"isFirst\":" + (last == null) + "}");
        return true;
    }

    // ---- event logs ----

    /** "userID eventKey" per POST /log/event, in order */
    private final List<String> eventLogs = Collections.synchronizedList(new ArrayList<>());

    public List<String> eventLogs() { synchronized (eventLogs) { return new ArrayList<>(eventLogs); } }

    /** POST /log/event keeps the bearer user's event key. */
    private boolean handleEventLog(HttpExchange ex, String path, String auth, String body) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !"/log/event".equals(path)) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        if (!in.has("eventKey")) { send(ex, 400, "{\"code\":\"err_bad_request\",\"message\":\"eventKey\"}"); return true; }
        eventLogs.add(user + " " + in.get("eventKey").getAsString());
        send(ex, 200, "{}");
        return true;
    }

    // ---- popup notices ----

    /** The popup notices the operator posted, in order; the app hides the ones the user dismissed. */
    private final List<JsonObject> popups = Collections.synchronizedList(new ArrayList<>());

    /** Posts a popup notice; displayType is onetime, today or never. */
    public void addPopup(String popupId, String title, String imageUrl, String displayType) {
        JsonObject p = new JsonObject();
        p.addProperty("popupID", popupId);
        p.addProperty("title", title);
        p.addProperty("imageUrl", imageUrl);
        p.addProperty("landing", "");
        p.addProperty("landingDetail", "");
        p.addProperty("displayType", displayType);
        popups.add(p);
    }

    /** GET /support/popups/v2 lists the posted popup notices to a signed-in user. */
    private boolean handlePopups(HttpExchange ex, String path, String auth) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) || !"/support/popups/v2".equals(path)) return false;
        if (bearerUser(auth) == null) { unauthorized(ex); return true; }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        synchronized (popups) { popups.forEach(list::add); }
        send(ex, 200, list.toString());
        return true;
    }

    // ---- age verification ----

    /** user id -> birth date (yyyyMMdd) the user verified */
    private final Map<String, String> birthDates = new ConcurrentHashMap<>();

    public String birthDate(String userId) { return birthDates.get(userId); }

    /** POST /user/age takes a real, past yyyyMMdd birth date and keeps it for the user. */
    private boolean handleUserAge(HttpExchange ex, String path, String auth, String body) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !"/user/age".equals(path)) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        String date = in.has("birthDate") ? in.get("birthDate").getAsString() : "";
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            if (born.isAfter(java.time.LocalDate.now())) throw new IllegalArgumentException(date);
        } catch (RuntimeException e) {
            send(ex, 400, "{\"code\":\"err_invalid_birth_date\",\"message\":\"생년월일이 올바르지 않습니다.\"}");
            return true;
        }
        birthDates.put(user, date);
        send(ex, 200, "{}");
        return true;
    }

    // ---- attendance missions ----

    /** mission id -> reward steps: days attended -> cash given */
    private final Map<String, java.util.SortedMap<Integer, Integer>> missions = new ConcurrentHashMap<>();
    /** user id -> days (yyyy-MM-dd) the user attended */
    private final Map<String, java.util.Set<String>> attended = new ConcurrentHashMap<>();
    /** user id -> give ids ("missionID:days") already given */
    private final Map<String, java.util.Set<String>> given = new ConcurrentHashMap<>();

    /** Adds a step to the attendance mission: after the given number of days the user may take the cash. */
    public void addAttendanceStep(String missionId, int days, int cash) {
        missions.computeIfAbsent(missionId, k -> new java.util.concurrent.ConcurrentSkipListMap<>()).put(days, cash);
    }

    /** GET /mission/user, POST /mission/action (attend today), POST /mission/reward/give (take a done step's cash). */
    private boolean handleMission(HttpExchange ex, String path, String auth, String body) throws IOException {
        String call = ex.getRequestMethod() + " " + path;
        if (!call.equals("GET /mission/user") && !call.equals("POST /mission/action") && !call.equals("POST /mission/reward/give")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = args(ex, body);
        String missionId = in.has("missionID") ? in.get("missionID").getAsString() : "";
        java.util.SortedMap<Integer, Integer> steps = missions.get(missionId);
        if (steps == null) { send(ex, 400, "{\"code\":\"err_not_participate_mission\",\"message\":\"" + missionId + "\"}"); return true; }
        java.util.Set<String> days = attended.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
        java.util.Set<String> taken = given.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
        if (call.equals("POST /mission/action") && !days.add(java.time.LocalDate.now().toString())) {
            send(ex, 400, "{\"code\":\"err_already_action_mission\",\"message\":\"오늘은 이미 출석했습니다.\"}");
            return true;
        }
        if (call.equals("POST /mission/reward/give")) {
            String giveId = in.has("giveID") ? in.get("giveID").getAsString() : "";
            Integer step = giveId.startsWith(missionId + ":") ? Integer.valueOf(giveId.substring(missionId.length() + 1)) : null;
            if (step == null || !steps.containsKey(step) || days.size() < step || !taken.add(giveId)) {
                send(ex, 400, "{\"code\":\"err_cannot_give_reward\",\"message\":\"" + giveId + "\"}");
                return true;
            }
            balances.merge(user, steps.get(step), Integer::sum);
        }
        com.google.gson.JsonArray states = new com.google.gson.JsonArray();
        steps.forEach((need, cash) -> {
            JsonObject st = new JsonObject();
            st.addProperty("giveID", missionId + ":" + need);
            st.addProperty("missionActionValue", String.valueOf(need));
            st.addProperty("itemName", cash + "캐시");
            st.addProperty("isDone", days.size() >= need);
            st.addProperty("isRewardGived", taken.contains(missionId + ":" + need));
            states.add(st);
        });
        JsonObject out = new JsonObject();
        out.addProperty("actionID", missionId);
        out.addProperty("actionValue", String.valueOf(days.size()));
        out.addProperty("isComplete", taken.size() == steps.size());
        out.addProperty("show", true);
        out.add("userMissionState", states);
        send(ex, 200, out.toString());
        return true;
    }

    /** A call's arguments: the query of a GET, else the JSON body. */
    private static JsonObject args(HttpExchange ex, String body) {
        JsonObject in = new JsonObject();
        if ("GET".equals(ex.getRequestMethod())) {
            String q = ex.getRequestURI().getRawQuery();
            for (String pair : q == null ? new String[0] : q.split("&")) {
                String[] kv = pair.split("=", 2);
                in.addProperty(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        } else if (!body.isEmpty()) {
            in = JsonParser.parseString(body).getAsJsonObject();
        }
        return in;
    }

    // ---- the SDK's own reward CPC banners ----

    /** banner id -> the campaign it serves {cpcID, script, reward} */
    private final Map<String, JsonObject> internalCpcs = new ConcurrentHashMap<>();
    /** click id -> {user, reward} waiting for the reward call */
    private final Map<String, String[]> cpcClicks = new ConcurrentHashMap<>();

    /** Serves a campaign on the banner: its page script and the cash a click pays. */
    public void addInternalCpc(String bannerId, String cpcId, String script, int reward) {
        JsonObject c = new JsonObject();
        c.addProperty("cpcID", cpcId);
        c.addProperty("script", script);
        c.addProperty("reward", reward);
        internalCpcs.put(bannerId, c);
    }

    /** GET /advertising/banner/direct/internal (the campaign), POST (a click, for a device id) and PUT (its reward). */
    private boolean handleInternalCpc(HttpExchange ex, String path, String auth, String body) throws IOException {
        if (!"/advertising/banner/direct/internal".equals(path)) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = args(ex, body);
        String adid = in.has("deviceADID") ? in.get("deviceADID").getAsString() : "";
        switch (ex.getRequestMethod()) {
            case "GET": {
                JsonObject c = internalCpcs.get(in.has("bannerID") ? in.get("bannerID").getAsString() : "");
                if (c == null || adid.isEmpty()) { send(ex, 404, "{\"code\":\"err_no_campaign\",\"message\":\"no campaign\"}"); return true; }
                JsonObject out = c.deepCopy();
                out.addProperty("width", 320);
                out.addProperty("height", 50);
                out.addProperty("rewardDelay", 0);
                out.addProperty("rewardable", true);
                send(ex, 200, out.toString());
                return true;
            }
            case "POST": {
                String cpcId = in.has("cpcID") ? in.get("cpcID").getAsString() : "";
                JsonObject c = internalCpcs.values().stream().filter(v -> v.get("cpcID").getAsString().equals(cpcId)).findFirst().orElse(null);
                if (c == null || adid.isEmpty()) { send(ex, 400, "{\"code\":\"err_bad_request\",\"message\":\"cpcID/deviceADID\"}"); return true; }
                String clickId = UUID.randomUUID().toString();
                cpcClicks.put(clickId, new String[]{user, c.get("reward").getAsString()});
                send(ex, 200, "{\"clickID\":\"" + clickId + "\"}");
                return true;
            }
            case "PUT": {
                String[] click = cpcClicks.remove(in.has("clickID") ? in.get("clickID").getAsString() : "");
                if (click == null || !click[0].equals(user)) { send(ex, 400, "{\"code\":\"err_invalid_click\",\"message\":\"clickID\"}"); return true; }
                balances.merge(user, Integer.parseInt(click[1]), Integer::sum);
                send(ex, 200, "{}");
                return true;
            }
            default:
                return false;
        }
    }

    private void unauthorized(HttpExchange ex) throws IOException {
        send(ex, 401, "{\"code\":\"err_unauthorized\",\"message\":\"인증 정보가 올바르지 않습니다.\"}");
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
