package stubserver;

import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * The today tab's routes, from the data's "today" key and the shared goods: title (logo and
 * hot-search text), categories, float ad, and the new arrivals (all goods, newest first, paged).
 */
public class TodayRoutes {

    static void register(StubServer server) {
        JsonObject today = server.data().getAsJsonObject("today");
        server.route("today/title", query -> StubServer.ok(today.get("title")));
        server.route("today/classify", query -> StubServer.ok(today.get("classify")));
        server.route("today/float_ad", query -> StubServer.ok(today.get("float_ad")));
        server.route("today/news", query -> GoodsRoutes.page(server,
                GoodsRoutes.sort(GoodsRoutes.filter(server.array("goods"), Collections.emptyMap()), "new"), query));
    }
}
