/*
 * Stand-in for the app's content server (the real one can't be had): a small loopback HTTP server
 * on the JDK's com.sun.net.httpserver that serves the filter list, the trending reels (paged) and
 * their media files from the data files in stubs/content/.
 *
 *   GET /api/filters                   -> content/filters.json
 *   GET /api/trending?page=N&limit=L   -> page N of content/trending.jsonl (one reel a line)
 *   GET /media/...                     -> files under content/media/
 *
 * Start (from the project root): java stubs/contentserver/ContentServer.java [port] [content dir]
 * The app reaches it through AdConfig.baseUrl (Remote Config key content_base_url, default http://127.0.0.1:8077/).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class ContentServer {
    private final HttpServer server;
    private final File dir;

    private ContentServer(HttpServer server, File dir) {
        this.server = server;
        this.dir = dir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) serving the files of dir. */
    public static ContentServer start(int port, File dir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer cs = new ContentServer(http, dir);
        http.createContext("/", cs::handle);
        http.start();
        return cs;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app is pointed at, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/filters") || path.equals("/api/filters/")) {
                send(ex, 200, "application/json", Files.readAllBytes(new File(dir, "filters.json").toPath()));
            } else if (path.equals("/api/trending") || path.equals("/api/trending/")) {
                String query = ex.getRequestURI().getQuery();
                int page = Math.max(1, param(query, "page", 1));
                int limit = Math.max(1, param(query, "limit", 50));
                send(ex, 200, "application/json", trendingPage(page, limit).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/") && !path.contains("..")) {
                File file = new File(dir, path.substring(1));
                if (file.isFile()) {
                    send(ex, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** One page of reels in the API's shape; pagination_info.next is null on the last page. */
    String trendingPage(int page, int limit) throws IOException {
        List<String> reels = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, "trending.jsonl").toPath(), StandardCharsets.UTF_8)) {
            // Song files are absolute URLs in the API, so the data files name them ${BASE}.
            if (!line.isBlank()) reels.add(line.trim().replace("${BASE}", baseUrl()));
        }
        int from = Math.min((page - 1) * limit, reels.size());
        int to = Math.min(from + limit, reels.size());
        String next = to < reels.size() ? String.valueOf(page + 1) : "null";
        String previous = page > 1 ? String.valueOf(page - 1) : "null";
        return "{\"data\":[" + String.join(",", reels.subList(from, to)) + "],"
                + "\"pagination_info\":{\"next\":" + next + ",\"previous\":" + previous + "},"
                + "\"message\":\"ok\",\"status\":\"success\"}";
    }

    private static int param(String query, String name, int fallback) {
        if (query == null) return fallback;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return Integer.parseInt(pair.substring(eq + 1));
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    private static String contentType(String name) {
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".m4a")) return "audio/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/content");
        if (!new File(dir, "filters.json").isFile()) {
            System.err.println("no filters.json in " + dir.getAbsolutePath());
            System.exit(2);
        }
        ContentServer cs = start(port, dir);
        System.out.println("content server stand-in on " + cs.baseUrl() + " serving " + dir.getAbsolutePath());
    }
}
