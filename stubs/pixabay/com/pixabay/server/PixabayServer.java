// Stand-in for the Pixabay API (a server, not rebuilt here): a small HTTP server on 127.0.0.1 that serves the
// images in stubs/pixabay/images/ as search hits, and the images themselves.
package com.pixabay.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves {@code GET /api/?key=&per_page=&page=} (Pixabay's JSON: total, totalHits, hits with id, previewURL,
 * largeImageURL, views, likes, comments) and {@code GET /images/<name>} (the PNG bytes).
 */
public final class PixabayServer {
    /** The system property that holds the server's base URL, and that the app reads its API URL from. */
    public static final String URL_PROPERTY = "pixabay.url";

    private static final File IMAGES = new File("stubs/pixabay/images");
    private static final int DEFAULT_PER_PAGE = 20;

    private final String baseUrl;

    private PixabayServer(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Starts the server unless it already runs in this JVM (maybe loaded by another class loader, as
     * Robolectric does), and returns its base URL, {@code http://127.0.0.1:<port>/}.
     */
    public static synchronized String start() {
        String running = System.getProperty(URL_PROPERTY);
        if (running != null) {
            return running;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            PixabayServer pixabay = new PixabayServer(url);
            server.createContext("/api", pixabay::handleApi);
            server.createContext("/images/", pixabay::handleImage);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "pixabay-server");
                thread.setDaemon(true);
                return thread;
            }));
            // the dispatcher thread inherits daemon status from the thread that starts the server
            Thread starter = new Thread(server::start, "pixabay-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty(URL_PROPERTY, url);
            return url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int perPage = Integer.parseInt(query.getOrDefault("per_page", String.valueOf(DEFAULT_PER_PAGE)));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));

        List<File> images = listImages();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < images.size() && i < page * perPage; i++) {
            hits.add(hit(i, images.get(i)));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("total", images.size());
        body.put("totalHits", images.size());
        body.put("hits", hits);
        send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** One search hit for the image at {@code index}; its counts come from the file's size and place. */
    private Map<String, Object> hit(int index, File image) {
        String imageUrl = baseUrl + "images/" + image.getName();
        int views = (int) (image.length() * (index + 1));
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("id", index + 1);
        hit.put("previewURL", imageUrl);
        hit.put("largeImageURL", imageUrl);
        hit.put("views", views);
        hit.put("likes", views / 20);
        hit.put("comments", views / 200);
        return hit;
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        for (File image : listImages()) {
            if (image.getName().equals(name)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                return;
            }
        }
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    /** The PNG files of the images folder, in name order. */
    private static List<File> listImages() {
        File[] files = IMAGES.listFiles(file -> file.isFile() && file.getName().endsWith(".png"));
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        return Arrays.asList(files);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
