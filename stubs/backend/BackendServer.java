// Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that answers the
// APIService calls with the same paths, form fields and reply shapes, computed from in-memory state
// seeded from backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Routes are keyed by the lower-cased path without its leading slash, so "/api/Public/sendSMS" and
 * "api/public/sendsms" are one route. A handler gets the query parameters and the url-encoded form
 * fields in one map and returns the payload; the server wraps it as {"status":"1","msg":"","data":..}.
 * A handler throws {@link ApiError} for a failure, which goes out as {"status":"0","msg":<message>} (no data).
 * The default executor runs every exchange on the one dispatcher thread, so handlers never overlap.
 */
public final class BackendServer {

    public static final int PORT = 18080;

    /** One endpoint: form (query + body fields) in, payload out. */
    public interface Handler {
        Object handle(Map<String, String> form);
    }

    /** A failure the app should see as an error: status "0", msg = message. */
    public static final class ApiError extends RuntimeException {
        public ApiError(String msg) {
            super(msg);
        }
    }

    /** JVM-wide key, so a copy of this class in another class loader finds the running server. */
    private static final String RUNNING = "backend.BackendServer.http";
    private static BackendServer instance;

    final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> unwrapped = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;

    private BackendServer(Store store) {
        this.store = store;
        AccountApi.register(this);
        HomeApi.register(this);
        MallApi.register(this);
        BbsApi.register(this);
        MessageApi.register(this);
        CommonApi.register(this);
        TutorApi.register(this);
        LiveApi.register(this);
        MineApi.register(this);
    }

    /** Adds an endpoint whose reply is wrapped in the HttpResult envelope. */
    void on(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    /** The endpoint registered so far for path, or null. */
    Handler route(String path) {
        return routes.get(key(path));
    }

    /** Adds an endpoint whose reply is the payload itself (the json/... templates, site/search). */
    void onUnwrapped(String path, Handler handler) {
        on(path, handler);
        unwrapped.add(key(path));
    }

    /** Starts the server on 127.0.0.1:18080, or returns the one already running in this JVM. */
    public static synchronized BackendServer start() {
        Object running = System.getProperties().get(RUNNING);
        if (instance != null && instance.http == running) {
            return instance;
        }
        if (running instanceof HttpServer) {
            // Started by this class under another class loader (e.g. a second test sandbox):
            // hand back a handle on that server; its state lives with the other copy.
            BackendServer handle = new BackendServer(Store.load());
            handle.http = (HttpServer) running;
            return handle;
        }
        BackendServer server = new BackendServer(Store.load());
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot listen on 127.0.0.1:" + PORT
                    + " (another process holds the port?)", e);
        }
        server.http.createContext("/", server::serve);
        server.http.start();
        System.getProperties().put(RUNNING, server.http);
        instance = server;
        System.out.println("[backend] listening on http://127.0.0.1:" + PORT + "/");
        return server;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = key(ex.getRequestURI().getRawPath());
        if (path.startsWith("uploads/") && uploads.containsKey(path)) {
            byte[] file = uploads.get(path);
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), form);
        byte[] raw = readAll(ex.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(body, form);
        } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), form);
        }

        Handler handler = routes.get(path);
        int code = 200;
        Object reply;
        String status;
        if (handler == null) {
            code = 404;
            status = "0";
            reply = envelope(status, "no such endpoint: " + path, null);
        } else {
            try {
                Object data = handler.handle(form);
                status = "1";
                reply = unwrapped.contains(path) ? data : envelope(status, "", data);
            } catch (ApiError e) {
                status = "0";
                reply = envelope(status, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                status = "0";
                reply = envelope(status, "server error: " + e, null);
            }
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + form.keySet()
                + " -> " + code + " status " + status);

        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> envelope(String status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** "/api/Login/login?x=1" → "api/login/login". */
    static String key(String path) {
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path.toLowerCase(Locale.ROOT);
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /**
     * Text parts go into the form (a Gson-encoded "value" loses its quotes). Each file part is kept
     * and served at uploads/<n>; the form gets its address, comma-joined under the part's name.
     */
    private void parseMultipart(byte[] raw, String boundary, Map<String, String> into) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = field(headers, "name");
            if (name == null) {
                continue;
            }
            if (field(headers, "filename") != null) {
                String key = "uploads/" + (uploads.size() + 1) + ".jpg";
                uploads.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
                String url = "http://127.0.0.1:" + PORT + "/" + key;
                into.put(name, into.containsKey(name) ? into.get(name) + "," + url : url);
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                into.put(name, value);
            }
        }
    }

    private static String field(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
