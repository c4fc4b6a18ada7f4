// Stand-in for the cash-button point server (https://api.point-service.example and
// https://<appApiName>.point-service.example; a reward service, not rebuilt). Tests start it on
// 127.0.0.1 and route the JVM to it with settings the JVM reads, not by rewriting URLs: a proxy
// selector sends *.point-service.example through a small CONNECT proxy here, and the default TLS
// socket factory trusts the certificate this server makes for those names at start (JDK keytool;
// both in TlsStubHost).
// It keeps its own state: apps (id and secret), guest users and their bearer tokens (each good for
// the app it was given to), guest accounts linked to a partner app's user (a new user and token),
// the partner users' consent to share their info, cash balances, the settings document, a
// maintenance switch, the crash reports posted and the requests it got; the blocks below keep the
// rest (offerwall, vouchers, banking, the cash button's coins, ads, missions, ...), each with its calls.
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
    /** bearer token -> the app (x-app-id) it was given to */
    private final Map<String, String> tokenApps = new ConcurrentHashMap<>();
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
        // A bearer token holds only for the app it was given to.
        if (auth != null && auth.toLowerCase().startsWith("bearer ")
                && !String.valueOf(tokenApps.get(auth.substring(7))).equals(ex.getRequestHeaders().getFirst("x-app-id"))) auth = null;
        if (offerwall(ex, ex.getRequestMethod() + " " + path, auth, body)) return;
        if (cashMoreMain(ex, ex.getRequestMethod() + " " + path, auth)) return;
        if (inventory(ex, ex.getRequestMethod() + " " + path, auth, body)) return;
        if (phoneVerification(ex, ex.getRequestMethod() + " " + path, auth, body)) return;
        if (exchangeList(ex, ex.getRequestMethod() + " " + path, auth)) return;
        if (rouletteGames(ex, ex.getRequestMethod() + " " + path, auth)) return;
        if (notices(ex, ex.getRequestMethod() + " " + path, auth, ex.getRequestURI().getRawQuery())) return;
        if (pickItems(ex, ex.getRequestMethod() + " " + path, auth)) return;
        if (banking(ex, ex.getRequestMethod() + " " + path, auth, body)) return;
        if (cashButton(ex, ex.getRequestMethod() + " " + path, auth)) return;
        if (dashboard(ex, ex.getRequestMethod() + " " + path, auth)) return;
        if (adCampaigns(ex, ex.getRequestMethod() + " " + path, auth, body)) return;
        if (cashHistory(ex, ex.getRequestMethod() + " " + path, auth, ex.getRequestURI().getRawQuery())) return;
        if (rewardBoxes(ex, ex.getRequestMethod() + " " + path, auth)) return;
        if (ticketsRouletteNews(ex, ex.getRequestMethod() + " " + path, auth, body)) return;
        if (account(ex, ex.getRequestMethod() + " " + path, auth, body)) return;
        if (invite(ex, ex.getRequestMethod() + " " + path, auth, body)) return;
        if (dashboardOfferwalls(ex, ex.getRequestMethod() + " " + path, auth)) return;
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
                String token = issueToken("guest-" + instance, appId);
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
                // the app reads the user's gender and birth year from its app user
                for (String key : new String[]{"gender", "birthDate"}) if (me.has(key)) appUser.add(key, me.get(key));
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
                // What the sign-up sent stays on the account; a phone counts as verified only when this guest verified it here.
                for (String key : new String[]{"phone", "email", "gender", "birthDate"}) if (in.has(key)) profile.add(key, in.get(key));
                profile.addProperty("phoneVerified", in.has("phone") && user.equals(verifiedPhones.get(text(in, "phone"))));
                String linked = "linked-" + partner;
                profiles.put(linked, profile);
                String token = issueToken(linked, ex.getRequestHeaders().getFirst("x-app-id"));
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
            case "GET /support/contact/reward/info": {
                if (bearerUser(auth) == null) { unauthorized(ex); return; }
                JsonObject ad = findOfferwall(text(args(ex, body), "advertiseID"));
                if (ad == null) { send(ex, 404, "{\"code\":\"err_not_found\",\"message\":\"없는 광고입니다.\"}"); return; }
                send(ex, 200, "{\"contactRequireMsg\":\"" + text(ad, "contactRequireMsg") + "\"}");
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
                        || handleInternalCpc(ex, path, auth, body)
                        || handlePick(ex, path, auth, body) || handleNaverPay(ex, path, auth, body)) return;
                send(ex, 404, "{\"status\":404,\"code\":\"err_not_found\",\"message\":\"" + path + "\"}");
        }
    }

    // ---- bank transfer: the banks, their accounts, the amounts a user can have sent to an account, and the banks' maintenance ----

    private final List<JsonObject> bankingProducts = Collections.synchronizedList(new ArrayList<>());
    private volatile String bankMaintenance;
    /** banks in order {bankCode, name, status, imageUrl, iconUrl} */
    private final List<JsonObject> banks = Collections.synchronizedList(new ArrayList<>());
    /** "bankCode accountNumber" -> the account holder's name */
    private final Map<String, String> bankAccounts = new ConcurrentHashMap<>();
    /** "bankCode accountNumber" -> won sent to that account */
    private final Map<String, Integer> deposits = new ConcurrentHashMap<>();
    /** "userID bankCode accountNumber won cash" per transfer made, in order */
    private final List<String> transfers = Collections.synchronizedList(new ArrayList<>());

    /** cash buys a transfer of won. */
    public void addBankingProduct(String name, int won, int cash) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("won", won);
        p.addProperty("cash", cash);
        bankingProducts.add(p);
    }

    /** While set (non-null), transfers are closed and the message says why. */
    public void setBankMaintenance(String message) { bankMaintenance = message; }

    /** A bank that takes transfers; it shows by its name (no logo). */
    public void addBank(String bankCode, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("bankCode", bankCode);
        b.addProperty("name", name);
        b.addProperty("status", true);
        b.addProperty("imageUrl", "");
        b.addProperty("iconUrl", "");
        banks.add(b);
    }

    /** An account at the bank, held in the holder's name (what the real-name check answers). */
    public void openBankAccount(String bankCode, String accountNumber, String holder) { bankAccounts.put(bankCode + " " + accountNumber, holder); }

    public int deposited(String bankCode, String accountNumber) { return deposits.getOrDefault(bankCode + " " + accountNumber, 0); }

    public List<String> transfers() { synchronized (transfers) { return new ArrayList<>(transfers); } }

    /**
     * GET /banking/product (the amounts), GET /banking/banks, GET /banking/realname (the holder of an account) and
     * POST /banking/transfer (one of the amounts, paid in cash, sent to the account in its holder's name).
     */
    private boolean banking(HttpExchange ex, String call, String auth, String body) throws IOException {
        if (!call.matches("GET /banking/(product|banks|realname)|POST /banking/transfer")) return false;
        // the bearer's user; the app for the BASIC calls
        String user = call.equals("GET /banking/product") || call.startsWith("POST") ? bearerUser(auth) : basicApp(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = args(ex, body);
        switch (call) {
            case "GET /banking/product": {
                JsonObject out = new JsonObject();
                com.google.gson.JsonArray products = new com.google.gson.JsonArray();
                bankingProducts.forEach(products::add);
                out.add("products", products);
                out.addProperty("available", bankMaintenance == null);
                out.addProperty("maintenanceMsg", bankMaintenance == null ? "" : bankMaintenance);
                send(ex, 200, out.toString());
                return true;
            }
            case "GET /banking/banks": {
                com.google.gson.JsonArray out = new com.google.gson.JsonArray();
                banks.forEach(out::add);
                send(ex, 200, out.toString());
                return true;
            }
            default:
                break;
        }
        String account = text(in, "bankCode") + " " + text(in, "accountNumber");
        String holder = bankAccounts.get(account);
        if (bankMaintenance != null) { send(ex, 400, "{\"code\":\"err_bank_maintenance\",\"message\":\"" + bankMaintenance + "\"}"); return true; }
        if (holder == null || call.startsWith("POST") && !holder.equals(text(in, "accountName"))) {
            send(ex, 400, "{\"code\":\"err_invalid_account\",\"message\":\"계좌 정보가 올바르지 않습니다.\"}");
            return true;
        }
        if (call.startsWith("GET")) {
            JsonObject out = new JsonObject();
            out.addProperty("bankCode", text(in, "bankCode"));
            out.addProperty("accountNumber", text(in, "accountNumber"));
            out.addProperty("accountName", holder);
            send(ex, 200, out.toString());
            return true;
        }
        if (!user.equals(text(in, "userID"))) { unauthorized(ex); return true; }
        int won = in.has("won") ? in.get("won").getAsInt() : 0, cash = in.has("cash") ? in.get("cash").getAsInt() : 0;
        boolean offered;
        synchronized (bankingProducts) { offered = bankingProducts.stream().anyMatch(p -> p.get("won").getAsInt() == won && p.get("cash").getAsInt() == cash); }
        if (!offered) { send(ex, 400, "{\"code\":\"err_not_found\",\"message\":\"상품이 없습니다.\"}"); return true; }
        int balance;
        synchronized (balances) {
            if (balances.getOrDefault(user, 0) < cash) { send(ex, 400, "{\"code\":\"err_lack_of_cash\",\"message\":\"캐시가 부족합니다.\"}"); return true; }
            balance = balances.merge(user, -cash, Integer::sum);
        }
        deposits.merge(account, won, Integer::sum);
        transfers.add(user + " " + account + " " + won + " " + cash);
        send(ex, 200, "{\"success\":true,\"balance\":" + balance + "}");
        return true;
    }

    // ---- the cash button: the coins it holds until the user saves them into the balance ----

    /** user id -> coins in the user's button */
    private final Map<String, Integer> buttonCoins = new ConcurrentHashMap<>();
    private volatile boolean ageRequired;

    /** Coins come into the user's button (they are cash once saved). */
    public void fillButton(String userId, int coins) { buttonCoins.merge(userId, coins, Integer::sum); }

    /** While on, a user with no verified birth date is asked for one before saving coins. */
    public void setAgeRequired(boolean on) { ageRequired = on; }

    /**
     * GET /cash/button (the coins in the button) and POST /cash/button (the coins are saved: they join the balance and
     * the history as button cash); both answer the coins left and the button cash saved today.
     */
    private boolean cashButton(HttpExchange ex, String call, String auth) throws IOException {
        if (!call.equals("GET /cash/button") && !call.equals("POST /cash/button")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        if (call.startsWith("POST")) {
            Integer coins = buttonCoins.remove(user);
            if (coins == null || coins <= 0) { send(ex, 400, "{\"code\":\"err_no_coin\",\"message\":\"적립할 캐시가 없습니다.\"}"); return true; }
            earn(user, coins, "캐시버튼", true, java.time.LocalDateTime.now());
        }
        String today = java.time.LocalDate.now().toString();
        int saved = ledger.getOrDefault(user, List.of()).stream()
                .filter(e -> e.get("button").getAsBoolean() && e.get("createDateTime").getAsString().startsWith(today))
                .mapToInt(e -> e.get("cash").getAsInt()).sum();
        send(ex, 200, "{\"cash\":" + buttonCoins.getOrDefault(user, 0) + ",\"accumulatedCash\":" + saved
                + ",\"needAgeVerification\":" + (ageRequired && !birthDates.containsKey(user)) + "}");
        return true;
    }

    // ---- the dashboard: each app's tiles ----

    /** app id -> tiles {type, id, name, imageUrl, cash} in order */
    private final Map<String, List<JsonObject>> dashboardTiles = new ConcurrentHashMap<>();

    /** A tile on the app's dashboard, of a type the SDK knows (offerwall, feed, banking, exchange, ...). */
    public void addDashboardTile(String appId, String type, String id, String name, int cash) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("imageUrl", "");
        t.addProperty("cash", cash);
        dashboardTiles.computeIfAbsent(appId, k -> Collections.synchronizedList(new ArrayList<>())).add(t);
    }

    private boolean dashboard(HttpExchange ex, String call, String auth) throws IOException {
        if (!call.equals("GET /app/dashboard")) return false;
        String app = basicApp(auth);
        if (app == null) { unauthorized(ex); return true; }
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        dashboardTiles.getOrDefault(app, List.of()).forEach(out::add);
        send(ex, 200, out.toString());
        return true;
    }

    // ---- ad campaigns: the house banner, outside reward banners, the random reward box, outside offerwalls ----

    /** the house banner (no reward) {bannerScript, width, height}; null while there is none */
    private volatile JsonObject houseBanner;
    /** outside reward banners in order {bannerID, bannerScript, width, height, reward} */
    private final List<JsonObject> externalBanners = Collections.synchronizedList(new ArrayList<>());
    /** random reward box ads in order {advertiseID, script, imageUrl, landingUrl, reward, limitSeconds, displayInterval} */
    private final List<JsonObject> rewardBoxAds = Collections.synchronizedList(new ArrayList<>());
    /** click id -> "userID advertiseID" of a random reward ad the user opened */
    private final Map<String, String> rewardBoxClicks = new ConcurrentHashMap<>();
    /** "userID bannerID" / "userID advertiseID" of the banners and box ads a user was paid for */
    private final java.util.Set<String> adsPaid = ConcurrentHashMap.newKeySet();
    /** app id -> its outside offerwalls [{name, url}] */
    private final Map<String, com.google.gson.JsonArray> externalOfferwalls = new ConcurrentHashMap<>();

    public void setHouseBanner(String script, int width, int height) {
        JsonObject b = new JsonObject();
        b.addProperty("bannerScript", script);
        b.addProperty("width", width);
        b.addProperty("height", height);
        houseBanner = b;
    }

    /** An outside banner whose click pays reward cash, once per user. */
    public void addExternalBanner(String bannerId, String script, int reward) {
        JsonObject b = new JsonObject();
        b.addProperty("bannerID", bannerId);
        b.addProperty("bannerScript", script);
        b.addProperty("width", 320);
        b.addProperty("height", 50);
        b.addProperty("reward", reward);
        externalBanners.add(b);
    }

    /** A random reward box ad: staying limitSeconds on its landing page pays reward cash, once per user. */
    public void addRewardBoxAd(String advertiseId, String script, String landingUrl, int reward, int limitSeconds, int displayInterval) {
        JsonObject a = new JsonObject();
        a.addProperty("advertiseID", advertiseId);
        a.addProperty("script", script);
        a.addProperty("imageUrl", "");
        a.addProperty("landingUrl", landingUrl);
        a.addProperty("reward", reward);
        a.addProperty("limitSeconds", limitSeconds);
        a.addProperty("displayInterval", displayInterval);
        rewardBoxAds.add(a);
    }

    public void addExternalOfferwall(String appId, String name, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("url", url);
        externalOfferwalls.computeIfAbsent(appId, k -> new com.google.gson.JsonArray()).add(o);
    }

    /**
     * GET /advertising/banner/direct/cpm (the house banner), GET and POST /advertising/banner/direct/external (an outside
     * banner, and its click's reward), GET, POST and PUT /advertising/advertiseBox (a box ad, its click, and the reward
     * after the stay), GET /advertising/external (the app's outside offerwalls) and GET /advertising/offerwalls/available
     * (the reward still open to the user in the offerwall).
     */
    private boolean adCampaigns(HttpExchange ex, String call, String auth, String body) throws IOException {
        if (!call.matches("GET /advertising/(banner/direct/cpm|external|offerwalls/available)|(GET|POST) /advertising/banner/direct/external"
                + "|(GET|POST|PUT) /advertising/advertiseBox")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = args(ex, body);
        String noCampaign = "{\"code\":\"err_no_campaign\",\"message\":\"no campaign\"}";
        switch (call) {
            case "GET /advertising/banner/direct/cpm": {
                JsonObject b = houseBanner;
                if (b == null || text(in, "deviceADID").isEmpty()) { send(ex, 404, noCampaign); return true; }
                send(ex, 200, b.toString());
                return true;
            }
            case "GET /advertising/banner/direct/external": {
                JsonObject b;
                synchronized (externalBanners) { b = externalBanners.isEmpty() ? null : externalBanners.get(0).deepCopy(); }
                if (b == null || text(in, "deviceADID").isEmpty()) { send(ex, 404, noCampaign); return true; }
                b.addProperty("rewardable", !adsPaid.contains(user + " " + text(b, "bannerID")));
                b.addProperty("rewardDelay", 0);
                send(ex, 200, b.toString());
                return true;
            }
            case "POST /advertising/banner/direct/external": {
                JsonObject b;
                synchronized (externalBanners) { b = externalBanners.stream().filter(e -> text(e, "bannerID").equals(text(in, "bannerID"))).findFirst().orElse(null); }
                if (b == null || text(in, "deviceADID").isEmpty() || !user.equals(text(in, "userID"))) {
                    send(ex, 400, "{\"code\":\"err_bad_request\",\"message\":\"bannerID/deviceADID\"}");
                    return true;
                }
                if (!adsPaid.add(user + " " + text(b, "bannerID"))) { send(ex, 400, "{\"code\":\"err_already_rewarded\",\"message\":\"이미 적립되었습니다.\"}"); return true; }
                balances.merge(user, b.get("reward").getAsInt(), Integer::sum);
                send(ex, 200, "{}");
                return true;
            }
            case "GET /advertising/advertiseBox": {
                JsonObject a;
                synchronized (rewardBoxAds) { a = rewardBoxAds.stream().filter(e -> !adsPaid.contains(user + " " + text(e, "advertiseID"))).findFirst().orElse(null); }
                if (a == null || text(in, "deviceADID").isEmpty()) { send(ex, 404, noCampaign); return true; }
                JsonObject out = a.deepCopy();
                out.remove("landingUrl");
                send(ex, 200, out.toString());
                return true;
            }
            case "POST /advertising/advertiseBox": {
                JsonObject a;
                synchronized (rewardBoxAds) { a = rewardBoxAds.stream().filter(e -> text(e, "advertiseID").equals(text(in, "advertiseID"))).findFirst().orElse(null); }
                if (a == null || adsPaid.contains(user + " " + text(a, "advertiseID"))) { send(ex, 400, noCampaign); return true; }
                String click = UUID.randomUUID().toString();
                rewardBoxClicks.put(click, user + " " + text(a, "advertiseID"));
                send(ex, 200, "{\"clickID\":\"" + click + "\",\"landingUrl\":\"" + text(a, "landingUrl") + "\"}");
                return true;
            }
            case "PUT /advertising/advertiseBox": {
                String click = rewardBoxClicks.remove(text(in, "clickID"));
                if (click == null || !click.startsWith(user + " ") || !adsPaid.add(click)) {
                    send(ex, 400, "{\"code\":\"err_invalid_click\",\"message\":\"clickID\"}");
                    return true;
                }
                String advertiseId = click.substring(user.length() + 1);
                synchronized (rewardBoxAds) {
                    rewardBoxAds.stream().filter(e -> text(e, "advertiseID").equals(advertiseId)).findFirst()
                            .ifPresent(a -> balances.merge(user, a.get("reward").getAsInt(), Integer::sum));
                }
                send(ex, 200, "{}");
                return true;
            }
            case "GET /advertising/external": {
                send(ex, 200, externalOfferwalls.getOrDefault(text(in, "appID"), new com.google.gson.JsonArray()).toString());
                return true;
            }
            default: {
                // GET /advertising/offerwalls/available: the rewards of the offerwall ads whose journey has not ended.
                int open = 0;
                synchronized (offerwallSections) {
                    for (JsonObject sec : offerwallSections.values())
                        for (com.google.gson.JsonElement e : sec.getAsJsonArray("items"))
                            if (!offerwallEnds.containsKey(user + " " + text(e.getAsJsonObject(), "advertiseID"))) open += e.getAsJsonObject().get("reward").getAsInt();
                }
                send(ex, 200, "{\"totalAvailableReward\":" + open + "}");
                return true;
            }
        }
    }

    // ---- item pick: each app's prize categories and their items, with how many entered ----

    /** app id -> categories {appID, categoryID, name, state, type, items[{pickItemID, title, brandName, amount, entryCount}]} */
    private final Map<String, List<JsonObject>> pickCategories = new ConcurrentHashMap<>();

    /** A prize in a category; entering costs amount cash. */
    public void addPickItem(String appId, String category, String itemId, String brand, String title, int amount, int entryCount) {
        List<JsonObject> categories = pickCategories.computeIfAbsent(appId, k -> Collections.synchronizedList(new ArrayList<>()));
        JsonObject cat = categories.stream().filter(c -> c.get("categoryID").getAsString().equals(category)).findFirst().orElseGet(() -> {
            JsonObject c = new JsonObject();
            c.addProperty("appID", appId);
            c.addProperty("categoryID", category);
            c.addProperty("name", category);
            c.addProperty("state", 1);
            c.addProperty("type", 1);
            c.add("items", new com.google.gson.JsonArray());
            categories.add(c);
            return c;
        });
        JsonObject item = new JsonObject();
        item.addProperty("pickItemID", itemId);
        item.addProperty("title", title);
        item.addProperty("brandName", brand);
        item.addProperty("amount", amount);
        item.addProperty("entryCount", entryCount);
        cat.getAsJsonArray("items").add(item);
    }

    private boolean pickItems(HttpExchange ex, String call, String auth) throws IOException {
        if (!call.equals("GET /itempick/pickitems")) return false;
        String app = basicApp(auth);
        if (app == null) { unauthorized(ex); return true; }
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        JsonObject in = args(ex, "");
        // type pick lists the draws (category type 1), purchase the bought prizes (type 2)
        int type = !in.has("type") ? 0 : "purchase".equals(in.get("type").getAsString()) ? 2 : 1;
        pickCategories.getOrDefault(app, List.of()).stream().filter(c -> type == 0 || c.get("type").getAsInt() == type).forEach(out::add);
        send(ex, 200, out.toString());
        return true;
    }

    // ---- notices: each app's notices, newest first; reading one counts it ----

    /** app id -> notices {noticeID, subject, body, readCount, displayTop, noticeDateTime} */
    private final Map<String, List<JsonObject>> notices = new ConcurrentHashMap<>();

    public void postNotice(String appId, String noticeId, String subject, String body, java.time.LocalDateTime at) {
        JsonObject n = new JsonObject();
        n.addProperty("noticeID", noticeId);
        n.addProperty("subject", subject);
        n.addProperty("body", body);
        n.addProperty("readCount", 0);
        n.addProperty("displayTop", false);
        n.addProperty("noticeDateTime", at.withNano(0).toString());
        notices.computeIfAbsent(appId, k -> Collections.synchronizedList(new ArrayList<>())).add(0, n);
    }

    public int readCount(String appId, String noticeId) {
        for (JsonObject n : notices.getOrDefault(appId, List.of()))
            if (n.get("noticeID").getAsString().equals(noticeId)) return n.get("readCount").getAsInt();
        return -1;
    }

    private boolean notices(HttpExchange ex, String call, String auth, String query) throws IOException {
        if (!call.equals("GET /support/notices") && !call.equals("GET /support/notice")) return false;
        String app = basicApp(auth);
        if (app == null) { unauthorized(ex); return true; }
        Map<String, String> q = new java.util.HashMap<>();
        for (String pair : (query == null ? "" : query).split("&"))
            if (pair.contains("=")) q.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        List<JsonObject> list = notices.getOrDefault(app, List.of());
        if (call.endsWith("/notices")) {
            int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            list.stream().skip(offset).limit(limit).forEach(n -> { JsonObject c = n.deepCopy(); c.remove("body"); out.add(c); });
            send(ex, 200, out.toString());
            return true;
        }
        for (JsonObject n : list) {
            if (n.get("noticeID").getAsString().equals(q.get("noticeID"))) {
                n.addProperty("readCount", n.get("readCount").getAsInt() + 1);
                send(ex, 200, n.toString());
                return true;
            }
        }
        send(ex, 404, "{\"code\":\"err_not_found\",\"message\":\"공지가 없습니다.\"}");
        return true;
    }

    // ---- roulette: each app's games, in order, and what a turn costs in tickets ----

    /** app id -> games {rouletteID, title, displayTitle, orderBy, participateItems[{itemID, name, amount}]} */
    private final Map<String, List<JsonObject>> rouletteGames = new ConcurrentHashMap<>();

    public void addRouletteGame(String appId, String rouletteId, String title, int tickets) {
        JsonObject game = new JsonObject();
        game.addProperty("rouletteID", rouletteId);
        game.addProperty("title", title);
        game.addProperty("displayTitle", title);
        List<JsonObject> games = rouletteGames.computeIfAbsent(appId, k -> Collections.synchronizedList(new ArrayList<>()));
        game.addProperty("orderBy", games.size());
        JsonObject cost = new JsonObject();
        cost.addProperty("itemID", TICKET);
        cost.addProperty("name", "티켓");
        cost.addProperty("amount", tickets);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        items.add(cost);
        game.add("participateItems", items);
        games.add(game);
    }

    private boolean rouletteGames(HttpExchange ex, String call, String auth) throws IOException {
        if (!call.equals("GET /roulette/games")) return false;
        if (bearerUser(auth) == null) { unauthorized(ex); return true; }
        String app = ex.getRequestHeaders().getFirst("x-app-id");
        com.google.gson.JsonArray games = new com.google.gson.JsonArray();
        rouletteGames.getOrDefault(app == null ? "" : app, List.of()).forEach(games::add);
        send(ex, 200, games.toString());
        return true;
    }

    // ---- exchange shop: what an app's users can turn their cash into ----

    /** app id -> items {exchangeItemID, appID, title, state, useAmount, exchangeAmount} */
    private final Map<String, List<JsonObject>> exchangeItems = new ConcurrentHashMap<>();

    /** useAmount cash buys exchangeAmount of the app's own currency. */
    public void addExchangeItem(String appId, String itemId, String title, int useAmount, int exchangeAmount) {
        JsonObject item = new JsonObject();
        item.addProperty("exchangeItemID", itemId);
        item.addProperty("appID", appId);
        item.addProperty("title", title);
        item.addProperty("state", 1);
        item.addProperty("useAmount", useAmount);
        item.addProperty("exchangeAmount", exchangeAmount);
        exchangeItems.computeIfAbsent(appId, k -> Collections.synchronizedList(new ArrayList<>())).add(item);
    }

    private boolean exchangeList(HttpExchange ex, String call, String auth) throws IOException {
        if (!call.equals("GET /shop/exchange/list")) return false;
        String app = basicApp(auth);
        if (app == null) { unauthorized(ex); return true; }
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        exchangeItems.getOrDefault(app, List.of()).forEach(items::add);
        send(ex, 200, items.toString());
        return true;
    }

    // ---- phone verification: a six-digit code per request, "sent" to the phone (read by sentCode) ----

    /** verification id -> {phone, code, verified} */
    private final Map<String, String[]> verifications = new ConcurrentHashMap<>();
    /** phones verified so far -> user id that verified them */
    private final Map<String, String> verifiedPhones = new ConcurrentHashMap<>();
    private final java.util.Random random = new java.util.Random();

    /** The last code sent to the phone, as its SMS would show it; null if none. */
    public String sentCode(String phone) {
        String code = null;
        for (String[] v : verifications.values()) if (v[0].equals(phone)) code = v[1];
        return code;
    }

    public boolean isPhoneVerified(String phone) { return verifiedPhones.containsKey(phone); }

    /** "userID phone" of each code a user confirmed */
    private final java.util.Set<String> phoneConfirmations = ConcurrentHashMap.newKeySet();

    private boolean phoneVerification(HttpExchange ex, String call, String auth, String body) throws IOException {
        if (!call.endsWith(" /phone/verification")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        if (call.startsWith("POST ")) {
            String phone = in.has("phone") ? in.get("phone").getAsString() : "";
            if (!phone.matches("01\\d{8,9}")) {
                send(ex, 400, "{\"code\":\"err_invalid_phone\",\"message\":\"휴대폰 번호가 올바르지 않습니다.\"}");
                return true;
            }
            String id = UUID.randomUUID().toString();
            verifications.put(id, new String[]{phone, String.format("%06d", random.nextInt(1_000_000)), user});
            send(ex, 200, "{\"verificationID\":\"" + id + "\"}");
            return true;
        }
        String[] v = verifications.get(in.has("verificationID") ? in.get("verificationID").getAsString() : "");
        if (v == null || !v[2].equals(user) || !v[1].equals(in.has("code") ? in.get("code").getAsString() : "")) {
            send(ex, 400, "{\"code\":\"err_invalid_code\",\"message\":\"인증번호가 올바르지 않습니다.\"}");
            return true;
        }
        phoneConfirmations.add(user + " " + v[0]);
        String before = verifiedPhones.putIfAbsent(v[0], user);
        send(ex, 200, "{\"isInUse\":" + (before != null && !before.equals(user)) + "}");
        return true;
    }

    // ---- inventory: the vouchers each user holds ----

    /** user id -> items {storeID, name, type 1 (voucher), status, usage, expireDateTime} */
    private final Map<String, List<JsonObject>> inventories = new ConcurrentHashMap<>();

    /** The user receives a voucher (status 0 unchecked ... 2 used, 3 expired) valid until expire. */
    public void giveVoucher(String userId, String storeID, String name, String usage, int status, java.time.LocalDateTime expire) {
        JsonObject item = new JsonObject();
        item.addProperty("storeID", storeID);
        item.addProperty("inventoryID", "inv-" + storeID);
        item.addProperty("itemID", "item-" + storeID);
        item.addProperty("name", name);
        item.addProperty("type", 1);
        item.addProperty("status", status);
        item.addProperty("usage", usage);
        item.addProperty("isDisplay", true);
        item.addProperty("isUsed", status >= 1);
        item.addProperty("voucherUsed", status >= 2);
        item.addProperty("pinNumber", String.format("%012d", random.nextInt(1_000_000) * 1_000_000L + random.nextInt(1_000_000)));
        item.addProperty("expireDateTime", expire.withNano(0).toString());
        inventories.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>())).add(item);
    }

    /**
     * GET /inventory/items, GET /inventory/item (one voucher; its pin only once shown), PUT /inventory/item/use (the
     * barcode is shown: status 1) and PUT /inventory/item/use/complete (the voucher is spent: status 2).
     */
    private boolean inventory(HttpExchange ex, String call, String auth, String body) throws IOException {
        if (!call.matches("GET /inventory/items?|PUT /inventory/item/use(/complete)?")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        if (call.equals("GET /inventory/items")) {
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            inventories.getOrDefault(user, List.of()).forEach(items::add);
            send(ex, 200, items.toString());
            return true;
        }
        String storeId = text(args(ex, body), "storeID");
        JsonObject item = inventories.getOrDefault(user, List.of()).stream()
                .filter(i -> i.get("storeID").getAsString().equals(storeId)).findFirst().orElse(null);
        if (item == null) { send(ex, 404, "{\"code\":\"err_not_found\",\"message\":\"없는 상품입니다.\"}"); return true; }
        if (call.endsWith("/complete")) {
            if (!item.get("isUsed").getAsBoolean()) { send(ex, 400, "{\"code\":\"err_not_used\",\"message\":\"바코드를 먼저 확인해 주세요.\"}"); return true; }
            item.addProperty("voucherUsed", true);
            item.addProperty("status", 2);
        } else if (call.startsWith("PUT")) {
            item.addProperty("isUsed", true);
            item.addProperty("status", Math.max(1, item.get("status").getAsInt()));
        } else {
            JsonObject out = item.deepCopy();
            if (!item.get("isUsed").getAsBoolean()) out.remove("pinNumber");
            send(ex, 200, out.toString());
            return true;
        }
        send(ex, 200, "{}");
        return true;
    }

    // ---- cash ledger: each user's earnings by day, newest first ----

    /** user id -> entries {cash, balance, type, relationType, subject, description, createDateTime, button} */
    private final Map<String, List<JsonObject>> ledger = new ConcurrentHashMap<>();

    /** The user earns cash at the given time (the JVM's zone): the balance grows and the history keeps it. */
    public void earn(String userId, int cash, String subject, boolean byButton, java.time.LocalDateTime at) {
        int balance = balances.merge(userId, cash, Integer::sum);
        JsonObject e = new JsonObject();
        e.addProperty("cash", cash);
        e.addProperty("balance", balance);
        e.addProperty("type", 1);
        e.addProperty("relationType", 1);
        e.addProperty("subject", subject);
        e.addProperty("description", subject + " +" + cash);
        e.addProperty("createDateTime", at.withNano(0).toString());
        e.addProperty("button", byButton);
        ledger.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>())).add(0, e);
    }

    private boolean cashHistory(HttpExchange ex, String call, String auth, String query) throws IOException {
        if (!call.equals("GET /cash/history")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        Map<String, String> q = new java.util.HashMap<>();
        for (String pair : (query == null ? "" : query).split("&"))
            if (pair.contains("=")) q.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        String day = String.format("%04d-%02d-%02d", Integer.parseInt(q.getOrDefault("year", "0")),
                Integer.parseInt(q.getOrDefault("month", "0")), Integer.parseInt(q.getOrDefault("date", "0")));
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int count = Integer.parseInt(q.getOrDefault("count", "7"));
        List<JsonObject> ofDay = new ArrayList<>();
        int button = 0;
        for (JsonObject e : ledger.getOrDefault(user, List.of())) {
            if (!e.get("createDateTime").getAsString().startsWith(day)) continue;
            ofDay.add(e);
            if (e.get("button").getAsBoolean()) button += e.get("cash").getAsInt();
        }
        com.google.gson.JsonArray history = new com.google.gson.JsonArray();
        ofDay.stream().skip((long) (page - 1) * count).limit(count).forEach(history::add);
        send(ex, 200, "{\"totalCount\":" + ofDay.size() + ",\"button\":" + button + ",\"history\":" + history + "}");
        return true;
    }

    // ---- cash-more main menu: the app's header tabs, in order, each shown or not, and the menu's sections ----

    private final List<JsonObject> mainMenuTabs = Collections.synchronizedList(new ArrayList<>());

    public void addMainMenuTab(String itemType, boolean show) {
        JsonObject tab = new JsonObject();
        tab.addProperty("itemType", itemType);
        tab.addProperty("show", show);
        mainMenuTabs.add(tab);
    }

    /** the menu's sections below the tabs {itemType, show, items[{itemID, title, displayTitle, amount, itemType}]}, in order */
    private final List<JsonObject> mainMenuItems = Collections.synchronizedList(new ArrayList<>());

    /** A menu section (cashUse, roulette, exchange, ...) with its entries, each "landing type:title:amount". */
    public void addMainMenuItem(String itemType, boolean show, String... entries) {
        JsonObject section = new JsonObject();
        section.addProperty("itemType", itemType);
        section.addProperty("show", show);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (String entry : entries) {
            String[] f = entry.split(":", 3);
            JsonObject item = new JsonObject();
            item.addProperty("itemID", itemType + "-" + items.size());
            item.addProperty("title", f[1]);
            item.addProperty("displayTitle", f[1]);
            item.addProperty("amount", Integer.parseInt(f[2]));
            item.addProperty("itemType", f[0]);
            items.add(item);
        }
        section.add("items", items);
        mainMenuItems.add(section);
    }

    private boolean cashMoreMain(HttpExchange ex, String call, String auth) throws IOException {
        if (!call.equals("GET /app/main")) return false;
        if (bearerUser(auth) == null) { unauthorized(ex); return true; }
        com.google.gson.JsonArray menu = new com.google.gson.JsonArray();
        mainMenuTabs.forEach(menu::add);
        com.google.gson.JsonArray sections = new com.google.gson.JsonArray();
        mainMenuItems.forEach(sections::add);
        send(ex, 200, "{\"menu\":" + menu + ",\"mainMenuItems\":" + sections + "}");
        return true;
    }

    // ---- offerwall: tabs, the ads in their sections, and each user's impressions and clicks ----

    private final List<JsonObject> offerwallTabs = Collections.synchronizedList(new ArrayList<>());
    /** section id -> {sectionID, sectionTitle, items[]} in the order added */
    private final Map<String, JsonObject> offerwallSections = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** impression id -> "user advertiseID"; user + " " + advertiseID -> click id */
    private final Map<String, String> impressions = new ConcurrentHashMap<>();
    private final Map<String, String> offerwallClicks = new ConcurrentHashMap<>();

    /** A tab that lists the named sections (listType MIX, ONLY_SECTION or ONLY_CATEGORY). */
    public void addOfferwallTab(String tabID, String tabName, String listType, String... sectionIDs) {
        JsonObject tab = new JsonObject();
        tab.addProperty("tabID", tabID);
        tab.addProperty("tabName", tabName);
        tab.addProperty("listType", listType);
        tab.addProperty("sortOrder", offerwallTabs.size());
        com.google.gson.JsonArray sections = new com.google.gson.JsonArray();
        for (String id : sectionIDs) sections.add(id);
        tab.add("sectionList", sections);
        offerwallTabs.add(tab);
    }

    /** An ad in a section; a click sends the user to landingUrl. */
    public void addOfferwall(String sectionID, String advertiseID, String title, int reward, String landingUrl) {
        JsonObject section = offerwallSections.computeIfAbsent(sectionID, id -> {
            JsonObject s = new JsonObject();
            s.addProperty("sectionID", id);
            s.addProperty("sectionTitle", id);
            s.add("items", new com.google.gson.JsonArray());
            s.add("categories", new com.google.gson.JsonArray());
            return s;
        });
        JsonObject ad = new JsonObject();
        ad.addProperty("advertiseID", advertiseID);
        ad.addProperty("productID", "CPI");
        ad.addProperty("title", title);
        ad.addProperty("reward", reward);
        ad.addProperty("actionName", "설치");
        ad.addProperty("actionBGColor", "#F57C00");
        ad.addProperty("userGuide", "Install " + title);
        ad.addProperty("landingUrl", landingUrl);
        section.getAsJsonArray("items").add(ad);
    }

    private JsonObject findOfferwall(String advertiseID) {
        synchronized (offerwallSections) {
            for (JsonObject s : offerwallSections.values())
                for (com.google.gson.JsonElement e : s.getAsJsonArray("items"))
                    if (e.getAsJsonObject().get("advertiseID").getAsString().equals(advertiseID)) return e.getAsJsonObject();
        }
        return null;
    }

    /** user + " " + advertiseID -> journey state once it ended: 2 converted (paid), 4 closed by the user */
    private final Map<String, Integer> offerwallEnds = new ConcurrentHashMap<>();

    /** The app an install ad asks for (the SDK checks it is installed before reporting the conversion). */
    public void setOfferwallPackage(String advertiseID, String packageName) { findOfferwall(advertiseID).addProperty("packageName", packageName); }

    /** What a reward inquiry about the ad must tell (GET /support/contact/reward/info). */
    public void setContactRequirement(String advertiseID, String message) { findOfferwall(advertiseID).addProperty("contactRequireMsg", message); }

    /** An ad as this user sees it: journeyState 1 (participating) once clicked, then 2 or 4 when the journey ended. */
    private JsonObject userOfferwall(String user, JsonObject ad) {
        JsonObject copy = ad.deepCopy();
        copy.remove("landingUrl");
        String click = offerwallClicks.get(user + " " + ad.get("advertiseID").getAsString());
        copy.addProperty("journeyState", offerwallEnds.getOrDefault(user + " " + ad.get("advertiseID").getAsString(), click == null ? 0 : 1));
        if (click != null) copy.addProperty("clickID", click);
        return copy;
    }

    private boolean offerwall(HttpExchange ex, String call, String auth, String body) throws IOException {
        if (!call.contains(" /advertising/offerwall")) return false;
        if (call.equals("GET /advertising/offerwall/tabs")) {
            if (basicApp(auth) == null) { unauthorized(ex); return true; }
            com.google.gson.JsonArray tabs = new com.google.gson.JsonArray();
            offerwallTabs.forEach(tabs::add);
            send(ex, 200, tabs.toString());
            return true;
        }
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        switch (call) {
            case "GET /advertising/offerwalls": {
                com.google.gson.JsonArray sections = new com.google.gson.JsonArray();
                synchronized (offerwallSections) {
                    for (JsonObject s : offerwallSections.values()) {
                        JsonObject out = s.deepCopy();
                        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
                        s.getAsJsonArray("items").forEach(e -> items.add(userOfferwall(user, e.getAsJsonObject())));
                        out.add("items", items);
                        sections.add(out);
                    }
                }
                send(ex, 200, "{\"sections\":" + sections + "}");
                return true;
            }
            case "POST /advertising/offerwall/impression": {
                JsonObject ad = in.has("advertiseID") ? findOfferwall(in.get("advertiseID").getAsString()) : null;
                if (ad == null) { send(ex, 400, "{\"code\":\"err_fail_click_not_exists\",\"message\":\"없는 광고입니다.\"}"); return true; }
                String impression = UUID.randomUUID().toString();
                impressions.put(impression, user + " " + ad.get("advertiseID").getAsString());
                JsonObject out = userOfferwall(user, ad);
                out.addProperty("impressionID", impression);
                send(ex, 200, out.toString());
                return true;
            }
            case "POST /advertising/offerwall/click": {
                String advertiseID = in.has("advertiseID") ? in.get("advertiseID").getAsString() : "";
                String impression = in.has("impressionID") ? in.get("impressionID").getAsString() : "";
                JsonObject ad = findOfferwall(advertiseID);
                if (ad == null || !(user + " " + advertiseID).equals(impressions.get(impression))) {
                    send(ex, 400, "{\"code\":\"err_fail_click_invalid\",\"message\":\"참여할 수 없는 광고입니다.\"}");
                    return true;
                }
                String click = offerwallClicks.computeIfAbsent(user + " " + advertiseID, k -> UUID.randomUUID().toString());
                send(ex, 200, "{\"clickID\":\"" + click + "\",\"landingUrl\":\"" + ad.get("landingUrl").getAsString() + "\"}");
                return true;
            }
            case "POST /advertising/offerwall/conversion":
            case "POST /advertising/offerwall/close": {
                // Both end a journey the user's click began: a conversion pays the ad's reward once, a close gives it up.
                String key = user + " " + text(in, "advertiseID");
                JsonObject ad = findOfferwall(text(in, "advertiseID"));
                String click = offerwallClicks.get(key);
                if (ad == null || click == null || call.endsWith("conversion") && !click.equals(text(in, "clickID"))) {
                    send(ex, 400, "{\"code\":\"err_fail_click_invalid\",\"message\":\"참여할 수 없는 광고입니다.\"}");
                    return true;
                }
                if (offerwallEnds.putIfAbsent(key, call.endsWith("conversion") ? 2 : 4) != null) {
                    send(ex, 400, "{\"code\":\"err_already_completed\",\"message\":\"이미 종료된 참여입니다.\"}");
                    return true;
                }
                if (call.endsWith("conversion")) balances.merge(user, ad.get("reward").getAsInt(), Integer::sum);
                send(ex, 200, "{}");
                return true;
            }
            default:
                return false;
        }
    }

    private String basicApp(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) return null;
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        return pair.length == 2 && pair[1].equals(appSecrets.get(pair[0])) ? pair[0] : null;
    }

    private String issueToken(String user, String appId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        tokenApps.put(token, appId);
        return token;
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

    /** mission id -> {event picture url, notice id} of its guide popup */
    private final Map<String, String[]> missionPopups = new ConcurrentHashMap<>();

    /** The mission's guide popup: its event picture, which opens the notice. */
    public void setMissionPopup(String missionId, String imageUrl, String noticeId) { missionPopups.put(missionId, new String[]{imageUrl, noticeId}); }

    /** Adds a step to the attendance mission: after the given number of days the user may take the cash. */
    public void addAttendanceStep(String missionId, int days, int cash) {
        missions.computeIfAbsent(missionId, k -> new java.util.concurrent.ConcurrentSkipListMap<>()).put(days, cash);
    }

    /** GET /mission/user, POST /mission/action (attend today), POST /mission/reward/give (take a done step's cash). */
    private boolean handleMission(HttpExchange ex, String path, String auth, String body) throws IOException {
        String call = ex.getRequestMethod() + " " + path;
        if (!call.matches("GET /mission/user(/popup)?|POST /mission/(action|reward/give)")) return false;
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
        // The guide popup shows the mission's event picture until all its rewards are taken.
        String[] popup = missionPopups.get(missionId);
        out.addProperty("show", !call.endsWith("/popup") || popup != null && taken.size() < steps.size());
        if (popup != null) { out.addProperty("popupImgUrl", popup[0]); out.addProperty("noticeID", popup[1]); }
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

    // ---- reward boxes: the cash a box of each kind pays, and the pop-pop and attendance boxes each user holds ----

    /** box ("cashbox", "poppopbox", "attendanceBox", as in the paths) -> the cash one box pays */
    private final Map<String, Integer> boxRewards = new ConcurrentHashMap<>();
    /** "box user" -> the pop-pop or attendance boxes the user holds */
    private final Map<String, Integer> boxCounts = new ConcurrentHashMap<>();
    /** "box user" of each user who ever opened a box of that kind */
    private final java.util.Set<String> boxesOpened = ConcurrentHashMap.newKeySet();

    public void setBoxReward(String box, int cash) { boxRewards.put(box, cash); }
    /** Gives the user pop-pop or attendance boxes; the cash box comes by itself once a day. */
    public void giveBoxes(String box, String userId, int count) { boxCounts.merge(box + " " + userId, count, Integer::sum); }
    /** The boxes the user can open now: the cash box counts 1 until it is opened today. */
    public int boxCount(String box, String userId) {
        if (box.equals("cashbox")) return java.time.LocalDate.now().toString().equals(cashBoxUses.get(userId)) ? 0 : 1;
        return boxCounts.getOrDefault(box + " " + userId, 0);
    }

    /** GET /poppopbox/user and /attendanceBox/user (the user's boxes); POST /{cashbox,poppopbox,attendanceBox}/use spends a box and pays its cash. */
    private boolean rewardBoxes(HttpExchange ex, String call, String auth) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(GET /(poppopbox|attendanceBox)/user|POST /(cashbox|poppopbox|attendanceBox)/use)").matcher(call);
        if (!m.matches()) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        if (m.group(2) != null) {
            String box = m.group(2);
            send(ex, 200, "{\"isAvailable\":" + (boxCount(box, user) > 0) + ",\"isFirst\":" + !boxesOpened.contains(box + " " + user) + "}");
            return true;
        }
        String box = m.group(3);
        synchronized (boxCounts) {
            if (boxCount(box, user) == 0) {
                send(ex, 400, "{\"code\":\"err_not_available_box\",\"message\":\"열 수 있는 상자가 없습니다.\"}");
                return true;
            }
            if (box.equals("cashbox")) cashBoxUses.put(user, java.time.LocalDate.now().toString());
            else boxCounts.merge(box + " " + user, -1, Integer::sum);
        }
        boxesOpened.add(box + " " + user);
        int cash = boxRewards.getOrDefault(box, 0);
        balances.merge(user, cash, Integer::sum);
        send(ex, 200, "{\"isWin\":" + (cash > 0) + ",\"rewardText\":\"" + cash + "캐시\"}");
        return true;
    }

    // ---- pick and purchase, Naver Pay exchange ----

    /** pick item id -> the entry number that wins the draw; a purchase item is had by every entry */
    private final Map<String, Integer> pickWinningEntries = new ConcurrentHashMap<>();
    /** the winners, newest first {rewardID, rewardText, nickname, createDateTime, pickItemID} */
    private final List<JsonObject> pickWinners = Collections.synchronizedList(new ArrayList<>());
    /** "userID pickItemID won|lost" per entry, in order */
    private final List<String> pickEntries = Collections.synchronizedList(new ArrayList<>());

    /** A prize that is bought, not drawn (category type 2, absolute): each entry costs amount and gets it. */
    public void addPurchaseItem(String appId, String category, String itemId, String brand, String title, int amount) {
        addPickItem(appId, category, itemId, brand, title, amount, 0);
        JsonObject[] found = findPickItem(appId, itemId);
        found[0].addProperty("type", 2);
        found[1].addProperty("absolute", true);
    }

    /** The entry with this number (counting the entries made so far) wins the draw of the item. */
    public void setPickWinningEntry(String itemId, int entry) { pickWinningEntries.put(itemId, entry); }

    public List<String> pickEntries() { synchronized (pickEntries) { return new ArrayList<>(pickEntries); } }

    /** {category, item} of the app's pick item, or null. */
    private JsonObject[] findPickItem(String appId, String itemId) {
        for (JsonObject c : pickCategories.getOrDefault(appId == null ? "" : appId, List.of()))
            for (com.google.gson.JsonElement i : c.getAsJsonArray("items"))
                if (i.getAsJsonObject().get("pickItemID").getAsString().equals(itemId)) return new JsonObject[]{c, i.getAsJsonObject()};
        return null;
    }

    /** GET /itempick/pickitem and /itempick/pick/winner (the app's), POST /itempick/pick (a user's entry, paid in cash). */
    private boolean handlePick(HttpExchange ex, String path, String auth, String body) throws IOException {
        String call = ex.getRequestMethod() + " " + path;
        if (!call.equals("GET /itempick/pickitem") && !call.equals("GET /itempick/pick/winner") && !call.equals("POST /itempick/pick")) return false;
        JsonObject in = args(ex, body);
        String user = bearerUser(auth);
        String app = call.startsWith("GET") ? basicApp(auth) : user == null ? null : in.has("appID") ? in.get("appID").getAsString() : "";
        if (app == null) { unauthorized(ex); return true; }
        String itemId = in.has("pickItemID") ? in.get("pickItemID").getAsString() : null;
        if (call.equals("GET /itempick/pick/winner")) {
            int offset = in.has("offset") ? in.get("offset").getAsInt() : 0;
            int limit = in.has("limit") ? in.get("limit").getAsInt() : 50;
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            synchronized (pickWinners) {
                pickWinners.stream().filter(w -> findPickItem(app, w.get("pickItemID").getAsString()) != null)
                        .filter(w -> itemId == null || w.get("pickItemID").getAsString().equals(itemId)).skip(offset).limit(limit).forEach(out::add);
            }
            send(ex, 200, out.toString());
            return true;
        }
        JsonObject[] found = findPickItem(app, itemId);
        if (found == null) { send(ex, 404, "{\"code\":\"err_not_found\",\"message\":\"상품이 없습니다.\"}"); return true; }
        JsonObject item = found[1];
        if (call.startsWith("GET")) {
            JsonObject out = item.deepCopy();
            out.addProperty("imageUrl", "");
            out.addProperty("description", "");
            out.addProperty("promotionAmount", 0);
            send(ex, 200, out.toString());
            return true;
        }
        if (!user.equals(in.has("userID") ? in.get("userID").getAsString() : "")) { unauthorized(ex); return true; }
        int amount = item.get("amount").getAsInt();
        boolean win;
        int balance;
        synchronized (balances) {
            balance = balances.getOrDefault(user, 0);
            if (balance < amount) { send(ex, 400, "{\"code\":\"err_lack_of_cash\",\"message\":\"캐시가 부족합니다.\"}"); return true; }
            balance = balances.merge(user, -amount, Integer::sum);
            int entry = item.get("entryCount").getAsInt() + 1;
            item.addProperty("entryCount", entry);
            win = item.has("absolute") && item.get("absolute").getAsBoolean() || Integer.valueOf(entry).equals(pickWinningEntries.get(itemId));
        }
        pickEntries.add(user + " " + itemId + (win ? " won" : " lost"));
        if (win) {
            String nickname = profiles.containsKey(user) && profiles.get(user).has("nickname") ? profiles.get(user).get("nickname").getAsString() : user;
            String now = java.time.LocalDateTime.now().withNano(0).toString();
            JsonObject w = new JsonObject();
            w.addProperty("rewardID", UUID.randomUUID().toString());
            w.addProperty("rewardText", item.get("title").getAsString());
            w.addProperty("nickname", nickname);
            w.addProperty("createDateTime", now);
            w.addProperty("pickItemID", itemId);
            pickWinners.add(0, w);
            item.addProperty("nickname", nickname);
            item.addProperty("winDateTime", now);
            giveVoucher(user, itemId + "-" + w.get("rewardID").getAsString(), item.get("title").getAsString(),
                    item.get("brandName").getAsString(), 0, java.time.LocalDateTime.now().plusDays(30));
        }
        send(ex, 200, "{\"isWin\":" + win + ",\"balance\":" + balance + "}");
        return true;
    }

    /** app id -> Naver Pay items {exchangeItemID, appID, title, state, useAmount, exchangeAmount, commission} */
    private final Map<String, List<JsonObject>> naverPayItems = new ConcurrentHashMap<>();
    /** sign-in state (in a login url) or session key (from the sign-in) -> {user, exchangeItemID} */
    private final Map<String, String[]> naverPayStates = new ConcurrentHashMap<>();
    private final Map<String, String[]> naverPaySessions = new ConcurrentHashMap<>();
    /** "userID exchangeItemID useAmount" per exchange made, in order */
    private final List<String> naverPayTransactions = Collections.synchronizedList(new ArrayList<>());

    /** useAmount cash is paid out as exchangeAmount won of Naver Pay points. */
    public void addNaverPayItem(String appId, String itemId, String title, int useAmount, int exchangeAmount) {
        JsonObject item = new JsonObject();
        item.addProperty("exchangeItemID", itemId);
        item.addProperty("appID", appId);
        item.addProperty("title", title);
        item.addProperty("state", 1);
        item.addProperty("useAmount", useAmount);
        item.addProperty("exchangeAmount", exchangeAmount);
        item.addProperty("commission", useAmount - exchangeAmount);
        naverPayItems.computeIfAbsent(appId, k -> Collections.synchronizedList(new ArrayList<>())).add(item);
    }

    public List<String> naverPayTransactions() { synchronized (naverPayTransactions) { return new ArrayList<>(naverPayTransactions); } }

    /**
     * GET /shop/npayexchange/list, GET /shop/npayexchange (an item, with a login url bound to the user and item),
     * GET /naverpay/login (the sign-in service's plain stand-in page: it signs the user in and sends the browser
     * to the SDK's callback with a session key) and POST /shop/npayexchange (the exchange, paid in cash).
     */
    private boolean handleNaverPay(HttpExchange ex, String path, String auth, String body) throws IOException {
        String call = ex.getRequestMethod() + " " + path;
        JsonObject in = args(ex, body);
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        if (call.equals("GET /naverpay/login")) {
            String[] state = naverPayStates.remove(in.has("state") ? in.get("state").getAsString() : "");
            if (state == null) { send(ex, 400, "{\"code\":\"err_invalid_state\",\"message\":\"state\"}"); return true; }
            String session = UUID.randomUUID().toString();
            naverPaySessions.put(session, state);
            ex.getResponseHeaders().set("Location", "https://" + host.substring(0, host.indexOf('.')).replace("api", "cashmore")
                    + ".rewards-host.example/callback/naverpay?session_key=" + session + "&exchangeItemID=" + state[1]);
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return true;
        }
        if (!call.equals("GET /shop/npayexchange/list") && !path.equals("/shop/npayexchange")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        List<JsonObject> items = naverPayItems.getOrDefault(in.has("appID") ? in.get("appID").getAsString() : "", List.of());
        if (call.equals("GET /shop/npayexchange/list")) {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            items.forEach(out::add);
            send(ex, 200, out.toString());
            return true;
        }
        String itemId = in.has("exchangeItemID") ? in.get("exchangeItemID").getAsString() : "";
        JsonObject item = items.stream().filter(i -> i.get("exchangeItemID").getAsString().equals(itemId)).findFirst().orElse(null);
        if (item == null) { send(ex, 404, "{\"code\":\"err_not_found\",\"message\":\"상품이 없습니다.\"}"); return true; }
        if (call.startsWith("GET")) {
            String state = UUID.randomUUID().toString();
            naverPayStates.put(state, new String[]{user, itemId});
            JsonObject out = item.deepCopy();
            out.addProperty("loginUrl", "https://" + host + "/naverpay/login?state=" + state);
            send(ex, 200, out.toString());
            return true;
        }
        if (!"POST".equals(ex.getRequestMethod())) return false;
        String[] session = naverPaySessions.remove(in.has("sessionKey") ? in.get("sessionKey").getAsString() : "");
        if (session == null || !session[0].equals(user) || !session[1].equals(itemId)) {
            send(ex, 400, "{\"code\":\"err_invalid_session\",\"message\":\"네이버 로그인이 필요합니다.\"}");
            return true;
        }
        int useAmount = item.get("useAmount").getAsInt();
        synchronized (balances) {
            if (balances.getOrDefault(user, 0) < useAmount) { send(ex, 400, "{\"code\":\"err_lack_of_cash\",\"message\":\"캐시가 부족합니다.\"}"); return true; }
            balances.merge(user, -useAmount, Integer::sum);
        }
        naverPayTransactions.add(user + " " + itemId + " " + useAmount);
        send(ex, 200, "{}");
        return true;
    }

    // ---- tickets, roulette and news pick ----

    /** The cash ticket's item id (tickets are inventory items of this id). */
    private static final String TICKET = "e1af96f44db641a2b718bfb1d558eba4";
    /** giveType (1 touch, 2 rewarded video) -> {period in seconds, tickets a user may get per period} */
    private final Map<Integer, int[]> ticketRules = new ConcurrentHashMap<>();
    /** user id -> tickets held */
    private final Map<String, Integer> tickets = new ConcurrentHashMap<>();
    /** "user giveType" -> when each ticket of that kind was given, epoch millis */
    private final Map<String, List<Long>> ticketGives = new ConcurrentHashMap<>();
    /** roulette id -> prizes {rewardID, rewardGrade, rewardText, cash, weight} */
    private final Map<String, List<JsonObject>> roulettePrizes = new ConcurrentHashMap<>();
    /** Winners of all games, newest first {nickname, rewardText, createDateTime}. */
    private final List<JsonObject> rouletteWinners = Collections.synchronizedList(new ArrayList<>());
    /** News articles in order {newsID, title, image, description, author, pubDate, link}; each read pays newsCash once. */
    private final List<JsonObject> news = Collections.synchronizedList(new ArrayList<>());
    private volatile int newsCash = 1, newsScroll = 80;
    /** user id -> news ids the user was paid for */
    private final Map<String, java.util.Set<String>> newsPaid = new ConcurrentHashMap<>();

    public void setTicketRule(int giveType, int periodSeconds, int limit) { ticketRules.put(giveType, new int[]{periodSeconds, limit}); }
    /** giveType -> {pop ad shown, interstitial shown} with a ticket of that kind */
    private final Map<Integer, boolean[]> ticketAds = new ConcurrentHashMap<>();
    public void setTicketAds(int giveType, boolean popAd, boolean interstitial) { ticketAds.put(giveType, new boolean[]{popAd, interstitial}); }
    public void giveTickets(String userId, int count) { tickets.merge(userId, count, Integer::sum); }
    public int tickets(String userId) { return tickets.getOrDefault(userId, 0); }
    public int balance(String userId) { return balances.getOrDefault(userId, 0); }

    /** The wheel's picture; the game shows only with one. */
    public void setRouletteImage(String rouletteId, String imageUrl) {
        rouletteGames.values().forEach(games -> games.stream()
                .filter(g -> g.get("rouletteID").getAsString().equals(rouletteId)).forEach(g -> g.addProperty("imageUrl", imageUrl)));
    }

    /** A prize of the game paying cash; a turn draws one by weight. Grade 1 is the top prize. */
    public void addRoulettePrize(String rouletteId, int grade, String text, int cash, int weight) {
        JsonObject p = new JsonObject();
        p.addProperty("rewardID", rouletteId + "-" + grade);
        p.addProperty("rewardGrade", grade);
        p.addProperty("rewardText", text);
        p.addProperty("cash", cash);
        p.addProperty("weight", weight);
        roulettePrizes.computeIfAbsent(rouletteId, k -> Collections.synchronizedList(new ArrayList<>())).add(p);
    }

    /** Reading an article at least scrollPercent of the way pays cash. */
    public void setNewsReward(int cash, int scrollPercent) { newsCash = cash; newsScroll = scrollPercent; }

    public void addNews(String newsId, String title, String author, String link) {
        JsonObject n = new JsonObject();
        n.addProperty("newsID", newsId);
        n.addProperty("title", title);
        n.addProperty("image", "");
        n.addProperty("description", title);
        n.addProperty("author", author);
        n.addProperty("pubDate", java.time.LocalDateTime.now().withNano(0).toString());
        n.addProperty("link", link);
        news.add(n);
    }

    private int ticketsGiven(String user, int giveType) {
        int[] rule = ticketRules.get(giveType);
        long since = System.currentTimeMillis() - (rule == null ? 0 : rule[0] * 1000L);
        return (int) ticketGives.getOrDefault(user + " " + giveType, List.of()).stream().filter(t -> t > since).count();
    }

    private boolean ticketsRouletteNews(HttpExchange ex, String call, String auth, String body) throws IOException {
        if (!call.matches("\\w+ /(inventory/item/ticket(/count|/ads)?|roulette/(game|ranking|participate)|news/(contents|content|reward))")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = args(ex, body);
        switch (call) {
            case "GET /inventory/item/ticket":
            case "POST /inventory/item/ticket": {
                int giveType = in.has("giveType") ? in.get("giveType").getAsInt() : 0;
                int[] rule = ticketRules.get(giveType);
                if (rule == null || !TICKET.equals(in.has("itemID") ? in.get("itemID").getAsString() : "")) {
                    send(ex, 400, "{\"code\":\"err_bad_request\",\"message\":\"itemID/giveType\"}");
                    return true;
                }
                if (call.startsWith("POST")) {
                    if (ticketsGiven(user, giveType) >= rule[1]) {
                        send(ex, 400, "{\"code\":\"err_ticket_limit\",\"message\":\"티켓을 모두 받았습니다.\"}");
                        return true;
                    }
                    ticketGives.computeIfAbsent(user + " " + giveType, k -> Collections.synchronizedList(new ArrayList<>())).add(System.currentTimeMillis());
                    giveTickets(user, 1);
                    send(ex, 200, "{}");
                    return true;
                }
                send(ex, 200, "{\"itemID\":\"" + TICKET + "\",\"ticketCount\":" + ticketsGiven(user, giveType)
                        + ",\"ticketLimitCount\":" + rule[1] + ",\"needAgeVerification\":false}");
                return true;
            }
            case "GET /inventory/item/ticket/ads": {
                // Which ads go with a ticket of this give type.
                boolean[] ads = ticketAds.getOrDefault(in.has("giveType") ? in.get("giveType").getAsInt() : 0, new boolean[]{false, false});
                send(ex, 200, "{\"showPopAD\":" + ads[0] + ",\"showInterstitial\":" + ads[1] + "}");
                return true;
            }
            case "GET /inventory/item/ticket/count": {
                com.google.gson.JsonArray out = new com.google.gson.JsonArray();
                for (String id : (in.has("itemIDs") ? in.get("itemIDs").getAsString() : "").split(",")) {
                    JsonObject c = new JsonObject();
                    c.addProperty("itemID", id);
                    c.addProperty("count", TICKET.equals(id) ? tickets(user) : 0);
                    out.add(c);
                }
                send(ex, 200, out.toString());
                return true;
            }
            case "GET /roulette/game":
            case "POST /roulette/participate": {
                String id = in.has("rouletteID") ? in.get("rouletteID").getAsString() : "";
                JsonObject game = rouletteGames.getOrDefault(ex.getRequestHeaders().getFirst("x-app-id"), List.of()).stream()
                        .filter(g -> g.get("rouletteID").getAsString().equals(id)).findFirst().orElse(null);
                if (game == null) { send(ex, 404, "{\"code\":\"err_not_found\",\"message\":\"없는 룰렛입니다.\"}"); return true; }
                if (call.startsWith("GET")) { send(ex, 200, game.toString()); return true; }
                int cost = game.getAsJsonArray("participateItems").get(0).getAsJsonObject().get("amount").getAsInt();
                List<JsonObject> prizes = roulettePrizes.getOrDefault(id, List.of());
                int total = prizes.stream().mapToInt(p -> p.get("weight").getAsInt()).sum();
                if (total <= 0) { send(ex, 400, "{\"code\":\"err_no_reward\",\"message\":\"상품이 없습니다.\"}"); return true; }
                if (tickets.merge(user, -cost, Integer::sum) < 0) {
                    tickets.merge(user, cost, Integer::sum);
                    send(ex, 400, "{\"code\":\"err_not_enough_ticket\",\"message\":\"티켓이 부족합니다.\"}");
                    return true;
                }
                int draw = random.nextInt(total);
                JsonObject prize = prizes.get(0);
                for (JsonObject p : prizes) if ((draw -= p.get("weight").getAsInt()) < 0) { prize = p; break; }
                balances.merge(user, prize.get("cash").getAsInt(), Integer::sum);
                JsonObject win = new JsonObject();
                JsonObject profile = profiles.get(user);
                win.addProperty("nickname", profile != null && profile.has("nickname") ? profile.get("nickname").getAsString() : user);
                win.add("rewardText", prize.get("rewardText"));
                win.addProperty("createDateTime", java.time.LocalDateTime.now().withNano(0).toString());
                rouletteWinners.add(0, win);
                JsonObject out = prize.deepCopy();
                out.remove("weight");
                send(ex, 200, out.toString());
                return true;
            }
            case "GET /roulette/ranking": {
                com.google.gson.JsonArray out = new com.google.gson.JsonArray();
                synchronized (rouletteWinners) { rouletteWinners.stream().limit(20).forEach(out::add); }
                send(ex, 200, out.toString());
                return true;
            }
            case "GET /news/contents": {
                int page = in.has("page") ? in.get("page").getAsInt() : 1;
                com.google.gson.JsonArray items = new com.google.gson.JsonArray();
                synchronized (news) { news.stream().skip((page - 1) * 20L).limit(20).forEach(items::add); }
                send(ex, 200, "{\"page\":" + page + ",\"scroll\":" + newsScroll + ",\"cash\":" + newsCash
                        + ",\"hasMore\":" + (news.size() > page * 20) + ",\"items\":" + items + "}");
                return true;
            }
            default: {
                String id = in.has("newsID") ? in.get("newsID").getAsString() : "";
                JsonObject n;
                synchronized (news) { n = news.stream().filter(a -> a.get("newsID").getAsString().equals(id)).findFirst().orElse(null); }
                if (n == null) { send(ex, 404, "{\"code\":\"err_not_found\",\"message\":\"없는 뉴스입니다.\"}"); return true; }
                java.util.Set<String> paid = newsPaid.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
                if (call.startsWith("GET")) {
                    JsonObject out = n.deepCopy();
                    out.addProperty("isReward", paid.contains(id));
                    send(ex, 200, out.toString());
                } else if (!paid.add(id)) {
                    send(ex, 400, "{\"code\":\"err_not_already_reward\",\"message\":\"이미 적립된 뉴스입니다.\"}");
                } else {
                    balances.merge(user, newsCash, Integer::sum);
                    send(ex, 200, "{}");
                }
                return true;
            }
        }
    }

    // ---- account: CashMore members' app logins (auth code + password) and their apps, recovery-code logins, profile edits ----

    /** auth code -> {appID, appName, userID, SHA-512 hex of the member's six-digit password, member} */
    private final Map<String, String[]> memberApps = new ConcurrentHashMap<>();
    /** auth code -> wrong passwords given for it in a row */
    private final Map<String, Integer> passwordTries = new ConcurrentHashMap<>();
    private static final int MAX_PASSWORD_TRIES = 5;

    /** A CashMore member's account in the app (the app's user behind the member's password); returns the auth code that app shows its user. */
    public String addMemberApp(String member, String appId, String appName, String userId, String password) throws Exception {
        StringBuilder hash = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-512").digest(password.getBytes(StandardCharsets.UTF_8))) hash.append(String.format("%02x", b));
        String code = String.format("%06d", random.nextInt(1_000_000));
        memberApps.put(code, new String[]{appId, appName, userId, hash.toString(), member});
        JsonObject profile = new JsonObject();
        profile.addProperty("provider", "direct");
        profile.addProperty("providerUserID", userId);
        profiles.putIfAbsent(userId, profile);
        return code;
    }

    /**
     * PUT /user/password/compare/v2 (the app's token for the auth code's user, behind the password), GET /user/switch/apps
     * (the apps of the bearer's member), PUT /user/login by recovery code, PUT /user/me, GET /user/nickname (free unless
     * another user holds it).
     */
    private boolean account(HttpExchange ex, String call, String auth, String body) throws IOException {
        if (!java.util.Set.of("PUT /user/password/compare/v2", "GET /user/switch/apps", "PUT /user/login", "PUT /user/me", "GET /user/nickname",
                "POST /user/deviceADID", "POST /user/zenvitec", "POST /user/recovery", "PUT /user/withdraw").contains(call)) return false;
        JsonObject in = args(ex, body);
        switch (call) {
            case "GET /user/switch/apps": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return true; }
                String member = memberApps.values().stream().filter(a -> a[2].equals(user)).map(a -> a[4]).findFirst().orElse("");
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                memberApps.forEach((code, a) -> {
                    if (!a[4].equals(member)) return;
                    JsonObject app = new JsonObject();
                    app.addProperty("appID", a[0]);
                    app.addProperty("appName", a[1]);
                    app.addProperty("appSecret", appSecrets.get(a[0]));
                    app.addProperty("authCode", code);
                    list.add(app);
                });
                send(ex, 200, list.toString());
                return true;
            }
            case "PUT /user/password/compare/v2": {
                if (basicApp(auth) == null) { unauthorized(ex); return true; }
                String code = text(in, "authCode");
                String[] app = memberApps.get(code);
                if (app == null) { send(ex, 400, "{\"code\":\"err_invalid_auth_code\",\"message\":\"인증코드가 올바르지 않습니다.\"}"); return true; }
                int tries = passwordTries.getOrDefault(code, 0);
                JsonObject out = new JsonObject();
                boolean ok = tries < MAX_PASSWORD_TRIES && app[3].equals(text(in, "password"));
                passwordTries.put(code, ok ? 0 : Math.min(tries + 1, MAX_PASSWORD_TRIES));
                out.addProperty("success", ok);
                out.addProperty("compareCount", passwordTries.get(code));
                out.addProperty("maxCompareCount", MAX_PASSWORD_TRIES);
                if (ok) {
                    String token = issueToken(app[2], app[0]);
                    JsonObject t = new JsonObject();
                    t.addProperty("appID", app[0]);
                    t.addProperty("appName", app[1]);
                    t.addProperty("appSecret", appSecrets.get(app[0]));
                    t.addProperty("accessToken", token);
                    t.addProperty("tokenType", "bearer");
                    out.add("token", t);
                }
                send(ex, 200, out.toString());
                return true;
            }
            case "PUT /user/login": {
                // A recovery code is the providerUserID of the account linked under the recovery provider.
                if (!"recovery".equals(text(in, "provider"))) return false;
                String appId = basicApp(auth);
                if (appId == null) { unauthorized(ex); return true; }
                String code = text(in, "recoveryCode");
                String user = profiles.entrySet().stream().filter(e -> "recovery".equals(text(e.getValue(), "provider"))
                        && code.equals(text(e.getValue(), "providerUserID"))).map(Map.Entry::getKey).findFirst().orElse(null);
                if (user == null) { send(ex, 400, "{\"code\":\"err_invalid_recovery_code\",\"message\":\"회원코드가 올바르지 않습니다.\"}"); return true; }
                String token = issueToken(user, appId);
                send(ex, 200, "{\"userID\":\"" + user + "\",\"accessToken\":\"" + token + "\",\"tokenType\":\"bearer\"}");
                return true;
            }
            case "POST /user/deviceADID":
            case "POST /user/zenvitec": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return true; }
                if (call.endsWith("deviceADID")) {
                    if (text(in, "deviceADID").isEmpty()) { send(ex, 400, "{\"code\":\"err_bad_request\",\"message\":\"deviceADID\"}"); return true; }
                    deviceAdids.put(user, text(in, "deviceADID"));
                } else {
                    // The host app's own benefit SDK user, linked to this user.
                    if (text(in, "zenvitec_userID").isEmpty()) {
                        send(ex, 400, "{\"code\":\"err_bad_request\",\"message\":\"zenvitec_userID\"}");
                        return true;
                    }
                    zenvitecUsers.put(user, text(in, "zenvitec_userID"));
                }
                send(ex, 200, "{}");
                return true;
            }
            case "POST /user/recovery": {
                // The account that a phone this user just confirmed belongs to: its e-mail, or else its recovery code.
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return true; }
                String phone = text(in, "phone");
                if (!phoneConfirmations.contains(user + " " + phone)) {
                    send(ex, 400, "{\"code\":\"err_need_phone_verification\",\"message\":\"휴대폰 인증이 필요합니다.\"}");
                    return true;
                }
                JsonObject account = profiles.values().stream().filter(pr -> "recovery".equals(text(pr, "provider")) && phone.equals(text(pr, "phone")))
                        .findFirst().orElse(null);
                if (account == null) { send(ex, 404, "{\"code\":\"err_not_found_user\",\"message\":\"가입된 계정이 없습니다.\"}"); return true; }
                send(ex, 200, "{\"email\":\"" + text(account, "email") + "\",\"recoveryCode\":\"" + text(account, "providerUserID") + "\"}");
                return true;
            }
            case "PUT /user/withdraw": {
                // The account goes with its tokens, cash and profile.
                String user = bearerUser(auth);
                if (user == null || !user.equals(text(in, "userID"))) { unauthorized(ex); return true; }
                tokens.values().removeIf(user::equals);
                balances.remove(user);
                ledger.remove(user);
                profiles.remove(user);
                send(ex, 200, "{}");
                return true;
            }
            case "GET /user/nickname": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return true; }
                String nickname = text(in, "nickname");
                boolean held = profiles.entrySet().stream().anyMatch(e -> !e.getKey().equals(user) && nickname.equals(text(e.getValue(), "nickname")));
                if (held) { send(ex, 400, "{\"code\":\"err_duplicate_nickname\",\"message\":\"이미 사용 중인 닉네임입니다.\"}"); return true; }
                send(ex, 200, "{}");
                return true;
            }
            case "PUT /user/me": {
                String user = bearerUser(auth);
                if (user == null) { unauthorized(ex); return true; }
                // A phone counts as verified only when this user verified it here.
                if (in.has("phoneVerified") && in.get("phoneVerified").getAsBoolean()
                        && !user.equals(verifiedPhones.get(text(in, "phone")))) {
                    send(ex, 400, "{\"code\":\"err_need_phone_verification\",\"message\":\"휴대폰 인증이 필요합니다.\"}");
                    return true;
                }
                JsonObject profile = profiles.computeIfAbsent(user, k -> new JsonObject());
                for (String key : new String[]{"phone", "phoneVerified", "email", "nickname", "gender", "birthDate"}) {
                    if (in.has(key)) profile.add(key, in.get(key));
                }
                send(ex, 200, "{}");
                return true;
            }
            default:
                return false;
        }
    }

    /** user id -> the advertising id the user's device last reported; the benefit SDK's user id */
    private final Map<String, String> deviceAdids = new ConcurrentHashMap<>();
    private final Map<String, String> zenvitecUsers = new ConcurrentHashMap<>();

    public String deviceAdid(String userId) { return deviceAdids.get(userId); }

    /** The user's profile nickname, as a profile edit sets it. */
    public void setNickname(String userId, String nickname) { profiles.computeIfAbsent(userId, k -> new JsonObject()).addProperty("nickname", nickname); }

    /** The user's level group (GET /user/me); the SDK notices when it changes. */
    public void setUserGroup(String userId, String group) { profiles.computeIfAbsent(userId, k -> new JsonObject()).addProperty("userGroupName", group); }

    public String nickname(String userId) { return profiles.containsKey(userId) ? text(profiles.get(userId), "nickname") : null; }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ---- support ----

    /** app id -> the invite page {imageUrl, message, reward} */
    private final Map<String, JsonObject> invitePages = new ConcurrentHashMap<>();
    /** invite code -> the user it belongs to */
    private final Map<String, String> inviteCodes = new ConcurrentHashMap<>();
    /** user id -> the user whose invite code that user entered */
    private final Map<String, String> invitedBy = new ConcurrentHashMap<>();

    /** The app's invite page; a user who enters another user's code gets reward cash. */
    public void setInvitePage(String appId, String imageUrl, String message, int reward) {
        JsonObject p = new JsonObject();
        p.addProperty("imageUrl", imageUrl);
        p.addProperty("message", message);
        p.addProperty("reward", reward);
        invitePages.put(appId, p);
    }

    public void setInviteCode(String userId, String code) { inviteCodes.put(code, userId); }

    public String invitedBy(String userId) { return invitedBy.get(userId); }

    /** GET /invite (the app's page) and POST /invite/user (the user enters an invite code, once). */
    private boolean invite(HttpExchange ex, String call, String auth, String body) throws IOException {
        if (call.equals("GET /invite")) {
            String appId = basicApp(auth);
            if (appId == null) { unauthorized(ex); return true; }
            JsonObject page = invitePages.get(appId);
            if (page == null) { send(ex, 404, "{\"code\":\"err_not_found\",\"message\":\"invite\"}"); return true; }
            send(ex, 200, "{\"imageUrl\":\"" + page.get("imageUrl").getAsString() + "\",\"message\":\"" + page.get("message").getAsString() + "\",\"customMessage\":\"\"}");
            return true;
        }
        if (!call.equals("POST /invite/user")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        JsonObject in = args(ex, body);
        JsonObject page = invitePages.get(in.has("appID") ? in.get("appID").getAsString() : "");
        String inviter = inviteCodes.get(in.has("inviteCode") ? in.get("inviteCode").getAsString() : "");
        if (page == null || inviter == null || inviter.equals(user)) {
            send(ex, 400, "{\"code\":\"err_invalid_invite_code\",\"message\":\"추천인 코드가 올바르지 않습니다.\"}");
            return true;
        }
        if (invitedBy.putIfAbsent(user, inviter) != null) {
            send(ex, 400, "{\"code\":\"err_already_invited\",\"message\":\"이미 추천인 코드를 입력했습니다.\"}");
            return true;
        }
        balances.merge(user, page.get("reward").getAsInt(), Integer::sum);
        send(ex, 200, "{}");
        return true;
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

    // ---- dialogs: the dashboard's offerwall list (the cash-more menu waits for it) ----

    /** The offerwall ads this user has not clicked yet, as the dashboard lists them. */
    private boolean dashboardOfferwalls(HttpExchange ex, String call, String auth) throws IOException {
        if (!call.equals("GET /app/dashboard/offerwall")) return false;
        String user = bearerUser(auth);
        if (user == null) { unauthorized(ex); return true; }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        synchronized (offerwallSections) {
            for (JsonObject s : offerwallSections.values())
                for (com.google.gson.JsonElement e : s.getAsJsonArray("items")) {
                    JsonObject ad = e.getAsJsonObject();
                    if (offerwallClicks.containsKey(user + " " + ad.get("advertiseID").getAsString())) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("itemID", ad.get("advertiseID").getAsString());
                    item.addProperty("title", ad.get("title").getAsString());
                    item.addProperty("amount", ad.get("reward").getAsInt());
                    item.addProperty("actionName", ad.get("actionName").getAsString());
                    item.addProperty("actionBGColor", ad.get("actionBGColor").getAsString());
                    list.add(item);
                }
        }
        send(ex, 200, "{\"offerwalls\":" + list + "}");
        return true;
    }
}
