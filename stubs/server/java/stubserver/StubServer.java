package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shopping guide's API server (its real hosts don't resolve here). It answers
 * {@code GET /index.php?r=ROUTE&...} from a JSON data file: {@code stubs/server/data.json}, or the
 * file that the system property {@code stub.data} names. Every "${base}" in that file becomes this
 * server's own URL. {@code /img/NAME.png} answers a small solid PNG whose colour comes from NAME.
 * Each screen's routes are registered by its own class (see the constructor).
 */
public class StubServer {

    /**
     * Answers one route: the decoded query parameters in, the whole JSON answer out.
     */
    public interface Route {
        JsonElement answer(Map<String, String> query);
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();

    public StubServer(int port, File dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("${base}", baseUrl())).getAsJsonObject();
        http.createContext("/", this::handle);
        // each screen's routes
        EditorRoutes.register(this);
        PersonalRoutes.register(this);
        SearchRoutes.register(this);
        GoodsRoutes.register(this);
        TodayRoutes.register(this);
        DdqRoutes.register(this);
        EveryRushRoutes.register(this);
    }

    /**
     * Starts a server on the port (0 picks a free one) with the data file that {@code stub.data}
     * names, else the default one.
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, new File(System.getProperty("stub.data", "stubs/server/data.json")));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub API server on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    /**
     * The server's clock, in seconds.
     */
    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    public void route(String r, Route route) {
        routes.put(r, route);
    }

    /**
     * Serves an HTML page at {@code /page/NAME}.
     */
    public void page(String name, String html) {
        pages.put(name, html);
    }

    /**
     * The usual answer: {"status":0,"data":data}.
     */
    public static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", data);
        return answer;
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/page/") && pages.containsKey(path.substring(6))) {
                send(exchange, 200, "text/html; charset=utf-8", pages.get(path.substring(6)).getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(query.get("r"))) {
                JsonElement answer = routes.get(query.get("r")).answer(query);
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json", "{\"status\":404}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", "{\"status\":500}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // the app encodes each value once and sends it as it is
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
