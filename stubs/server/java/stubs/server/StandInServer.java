// Stands in for the app's backend (RheumaHelperInterface: auth, users, tool catalogue, newsfeed,
// ads) and for the library's PDF report service (IToolsAPIInterface), on the JDK's HttpServer.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. All paths are relative to {@link #baseUrl()}; the query parameters the
 * app adds to every call (app_id, os_version) are ignored.
 *
 * <ul>
 * <li>POST v4/auth {email, password, type} → 200 AuthResponse {access_token, user_id, user, expires_at};
 *     401 {error, message} for a wrong e-mail or password, 400 for a malformed body.</li>
 * <li>POST v4/users {user: {..., email, password}} → 200 CreateUserResponse {access_token, user_id, user,
 *     expires_at}; 422 {error, message} when the e-mail is taken or email/password are missing.</li>
 * <li>GET v4/users?access_token[&amp;full_download] → 200 User; PUT v4/users?access_token with a User or
 *     {email_consent} → 200 User; DELETE v4/users?access_token → 200 {"message": "User deleted"};
 *     an unknown or missing token → 401 {error, message}.</li>
 * <li>GET v4/users/validate_email?email= → 200 {"valid": true} when free, 422 {error, message} when taken.</li>
 * <li>GET v6/tools?language[&amp;access_token] → 200 [Tool...] (every data/tools/*.json record, with json_spec)
 *     and an ETag; 304 without a body when If-None-Match matches.</li>
 * <li>GET v4/newsfeed[?access_token][&amp;cleared_story_ids[]=...] → 200 [[NewsItem...]...] from data/news.json
 *     without the cleared stories (matched by id or story_name), ETag / 304 likewise.</li>
 * <li>POST v4/newsfeed/results ButtonStoryResult → 200 {"status": "recorded"}; kept in {@link #storyResults()}.</li>
 * <li>GET v4/ads → 200 [Ad...] from data/ads.json, ETag / 304 likewise.</li>
 * <li>GET files/{name} → the file from data/files/.</li>
 * <li>POST api/reports/tools/{toolId} CreateExportResultsBody → 200 application/pdf, with
 *     Content-Disposition "{toolId}-report.pdf" (the app uses the header's value as the file name).</li>
 * </ul>
 *
 * In data/news.json, data/ads.json and data/tools, "{{base_url}}" is replaced by the URL the
 * request came in on, so links to data/files work from an emulator as well as from a test.
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 8780;
    public static final String BASE_URL_PLACEHOLDER = "{{base_url}}";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern REPORT_PATH = Pattern.compile("api/reports/tools/([^/]+)");
    private static final Pattern FILE_PATH = Pattern.compile("files/([A-Za-z0-9_][A-Za-z0-9._-]*)");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final UserStore users = new UserStore();
    private final List<JsonObject> storyResults = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean verbose;

    private StandInServer(HttpServer server, ExecutorService executor, Path dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    /** Starts the server on 127.0.0.1 at the port (0 = any free port) with the default data folder. */
    public static StandInServer start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    /**
     * Starts the server on the port (0 = any free port) serving the given data folder. It listens on
     * 127.0.0.1 unless the system property standin.host names another address (e.g. 0.0.0.0).
     */
    public static StandInServer start(int port, Path dataDir) throws IOException {
        String host = System.getProperty("standin.host", "127.0.0.1");
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        StandInServer standIn = new StandInServer(httpServer, executor, dataDir.toAbsolutePath().normalize());
        httpServer.createContext("/", standIn::handle);
        httpServer.setExecutor(executor);
        httpServer.start();
        return standIn;
    }

    /** The data folder: the system property standin.data, else stubs/server/data found from the working folder up. */
    public static Path defaultDataDir() {
        String property = System.getProperty("standin.data");
        if (property != null && !property.isEmpty()) return Paths.get(property);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) return candidate;
        }
        return dir.resolve("stubs/server/data");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8780/" — the base URL for both Retrofit clients. */
    public String baseUrl() {
        String host = server.getAddress().getAddress().isAnyLocalAddress()
                ? "127.0.0.1" : server.getAddress().getAddress().getHostAddress();
        return "http://" + host + ":" + port() + "/";
    }

    public Path dataDir() {
        return dataDir;
    }

    /** The users and tokens. */
    public UserStore users() {
        return users;
    }

    /** Copies of the ButtonStoryResult bodies posted to v4/newsfeed/results, oldest first. */
    public List<JsonObject> storyResults() {
        synchronized (storyResults) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject result : storyResults) copy.add(result.deepCopy());
            return copy;
        }
    }

    /**
     * The requests received, oldest first, each as "METHOD /path?query" (the raw request URI),
     * followed by the status once answered (e.g. "GET /v6/tools?language=en 304").
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Logs each request to standard output. */
    public StandInServer verbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Starts the server on the port given as the first argument, else by the system property
     * standin.port (for mvn exec:java, whose -Dexec.args would also replace the arguments of the
     * build's aapt step), else 8780, and prints its base URL.
     */
    public static void main(String[] args) throws Exception {
        String portText = args.length > 0 ? args[0] : System.getProperty("standin.port", String.valueOf(DEFAULT_PORT));
        int port = Integer.parseInt(portText.trim());
        StandInServer standIn = start(port).verbose(true);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("Stand-in server (data: " + standIn.dataDir() + ") listening on " + standIn.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------

    /** A reply with a status and an error code and message, as {"error": code, "message": message}. */
    private static final class HttpError extends Exception {
        final int status;
        final String code;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 500;
        int request;
        synchronized (requests) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            request = requests.size() - 1;
        }
        try {
            String path = exchange.getRequestURI().getRawPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
            status = route(exchange, exchange.getRequestMethod().toUpperCase(), path, query);
        } catch (HttpError e) {
            status = e.status;
            sendJson(exchange, e.status, error(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, error("server_error", String.valueOf(e)));
        } finally {
            requests.set(request, requests.get(request) + " " + status);
            if (verbose)
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
            exchange.close();
        }
    }

    private int route(HttpExchange ex, String method, String path, Map<String, List<String>> query)
            throws IOException, HttpError {
        switch (path) {
            case "v4/auth":
                requireMethod(method, "POST");
                return auth(ex);
            case "v4/users":
                switch (method) {
                    case "POST":
                        return createUser(ex);
                    case "GET":
                        return sendJson(ex, 200, users.get(authorizedUser(query)));
                    case "PUT":
                        return updateUser(ex, query);
                    case "DELETE":
                        users.delete(authorizedUser(query));
                        JsonObject deleted = new JsonObject();
                        deleted.addProperty("message", "User deleted");
                        return sendJson(ex, 200, deleted);
                    default:
                        throw methodNotAllowed();
                }
            case "v4/users/validate_email":
                requireMethod(method, "GET");
                return validateEmail(ex, query);
            case "v6/tools":
                requireMethod(method, "GET");
                return sendWithETag(ex, tools(ex), first(query, "language"));
            case "v4/newsfeed":
                requireMethod(method, "GET");
                return sendWithETag(ex, newsfeed(ex, query), "");
            case "v4/newsfeed/results":
                requireMethod(method, "POST");
                return storyResult(ex);
            case "v4/ads":
                requireMethod(method, "GET");
                return sendWithETag(ex, readDataJson(ex, "ads.json"), "");
            default:
                break;
        }
        Matcher report = REPORT_PATH.matcher(path);
        if (report.matches()) {
            requireMethod(method, "POST");
            // a "+" in a path is itself (tool ids such as RecurrentFevers+CAPS), not an encoded space
            return report(ex, URLDecoder.decode(report.group(1).replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        Matcher file = FILE_PATH.matcher(path);
        if (file.matches()) {
            requireMethod(method, "GET");
            return file(ex, file.group(1));
        }
        throw new HttpError(404, "not_found", "No such endpoint: " + path);
    }

    // --- auth and users --------------------------------------------------------------------------

    private int auth(HttpExchange ex) throws IOException, HttpError {
        JsonObject body = readObject(ex);
        String email = UserStore.string(body, "email");
        String password = UserStore.string(body, "password");
        if (email == null || email.isBlank() || password == null || password.isEmpty())
            throw new HttpError(400, "invalid_request", "email and password are required.");
        JsonObject user = users.authenticate(email, password);
        if (user == null) throw new HttpError(401, "invalid_credentials", "Invalid e-mail or password.");
        return sendJson(ex, 200, tokenResponse(user));
    }

    private int createUser(HttpExchange ex) throws IOException, HttpError {
        JsonObject body = readObject(ex);
        JsonElement user = body.get("user");
        if (user == null || !user.isJsonObject())
            throw new HttpError(422, "invalid_user", "The request has no user object.");
        try {
            return sendJson(ex, 200, tokenResponse(users.create(user.getAsJsonObject())));
        } catch (UserStore.UserException e) {
            throw new HttpError(e.status(), e.code(), e.getMessage());
        }
    }

    private int updateUser(HttpExchange ex, Map<String, List<String>> query) throws IOException, HttpError {
        int userId = authorizedUser(query);
        try {
            return sendJson(ex, 200, users.update(userId, readObject(ex)));
        } catch (UserStore.UserException e) {
            throw new HttpError(e.status(), e.code(), e.getMessage());
        }
    }

    private int validateEmail(HttpExchange ex, Map<String, List<String>> query) throws IOException, HttpError {
        String email = first(query, "email");
        if (email == null || email.isBlank() || !email.contains("@"))
            throw new HttpError(422, "invalid_email", "A valid e-mail address is required.");
        if (users.isEmailTaken(email))
            throw new HttpError(422, "email_taken", "The e-mail address is already registered.");
        JsonObject valid = new JsonObject();
        valid.addProperty("valid", true);
        return sendJson(ex, 200, valid);
    }

    /** {access_token, user_id, user, expires_at} with a new token for the user. */
    private JsonObject tokenResponse(JsonObject user) {
        int userId = user.get("id").getAsInt();
        UserStore.Token token = users.issueToken(userId);
        JsonObject response = new JsonObject();
        response.addProperty("access_token", token.accessToken());
        response.addProperty("user_id", userId);
        response.add("user", user);
        response.addProperty("expires_at", token.expiresAt().toString());
        return response;
    }

    private int authorizedUser(Map<String, List<String>> query) throws HttpError {
        Integer userId = users.userIdForToken(first(query, "access_token"));
        if (userId == null) throw new HttpError(401, "invalid_token", "Unknown or expired access token.");
        return userId;
    }

    // --- catalogue, newsfeed, ads, files ---------------------------------------------------------

    /**
     * Every data/tools/*.json record, in file name order, with {{base_url}} replaced as in
     * readDataJson. A file that does not parse is skipped.
     */
    private JsonArray tools(HttpExchange ex) throws IOException {
        JsonArray list = new JsonArray();
        Path dir = dataDir.resolve("tools");
        if (!Files.isDirectory(dir)) return list;
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.json")) {
            stream.forEach(files::add);
        }
        Collections.sort(files);
        String baseUrl = requestBaseUrl(ex);
        for (Path file : files) {
            try {
                list.add(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8).replace(BASE_URL_PLACEHOLDER, baseUrl)));
            } catch (JsonParseException | IOException e) {
                System.err.println("stand-in server: skipping " + file + ": " + e.getMessage());
            }
        }
        return list;
    }

    private JsonArray newsfeed(HttpExchange ex, Map<String, List<String>> query) throws IOException, HttpError {
        Set<String> cleared = new HashSet<>();
        cleared.addAll(query.getOrDefault("cleared_story_ids[]", List.of()));
        cleared.addAll(query.getOrDefault("cleared_story_ids", List.of()));
        JsonArray feed = readDataJson(ex, "news.json").getAsJsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement group : feed) {
            JsonArray kept = new JsonArray();
            for (JsonElement item : group.getAsJsonArray()) {
                if (!isCleared(item.getAsJsonObject(), cleared)) kept.add(item);
            }
            if (!kept.isEmpty()) result.add(kept);
        }
        return result;
    }

    private static boolean isCleared(JsonObject item, Set<String> cleared) {
        if (cleared.isEmpty()) return false;
        JsonElement id = item.get("id");
        if (id != null && id.isJsonPrimitive() && id.getAsInt() != 0 && cleared.contains(id.getAsString()))
            return true;
        JsonElement behaviour = item.get("behaviour");
        if (behaviour != null && behaviour.isJsonObject()) {
            String storyName = UserStore.string(behaviour.getAsJsonObject(), "story_name");
            return storyName != null && cleared.contains(storyName);
        }
        return false;
    }

    private int storyResult(HttpExchange ex) throws IOException, HttpError {
        JsonObject body = readObject(ex);
        JsonElement storyId = body.get("story_id");
        String answerId = UserStore.string(body, "answer_id");
        if (storyId == null || !storyId.isJsonPrimitive() || answerId == null || answerId.isEmpty())
            throw new HttpError(422, "invalid_result", "story_id and answer_id are required.");
        JsonObject recorded = body.deepCopy();
        recorded.addProperty("received_at", Instant.now().toString());
        storyResults.add(recorded);
        JsonObject ok = new JsonObject();
        ok.addProperty("status", "recorded");
        return sendJson(ex, 200, ok);
    }

    private int file(HttpExchange ex, String name) throws IOException, HttpError {
        Path file = dataDir.resolve("files").resolve(name).normalize();
        if (!file.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(file))
            throw new HttpError(404, "not_found", "No such file: " + name);
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".pdf") ? "application/pdf"
                : lower.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        if (type.equals("application/pdf"))
            ex.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + name + "\"");
        return send(ex, 200, type, Files.readAllBytes(file));
    }

    /** A JSON file of the data folder, with {{base_url}} replaced by this request's base URL. */
    private JsonElement readDataJson(HttpExchange ex, String name) throws IOException, HttpError {
        Path file = dataDir.resolve(name);
        if (!Files.isRegularFile(file)) throw new HttpError(500, "no_data", "Missing data file " + file);
        String text = Files.readString(file, StandardCharsets.UTF_8).replace(BASE_URL_PLACEHOLDER, requestBaseUrl(ex));
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw new HttpError(500, "bad_data", "Data file " + name + " does not parse: " + e.getMessage());
        }
    }

    /** The base URL as the client sees it, from the Host header. */
    private String requestBaseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank() || !host.matches("[A-Za-z0-9.:\\[\\]-]+")) return baseUrl();
        return "http://" + host + "/";
    }

    // --- reports ---------------------------------------------------------------------------------

    private int report(HttpExchange ex, String toolId) throws IOException, HttpError {
        JsonObject body = readObject(ex);
        byte[] pdf;
        try {
            pdf = ReportPdf.build(toolId, body);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "invalid_report", e.getMessage());
        }
        String fileName = toolId.replaceAll("[^A-Za-z0-9._+-]", "_") + "-report.pdf";
        ex.getResponseHeaders().set("Content-Disposition", fileName);
        return send(ex, 200, "application/pdf", pdf);
    }

    // --- HTTP helpers ----------------------------------------------------------------------------

    /** Sends the JSON with an ETag (a hash of the JSON and the extra key), or 304 when If-None-Match matches. */
    private int sendWithETag(HttpExchange ex, JsonElement json, String extraKey) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        String eTag = eTag(bytes, extraKey == null ? "" : extraKey);
        ex.getResponseHeaders().set("ETag", eTag);
        if (matches(ex.getRequestHeaders().getFirst("If-None-Match"), eTag)) {
            ex.sendResponseHeaders(304, -1);
            return 304;
        }
        return send(ex, 200, "application/json; charset=utf-8", bytes);
    }

    static String eTag(byte[] content, String extraKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(content);
            digest.update((byte) 0);
            digest.update(extraKey.getBytes(StandardCharsets.UTF_8));
            return "\"" + HexFormat.of().formatHex(digest.digest()).substring(0, 32) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(String ifNoneMatch, String eTag) {
        if (ifNoneMatch == null || ifNoneMatch.isBlank()) return false;
        String bare = eTag.substring(1, eTag.length() - 1);
        for (String candidate : ifNoneMatch.split(",")) {
            String c = candidate.trim();
            if (c.startsWith("W/")) c = c.substring(2);
            if (c.equals("*") || c.equals(eTag) || c.equals(bare)) return true;
        }
        return false;
    }

    private static int sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        return send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        return status;
    }

    private static JsonObject readObject(HttpExchange ex) throws IOException, HttpError {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) throw new HttpError(400, "invalid_body", "The body must be a JSON object.");
            return json.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new HttpError(400, "invalid_body", "The body is not JSON: " + e.getMessage());
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        error.addProperty("message", message);
        return error;
    }

    private static void requireMethod(String method, String expected) throws HttpError {
        if (!expected.equals(method)) throw methodNotAllowed();
    }

    private static HttpError methodNotAllowed() {
        return new HttpError(405, "method_not_allowed", "Method not allowed.");
    }

    /** The query's parameters, decoded, each with all its values in order. */
    static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return map;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
