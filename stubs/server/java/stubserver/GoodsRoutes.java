package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Goods lists from the shared "goods" array: {@code r=goods/list} with an optional {@code cid} or
 * {@code tag} filter, an {@code order} and a {@code page}. Other routes build their goods lists
 * with {@link #filter}, {@link #sort} and {@link #page}.
 */
public class GoodsRoutes {

    public static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        server.route("goods/list", query ->
                page(server, sort(filter(server.array("goods"), query), query.get("order")), query));
    }

    /**
     * The goods whose cid and tag equal the query's, each only when the query has it.
     */
    public static List<JsonObject> filter(JsonArray goods, Map<String, String> query) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : goods) {
            JsonObject item = element.getAsJsonObject();
            if (matches(item, "cid", query) && matches(item, "tag", query)) {
                list.add(item);
            }
        }
        return list;
    }

    private static boolean matches(JsonObject item, String key, Map<String, String> query) {
        String wanted = query.get(key);
        return wanted == null || wanted.isEmpty() || wanted.equals(item.get(key).getAsString());
    }

    /**
     * "new": newest first; "sale": most sold first; "price": cheapest first; any other order keeps
     * the data's order.
     */
    public static List<JsonObject> sort(List<JsonObject> goods, String order) {
        List<JsonObject> list = new ArrayList<>(goods);
        if ("new".equals(order)) {
            list.sort(Comparator.comparing((JsonObject g) -> g.get("create_time").getAsString()).reversed());
        } else if ("sale".equals(order)) {
            list.sort(Comparator.comparingDouble((JsonObject g) -> g.get("item_sold_num").getAsDouble()).reversed());
        } else if ("price".equals(order)) {
            list.sort(Comparator.comparingDouble(g -> g.get("sale_price").getAsDouble()));
        }
        return list;
    }

    /**
     * The query's page (from 1, {@link #PAGE_SIZE} goods a page), each goods with the "url" of its
     * page: {"status":0,"total":all goods,"page":n,"data":[...]}.
     */
    public static JsonObject page(StubServer server, List<JsonObject> goods, Map<String, String> query) {
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
            JsonObject item = goods.get(i).deepCopy();
            item.addProperty("url", server.baseUrl() + "page/goods" + item.get("id").getAsString());
            data.add(item);
        }
        JsonObject answer = StubServer.ok(data);
        answer.addProperty("total", goods.size());
        answer.addProperty("page", page);
        return answer;
    }
}
