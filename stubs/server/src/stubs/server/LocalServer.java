// The local stand-in for the app's server: a small HTTP server (the JDK's com.sun.net.httpserver and
// Gson) that answers every endpoint the app calls from local-server-data.json, in the envelope that
// the app's HttpResult reads: {"code":0,"message":"","data":<T>}, errors {"code":n,"message":"…",
// "data":null}, always HTTP 200. newInc and rentUnits/searchRecords answer 200 with an empty body.
// Image fields hold paths on this server ("img/<name>.png"), made absolute when served; /img/*
// answers a tiny solid-colour PNG. Tests: LocalServer.start(0), point the base-URL setting at
// baseUrl(), read an SMS code with captchaFor(mobile), stop() at the end.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Handlers handlers;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();

    /** Starts on 127.0.0.1:port (0 = a free port) with the data from the class path. */
    public static LocalServer start(int port) {
        InputStream in = LocalServer.class.getResourceAsStream("/local-server-data.json");
        if (in == null) {
            throw new IllegalStateException("local-server-data.json is not on the class path");
        }
        return start(port, new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data from a file. */
    public static LocalServer start(int port, Path dataFile) {
        try {
            return start(port, Files.newBufferedReader(dataFile, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static LocalServer start(int port, Reader data) {
        try (Reader r = data) {
            LocalServer server = new LocalServer(port, new ServerData(r));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Port from args[0] (default 8080), data file from args[1] (default: the class path). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LocalServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("local server: " + server.baseUrl());
    }

    private LocalServer(int port, ServerData data) throws IOException {
        handlers = new Handlers(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        Handlers h = handlers;
        route("POST", "rentUnits/search", h::search);
        route("GET", "rentUnits/topSearches", h::topSearches);
        route("GET", "rentUnits/searchHits", h::searchHints);
        route("POST", "rentUnits/searchRecords", h::searchRecord);
        route("GET", "rentUnits/([^/]+)", h::rentUnit);
        route("POST DELETE", "rentUnits/([^/]+)/collections", h::collection);
        route("POST", "rentUnits/([^/]+)/reports", h::report);
        route("GET", "user/collections", h::collections);
        route("POST", "user/feedbacks", h::feedback);
        route("POST", "user/(login|mobile)Captchas", h::captcha);
        route("POST", "user/login", h::login);
        route("GET", "api/v1/user/info", h::userInfo);
        route("PUT", "user/mobile", h::mobile);
        route("POST", "user/nickname", h::nickname);
        route("GET", "user/messages", h::messages);
        route("PUT", "user/messages/([^/]+)/read", h::messageRead);
        route("GET", "common/validCities", h::validCities);
        route("GET", "common/(districts|subways)", h::location);
        route("GET", "cms/(banner|startPage|recommends)", h::cms);
        route("GET", "android/latest", h::latest);
        route("GET", "newInc", h::traffic);
        route("POST", "centralShops", h::shops);
        route("GET", "centralShops/brandList", h::brands);
        route("GET", "centralShops/([^/]+)", h::shop);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last captcha generated for a mobile number (the real one goes by SMS), or null. */
    public synchronized String captchaFor(String mobile) {
        return handlers.captchaFor(mobile);
    }

    /** What the app sent and the server kept: "searchRecords", "feedbacks", "reports" or "traffic". */
    public synchronized List<JsonObject> received(String kind) {
        return new ArrayList<>(handlers.received(kind));
    }

    // ---- routing ----

    interface Handler {
        /** Returns the envelope's data (null for void endpoints), or RAW_EMPTY. */
        Object handle(Call call);
    }

    /** An answer of HTTP 200 with an empty body, outside the envelope. */
    static final Object RAW_EMPTY = new Object();

    private static final class Route {
        final List<String> methods;
        final Pattern path;
        final Handler handler;

        Route(String methods, String path, Handler handler) {
            this.methods = Arrays.asList(methods.split(" "));
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private void route(String methods, String path, Handler handler) {
        routes.add(new Route(methods, path, handler));
    }

    /** One request: method, path groups, query, body (JSON, or the form fields as a JSON object). */
    static final class Call {
        final String method;
        final Matcher path;
        final Map<String, String> query;
        final JsonObject body;
        final String sid;
        final Headers responseHeaders;

        Call(String method, Matcher path, Map<String, String> query, JsonObject body, String sid, Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.sid = sid;
            this.responseHeaders = headers;
        }

        String path(int group) {
            return path.group(group);
        }

        String query(String key) {
            return query.get(key);
        }

        int query(String key, int def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        String body(String key) {
            return ServerData.str(body, key);
        }
    }

    /** A refused request: its code and the Chinese text that the app shows. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String outcome;
        try {
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(4, path.length() - 4)));
                outcome = "image";
            } else {
                Route route = null;
                Matcher m = null;
                for (Route r : routes) {
                    m = r.path.matcher(path);
                    if (m.matches() && r.methods.contains(method)) {
                        route = r;
                        break;
                    }
                }
                if (route == null) {
                    sendJson(ex, 404, envelope(404, "接口不存在", null));
                    outcome = "404";
                } else {
                    outcome = answer(ex, route, m, method);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, "服务器错误", null));
            outcome = "500 " + e;
        }
        System.out.println("local server: " + method + " " + ex.getRequestURI() + " -> " + outcome);
    }

    private String answer(HttpExchange ex, Route route, Matcher m, String method) throws IOException {
        Object data;
        try {
            Call call = new Call(method, m, query(ex.getRequestURI().getRawQuery()), body(ex), sid(ex),
                    ex.getResponseHeaders());
            synchronized (this) {
                data = route.handler.handle(call);
            }
        } catch (ApiError e) {
            sendJson(ex, 200, envelope(e.code, e.getMessage(), null));
            return "code " + e.code + " " + e.getMessage();
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            sendJson(ex, 200, envelope(1000, "请求参数错误", null));
            return "code 1000 " + e;
        }
        if (data == RAW_EMPTY) {
            send(ex, 200, "text/plain", new byte[0]);
            return "200 empty";
        }
        sendJson(ex, 200, envelope(0, "", absolute((JsonElement) data)));
        return "code 0";
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    /** Image paths ("img/…") become URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), absolute(entry.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(absolute(item));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    // ---- request and response helpers ----

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A JSON body as it is, a form body (nickname=…) as a JSON object of its fields. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        if (type.contains("x-www-form-urlencoded")) {
            for (Map.Entry<String, String> field : query(text).entrySet()) {
                body.addProperty(field.getKey(), field.getValue());
            }
        } else if (!text.isEmpty()) {
            body = JsonParser.parseString(text).getAsJsonObject();
        }
        return body;
    }

    private static String sid(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>())) {
            for (String cookie : header.split(";")) {
                String c = cookie.trim();
                if (c.startsWith("sid=")) {
                    return c.substring(4);
                }
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16×16 PNG of one colour, picked from the name. */
    private synchronized byte[] png(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }
}
