package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The search screen's routes: hot words (the best-selling goods' names), category words (the
 * "search" categories that have goods), related words (goods names that contain the typed text),
 * the results URL for a keyword, and the results (goods whose name contains the keyword, or
 * whose category is it).
 */
class SearchRoutes {

    private static final int HOT_WORDS = 8;
    private static final int RELATED_WORDS = 10;

    static void register(StubServer server) {
        server.route("search/hot", query -> {
            JsonArray words = new JsonArray();
            for (JsonObject goods : bySales(server.array("goods"))) {
                if (words.size() < HOT_WORDS) {
                    words.add(word(goods.get("name").getAsString()));
                }
            }
            return StubServer.ok(words);
        });
        server.route("search/category", query -> {
            JsonArray words = new JsonArray();
            for (JsonElement category : categories(server)) {
                String cid = category.getAsJsonObject().get("cid").getAsString();
                if (!goodsOfCid(server, cid).isEmpty()) {
                    words.add(word(category.getAsJsonObject().get("name").getAsString()));
                }
            }
            return StubServer.ok(words);
        });
        server.route("search/related", query -> {
            String kw = query.getOrDefault("kw", "").trim().toLowerCase(Locale.ROOT);
            JsonArray words = new JsonArray();
            for (JsonObject goods : bySales(server.array("goods"))) {
                String name = goods.get("name").getAsString();
                if (!kw.isEmpty() && name.toLowerCase(Locale.ROOT).contains(kw) && words.size() < RELATED_WORDS) {
                    words.add(name);
                }
            }
            return StubServer.ok(words);
        });
        server.route("search/url", query -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", server.baseUrl() + "index.php?r=search/result&scope="
                    + encode(query.getOrDefault("scope", "site")) + "&kw=" + encode(query.getOrDefault("kw", "")));
            return StubServer.ok(data);
        });
        server.route("search/result", query -> {
            String kw = query.getOrDefault("kw", "").trim().toLowerCase(Locale.ROOT);
            String cid = null;
            for (JsonElement category : categories(server)) {
                if (category.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(kw)) {
                    cid = category.getAsJsonObject().get("cid").getAsString();
                }
            }
            JsonArray goodsList = new JsonArray();
            for (JsonObject goods : bySales(server.array("goods"))) {
                if (!kw.isEmpty() && (goods.get("name").getAsString().toLowerCase(Locale.ROOT).contains(kw)
                        || goods.get("cid").getAsString().equals(cid))) {
                    goodsList.add(goods);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("scope", query.getOrDefault("scope", "site"));
            data.addProperty("kw", query.getOrDefault("kw", ""));
            data.add("goods", goodsList);
            return StubServer.ok(data);
        });
    }

    private static JsonArray categories(StubServer server) {
        return server.data().getAsJsonObject("search").getAsJsonArray("categories");
    }

    private static List<JsonObject> goodsOfCid(StubServer server, String cid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement goods : server.array("goods")) {
            if (goods.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                list.add(goods.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The goods, best-selling first.
     */
    private static List<JsonObject> bySales(JsonArray goods) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : goods) {
            list.add(element.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong((JsonObject g) -> g.get("item_sold_num").getAsLong()).reversed());
        return list;
    }

    private static JsonObject word(String name) {
        JsonObject word = new JsonObject();
        word.addProperty("act", 1);
        word.addProperty("name", name);
        word.addProperty("describe", name);
        return word;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
