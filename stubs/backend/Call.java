/*
 * Part of the stand-in for the app's backend (the real server can't be had): one request as an
 * endpoint handler sees it. Its parameters are the query string, plus the form fields of a
 * form-encoded body (Retrofit's @FieldMap), plus the top-level fields of a JSON body (@Body Map).
 * A handler that refuses a request throws Call.Failure, which the server turns into the error
 * envelope.
 */
package backend;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    public final String method;
    /** The decoded path without its leading '/', as the app's Retrofit interfaces write it. */
    public final String path;
    public final Map<String, String> params;
    /** The parsed JSON body, or null when the body was not JSON. */
    public final Object jsonBody;
    /** What the handler wants added to the server's log line (e.g. the user id), or null. */
    public String note;
    private final Headers headers;

    Call(String method, String path, String rawQuery, Headers headers, String body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(rawQuery, p);
        String contentType = headers.getFirst("Content-Type");
        Object json = null;
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(body, p);
        } else if (contentType != null && contentType.startsWith("application/json") && !body.isEmpty()) {
            json = Json.parse(body);
            if (json instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                    Object v = e.getValue();
                    if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) {
                        p.put(String.valueOf(e.getKey()), v == null ? "" : v.toString());
                    }
                }
            }
        }
        this.params = Collections.unmodifiableMap(p);
        this.jsonBody = json;
    }

    /** The parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter; a missing or blank one refuses the request with code MISSING_PARAM. */
    public String required(String name) throws Failure {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure(Failure.MISSING_PARAM, "missing parameter: " + name);
        }
        return value;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    private static void decodeForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * A refused request. Its code goes into the envelope's "code"; the app's ApiResponse takes any
     * code other than 0, 1 and 200 as a business failure and shows msg.
     */
    public static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        public static final int MISSING_PARAM = 400;
        public static final int BAD_TOKEN = 401;
        public static final int BAD_SIGNATURE = 403;
        public static final int SERVER_ERROR = 500;
        public static final int NO_ACCOUNT = 1001;
        public static final int WRONG_PASSWORD = 1002;

        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
