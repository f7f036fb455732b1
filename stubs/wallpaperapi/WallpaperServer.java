// Stand-in for the wallpaper API server: it pages the PNG files of stubs/wallpapers/<category>/
// and serves each at the path that it lists.
package wallpaperapi;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WallpaperServer {
    static final int PAGE_SIZE = 12;
    static final File ROOT = new File("stubs/wallpapers");

    private final HttpServer server;

    public WallpaperServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", this::listing);
        server.createContext("/wallpapers/", exchange -> send(exchange, Files.readAllBytes(
                new File(ROOT.getParentFile(), exchange.getRequestURI().getPath()).toPath())));
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void listing(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(pair[0], URLDecoder.decode(pair[pair.length - 1], UTF_8));
        }
        String category = form.get("category");
        String[] files = category == null ? null : new File(ROOT, category).list();
        List<JSONObject> data = new ArrayList<>();
        if ("livewallpaper_listing".equals(form.get("method")) && files != null) {
            Arrays.sort(files);
            int page = Integer.parseInt(form.get("page"));
            for (int i = page * PAGE_SIZE; i < Math.min(files.length, (page + 1) * PAGE_SIZE); i++) {
                data.add(new JSONObject(Map.of("livewall_id", category + "-" + (i + 1),
                        "livewallpaper_path", url("/wallpapers/" + category + "/" + files[i]),
                        "livewallpaper_title", files[i].replace(".png", ""))));
            }
        }
        send(exchange, new JSONObject(Map.of("status", data.isEmpty() ? "0" : "1",
                "mesage", data.size() + " wallpapers", "wallpaper_data", new JSONArray(data))).toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
