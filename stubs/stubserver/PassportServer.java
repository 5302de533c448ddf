// Plain stand-in for the game's server (not the real one): the passport's HTTP endpoints.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The passport under /pass/sixgame/: visitor login, SMS code and code login, SNS token/code login,
 * pass-token refresh, profile get/update/upload token, phone and SNS bind, plus the link monitor
 * report; and the avatar upload that the app sends here under the test server environment
 * (/api/upload?token=, the image as the body), whose stored images it serves under /avatar/.
 * Parameters come from the query string or a form body; the user from the cookies or headers
 * (userId, passToken, sixgame.api_st, sixgame.api.visitor_st). Answers are JSON with "result": 1
 * on success (the monitor report, a JSON body: "code": 1).
 */
public class PassportServer {

    private static final String IMAGE_PATH = "/avatar/";

    private final Accounts accounts;
    private HttpServer server;
    /** Upload tokens handed out (token -> user id) and the images uploaded with them. */
    private final Map<String, Long> uploadTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** The link monitor reports taken, in order. */
    final List<String> monitorReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    public PassportServer(Accounts accounts) {
        this.accounts = accounts;
    }

    /** Listens on 127.0.0.1:port (0 picks a free one); returns the port bound. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-passport");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    /** Hands the paths under the prefix to another handler (after start). */
    public void addContext(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] image = path.startsWith(IMAGE_PATH) ? images.get(path.substring(IMAGE_PATH.length())) : null;
        Json out;
        try {
            Map<String, String> in = readParams(exchange);
            out = "/api/upload".equals(path) ? upload(in.get("token"), readAll(exchange.getRequestBody())) : route(path, in);
        } catch (Exception e) {
            out = fail(-1, "server error " + e);
        }
        byte[] body = image != null ? image : out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null ? "image/jpeg" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    Json route(String path, Map<String, String> in) {
        switch (path) {
            case "/pass/sixgame/login/visitor":
                return login(accounts.newUser(true), "sixgame.api.visitor");
            case "/pass/sixgame/sms/code":
            case "/pass/sixgame/sms/sendByUser": {
                String phone = phoneOf(in);
                if (phone == null) {
                    return fail(100110, "phone required");
                }
                accounts.newSmsCode(phone);
                return ok();
            }
            case "/pass/sixgame/login/mobileCode": {
                String phone = phoneOf(in);
                if (phone == null || !accounts.checkSmsCode(phone, in.get("smsCode"))) {
                    return fail(100111, "wrong code");
                }
                return login(accounts.forPhone(phone, loggingInVisitor(in)), sid(in));
            }
            case "/pass/sixgame/sns/login/accessToken":
            case "/pass/sixgame/sns/login/code": {
                String appId = in.get("appId");
                String snsId = in.containsKey("accessToken") ? in.get("accessToken") : in.get("code");
                if (appId == null || snsId == null || snsId.isEmpty()) {
                    return fail(100112, "sns token required");
                }
                Accounts.User user = accounts.forSns(appId, snsId, loggingInVisitor(in));
                return login(user, sid(in)).put("snsProfile", snsProfile(user).toString());
            }
            case "/pass/sixgame/login/passToken": {
                Accounts.User user = byPassToken(in);
                if (user == null) {
                    return fail(100113, "pass token invalid");
                }
                return login(user, sid(in));
            }
            case "/pass/sixgame/profile/get": {
                Accounts.User user = byAnyToken(in);
                return user != null ? profile(user) : fail(100113, "not logged in");
            }
            case "/pass/sixgame/profile/getUploadToken": {
                Accounts.User user = byAnyToken(in);
                if (user == null) {
                    return fail(100113, "not logged in");
                }
                String token = "upload_" + user.userId + "_" + System.currentTimeMillis();
                uploadTokens.put(token, user.userId);
                return ok().put("uploadToken", token);
            }
            case "/pass/sixgame/profile/update": {
                Accounts.User user = byAnyToken(in);
                if (user == null) {
                    return fail(100113, "not logged in");
                }
                String token = in.get("uploadToken");
                if (token != null && (!images.containsKey(token) || uploadTokens.get(token) != user.userId)) {
                    return fail(100115, "no image uploaded with this token");
                }
                if (in.containsKey("nickName")) {
                    user.nickName = in.get("nickName");
                }
                if (in.containsKey("gender")) {
                    user.gender = in.get("gender");
                }
                if (in.containsKey("birth")) {
                    user.birth = in.get("birth");
                }
                if (token != null) {
                    user.icon = imageUrl(token);
                }
                return profile(user);
            }
            case "/pass/sixgame/phone/bind": {
                Accounts.User user = byPassToken(in);
                String phone = phoneOf(in);
                if (user == null || phone == null || !accounts.checkSmsCode(phone, in.get("smsCode"))) {
                    return fail(100111, "wrong code");
                }
                return accounts.bindPhone(user, phone) ? profile(user) : fail(100114, "phone bound to another account");
            }
            case "/pass/sixgame/sns/bind/code": {
                Accounts.User user = byPassToken(in);
                String appId = in.get("appId");
                String code = in.get("code");
                if (user == null || appId == null || code == null) {
                    return fail(100112, "sns code required");
                }
                if (!accounts.bindSns(user, appId, code)) {
                    return fail(100114, "account bound to another user");
                }
                return ok().put("userId", user.userId).put("snsProfile", snsProfile(user).toString());
            }
            case "/pass/sixgame/sns/info": {
                Accounts.User user = byAnyToken(in);
                return user != null ? ok().put("userId", user.userId).put("bindPhone", user.phone != null ? user.phone : "")
                        .put("bindSnsDetail", bindSnsDetail(user)) : fail(100113, "not logged in");
            }
            case "/report/monitor": {
                // The link monitor's report (JSON): kept, and answered with the "code" the app reads.
                String report = in.get("json");
                if (report == null || !report.contains("\"monitorInfos\"")) {
                    return new Json().put("code", 0).put("error_msg", "no monitor report");
                }
                monitorReports.add(report);
                return new Json().put("code", 1);
            }
            default:
                return fail(404, "unknown path " + path);
        }
    }

