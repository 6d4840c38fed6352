// Stand-in for the app's own backend (the server behind AppConfig.serverUrl, categoryBaseUrl and
// imageBaseUrl), on the JDK's HTTP server at 127.0.0.1. A GET answers from the data file named by
// its path (backend/data/<path>.json: {"status": true} plus the file's fields, with ${base} made
// this server's address) or serves the image file at that path; a POST of category_type to
// serverCategoryAppData answers the entries of that category; a POST of app_id and device_token
// to GS/media_photo_editor keeps the token. Anything else answers {"status": false}.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    public static final String SERVICE = "/app/service";
    public static final String IMAGES = "/app/images/";
    public static final String CATEGORIES = "/panchhi/app";

    private final HttpServer server;
    private final Map<String, List<String>> tokens = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The device tokens registered for an app id, oldest first. */
    public List<String> tokens(String appId) {
        return tokens.getOrDefault(appId, new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = form(exchange.getRequestBody());
                if (path.equals(CATEGORIES + "/serverCategoryAppData")) {
                    reply(exchange, categoryApps(form.get("category_type")));
                } else if (path.equals(SERVICE + "/GS/media_photo_editor")) {
                    reply(exchange, register(form.get("app_id"), form.get("device_token")));
                } else {
                    reply(exchange, failure());
                }
                return;
            }
            JSONObject data = data(path);
            if (data != null) {
                reply(exchange, data.put("status", true));
                return;
            }
            byte[] image = resource(path);
            if (image != null && path.startsWith(IMAGES)) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, image);
            } else {
                reply(exchange, failure());
            }
        } catch (Exception e) {
            reply(exchange, failure());
        }
    }

    private JSONObject categoryApps(String categoryType) throws Exception {
        JSONObject all = data(CATEGORIES + "/serverCategoryAppData");
        JSONArray matching = new JSONArray();
        JSONArray entries = all.getJSONArray("data");
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("category").equals(categoryType)) {
                matching.put(entries.getJSONObject(i));
            }
        }
        return matching.length() == 0 ? failure() : new JSONObject().put("status", true).put("data", matching);
    }

    private JSONObject register(String appId, String deviceToken) throws Exception {
        if (appId == null || appId.isEmpty() || deviceToken == null || deviceToken.isEmpty()) {
            return failure();
        }
        tokens.computeIfAbsent(appId, id -> new CopyOnWriteArrayList<>()).add(deviceToken);
        System.out.println("backend: registered device token " + deviceToken + " for app " + appId);
        return new JSONObject().put("status", true);
    }

    private JSONObject data(String path) throws Exception {
        byte[] file = resource(path + ".json");
        if (file == null) {
            return null;
        }
        return new JSONObject(new String(file, StandardCharsets.UTF_8).replace("${base}", url()));
    }

    private static JSONObject failure() {
        try {
            return new JSONObject().put("status", false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] resource(String path) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static Map<String, String> form(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, JSONObject json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
