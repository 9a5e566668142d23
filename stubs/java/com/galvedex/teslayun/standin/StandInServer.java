/*
 * Stands in for the Teslayun cloud backend: the server behind IRequestServer's base URLs that keeps
 * accounts, companies, gensets, cats and members and commands generator sets. The real one cannot be
 * had, so this is a plain HTTP server on a loopback port (the JDK's com.sun.net.httpserver) that
 * answers the endpoints the app calls from a JSON store seeded from a file (default:
 * stubs/resources/standin/seed.json). Writes change the store; login checks account and password
 * against it. Verification codes go to no SMS or mail gateway: the stand-in keeps them and prints
 * them to its output; captcha images are drawn with their code. Every answer is the envelope {"success","code","msg","data"}. Nothing in it is canned
 * per test: what it answers comes only from the seed and from what was written since.
 */
package com.galvedex.teslayun.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    public static final String SERVER_PROPERTY = "teslayun.server";
    public static final String SEED_PROPERTY = "teslayun.seed";
    public static final String DEFAULT_SEED = "/standin/seed.json";
    public static final String COOKIE = "JSESSIONID";

    /** A special endpoint: gets the request, may add response headers, returns the whole envelope. */
    public interface Handler {
        JsonObject handle(Received request, Headers responseHeaders);
    }

    /** One request as the app sent it. */
    public static final class Received {
        public final String method;
        /** Request path without the leading slash, e.g. "login/signV5". */
        public final String path;
        /** Decoded query parameters (GET @QueryMap). */
        public final Map<String, String> query;
        /** JSON object body (or the multipart "jsonData" part) as a Map (Gson: numbers are Double); else null. */
        public final Map<String, Object> body;
        /** The parsed body as JSON, whatever its kind (@Body String / Long give primitives); JsonNull if none. */
        public final JsonElement json;
        /** Multipart part names, in order; empty for other bodies. */
        public final List<String> parts;
        /** The content of each multipart part that carries a file name, by part name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The JSESSIONID cookie the app sent, or null. */
        public final String cookie;

        Received(String method, String path, Map<String, String> query, JsonElement json, List<String> parts, String cookie) {
            this.method = method;
            this.path = path;
            this.query = Collections.unmodifiableMap(query);
            this.json = json;
            @SuppressWarnings("unchecked")
            Map<String, Object> map = json.isJsonObject() ? (Map<String, Object>) GSON.fromJson(json, Map.class) : null;
            this.body = map;
            this.parts = Collections.unmodifiableList(parts);
            this.cookie = cookie;
        }

        /** Body object fields plus query parameters. */
        public JsonObject params() {
            JsonObject p = json.isJsonObject() ? json.getAsJsonObject().deepCopy() : new JsonObject();
            query.forEach(p::addProperty);
            return p;
        }

        /** A parameter as text ("1" rather than "1.0" for whole numbers), or null. */
        public String param(String key) {
            return text(params().get(key));
        }

        @Override
        public String toString() {
            return method + " /" + path + (query.isEmpty() ? "" : " ?" + query) + " body=" + json
                    + (parts.isEmpty() ? "" : " parts=" + parts) + " cookie=" + cookie;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Paths answered even for a stale session: logging in again, and logging out. */
    public static final Set<String> SESSION_FREE = Set.of(
            "login/signV5", "login/signAutoV5", "login/out", "quick/loginappv5", "quick/loginwxv5");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final JsonObject store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    /** Files the stand-in serves, by path ("files/..."): the seed's, uploads, offered app versions. */
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** session id → account; stays after a later login of the same account so the old id is known stale. */
    private final Map<String, String> sessions = new HashMap<>();
    /** account → its current session id. */
    private final Map<String, String> currentSession = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String url;

    private StandInServer(JsonObject store) {
        this.store = store;
        for (String key : new String[]{"users", "companies"}) {
            if (!store.has(key)) store.add(key, new JsonArray());
        }
        for (String key : new String[]{"data", "writes", "deletes"}) {
            if (!store.has(key)) store.add(key, new JsonObject());
        }
        handlers.put("login/signV5", this::login);
        handlers.put("login/signAutoV5", this::login);
        handlers.put("login/out", this::logout);
        handlers.put("quick/sms", (r, out) -> sendCode(r, true, false));
        handlers.put("sms/get", (r, out) -> sendCode(r, false, false));
        handlers.put("sms/findPassword", (r, out) -> sendCode(r, true, true));
        handlers.put("quick/loginappv5", this::codeLogin);
        handlers.put("app/user/regist", this::register);
        handlers.put("login/resetPassword", this::resetPassword);
        handlers.put("user/updatePassword", this::updatePassword);
        handlers.put("user/changeAccount", this::changeAccount);
        handlers.put("lang/langset", this::setLanguage);
        handlers.put("file/uploadfile", this::upload);
        // "files": seeded files (pictures) by the path they are served at, their content in Base64.
        if (store.has("files")) {
            for (Map.Entry<String, JsonElement> f : store.getAsJsonObject("files").entrySet()) {
                files.put(f.getKey(), java.util.Base64.getDecoder().decode(f.getValue().getAsString()));
            }
        }
        // "desks": classes of this package (one per area of the app) whose static
        // register(StandInServer) adds that area's special handlers.
        if (store.has("desks")) {
            for (JsonElement desk : store.getAsJsonArray("desks")) {
                try {
                    Class.forName(StandInServer.class.getPackage().getName() + "." + desk.getAsString())
                            .getMethod("register", StandInServer.class).invoke(null, this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("stand-in desk " + desk, e);
                }
            }
        }
    }

    /** Starts on an ephemeral loopback port and points the app at it (system property teslayun.server). */
    public static StandInServer start(String seedPathOrNull) throws IOException {
        return start(0, seedPathOrNull);
    }

    public static StandInServer start(int port, String seedPathOrNull) throws IOException {
        StandInServer server = new StandInServer(loadSeed(seedPathOrNull));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        server.url = "http://127.0.0.1:" + server.http.getAddress().getPort();
        System.setProperty(SERVER_PROPERTY, server.url);
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (url.equals(System.getProperty(SERVER_PROPERTY))) System.clearProperty(SERVER_PROPERTY);
    }

    public String url() {
        return url;
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    /** The requests received on one path (without leading slash). */
    public List<Received> received(String path) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) if (r.path.equals(path)) out.add(r);
        return out;
    }

    public void clearReceived() {
        received.clear();
    }

    /** The live store (seed layout). Lock on this server while changing it from outside. */
    public Map<String, byte[]> files() {
        return files;
    }

    public JsonObject store() {
        return store;
    }

    /** Special handlers by path; put more here. */
    public Map<String, Handler> handlers() {
        return handlers;
    }

    /** The account whose current session the request carries, or null. */
    public synchronized String accountOf(Received r) {
        String account = r.cookie == null ? null : sessions.get(r.cookie);
        return account != null && r.cookie.equals(currentSession.get(account)) ? account : null;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject o = envelope(true, 200, "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = envelope(false, code, msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject envelope(boolean success, int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            Received r = read(ex);
            received.add(r);
            byte[] file = files.get(r.path);
            if (file == null && r.path.startsWith("files/")) {
                ex.sendResponseHeaders(404, -1); // a file it does not have
                ex.close();
                return;
            }
            if ("sms/imagecode".equals(r.path) || file != null) {
                byte[] png = file != null ? file : captcha(r.query.get("deviceId"));
                ex.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(png);
                }
                return;
            }
            synchronized (this) {
                reply = dispatch(r, ex.getResponseHeaders());
            }
        } catch (RuntimeException e) {
            reply = fail(500, "stand-in error: " + e);
        }
        stripPasswords(reply);
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Received read(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String rawPath = uri.getScheme() == null && uri.getRawAuthority() != null
                ? uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath(); // "//x/y" parses as authority x
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8).replaceFirst("^/+", "");
        Map<String, String> query = decodeForm(ex.getRequestURI().getRawQuery());
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        JsonElement json = JsonNull.INSTANCE;
        List<String> parts = new ArrayList<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            json = multipart(bytes, ex.getRequestHeaders().getFirst("Content-Type"), parts, files);
        } else if (bytes.length > 0) {
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded") && !text.trim().matches("(?s)[\\[{\"].*")) {
                JsonObject form = new JsonObject();
                decodeForm(text).forEach(form::addProperty);
                json = form;
            } else {
                json = parseLenient(text);
            }
        }
        String cookie = null;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) cookie = kv[1];
                }
            }
        }
        Received r = new Received(ex.getRequestMethod(), path, query, json, parts, cookie);
        r.files.putAll(files);
        return r;
    }

    /** Part names into {@code names}, file parts into {@code files}; returns the "jsonData" part as JSON (JsonNull if absent). */
    private static JsonElement multipart(byte[] bytes, String contentType, List<String> names, Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return JsonNull.INSTANCE;
        JsonElement json = JsonNull.INSTANCE;
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = PART_NAME.matcher(part.substring(0, split));
            if (!name.find()) continue;
            names.add(name.group(1));
            if (part.substring(0, split).contains("filename=")) {
                files.put(name.group(1), part.substring(split + 4).replaceFirst("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1));
            }
            if (name.group(1).equals("jsonData")) {
                String content = part.substring(split + 4).replaceFirst("\r\n$", "");
                json = parseLenient(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return json;
    }

    private static JsonElement parseLenient(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    // ---------------------------------------------------------------- dispatch

    private JsonObject dispatch(Received r, Headers out) {
        Handler handler = handlers.get(r.path);
        if (!SESSION_FREE.contains(r.path) && r.cookie != null && sessions.containsKey(r.cookie) && accountOf(r) == null) {
            return fail(20001, "Your account has logged in on another device");
        }
        if (handler != null) return handler.handle(r, out);
        JsonObject data = store.getAsJsonObject("data");
        String write = text(store.getAsJsonObject("writes").get(r.path));
        String delete = text(store.getAsJsonObject("deletes").get(r.path));
        if (write != null) {
            JsonObject stored = write(write, r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject());
            return ok(data.has(r.path) ? resolve(data.get(r.path), r) : stored.deepCopy());
        }
        if (delete != null) {
            delete(delete, r.params());
            return ok(data.has(r.path) ? resolve(data.get(r.path), r) : null);
        }
        if (!data.has(r.path)) return fail(404, "unknown endpoint " + r.path);
        return ok(page(resolve(data.get(r.path), r), r.params()));
    }

    private JsonObject login(Received r, Headers out) {
        JsonObject params = r.params();
        String account = text(params.get("userAccount"));
        String password = text(params.get("password"));
        JsonObject user = null;
        for (JsonElement u : store.getAsJsonArray("users")) {
            if (account != null && account.equalsIgnoreCase(text(u.getAsJsonObject().get("userAccount")))) {
                user = u.getAsJsonObject();
            }
        }
        if (user == null || password == null || !password.equals(text(user.get("password")))) {
            return fail(20002, "Wrong account or password");
        }
        if (user.has("disabled") && user.get("disabled").getAsBoolean()) {
            return fail(20000, "This account has been disabled");
        }
        return openSession(user, r, out);
    }

    /** A new session for the user (any earlier one of the account turns stale); data = LoginVO. */
    private JsonObject openSession(JsonObject user, Received r, Headers out) {
        String key = text(user.get("userAccount"));
        String sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(sid, key);
        currentSession.put(key, sid);
        out.add("Set-Cookie", COOKIE + "=" + sid + "; Path=/");
        JsonElement extra = store.getAsJsonObject("data").get(r.path);
        JsonObject vo = extra != null && extra.isJsonObject() ? resolve(extra, r).getAsJsonObject() : new JsonObject();
        JsonObject copy = user.deepCopy();
        copy.remove("disabled");
        vo.add("user", copy);
        return ok(vo);
    }

    // ---------------------------------------------------------------- codes and accounts

    /** Image codes by device id, and the last SMS/mail code sent to each account. */
    private final Map<String, String> imageCodes = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final java.util.Random random = new java.util.Random();

    /** The code last sent to the account by SMS or mail (the stand-in has no gateway: it keeps it). */
    public synchronized String sentCode(String account) {
        return sentCodes.get(account == null ? null : account.toLowerCase());
    }

    /** The code drawn on the last captcha image served to the device. */
    public synchronized String imageCode(String deviceId) {
        return imageCodes.get(deviceId);
    }

    private synchronized byte[] captcha(String deviceId) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        imageCodes.put(deviceId, code);
        System.out.println("stand-in: image code for " + deviceId + " is " + code);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 96, 36);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 24));
        g.drawString(code, 18, 26);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private JsonObject user(String account) {
        for (JsonElement u : store.getAsJsonArray("users")) {
            if (account != null && account.equalsIgnoreCase(text(u.getAsJsonObject().get("userAccount")))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean codeMatches(Received r) {
        String account = r.param("userAccount");
        String code = r.param("code");
        return code != null && account != null && code.equals(sentCodes.get(account.toLowerCase()));
    }

    private JsonObject sendCode(Received r, boolean checkImage, boolean mustExist) {
        String account = r.param("userAccount");
        if (account == null || account.isEmpty()) return fail(500, "Please enter the account");
        if (checkImage) {
            String expected = imageCodes.get(r.param("deviceId"));
            if (expected == null || !expected.equalsIgnoreCase(String.valueOf(r.param("imageCode")))) {
                return fail(500, "Wrong image code");
            }
        }
        if (mustExist && user(account) == null) return fail(500, "Account does not exist");
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(account.toLowerCase(), code);
        System.out.println("stand-in: code for " + account + " is " + code);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject codeLogin(Received r, Headers out) {
        if (!codeMatches(r)) return fail(500, "Wrong verification code");
        JsonObject user = user(r.param("userAccount"));
        if (user == null) {
            if (r.param("openid") == null) return fail(500, "Account does not exist");
            user = newUser(r.param("userAccount"), null);
        }
        return openSession(user, r, out);
    }

    private JsonObject newUser(String account, String password) {
        JsonArray users = store.getAsJsonArray("users");
        long id = 1;
        for (JsonElement u : users) {
            Integer n = integer(u.getAsJsonObject().get("id"));
            if (n != null && n >= id) id = n + 1;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("userAccount", account);
        user.addProperty("name", account);
        if (password != null) user.addProperty("password", password);
        users.add(user);
        return user;
    }

    private JsonObject register(Received r, Headers out) {
        String account = r.param("userAccount");
        if (account == null || r.param("password") == null) return fail(500, "Please enter the account and password");
        if (user(account) != null) return fail(500, "Account already exists");
        newUser(account, r.param("password"));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject resetPassword(Received r, Headers out) {
        JsonObject user = user(r.param("userAccount"));
        if (user == null) return fail(500, "Account does not exist");
        if (!codeMatches(r)) return fail(500, "Wrong verification code");
        user.addProperty("password", r.param("password"));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject byId(String id) {
        for (JsonElement u : store.getAsJsonArray("users")) {
            if (id != null && id.equals(text(u.getAsJsonObject().get("id")))) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject updatePassword(Received r, Headers out) {
        JsonObject user = byId(r.param("id"));
        if (user == null || !String.valueOf(r.param("oldPassword")).equals(text(user.get("password")))) {
            return fail(500, "Wrong old password");
        }
        user.addProperty("password", r.param("password"));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject changeAccount(Received r, Headers out) {
        JsonObject user = byId(r.param("id"));
        if (user == null) return fail(500, "Account does not exist");
        if (user(r.param("userAccount")) != null) return fail(500, "Account already exists");
        if (!codeMatches(r)) return fail(500, "Wrong verification code");
        String old = text(user.get("userAccount"));
        user.addProperty("userAccount", r.param("userAccount"));
        // The account's current session goes on under its new name.
        String sid = currentSession.remove(old);
        if (sid != null) {
            currentSession.put(r.param("userAccount"), sid);
            sessions.put(sid, r.param("userAccount"));
        }
        return ok(JsonNull.INSTANCE);
    }

    /** The caller's language becomes the chosen one (the next login brings it); answers the data of the path, its texts. */
    private JsonObject setLanguage(Received r, Headers out) {
        JsonObject user = user(accountOf(r));
        if (user != null && r.param("langName") != null) user.addProperty("langName", r.param("langName"));
        return ok(resolve(store.getAsJsonObject("data").get(r.path), r));
    }

    /** Keeps each uploaded file, served at a path of its own; answers their URLs [{url}]. */
    private JsonObject upload(Received r, Headers out) {
        JsonArray kept = new JsonArray();
        for (byte[] content : r.files.values()) {
            String path = "files/upload/" + UUID.randomUUID().toString().replace("-", "");
            files.put(path, content);
            JsonObject file = new JsonObject();
            file.addProperty("url", url + "/" + path);
            kept.add(file);
        }
        return ok(kept);
    }

    private JsonObject logout(Received r, Headers out) {
        String account = r.cookie == null ? null : sessions.remove(r.cookie);
        if (account != null && r.cookie.equals(currentSession.get(account))) currentSession.remove(account);
        return ok(null);
    }

    // ---------------------------------------------------------------- store

    /** A JSON array in data, else at the top level (users, companies); created in data if missing. */
    public JsonArray collection(String name) {
        return collection(name, true);
    }

    /** A JSON array in data, else at the top level (users, companies); created in data if asked. */
    private JsonArray collection(String name, boolean create) {
        JsonObject data = store.getAsJsonObject("data");
        if (data.has(name) && data.get(name).isJsonArray()) return data.getAsJsonArray(name);
        if (store.has(name) && store.get(name).isJsonArray()) return store.getAsJsonArray(name);
        if (!create) return new JsonArray();
        JsonArray a = new JsonArray();
        data.add(name, a);
        return a;
    }

    /** Spec "collection", "collection#key" or "collection#bodyKey=itemField" (default "id"): {collection, bodyKey, itemField}. */
    private static String[] spec(String spec) {
        String[] s = spec.split("#", 2);
        String[] keys = (s.length > 1 ? s[1] : "id").split("=", 2);
        return new String[]{s[0], keys[0], keys.length > 1 ? keys[1] : keys[0]};
    }

    /** Merges the body into the item whose itemField equals body[bodyKey], else appends it (numbering "id" if absent). */
    private JsonObject write(String specText, JsonObject body) {
        String[] sp = spec(specText);
        JsonArray items = collection(sp[0], true);
        JsonElement key = body.get(sp[1]);
        JsonObject item = null;
        for (JsonElement e : items) {
            if (item == null && e.isJsonObject() && same(e.getAsJsonObject().get(sp[2]), key)) item = e.getAsJsonObject();
        }
        if (item == null) {
            item = new JsonObject();
            items.add(item);
            if (text(key) != null && !text(key).isEmpty()) item.add(sp[2], key.deepCopy());
        }
        for (Map.Entry<String, JsonElement> f : body.entrySet()) {
            if (sp[1].equals(sp[2]) || !f.getKey().equals(sp[1])) item.add(f.getKey(), f.getValue().deepCopy());
        }
        if (text(item.get("id")) == null || text(item.get("id")).isEmpty()) {
            item.addProperty("id", nextId(items));
        }
        return item;
    }

    /** One more than the highest numeric "id" of the items (1 for none). */
    public static long nextId(JsonArray items) {
        long max = 0;
        for (JsonElement e : items) {
            try {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
            } catch (RuntimeException ignored) {
                // non-numeric or missing id
            }
        }
        return max + 1;
    }

    /** Removes the items whose itemField is body[bodyKey] (one value, a list, or "1,2,3"). */
    private void delete(String specText, JsonObject params) {
        String[] sp = spec(specText);
        JsonElement ids = params.get(sp[1]);
        List<JsonElement> wanted = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(wanted::add);
        else if (text(ids) != null) for (String id : text(ids).split(",")) wanted.add(new JsonPrimitive(id.trim()));
        JsonArray items = collection(sp[0], false);
        for (int i = items.size() - 1; i >= 0; i--) {
            for (JsonElement id : wanted) {
                if (items.get(i).isJsonObject() && same(items.get(i).getAsJsonObject().get(sp[2]), id)) {
                    items.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Copies a data entry, replacing every {"$from": collection, "$match": {param: field}, "$raw": field,
     * "$one": bool} by the collection's items whose fields equal the request's params (and whose $raw field
     * equals a non-object body); with $one, the first of them or null.
     */
    private JsonElement resolve(JsonElement e, Received r) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(resolve(x, r));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (!o.has("$from")) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) out.add(f.getKey(), resolve(f.getValue(), r));
            return out;
        }
        JsonObject params = r.params();
        JsonObject match = o.has("$match") ? o.getAsJsonObject("$match") : new JsonObject();
        String raw = text(o.get("$raw"));
        JsonArray out = new JsonArray();
        for (JsonElement item : collection(text(o.get("$from")), false)) {
            boolean keep = item.isJsonObject();
            for (Map.Entry<String, JsonElement> m : match.entrySet()) {
                String wanted = text(params.get(m.getKey()));
                if (keep && wanted != null && !wanted.isEmpty()) {
                    keep = same(item.getAsJsonObject().get(text(m.getValue())), params.get(m.getKey()));
                }
            }
            if (keep && raw != null && r.json.isJsonPrimitive()) keep = same(item.getAsJsonObject().get(raw), r.json);
            if (keep) out.add(item.deepCopy());
        }
        boolean one = o.has("$one") && o.get("$one").getAsBoolean();
        return one ? (out.size() > 0 ? out.get(0) : JsonNull.INSTANCE) : out;
    }

    /** Applies "search" and page/rows (page is 1-based) to an array, or to the "list"/"rows" array of an object. */
    private static JsonElement page(JsonElement v, JsonObject params) {
        JsonObject holder = null;
        String field = null;
        if (v.isJsonObject()) {
            for (String f : new String[]{"list", "rows"}) {
                if (holder == null && v.getAsJsonObject().has(f) && v.getAsJsonObject().get(f).isJsonArray()) {
                    holder = v.getAsJsonObject();
                    field = f;
                }
            }
            if (holder == null) return v;
        } else if (!v.isJsonArray()) {
            return v;
        }
        JsonArray items = holder == null ? v.getAsJsonArray() : holder.getAsJsonArray(field);
        String search = text(params.get("search"));
        if (search != null && !search.isEmpty()) {
            JsonArray found = new JsonArray();
            for (JsonElement item : items) if (contains(item, search.toLowerCase())) found.add(item);
            items = found;
        }
        if (holder != null && holder.has("total")) holder.addProperty("total", items.size());
        Integer page = integer(params.get("page")), rows = integer(params.get("rows"));
        if (page != null && rows != null && rows > 0) {
            JsonArray slice = new JsonArray();
            long from = (long) (Math.max(page, 1) - 1) * rows;
            for (long i = from; i < Math.min(items.size(), from + rows); i++) slice.add(items.get((int) i));
            items = slice;
        }
        if (holder == null) return items;
        holder.add(field, items);
        return holder;
    }

    private static boolean contains(JsonElement item, String lowerNeedle) {
        if (!item.isJsonObject()) return text(item) != null && text(item).toLowerCase().contains(lowerNeedle);
        for (Map.Entry<String, JsonElement> f : item.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                    && v.getAsString().toLowerCase().contains(lowerNeedle)) return true;
        }
        return false;
    }

    private static void stripPasswords(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(StandInServer::stripPasswords);
        if (!e.isJsonObject()) return;
        e.getAsJsonObject().remove("password");
        e.getAsJsonObject().entrySet().forEach(f -> stripPasswords(f.getValue()));
    }

    private static boolean same(JsonElement a, JsonElement b) {
        return same(text(a), text(b));
    }

    /** The primitive equals the value as text, or as a number ("5" = 5 = 5.0); null never matches. */
    public static boolean same(JsonElement a, String b) {
        return same(text(a), b);
    }

    /** Equal as text, or as numbers ("5" = 5 = 5.0); null never matches. */
    public static boolean same(String x, String y) {
        if (x == null || y == null) return false;
        if (x.equals(y)) return true;
        try {
            return new BigDecimal(x).compareTo(new BigDecimal(y)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A primitive as text (whole numbers without ".0"), else null. */
    static String text(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            return d.stripTrailingZeros().scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString();
        }
        return p.getAsString();
    }

    private static Integer integer(JsonElement e) {
        try {
            return text(e) == null ? null : new BigDecimal(text(e)).intValue();
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static JsonObject loadSeed(String path) throws IOException {
        if (path == null) path = System.getProperty(SEED_PROPERTY);
        JsonObject seed;
        if (path != null && !path.isEmpty()) {
            try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(in).getAsJsonObject();
            }
        } else {
            seed = resource(DEFAULT_SEED);
        }
        // "include": more class-path seed files (one per area of the app), merged in: their arrays
        // are appended, their objects' keys added.
        if (seed.has("include")) {
            // By index: an included file's own includes are appended to this list as it is read.
            JsonArray include = seed.getAsJsonArray("include");
            for (int i = 0; i < include.size(); i++) {
                JsonObject part = resource("/standin/" + include.get(i).getAsString());
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    JsonElement mine = seed.get(e.getKey());
                    if (mine != null && mine.isJsonArray() && e.getValue().isJsonArray()) {
                        mine.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else if (mine != null && mine.isJsonObject() && e.getValue().isJsonObject()) {
                        for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                            JsonElement old = mine.getAsJsonObject().get(f.getKey());
                            if (old != null && old.isJsonArray() && f.getValue().isJsonArray()) {
                                old.getAsJsonArray().addAll(f.getValue().getAsJsonArray());
                            } else {
                                mine.getAsJsonObject().add(f.getKey(), f.getValue());
                            }
                        }
                    } else {
                        seed.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return seed;
    }

    private static JsonObject resource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) throw new IOException("no seed: neither a file nor the class-path resource " + name);
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Runs the stand-in alone: args [port [seed file]]; port 0 or none picks a free one. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Stand-in backend listening on " + server.url());
        Thread.currentThread().join();
    }
}
