// Stand-in for the SDK servers the zenvitec libraries call (remote config, lottery, sessions and
// units; ad/reward services, not rebuilt). Tests start it on 127.0.0.1 and point ServerUrlSettings
// (or the SDK's Retrofit) at it. It keeps its own state: configs per app and unit, one lottery
// ticket whose draws pick fresh numbers (as many as the lottery's day allows) and, once it ends,
// its winning numbers, a session per user and device, the units it is given, the ads and articles
// of each unit (served to a device that holds a session, filtered by the revenue types and
// categories asked for, page by page under cursors it issues, each keeping what it has handed
// out), each unit's feed config and Pop custom preview message, the push
// schedule per app, each unit's daily check-in and who attended on which days, the BI app settings
// and event batches (it keeps the events it takes), and the Covi video ad config and VAST
// documents per placement code, with their passback.
package com.zenvitec.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ZlibStubServer implements AutoCloseable {
    public static final int LOTTERY_DAYS = 6;
    private static final int MAX_NUMBER = 45;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Map<String, String>> configs = new ConcurrentHashMap<>();
    private final List<Map<String, List<String>>> requestHeaders = new ArrayList<>();
    private volatile boolean failConfigs;

    private long lotteryId = 1;
    private int lotteryDay = 1;
    private boolean lotteryDrawable = true;
    private final List<String> ticketNumbers = new ArrayList<>();
    private final List<String> winningNumbers = new ArrayList<>();
    private final Map<String, Long> userDevices = new HashMap<>();
    private final Map<String, JsonObject> units = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> unitAds = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> unitArticles = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> handedOut = new HashMap<>();
    private final Map<String, JsonObject> feedConfigs = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> previewMessages = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> pushConfigs = new ConcurrentHashMap<>();
    private final Map<String, String> sessionUsers = new HashMap<>();
    private final Map<String, Integer> dailyRewardPoints = new ConcurrentHashMap<>();
    private final Map<String, List<String>> attendances = new HashMap<>();
    private final List<JsonObject> biEvents = new ArrayList<>();
    private final List<String> biEventTypeFilter = new ArrayList<>();
    private int biPeriodSeconds = 600;
    private int appInfoRequests;
    private final Map<String, String> vastAds = new ConcurrentHashMap<>();
    private final Map<String, String> passbackAds = new ConcurrentHashMap<>();
    private final List<String> vastRequests = new ArrayList<>();

    public ZlibStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/v1/configs", this::handleConfigs);
        server.createContext("/v1/lottery_ticket", this::handleLotteryTicket);
        server.createContext("/v1/sessions", this::handleSessions);
        server.createContext("/v1/units/", this::handleUnits);
        server.createContext("/api/v3/ads", exchange -> handleAdsOrArticles(exchange, unitAds, "ads", "cursor"));
        server.createContext("/api/v3/articles", exchange -> handleAdsOrArticles(exchange, unitArticles, "articles", "query_key"));
        server.createContext("/feed/configs/", this::handleFeedConfig);
        server.createContext("/api/pop/custom_preview_message", this::handlePreviewMessage);
        server.createContext("/api/v3/push/configs", this::handlePushConfigs);
        server.createContext("/daily_reward/", this::handleDailyReward);
        server.createContext("/bi/v1/app_info", this::handleAppInfo);
        server.createContext("/bi/v1/events", this::handleEvents);
        server.createContext("/vast-cfg/config.ad", this::handleVastConfig);
        server.createContext("/vast/", this::handleVast);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ---- remote config ----

    public void putConfig(String appId, String unitId, String key, String value) {
        configs.computeIfAbsent(appId + "/" + unitId, k -> new LinkedHashMap<>()).put(key, value);
    }

    public void setFailConfigs(boolean fail) {
        failConfigs = fail;
    }

    public synchronized List<Map<String, List<String>>> getRequestHeaders() {
        return new ArrayList<>(requestHeaders);
    }

    private void handleConfigs(HttpExchange exchange) throws IOException {
        synchronized (this) {
            Map<String, List<String>> headers = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(exchange.getRequestHeaders());
            requestHeaders.add(headers);
        }
        if (failConfigs) {
            respond(exchange, 500, "{\"error\":\"unavailable\"}");
            return;
        }
        Map<String, String> query = query(exchange);
        String appId = query.get("app_id");
        String unitId = query.get("unit_id");
        if (appId == null || unitId == null) {
            respond(exchange, 400, "{\"error\":\"app_id and unit_id are required\"}");
            return;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> entry : configs.getOrDefault(appId + "/" + unitId, new HashMap<>()).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", entry.getKey());
            item.addProperty("value", entry.getValue());
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("configs", list);
        body.addProperty("expires_at", String.valueOf(System.currentTimeMillis() / 1000 + 6 * 3600));
        respond(exchange, 200, gson.toJson(body));
    }

    // ---- lottery ----

    /** Starts a new lottery on the given day (1 to 6) with an empty ticket. */
    public synchronized void startLottery(long id, int day) {
        lotteryId = id;
        lotteryDay = day;
        lotteryDrawable = true;
        ticketNumbers.clear();
        winningNumbers.clear();
    }

    /** Ends the lottery: no more draws, and its ticket shows the numbers that won. */
    public synchronized void endLottery(List<String> numbers) {
        lotteryDrawable = false;
        winningNumbers.clear();
        winningNumbers.addAll(numbers);
    }

    public synchronized List<String> getTicketNumbers() {
        return new ArrayList<>(ticketNumbers);
    }

    private synchronized void handleLotteryTicket(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/v1/lottery_ticket") && method.equals("GET")) {
            respond(exchange, 200, gson.toJson(ticket()));
        } else if (path.equals("/v1/lottery_ticket/draw") && method.equals("PUT")) {
            exchange.getRequestBody().readAllBytes();
            // As the app's LotteryTicket has it: a draw while the ticket holds day - 1 or day
            // numbers, up to one a day of the lottery.
            int count = ticketNumbers.size();
            if (!lotteryDrawable || count < lotteryDay - 1 || count > lotteryDay || count >= LOTTERY_DAYS) {
                respond(exchange, 409, "{\"error\":\"all drawable numbers are drawn\"}");
                return;
            }
            String number;
            do {
                number = String.valueOf(1 + random.nextInt(MAX_NUMBER));
            } while (ticketNumbers.contains(number));
            ticketNumbers.add(number);
            respond(exchange, 200, gson.toJson(ticket()));
        } else {
            respond(exchange, 404, "{}");
        }
    }

    private JsonObject ticket() {
        JsonObject lottery = new JsonObject();
        lottery.addProperty("id", String.valueOf(lotteryId));
        lottery.addProperty("day", String.valueOf(lotteryDay));
        lottery.addProperty("drawable", lotteryDrawable);
        lottery.add("winning_numbers", gson.toJsonTree(winningNumbers));
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", "ticket-" + lotteryId);
        ticket.add("lottery", lottery);
        ticket.add("numbers", gson.toJsonTree(ticketNumbers));
        return ticket;
    }

    // ---- sessions ----

    private static final String[] SESSION_FIELDS = {"ifa", "app_id", "device_name", "locale", "resolution", "user_id"};

    /** A session for a user on a device (by ad id): the same pair keeps its user device id. */
    private synchronized void handleSessions(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            respond(exchange, 405, "{}");
            return;
        }
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        for (String field : SESSION_FIELDS) {
            if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                respond(exchange, 400, "{\"error\":\"" + field + " is required\"}");
                return;
            }
        }
        String device = form.get("app_id") + "/" + form.get("user_id") + "/" + form.get("ifa");
        Long id = userDevices.get(device);
        if (id == null) {
            id = (long) userDevices.size() + 1;
            userDevices.put(device, id);
        }
        JsonObject body = new JsonObject();
        String sessionKey = Long.toHexString(random.nextLong());
        sessionUsers.put(sessionKey, form.get("user_id"));
        body.addProperty("session_key", sessionKey);
        body.addProperty("user_device_id", id);
        body.addProperty("user_id", form.get("user_id"));
        respond(exchange, 200, gson.toJson(body));
    }

    // ---- units ----

    /** Serves the unit with the given type and banner settings. */
    public void putUnit(String unitId, String type, boolean bannerActive, int bannerFirstPosition, int bannerRatio) {
        JsonObject settings = new JsonObject();
        settings.addProperty("banner_active", bannerActive);
        settings.addProperty("banner_first_position", bannerFirstPosition);
        settings.addProperty("banner_ratio", bannerRatio);
        JsonObject unit = new JsonObject();
        unit.addProperty("id", unitId);
        unit.addProperty("type", type);
        unit.add("benefit_settings", settings);
        units.put(unitId, unit);
    }

    private void handleUnits(HttpExchange exchange) throws IOException {
        String unitId = exchange.getRequestURI().getPath().substring("/v1/units/".length());
        JsonObject unit = units.get(unitId);
        if (unit == null) {
            respond(exchange, 404, "{\"error\":\"no such unit\"}");
        } else {
            respond(exchange, 200, gson.toJson(unit));
        }
    }

    // ---- ads ----

    /** Adds an ad (the campaign server's JSON form) to the unit's ads. */
    public void putAd(String unitId, JsonObject ad) {
        unitAds.computeIfAbsent(unitId, k -> new JsonArray()).add(ad);
    }

    /** Adds an article (the campaign server's JSON form) to the unit's articles. */
    public void putArticle(String unitId, JsonObject article) {
        unitArticles.computeIfAbsent(unitId, k -> new JsonArray()).add(article);
    }

    /**
     * The unit's ads or articles, page by page, for a user device whose session this server made
     * (app, user and device id): those of the revenue types asked for ("-type" leaves a type out)
     * and of the categories asked for.
     */
    private synchronized void handleAdsOrArticles(HttpExchange exchange, Map<String, JsonArray> items, String name, String cursorName)
            throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String user = form.get("app_id") + "/" + form.get("publisher_user_id") + "/";
        boolean known = userDevices.entrySet().stream()
                .anyMatch(e -> e.getKey().startsWith(user) && e.getValue().toString().equals(form.get("device_id")));
        if (!exchange.getRequestMethod().equals("POST") || !known) {
            respond(exchange, 401, "{\"code\":401}");
            return;
        }
        List<String> revenueTypes = list(form.get("revenue_types"));
        List<String> categories = list(form.get("categories"));
        boolean onlyListed = revenueTypes.stream().anyMatch(type -> !type.startsWith("-"));
        JsonArray all = new JsonArray();
        for (JsonElement element : items.getOrDefault(form.getOrDefault("unit_id", ""), new JsonArray())) {
            String type = string(element, "revenue_type");
            if (revenueTypes.contains("-" + type) || (onlyListed && !revenueTypes.contains(type))) continue;
            if (!categories.isEmpty() && !categories.contains(string(element, "category"))) continue;
            all.add(element);
        }
        // Pages: the cursor (query_key) is a key this server issued with the last page; under it, it keeps
        // what it has handed out, whatever the filter. A page gives the matching items not yet handed out
        // (size caps it) and a new key.
        JsonArray given = handedOut.getOrDefault(form.getOrDefault("query_key", ""), new JsonArray()).deepCopy();
        int size = Integer.parseInt(form.getOrDefault("size", String.valueOf(all.size())));
        JsonArray page = new JsonArray();
        for (JsonElement element : all) if (page.size() < size && !given.contains(element)) page.add(element);
        given.addAll(page);
        String key = String.valueOf(handedOut.size() + 1);
        handedOut.put(key, given);
        JsonObject result = new JsonObject();
        result.add(name, page);
        result.addProperty(cursorName, key);
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("message", "");
        body.add("result", result);
        respond(exchange, 200, gson.toJson(body));
    }

    private static List<String> list(String commaSeparated) {
        return commaSeparated == null || commaSeparated.isEmpty() ? new ArrayList<>() : List.of(commaSeparated.split(","));
    }

    private static String string(JsonElement item, String key) {
        JsonElement value = item.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- feed configs, Pop preview messages, push schedules ----

    /** The feed config (tabs, filters and their ad and content queries) served for the unit. */
    public void putFeedConfig(String unitId, JsonObject config) {
        feedConfigs.put(unitId, config);
    }

    /** The custom preview message config served for the Pop unit. */
    public void putPreviewMessage(String unitId, JsonObject config) {
        previewMessages.put(unitId, config);
    }

    /** Adds a push notification the app's users get at the hour and minute ("HH:mm"). */
    public void putPushConfig(String appId, String title, String description, String hourMinute) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("description", description);
        entry.addProperty("schedule_hour_minute", hourMinute);
        pushConfigs.computeIfAbsent(appId, k -> new JsonArray()).add(entry);
    }

    /** GET feed/configs/{unit}: the unit's feed config, good for an hour; none set is not found. */
    private void handleFeedConfig(HttpExchange exchange) throws IOException {
        JsonObject config = feedConfigs.get(exchange.getRequestURI().getPath().substring("/feed/configs/".length()));
        if (config == null) {
            respond(exchange, 404, "{\"error\":\"no feed config\"}");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("config", config);
        body.addProperty("expires_at", System.currentTimeMillis() / 1000 + 3600);
        respond(exchange, 200, gson.toJson(body));
    }

    /** GET api/pop/custom_preview_message?unit_id=: the unit's preview message config, or not found. */
    private void handlePreviewMessage(HttpExchange exchange) throws IOException {
        JsonObject config = previewMessages.get(query(exchange).getOrDefault("unit_id", ""));
        respond(exchange, config == null ? 404 : 200, config == null ? "{}" : gson.toJson(config));
    }

    /** GET api/v3/push/configs?app_id=: the app's push schedule (empty when none is set). */
    private void handlePushConfigs(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        body.add("configs", pushConfigs.getOrDefault(query(exchange).getOrDefault("app_id", ""), new JsonArray()));
        respond(exchange, 200, gson.toJson(body));
    }

    // ---- daily check-in ----

    public static final int DAILY_REWARD_DAYS = 7;

    /** Gives the unit a daily check-in worth the points per day, over DAILY_REWARD_DAYS days. */
    public void putDailyReward(String unitId, int points) {
        dailyRewardPoints.put(unitId, points);
    }

    /** The days (yyyy-MM-dd) the user checked in to the unit. */
    public synchronized List<String> getAttendances(String unitId, String userId) {
        return new ArrayList<>(attendances.getOrDefault(unitId + "/" + userId, new ArrayList<>()));
    }

    /** GET daily_reward/page shows the user's check-in; POST daily_reward/attend (unit_id in the form) checks in for today. */
    private synchronized void handleDailyReward(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth == null ? null : sessionUsers.get(auth.replaceFirst("^Bearer ", ""));
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String unitId = query(exchange).getOrDefault("unit_id", parse(form).get("unit_id"));
        Integer points = dailyRewardPoints.get(unitId);
        String path = exchange.getRequestURI().getPath();
        if (user == null) {
            respond(exchange, 401, "{}");
            return;
        } else if (points == null) {
            respond(exchange, 404, "{\"error\":\"no daily reward\"}");
            return;
        }
        List<String> days = attendances.computeIfAbsent(unitId + "/" + user, k -> new ArrayList<>());
        String today = java.time.LocalDate.now().toString();
        String toast = null;
        if (path.equals("/daily_reward/attend") && exchange.getRequestMethod().equals("POST")) {
            if (days.contains(today) || days.size() >= DAILY_REWARD_DAYS) {
                respond(exchange, 409, "{\"error\":\"already attended\"}");
                return;
            }
            days.add(today);
            toast = "Checked in: " + points + " points, day " + days.size();
        } else if (!path.equals("/daily_reward/page")) {
            respond(exchange, 404, "{}");
            return;
        }
        JsonObject page = new JsonObject();
        page.addProperty("is_attended_today", days.contains(today));
        page.addProperty("entry_description", "Check in for " + points + " points");
        page.addProperty("tooltip_message", (DAILY_REWARD_DAYS - days.size()) + " days left");
        page.addProperty("reward_callback", "daily_reward/attend");
        page.add("notice", new JsonArray());
        page.addProperty("attended_days", days.size());
        page.addProperty("max_attendable_days", DAILY_REWARD_DAYS);
        page.addProperty("reward_point_amount", points);
        page.addProperty("toast_message", toast);
        JsonObject body = new JsonObject();
        body.add("page_detail", page);
        respond(exchange, 200, gson.toJson(body));
    }

    // ---- BI ----

    /** The BI settings it gives: flush period and the event types it no longer takes. */
    public synchronized void setBiSettings(int periodSeconds, List<String> eventTypeFilter) {
        biPeriodSeconds = periodSeconds;
        biEventTypeFilter.clear();
        biEventTypeFilter.addAll(eventTypeFilter);
    }

    public synchronized List<JsonObject> getBiEvents() {
        return new ArrayList<>(biEvents);
    }

    public synchronized int getAppInfoRequests() {
        return appInfoRequests;
    }

    private synchronized void handleAppInfo(HttpExchange exchange) throws IOException {
        appInfoRequests++;
        Map<String, String> query = query(exchange);
        if (query.get("app_id") == null) {
            respond(exchange, 400, "{\"error\":\"app_id is required\"}");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("api_key", "key-" + query.get("app_id"));
        // A known guid is kept; a new app gets one.
        body.addProperty("event_guid", query.getOrDefault("guid", Long.toHexString(random.nextLong())));
        body.addProperty("period", biPeriodSeconds);
        body.add("filter", gson.toJsonTree(biEventTypeFilter));
        respond(exchange, 200, gson.toJson(body));
    }

    /** Takes a batch with an api key and answers with the event types it filters. */
    private synchronized void handleEvents(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!exchange.getRequestMethod().equals("POST") || exchange.getRequestHeaders().getFirst("X-Api-Key") == null) {
            respond(exchange, 401, "{}");
            return;
        }
        JsonObject batch = gson.fromJson(body, JsonObject.class);
        if (batch == null || !batch.has("events")) {
            respond(exchange, 400, "{}");
            return;
        }
        for (com.google.gson.JsonElement event : batch.getAsJsonArray("events")) {
            biEvents.add(event.getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.add("event_type_filter", gson.toJsonTree(biEventTypeFilter));
        respond(exchange, 200, gson.toJson(answer));
    }

    // ---- Covi video ads ----

    /** The VAST document served for a placement code, first hand or from its passback URL. */
    public void putVastAd(String pcode, boolean passback, String xml) {
        (passback ? passbackAds : vastAds).put(pcode, xml);
    }

    /** Path and query of each config and VAST request, in order. */
    public synchronized List<String> getVastRequests() {
        return new ArrayList<>(vastRequests);
    }

    /** Where a known placement loads its ad from, on this server; an unknown one is not found. */
    private void handleVastConfig(HttpExchange exchange) throws IOException {
        String pcode = logVastRequest(exchange);
        if (!vastAds.containsKey(pcode) && !passbackAds.containsKey(pcode)) {
            respond(exchange, 404, "{}");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("vastSource", "covi");
        body.addProperty("vastUrl", baseUrl() + "/vast/vast.ad");
        body.addProperty("vastPassbackUrl", passbackAds.containsKey(pcode) ? baseUrl() + "/vast/passback.ad" : "");
        respond(exchange, 200, gson.toJson(body));
    }

    /** The placement's VAST document, or the no-fill Error document (E100). */
    private void handleVast(HttpExchange exchange) throws IOException {
        String pcode = logVastRequest(exchange);
        String ad = (exchange.getRequestURI().getPath().endsWith("passback.ad") ? passbackAds : vastAds).get(pcode);
        respond(exchange, 200, ad != null ? ad : "<Error><Code>E100</Code><Message>no ad for " + pcode + "</Message></Error>");
    }

    private synchronized String logVastRequest(HttpExchange exchange) {
        vastRequests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
        return query(exchange).getOrDefault("pcode", "");
    }

    // ---- plumbing ----

    private static Map<String, String> query(HttpExchange exchange) {
        return parse(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            result.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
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
