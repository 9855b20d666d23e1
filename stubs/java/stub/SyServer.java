package stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's game server (not part of this program), on loopback: init, account
 * login, third login, the channel login check and the CPS patch order list.
 */
public class SyServer {
    private static SyServer running;
    private final Gson gson = new Gson();
    /** app key -> MD5 of the signing certificate registered for it */
    public final Map<String, String> signs = new ConcurrentHashMap<>();
    /** app key -> login type sent at init, none when absent */
    public final Map<String, Integer> loginTypes = new ConcurrentHashMap<>();
    /** user id -> orders waiting to be patched */
    private final Map<String, List<Map<String, String>>> orders = new ConcurrentHashMap<>();
    /** path -> requests received */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    public volatile int interval = 300;
    public volatile boolean autoReport = true;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> userIds = new HashMap<>();

    /**
     * Starts the server on the port of the given base URL, or answers the one already running.
     */
    public static synchronized SyServer start(String baseUrl) throws IOException {
        if (running == null) {
            running = new SyServer();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(baseUrl).getPort()), 0);
            server.createContext("/", running::handle);
            server.start();
        }
        return running;
    }

    public void queueOrder(int userId, String orderSn, String amount) {
        Map<String, String> order = new HashMap<>();
        order.put("orderSn", orderSn);
        order.put("amount", amount);
        orders.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>()).add(order);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            params.putAll(gson.fromJson(body, new TypeToken<Map<String, String>>() {
            }.getType()));
        } else {
            parseForm(body, params);
        }
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] answer = gson.toJson(answer(path, params)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private synchronized Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/sdk/init": {
                Map<String, Object> config = new HashMap<>();
                config.put("loginType", loginTypes.get(p.get("appKey")));
                config.put("signVerify", p.get("sign").equals(signs.get(p.get("appKey"))));
                return resp(1, "ok", config);
            }
            case "/user/login": {
                String name = p.get("userName");
                if (name == null || name.isEmpty()) {
                    return resp(0, "账号不能为空", null);
                }
                if (!passwords.computeIfAbsent(name, k -> p.get("password")).equals(p.get("password"))) {
                    return resp(0, "密码错误", null);
                }
                return resp(1, "ok", user(name, name));
            }
            case "/user/thirdLogin":
                return resp(1, "ok", user(p.get("appId") + ":" + p.get("uid"), "third_" + p.get("uid")));
            case "/quick/loginAuth": {
                if (p.get("token") == null || p.get("token").isEmpty()) {
                    return resp(0, "渠道 token 为空", null);
                }
                return resp(1, "ok", Map.of("uid", String.valueOf(userId("quick:" + p.get("uid")))));
            }
            case "/ad/patchOrderList": {
                Map<String, Object> data = new HashMap<>();
                data.put("interval", interval);
                data.put("autoReport", autoReport);
                List<Map<String, String>> list = orders.remove(p.get("uid"));
                data.put("list", list == null ? new ArrayList<>() : list);
                return Map.of("data", data);
            }
            default:
                return resp(0, "unknown path " + path, null);
        }
    }

    private int userId(String key) {
        return userIds.computeIfAbsent(key, k -> 10000 + userIds.size() + 1);
    }

    private Map<String, Object> user(String key, String userName) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", userId(key));
        user.put("userName", userName);
        user.put("token", UUID.randomUUID().toString());
        return user;
    }

    private static Map<String, Object> resp(int ret, String msg, Object content) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("ret", ret);
        resp.put("msg", msg);
        resp.put("content", content);
        return resp;
    }
}
