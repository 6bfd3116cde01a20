/*
 * Settings-server stand-in: the app's settings server can't be had, so this small HTTP server
 * answers every path of the app's Api (api/Api.java) on a loopback port from the data folder
 * stubs/settingsserver/data (relative to the working directory).
 */
package settingsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves theme-<id>.json (plus the wallpaper list made from data/wallpapers), hyperpush.json,
 * multikeyboards.json and the images under /images/; "{base}" in the JSON files becomes this
 * server's URL as the client reached it, so image links point back here. Event paths are recorded.
 */
public class SettingsServer {

    private final HttpServer server;
    private final File data = new File("stubs/settingsserver/data");
    private final List<String> events = new ArrayList<>();

    private SettingsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server on that port; 0 takes a free one.
     */
    public static SettingsServer start(int port) {
        try {
            SettingsServer settingsServer = new SettingsServer(port);
            settingsServer.server.start();
            return settingsServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What the recording paths were sent, as "path?query-or-form", oldest first.
     */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host == null ? url() : "http://" + host + "/";
        try (InputStream in = exchange.getRequestBody()) {
            if ("POST".equals(exchange.getRequestMethod())) {
                query = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        switch (path) {
            case "/api/theme/settings":
            case "/api/theme/updates":
                File theme = new File(data, "theme-" + param(query, "t") + ".json");
                if (!param(query, "t").matches("\\d+") || !theme.isFile()) {
                    send(exchange, 404, "application/json", "{\"error\": \"unknown theme\"}");
                    return;
                }
                JsonObject settings = new JsonParser().parse(read(theme, base)).getAsJsonObject();
                JsonArray wallpapers = new JsonArray();
                String[] names = new File(data, "wallpapers").list();
                Arrays.sort(names);
                for (String name : names) {
                    JsonObject wallpaper = new JsonObject();
                    wallpaper.addProperty("tmbUrl", base + "images/wallpapers/" + name);
                    wallpaper.addProperty("imgUrl", base + "images/wallpapers/" + name);
                    wallpapers.add(wallpaper);
                }
                settings.add("wallpapers", wallpapers);
                send(exchange, 200, "application/json", settings.toString());
                return;
            case "/api/theme/hyperpush":
                send(exchange, 200, "application/json", read(new File(data, "hyperpush.json"), base));
                return;
            case "/beta-api/multikeyboards.json":
                send(exchange, 200, "application/json", read(new File(data, "multikeyboards.json"), base));
                return;
            case "/api/theme/register":
            case "/download":
            case "/referrer":
            case "/experiments/event":
                send(exchange, 200, "application/json", "{\"recorded\": " + record(path, query) + "}");
                return;
        }
        File image = new File(data, path.replaceFirst("^/images/", ""));
        if (path.startsWith("/images/") && !path.contains("..") && image.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(image.toPath(), out);
            }
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private synchronized int record(String path, String query) {
        events.add(path + "?" + (query == null ? "" : query));
        int count = 0;
        for (String event : events) {
            if (event.startsWith(path + "?")) {
                count++;
            }
        }
        return count;
    }

    /**
     * The decoded value of one query or form parameter, "" when absent.
     */
    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
        }
        return "";
    }

    private static String read(File file, String base) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server alone: java settingsserver.SettingsServer [port] (default 8080).
     */
    public static void main(String[] args) {
        SettingsServer settingsServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Settings server at " + settingsServer.url());
    }
}
