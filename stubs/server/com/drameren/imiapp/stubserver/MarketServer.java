// Stand-in for the app's own server (the market site and its api/*.php endpoints), which cannot be
// had here. Plain Java on 127.0.0.1: it serves the site pages and keeps, in memory, the push tokens
// of each user, their alarm settings and their lock patterns, and checks them for real: the app
// integrity check against the registered signing signatures, token add/delete/replace, alarm list
// and setting, and pattern checks with a failure count. The app reaches it through its stored
// site URL (AppPrefs "StoredUrl"). Run alone: java -cp <test classpath> ...MarketServer [port]
package com.drameren.imiapp.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class MarketServer implements AutoCloseable {

    /** Alarm flags of one user: "on", "off", or null when never set. */
    public static class Alarm {
        public String trade;
        public String marketing;
        public String live = "on";
        public String alarm = "on";
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Set<String> appSignatures = new HashSet<>();
    private final Map<String, String> tokenOwner = new HashMap<>();      // token -> user
    private final Map<String, Alarm> alarms = new HashMap<>();           // user -> flags
    private final Map<String, String> patterns = new HashMap<>();        // user -> pattern
    private final Map<String, Integer> patternFails = new HashMap<>();   // user -> failures
    private final List<String> requests = new ArrayList<>();

    public MarketServer() throws IOException {
        this(0);
    }

    public MarketServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** The site's base URL, as the app stores it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers a release signing signature (SHA-256, Base64) of the app. */
    public synchronized void registerAppSignature(String signature) {
        appSignatures.add(signature);
    }

    public synchronized String ownerOf(String token) {
        return tokenOwner.get(token);
    }

    public synchronized Alarm alarmOf(String user) {
        return alarms.get(user);
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private boolean closed;

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = parseForm(ex);
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + path);
        }
        if (path.startsWith("/api/")) {
            Object answer;
            synchronized (this) {
                answer = api(path.substring("/api/".length()), form);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found");
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            }
        } else if (path.endsWith("/favicon.ico")) {
            send(ex, 404, "text/plain", "");
        } else {
            send(ex, 200, "text/html; charset=utf-8", page(path));
        }
    }

    private Object api(String name, Map<String, String> f) {
        switch (name) {
            case "app_integrity.php": {
                String appId = f.get("app_id");
                if (isEmpty(appId)) {
                    return result("fail", "description", "앱 정보를 확인할 수 없습니다.");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                boolean intact = appSignatures.contains(appId);
                data.put("isIntegrity", intact);
                Map<String, Object> r = result("success", "description",
                        intact ? "" : "위변조된 앱입니다. 공식 스토어에서 설치해 주세요.");
                r.put("data", data);
                return r;
            }
            case "token_add.php": {
                String user = f.get("user"), token = f.get("token");
                if (isEmpty(user) || isEmpty(token)) {
                    return result("fail", "message", "missing parameter");
                }
                tokenOwner.put(token, user);
                return result("success", "message", "");
            }
            case "token_delete.php": {
                String token = f.get("token");
                return tokenOwner.remove(token) != null ? result("success", "message", "")
                        : result("fail", "message", "unknow token");
            }
            case "token_replace.php": {
                String user = f.get("user"), newToken = f.get("new_token"), oldToken = f.get("old_token");
                if (isEmpty(user) || isEmpty(newToken) || !user.equals(tokenOwner.get(oldToken))) {
                    return result("fail", "message", "unknow token");
                }
                tokenOwner.remove(oldToken);
                tokenOwner.put(newToken, user);
                return result("success", "message", "");
            }
            case "alarm_list.php": {
                String user = f.get("user");
                if (isEmpty(user) || !user.equals(tokenOwner.get(f.get("token")))) {
                    return result("fail", "message", "unknow user");
                }
                Alarm a = alarms.computeIfAbsent(user, u -> new Alarm());
                Map<String, Object> r = result("success", "message", "");
                r.put("list", a);
                return r;
            }
            case "alaram_setting.php": {
                String user = f.get("user");
                if (isEmpty(user) || !user.equals(tokenOwner.get(f.get("token")))) {
                    return result("fail", "message", "unknow user");
                }
                Alarm a = alarms.computeIfAbsent(user, u -> new Alarm());
                if (!isEmpty(f.get("trade"))) {
                    a.trade = onOff(f.get("trade"));
                }
                if (!isEmpty(f.get("marketing"))) {
                    a.marketing = onOff(f.get("marketing"));
                }
                return result("success", "message", "");
            }
            case "pattern_reg.php": {
                String user = f.get("user_num"), pwd = f.get("pwd");
                if (isEmpty(user) || pwd == null || pwd.length() < 4) {
                    return result("fail", "message", "invalid pattern");
                }
                patterns.put(user, pwd);
                patternFails.remove(user);
                return result("success", "message", "");
            }
            case "pattern_use.php": {
                String user = f.get("user_num"), pwd = f.get("pwd");
                Map<String, Object> r = new LinkedHashMap<>();
                String saved = user == null ? null : patterns.get(user);
                if (saved == null) {
                    r.put("SUCCESS", "false");
                    r.put("COUNT", "null");
                    r.put("alert", "등록된 패턴이 없습니다.");
                    return r;
                }
                int fails = patternFails.getOrDefault(user, 0);
                if (fails < 5 && saved.equals(pwd)) {
                    patternFails.remove(user);
                    r.put("SUCCESS", "true_end");
                    r.put("COUNT", "0");
                } else {
                    fails = Math.min(fails + 1, 5);
                    patternFails.put(user, fails);
                    r.put("SUCCESS", "false");
                    r.put("COUNT", String.valueOf(fails));
                    r.put("FAIL", fails >= 5 ? "lock" : "retry");
                }
                return r;
            }
            default:
                return null;
        }
    }

    private static String page(String path) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>샘플마켓</title></head>"
                + "<body><h1>샘플마켓</h1><p>" + path.replace("<", "&lt;") + "</p>"
                + "<a href=\"/\">홈</a> <a href=\"/#searchSell\">검색</a> <a href=\"/myroom\">마이룸</a>"
                + "<script>"
                + "function post(u,b){return fetch(u,{method:'POST',headers:{'Content-Type':"
                + "'application/x-www-form-urlencoded'},body:b});}"
                + "function patternRegAction(p){post('/api/pattern_reg.php','user_num='+encodeURIComponent("
                + "window.userNum||'')+'&pwd='+encodeURIComponent(p));}"
                + "function patternSuccess(){} function patternFail(){} function anotherAuth(){} function cancel(){}"
                + "function androidManiaChooseImgResult(images,n){} function loadPage(d){} function eventReplace(){}"
                + "</script></body></html>";
    }

    private static Map<String, Object> result(String result, String key, String text) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("result", result);
        r.put(key, text);
        return r;
    }

    private static String onOff(String v) {
        return "on".equalsIgnoreCase(v) || "y".equalsIgnoreCase(v) ? "on" : "off";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        String text = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        String posted = body.toString(StandardCharsets.UTF_8);
        if (!posted.isEmpty()) {
            text = text == null ? posted : text + "&" + posted;
        }
        Map<String, String> form = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                form.put(k, v);
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    public static void main(String[] args) throws Exception {
        MarketServer s = new MarketServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("market stand-in server at " + s.baseUrl());
    }
}
