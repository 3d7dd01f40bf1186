/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on loopback (the
 * JDK's com.sun.net.httpserver, no other library) that does the real work from each request with
 * state kept in memory. It checks the Access-Sign header as the app's CommonHeaderInterceptor
 * builds it and answers in the envelope that the app's ApiResponse reads:
 *   success {"code":0,"msg":"ok","data":...}, refusal {"code":N,"msg":"..."} (N not 0, 1 or 200).
 * Endpoints live in a table of "METHOD path" -> handler; each area class (UserApi, PlatformApi)
 * registers its own. Runs alone too: java backend.BackendServer [port] [--access-id=ID]
 * [--secret=S] [--account=username:password:phone]...
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {
    /** One endpoint: returns the reply's "data", or throws Call.Failure to refuse. */
    public interface Handler {
        Object handle(Call call) throws Call.Failure;
    }

    private final HttpServer http;
    private final String accessId;
    private final String accessSecret;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Accounts accounts = new Accounts();
    private final PlatformApi platform = new PlatformApi();
    private final ConfigApi config = new ConfigApi();
    private final LanguagePackApi languagePacks;
    private final ReportApi reports = new ReportApi();
    private final SandboxApi sandbox = new SandboxApi();
    private final LanguageRecognitionApi recognition = new LanguageRecognitionApi();

    private BackendServer(int port, String accessId, String accessSecret) throws IOException {
        this.accessId = accessId == null ? "" : accessId;
        this.accessSecret = accessSecret == null ? "" : accessSecret;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        new UserApi(accounts).register(this);
        new SignInApi(accounts, this).register(this);
        platform.register(this);
        new ProfileApi(accounts).register(this);
        config.register(this);
        (languagePacks = new LanguagePackApi(this)).register(this);
        reports.register(this);
        new TranslationApi().register(this);
        sandbox.register(this);
        recognition.register(this);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port), with empty AccessId and secret. */
    public static BackendServer start(int port) {
        return start(port, "", "");
    }

    /** Starts on 127.0.0.1; accessId and accessSecret are the app's EnvConfig ACCESS_ID / ACCESS_SECRET. */
    public static BackendServer start(int port, String accessId, String accessSecret) {
        try {
            BackendServer server = new BackendServer(port, accessId, accessSecret);
            server.http.start();
            server.record("backend listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the log lines so far: one per request (method, path, outcome). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Creates an account (for tests) and returns its user id. */
    public int addAccount(String username, String password, String phone) {
        int id = accounts.add(username, password, phone);
        record("account " + id + " added: " + username + " / " + phone);
        return id;
    }

    /** The accounts and tokens, for tests to set up or inspect. */
    public Accounts accounts() {
        return accounts;
    }

    /** The ad config the splash's ad list answers from: a JSON array of ad objects; null = none. */
    public void setAdConfig(String jsonArray) {
        platform.setAdConfig(jsonArray);
    }

    /** Sets the common config value the app reads under key (as the backend stores it); null removes it. */
    public void setConfig(String key, String value) {
        config.setConfig(key, value);
    }

    /** The language packs (zips and their manifest), for tests to set up or inspect. */
    public LanguagePackApi languagePacks() {
        return languagePacks;
    }

    /** Serves plain files (no envelope, no signature) under a path prefix such as "/packs/". */
    void files(String pathPrefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(pathPrefix, handler);
    }

    /** Adds a line to the server's log. */
    void note(String line) {
        record(line);
    }

    /** The reports (form fields) received on a report path, e.g. "analytics/events", oldest first. */
    public List<Map<String, String>> reports(String path) {
        return reports.reports(path);
    }

    /** The languages that the recognize-language endpoints answered, in order. */
    public List<String> recognizedLanguages() {
        return recognition.answers();
    }

    /** The translation time granted for reward ads in the sandbox, for tests to inspect. */
    public SandboxApi sandbox() {
        return sandbox;
    }

    /** Adds an endpoint; path is written as in the app's Retrofit interfaces (no leading '/'). */
    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String fullPath = ex.getRequestURI().getPath(); // decoded, as the app signs it
        String path = fullPath.startsWith("/") ? fullPath.substring(1) : fullPath;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        String note = null;
        try {
            Handler handler = routes.get(method + " " + path);
            if (handler == null) {
                status = hasPath(path) ? 405 : 404;
                throw new Call.Failure(status, status == 405 ? "method not allowed" : "no such endpoint");
            }
            checkSignature(ex.getRequestHeaders(), fullPath);
            Call call;
            try {
                call = new Call(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            } catch (IllegalArgumentException e) {
                throw new Call.Failure(Call.Failure.MISSING_PARAM, "bad request: " + e.getMessage());
            }
            try {
                Object data = handler.handle(call);
                envelope.put("code", 0);
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } finally {
                note = call.note;
            }
        } catch (Call.Failure f) {
            envelope.put("code", f.code);
            envelope.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope.put("code", Call.Failure.SERVER_ERROR);
            envelope.put("msg", "server error: " + e);
        }
        record(method + " " + fullPath + " -> " + (status != 200 ? "HTTP " + status : envelope.get("code"))
                + " " + envelope.get("msg") + (note == null ? "" : " (" + note + ")"));
        byte[] out = Json.write(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * As CommonHeaderInterceptor builds it: Access-Sign = md5hex(md5hex("acme" + AccessId + ":" +
     * decoded path + ":" + Access-Timestamp) + secret), over the path only (no query, no body). The
     * AccessId header must be this server's accessId.
     */
    private void checkSignature(Headers headers, String fullPath) throws Call.Failure {
        String id = headers.getFirst("AccessId");
        String timestamp = headers.getFirst("Access-Timestamp");
        String sign = headers.getFirst("Access-Sign");
        if (sign == null || timestamp == null) {
            throw new Call.Failure(Call.Failure.BAD_SIGNATURE, "missing signature");
        }
        if (!accessId.equals(id == null ? "" : id)) {
            throw new Call.Failure(Call.Failure.BAD_SIGNATURE, "unknown AccessId");
        }
        String expected = md5hex(md5hex("acme" + accessId + ":" + fullPath + ":" + timestamp) + accessSecret);
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                sign.trim().toLowerCase(java.util.Locale.ROOT).getBytes(StandardCharsets.UTF_8))) {
            throw new Call.Failure(Call.Failure.BAD_SIGNATURE, "bad signature");
        }
    }

    private boolean hasPath(String path) {
        for (String key : routes.keySet()) {
            if (key.substring(key.indexOf(' ') + 1).equals(path)) return true;
        }
        return false;
    }

    static String md5hex(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void record(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[backend] " + line);
    }

    public static void main(String[] args) {
        int port = 8080;
        String id = "";
        String secret = "";
        List<String[]> accounts = new ArrayList<>();
        for (String arg : args) {
            if (arg.startsWith("--access-id=")) id = arg.substring("--access-id=".length());
            else if (arg.startsWith("--secret=")) secret = arg.substring("--secret=".length());
            else if (arg.startsWith("--account=")) accounts.add(arg.substring("--account=".length()).split(":", 3));
            else port = Integer.parseInt(arg);
        }
        BackendServer server = start(port, id, secret);
        for (String[] a : accounts) {
            server.addAccount(a[0], a.length > 1 ? a[1] : "", a.length > 2 ? a[2] : "");
        }
    }
}
