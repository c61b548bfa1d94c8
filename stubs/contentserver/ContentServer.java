// Stand-in for the app maker's content server, which can't be had: a small HTTP server on this
// machine's loopback. GET api/categories and api/videos?category_id= answer from catalog.json
// beside this file; media/<name> serves the files in media/ that the records name.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ContentServer {
    private static final File HOME = new File("stubs/contentserver");

    /** Serves the sample catalog on the loopback at this port until the process ends. */
    public static HttpServer start(int port) throws IOException {
        JsonObject catalog;
        try (FileReader reader = new FileReader(new File(HOME, "catalog.json"))) {
            catalog = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/categories", exchange -> answer(exchange, catalog.getAsJsonArray("categories")));
        server.createContext("/api/videos", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String categoryId = query == null ? "" : query.replaceFirst("^.*category_id=([^&]*).*$", "$1");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonArray videos = new JsonArray();
            for (JsonElement element : catalog.getAsJsonArray("videos")) {
                JsonObject video = element.getAsJsonObject().deepCopy();
                if (video.get("category_id").getAsString().equals(categoryId)) {
                    for (String key : new String[]{"thumbnail", "video_url", "demo_video_url", "overlay_gg"}) {
                        video.addProperty(key, base + video.get(key).getAsString());
                    }
                    videos.add(video);
                }
            }
            answer(exchange, videos);
        });
        server.createContext("/media/", exchange -> {
            File file = new File(HOME, "media/" + new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, JsonArray result) throws IOException {
        JsonObject body = new JsonObject();
        body.add("result", result);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
