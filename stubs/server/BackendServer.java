// Stand-in for the app's backend, which cannot be had here: one loopback HTTP server answering the
// four gateways of com.common.network.di.BaseNetworkModule (main, treadmill, active, boxing) under
// the path prefixes /api/, /treadmill/api/, /active/api/ and /boxing/api/, with the
// {"data": ..., "error": ...} envelope read by ResponseBase/ResponseConverter.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The server, its router (gateway + method + path to handler) and the envelope. */
public final class BackendServer {

    /** NONE ignores the Authorization header (login sends a stale one), OPTIONAL lets a guest in. */
    public enum Auth { NONE, OPTIONAL, REQUIRED }

    public interface Handler { Object handle(Call call) throws ApiError; }

    /** An error answered in the envelope (HTTP 200), with one of ResponseConverter's ids. */
    public static final class ApiError extends Exception {
        public static final int CREDENTIALS = 1000, NO_PREMIUM = 1002, NOT_CONFIRMED = 1003,
                WRONG_USER = 1004, SUBSCRIPTION_NOT_VALID = 1800, BIKE_NOT_FOUND = 4001, SERVER = 5000;
        private static final long serialVersionUID = 1L;
        final int id;
        public ApiError(int id, String description) { super(description); this.id = id; }
    }

    /** An answer sent as it is, without the envelope (the music API, media files). */
    public static final class Raw {
        final String type; final byte[] bytes;
        public Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final BackendServer server;
        public final String gateway, sport, method, path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final Store.Account account; // null for a guest or on Auth.NONE routes
        public final long now = System.currentTimeMillis();
        public String authorization = ""; // the Authorization header as sent

        Call(BackendServer server, String gateway, String method, String path,
             Map<String, String> query, JsonObject body, Store.Account account) {
            this.server = server; this.gateway = gateway; this.sport = Catalogue.sportOf(gateway);
            this.method = method; this.path = path; this.query = query; this.body = body;
            this.account = account;
        }

        public Store store() { return server.store; }
        public Catalogue catalogue() { return server.catalogue; }
        public String q(String name) { String v = query.get(name); return v == null ? "" : v; }

        public String need(String name) throws ApiError {
            String v = q(name).isEmpty() ? Store.str(body, name) : q(name);
            if (v.isEmpty()) throw new ApiError(ApiError.SERVER, "missing parameter " + name);
            return v;
        }

        /** The caller's profile with that id; "" means none; someone else's or unknown is 1004. */
        public Store.Profile profile(String id) throws ApiError {
            if (id == null || id.isEmpty()) return null;
            Store.Profile p = server.store.profiles.get(id);
            if (p == null || account == null || !p.accountId.equals(account.userId))
                throw new ApiError(ApiError.WRONG_USER, "wrong profile id");
            return p;
        }
    }

    private static final class Route {
        final Auth auth; final Handler handler;
        Route(Auth auth, Handler handler) { this.auth = auth; this.handler = handler; }
    }

    private static final String[][] PREFIXES = {
        {"/7digital/1.2/", "digital"}, {"/media/", "media"}, {"/treadmill/api/", "treadmill"}, {"/active/api/", "active"}, {"/boxing/api/", "boxing"},
        {"/api/", "main"}};

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    final Store store;
    final Catalogue catalogue;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        long now = System.currentTimeMillis();
        JsonObject seed = Catalogue.readSeed();
        catalogue = new Catalogue(seed, now);
        store = new Store();
        store.loadAccounts(seed.getAsJsonArray("accounts"), now);
        Api.install(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    public int port() { return http.getAddress().getPort(); }

    /** e.g. baseUrl("treadmill") = http://127.0.0.1:PORT/treadmill/api/ */
    public String baseUrl(String gateway) {
        for (String[] p : PREFIXES) if (p[1].equals(gateway)) return "http://127.0.0.1:" + port() + p[0];
        throw new IllegalArgumentException(gateway);
    }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Registers a handler on each of the comma-separated gateways. */
    public void on(String gateways, String method, String path, Auth auth, Handler handler) {
        for (String g : gateways.split(",")) routes.put(key(g.trim(), method, path), new Route(auth, handler));
    }

    private static String key(String gateway, String method, String path) {
        return gateway + " " + method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath(), gateway = null, path = null;
            for (String[] p : PREFIXES) {
                if (raw.startsWith(p[0])) { gateway = p[1]; path = decode(raw.substring(p[0].length())); break; }
            }
            Route route = gateway == null ? null : routes.get(key(gateway, ex.getRequestMethod(), path));
            if (route == null) { send(ex, 404, envelope(null, 404, "no such endpoint: " + raw)); return; }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            token = token == null ? "" : token.trim();
            if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String text = readBody(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(text));
                text = "";
            }
            Object answer;
            int status = 200;
            synchronized (store) {
                Store.Account account = route.auth == Auth.NONE ? null : store.accountForToken(token);
                if (account == null && (route.auth == Auth.REQUIRED || (route.auth == Auth.OPTIONAL && !token.isEmpty()))) {
                    status = 401;
                    answer = envelope(null, 401, "missing or unknown token");
                } else {
                    try {
                        JsonObject body = null;
                        if (!text.trim().isEmpty()) {
                            JsonElement parsed = JsonParser.parseString(text);
                            if (!parsed.isJsonObject()) throw new ApiError(ApiError.SERVER, "body is not a JSON object");
                            body = parsed.getAsJsonObject();
                        }
                        Call call = new Call(this, gateway, ex.getRequestMethod(), path, query,
                                body == null ? new JsonObject() : body, account);
                        call.authorization = token;
                        Object result = route.handler.handle(call);
                        answer = result instanceof Raw ? result : envelope(result, 0, null);
                    } catch (ApiError e) {
                        answer = envelope(null, e.id, e.getMessage());
                    } catch (RuntimeException e) {
                        answer = envelope(null, ApiError.SERVER, "server error: " + e);
                    }
                }
            }
            send(ex, status, answer);
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> envelope(Object data, int errorId, String description) {
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        env.put("data", data);
        if (description == null) env.put("error", null);
        else env.put("error", Store.map("id", errorId, "description", description));
        return env;
    }

    private static void send(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = answer instanceof Raw ? ((Raw) answer).bytes : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof Raw ? ((Raw) answer).type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) q.put(decode(pair), "");
            else q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); }
        catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in listening; main gateway " + s.baseUrl("main")
                + " (also " + s.baseUrl("treadmill") + ", " + s.baseUrl("active") + ", " + s.baseUrl("boxing") + ")");
    }
}
