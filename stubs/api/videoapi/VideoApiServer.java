/*
 * Stand-in for the app's video API at http://video.videoapp.example, which can't be reached here.
 * It reads its catalogue from catalogue.json beside it and computes every reply from it: the
 * latest and most watched videos, a channel's or category's videos, a search, the channel and
 * category lists, the ads config and the message; anything else is 404. Video lists come in pages
 * of 10, with next_page the absolute address of the following page, or "" on the last. The app
 * keeps its fixed host: point the JVM's http.proxyHost/http.proxyPort at this server.
 */
package videoapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class VideoApiServer {
    static final String DATA_FILE = "stubs/api/videoapi/catalogue.json";
    static final int PAGE_SIZE = 10;

    private final JsonObject catalogue;
    private final HttpServer server;

    /**
     * Starts serving on 127.0.0.1 at the given port (0 picks a free one).
     */
    public VideoApiServer(int port) throws IOException {
        catalogue = JsonParser.parseString(Files.readString(Paths.get(DATA_FILE))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        VideoApiServer server = new VideoApiServer(Integer.parseInt(args[0]));
        System.out.println("Video API stand-in on 127.0.0.1:" + server.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String address = "http://" + exchange.getRequestHeaders().getFirst("Host") + path;
        JsonElement reply = reply(path, query == null ? "" : query, address);
        byte[] body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement reply(String path, String query, String address) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject v) -> v.get("date_added").getAsString()).reversed();
        if (path.equals("/api/video/latest")) {
            return page(video -> true, newest, query, address);
        } else if (path.equals("/api/video/watched")) {
            return page(video -> true, Comparator.comparing((JsonObject v) -> v.get("views").getAsInt()).reversed(), query, address);
        } else if (path.startsWith("/api/video/channel/") || path.startsWith("/api/video/category/")) {
            String field = path.startsWith("/api/video/channel/") ? "channel" : "category";
            String slug = path.substring(path.lastIndexOf('/') + 1);
            return page(video -> video.get(field).getAsString().equals(slug), newest, query, address);
        } else if (path.equals("/api/search")) {
            String term = parameter(query, "q").toLowerCase(Locale.ROOT);
            return page(video -> (video.get("title").getAsString() + "\n" + video.get("description").getAsString())
                    .toLowerCase(Locale.ROOT).contains(term), newest, query, address);
        } else if (path.equals("/api/channel/list") || path.equals("/api/category/list")) {
            String type = path.substring(5, path.indexOf("/list"));
            return entries(select(catalogue.getAsJsonArray("menus"), menu -> menu.get("type").getAsString().equals(type)));
        } else if (path.equals("/api/android_config/v2/ads")) {
            return entries(select(catalogue.getAsJsonArray("ads"), ad -> true));
        } else if (path.equals("/api/android_config/v2/android_message_oldYt")) {
            return catalogue.get("message");
        }
        return null;
    }

    private JsonObject page(Predicate<JsonObject> filter, Comparator<JsonObject> order, String query, String address) {
        List<JsonObject> videos = select(catalogue.getAsJsonArray("videos"), filter);
        videos.sort(order);
        String pageParameter = parameter(query, "page");
        int page = pageParameter.isEmpty() ? 1 : Integer.parseInt(pageParameter);
        int from = Math.min((page - 1) * PAGE_SIZE, videos.size());
        int to = Math.min(from + PAGE_SIZE, videos.size());
        JsonObject reply = entries(videos.subList(from, to));
        StringBuilder next = new StringBuilder();
        if (to < videos.size()) {
            next.append(address).append('?');
            for (String pair : query.split("&")) {
                if (!pair.isEmpty() && !pair.startsWith("page=")) {
                    next.append(pair).append('&');
                }
            }
            next.append("page=").append(page + 1);
        }
        reply.addProperty("next_page", next.toString());
        return reply;
    }

    private static List<JsonObject> select(JsonArray items, Predicate<JsonObject> filter) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement item : items) {
            if (filter.test(item.getAsJsonObject())) {
                selected.add(item.getAsJsonObject());
            }
        }
        return selected;
    }

    private static JsonObject entries(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject reply = new JsonObject();
        reply.add("entries", array);
        return reply;
    }

    private static String parameter(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
