// Stand-in for the app's cloud (content, terms, skin records, plans, feedback...): a small HTTP server on 127.0.0.1
// that stores what is posted and returns it. The start command and the tests that need it start it on a free port.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReplacementServer {
    /** The setting that points the app's cloud clients at this server: its base URL, e.g. http://127.0.0.1:41234 */
    public static final String URL_PROPERTY = "mirror.cloud.url";

    /** One endpoint: answers a request with a JSON value (or a String for a plain body, or bytes for a file). */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A request as the endpoints see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        /** The body as sent (a file's bytes). */
        public final byte[] bytes;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (a form body becomes an object of its fields). */
        public JsonObject json() {
            if (body == null || body.isEmpty()) {
                return new JsonObject();
            }
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                return JsonParser.parseString(trimmed).getAsJsonObject();
            }
            JsonObject form = new JsonObject();
            parseQuery(trimmed).forEach(form::addProperty);
            return form;
        }

        /** A parameter from the query string, else from the body. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement value = json().get(name);
            return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
    }

    private static volatile ReplacementServer running;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> store = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();

    private ReplacementServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /**
     * Starts the server (once per class loader) and sets {@link #URL_PROPERTY}. Each Robolectric sandbox loads its own
     * copy of this class, so every call points the process-wide settings back at this copy's server.
     */
    public static synchronized ReplacementServer start() throws IOException {
        if (running == null) {
            ReplacementServer server = new ReplacementServer();
            server.http.start();
            running = server;
        }
        System.setProperty(URL_PROPERTY, running.url());
        Routes.register(running);
        return running;
    }

    /** The running server, or null. */
    public static ReplacementServer get() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Routes a path; a path that ends in "/" also takes every longer path under it that has no route of its own. */
    public void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The route of a path: its own, else the nearest route registered for a folder above it. */
    private Endpoint endpoint(String path) {
        Endpoint endpoint = endpoints.get(path);
        for (int i = path.lastIndexOf('/', path.length() - 2); endpoint == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            endpoint = endpoints.get(path.substring(0, i + 1));
        }
        return endpoint;
    }

    /** The records stored under a name, oldest first. */
    public List<JsonObject> records(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Empties every store (tests start from nothing). */
    public void clear() {
        store.clear();
        synchronized (log) {
            log.clear();
        }
    }

    /** The paths requested so far, in order. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** A page of a list: items [offset, offset + count). */
    public static JsonArray page(List<JsonObject> items, int offset, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < items.size() && i < offset + count; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (log) {
            log.add(exchange.getRequestMethod() + " " + path);
        }
        Endpoint endpoint = endpoint(path);
        int status = 200;
        String answer;
        byte[] file = null;
        if (endpoint == null) {
            status = 404;
            answer = "{\"resultCode\":\"404\",\"resultMessage\":\"no such endpoint: " + path + "\"}";
        } else {
            try {
                Object value = endpoint.handle(new Request(exchange.getRequestMethod(), path,
                        parseQuery(rawQuery), headers, body));
                file = value instanceof byte[] ? (byte[]) value : null;
                answer = value instanceof String ? (String) value : new Gson().toJson(value);
            } catch (FileNotFoundException e) {
                status = 404;
                answer = "{\"resultCode\":\"404\",\"resultMessage\":\"no such object: " + path + "\"}";
            } catch (Exception e) {
                status = 500;
                answer = "{\"resultCode\":\"500\",\"resultMessage\":\"" + e + "\"}";
            }
        }
        byte[] bytes = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream"
                : answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return out;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }
}