    /** Keeps the image sent with an upload token that was handed out; answers its address. */
    private Json upload(String token, byte[] image) {
        if (token == null || !uploadTokens.containsKey(token) || image.length == 0) {
            return fail(100115, "upload token invalid");
        }
        images.put(token, image);
        return ok().put("url", imageUrl(token));
    }

    private String imageUrl(String token) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + IMAGE_PATH + token;
    }

    private Json login(Accounts.User user, String sid) {
        accounts.issueTokens(user);
        return ok().put("userId", user.userId)
                .put("passToken", user.passToken)
                .put(sid + "_st", user.serviceToken)
                .put("ssecurity", user.security)
                .put("isNewUser", false);
    }

    private Json profile(Accounts.User user) {
        return ok().put("userId", user.userId)
                .put("nickName", user.nickName)
                .put("gender", user.gender)
                .put("birth", user.birth)
                .put("headurl", user.icon)
                .put("phone", user.phone != null ? user.phone : "")
                .put("snsProfile", snsProfile(user).toString())
                .put("userProfile", new Json().put("nickName", user.nickName).put("gender", user.gender)
                        .put("birthday", user.birth).put("icons", user.icon.isEmpty()
                                ? Collections.emptyList() : Collections.singletonList(user.icon)));
    }

    /**
     * The user's third-party bindings as a JSON array text of {snsName, nickName}: the name is the
     * appId's last part in capitals ("sixgame_wechat" is WECHAT), the nick name the user's.
     */
    private static String bindSnsDetail(Accounts.User user) {
        List<Json> list = new ArrayList<>();
        for (String appId : user.sns.keySet()) {
            list.add(new Json().put("snsName", appId.substring(appId.lastIndexOf('_') + 1).toUpperCase())
                    .put("nickName", user.nickName));
        }
        return Json.value(list);
    }

    private static Json snsProfile(Accounts.User user) {
        return new Json().put("name", user.nickName).put("icon", user.icon).put("gender", user.gender)
                .put("locale", "zh_CN").put("birthday", 0);
    }

    /** The visitor whose service token and user id a login sends in its cookies, or null. */
    private Accounts.User loggingInVisitor(Map<String, String> in) {
        Accounts.User user = accounts.byServiceToken(in.get("sixgame.api.visitor_st"));
        return user != null && user.visitor && user.userId == parseLong(in.get("userId")) ? user : null;
    }

    private Accounts.User byPassToken(Map<String, String> in) {
        return accounts.byPassToken(parseLong(in.get("userId")), in.get("passToken"));
    }

    private Accounts.User byAnyToken(Map<String, String> in) {
        Accounts.User user = byPassToken(in);
        if (user == null) {
            user = accounts.byServiceToken(in.get("sixgame.api_st"));
        }
        if (user == null) {
            user = accounts.byServiceToken(in.get("sixgame.api.visitor_st"));
        }
        return user;
    }

    private static String sid(Map<String, String> in) {
        String sid = in.get("sid");
        return sid != null && !sid.isEmpty() ? sid : "sixgame.api";
    }

    private static String phoneOf(Map<String, String> in) {
        String phone = in.get("phone");
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        String cc = in.get("countryCode");
        return (cc != null ? cc : "") + phone;
    }

    private static long parseLong(String s) {
        try {
            return s != null ? Long.parseLong(s.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Json ok() {
        return new Json().put("result", 1);
    }

    private static Json fail(int code, String msg) {
        return new Json().put("result", code).put("error_msg", msg);
    }

    /** Query string, form body, cookies and headers, in that order of precedence (first wins). */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), map);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), map);
        } else if (type.startsWith("application/json")) {
            map.put("json", new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        map.putIfAbsent(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
        }
        for (String name : new String[]{"userId", "passToken", "sixgame.api_st", "sixgame.api.visitor_st"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null) {
                map.putIfAbsent(name, value);
            }
        }
        return map;
    }

    static void parseForm(String text, Map<String, String> map) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            try {
                map.putIfAbsent(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                // skips a malformed pair
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A JSON object (string, number, boolean, object and list values), written by hand to stay
     * JDK-only.
     */
    static final class Json {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        Json put(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(quote(e.getKey())).append(':').append(value(e.getValue()));
            }
            return sb.append('}').toString();
        }

        static String value(Object v) {
            if (v instanceof List) {
                StringJoiner items = new StringJoiner(",", "[", "]");
                for (Object item : (List<?>) v) {
                    items.add(value(item));
                }
                return items.toString();
            }
            return v instanceof Number || v instanceof Boolean || v instanceof Json ? String.valueOf(v) : quote(String.valueOf(v));
        }

        private static String quote(String s) {
            StringBuilder sb = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            return sb.append('"').toString();
        }
    }
}
