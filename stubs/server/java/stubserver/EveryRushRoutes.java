package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The every-rush page's routes, from data.json's "every": its "rounds" (a goods id, the round's
 * start in seconds from the server's clock, its length "qiang_sort" in seconds) and the goods
 * pages' "url" (the goods id follows it).
 * {@code ddq/every}: rob=1 the goods whose round has started and not ended, rob=2 those not
 * started, by start; each goods with its round's start_time ("yyyy-MM-dd HH:mm:ss"), qiang_sort
 * and the server's time. {@code ddq/miu}: the page URL of a round's goods (id), served as a page.
 */
class EveryRushRoutes {

    static void register(StubServer server) {
        JsonObject every = server.data().getAsJsonObject("every");
        for (JsonElement round : every.getAsJsonArray("rounds")) {
            JsonObject goods = goods(server, round.getAsJsonObject().get("goods_id").getAsString());
            server.page("every-goods-" + goods.get("id").getAsString(), "<html><body>" + goods.get("name").getAsString() + "</body></html>");
        }
        server.route("ddq/every", query -> StubServer.ok(rounds(server, every, query.get("rob"))));
        server.route("ddq/miu", query -> {
            for (JsonElement round : every.getAsJsonArray("rounds")) {
                if (round.getAsJsonObject().get("goods_id").getAsString().equals(query.get("id"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("url", every.get("url").getAsString() + query.get("id"));
                    return StubServer.ok(data);
                }
            }
            JsonObject missing = new JsonObject();
            missing.addProperty("status", 1);
            return missing;
        });
    }

    private static JsonArray rounds(StubServer server, JsonObject every, String rob) {
        long now = server.now();
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement element : every.getAsJsonArray("rounds")) {
            JsonObject round = element.getAsJsonObject();
            long start = now + round.get("start").getAsLong();
            long end = start + Long.parseLong(round.get("qiang_sort").getAsString());
            boolean rushing = start <= now && now < end;
            if ("1".equals(rob) && rushing || "2".equals(rob) && start > now) {
                JsonObject goods = goods(server, round.get("goods_id").getAsString()).deepCopy();
                goods.addProperty("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start * 1000)));
                goods.addProperty("qiang_sort", round.get("qiang_sort").getAsString());
                goods.addProperty("server_time", now);
                picked.add(goods);
            }
        }
        picked.sort(Comparator.comparing(goods -> goods.get("start_time").getAsString()));
        JsonArray answer = new JsonArray();
        picked.forEach(answer::add);
        return answer;
    }

    private static JsonObject goods(StubServer server, String id) {
        for (JsonElement goods : server.array("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no goods " + id);
    }
}
