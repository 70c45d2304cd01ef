package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver with in-memory state, started in-process by tests and the start runner on
 * a free loopback port. The app is pointed at it through the system property {@code app.server}.
 * Each area of the app registers its paths from its own class (see {@link #start()}); every answer
 * is computed from the request and the state in {@link State}.
 */
public class StandInServer {

    /** One request: its path, headers and parameters from the query, a JSON body, a form or multipart body. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject json;
        public String body = "";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public String header(String key) {
            String value = headers.get(key.toLowerCase());
            return value == null ? "" : value;
        }
    }

    /** An answer other than 200: the status and a message the app shows. */
    public static class Refused extends RuntimeException {
        final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Answers a request: a String as it is, a byte[] as a PNG picture, anything else as JSON. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final Gson GSON = new Gson();

    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    /** Starts a server with every area's paths on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        AccountRoutes.register(server);
        ShopRoutes.register(server);
        BuyRoutes.register(server);
        NotificationRoutes.register(server);
        SellRoutes.register(server);
        PassbookRoutes.register(server);
        SipRoutes.register(server);
        EventRoutes.register(server);
        ProfileRoutes.register(server);
        GiftRoutes.register(server);
        DeliveryRoutes.register(server);
        OfflineRoutes.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Registers a path; the last part of the path (after apiv3/) names it, so "banklist" answers ".../apiv3/banklist".
     * A path two areas serve (details?param=bank, details?param=kyc) tries the later handler first and the earlier
     * one where the later answers 404.
     */
    public void on(String path, Handler handler) {
        routes.merge(path.toLowerCase(), handler, (earlier, later) -> req -> {
            try {
                return later.handle(req);
            } catch (Refused refused) {
                if (refused.status != 404) {
                    throw refused;
                }
                return earlier.handle(req);
            }
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Req req = new Req(exchange.getRequestMethod(), path);
        exchange.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        req.body = new String(body, StandardCharsets.UTF_8);
        parseBody(req, body);
        int status = 200;
        String answer;
        Handler handler = routes.get(routeName(path));
        try {
            if (handler == null) {
                throw new Refused(404, "No such path: " + path);
            }
            Object result = handler.handle(req);
            if (result instanceof byte[]) {
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, ((byte[]) result).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) result);
                }
                return;
            }
            answer = result instanceof String ? (String) result : GSON.toJson(result);
        } catch (Refused refused) {
            status = refused.status;
            if (refused.getMessage().startsWith("<")) {
                answer = refused.getMessage();
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("success", "false");
                error.addProperty("message", refused.getMessage());
                answer = error.toString();
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"success\":\"false\",\"message\":\"" + e + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type",
                answer.startsWith("<") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String routeName(String path) {
        int api = path.indexOf("/apiv3/");
        String name = api >= 0 ? path.substring(api + 7) : path.replaceAll("^/+", "");
        return name.replaceAll("/+$", "").toLowerCase();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(Req req, byte[] body) {
        String type = req.header("Content-Type").toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(req, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.contains("x-www-form-urlencoded")) {
            parseQuery(req.body, req.params);
        } else if (req.body.trim().startsWith("{")) {
            req.json = JsonParser.parseString(req.body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                JsonElement v = e.getValue();
                req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    private static void parseMultipart(Req req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceAll("\r\n$", "");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                req.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
