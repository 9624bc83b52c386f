package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * The rush-round tab's routes, from the data's "ddq" key (rounds as hours of the day, in order,
 * each with the ids of its goods from the shared "goods"): {@code r=ddq/rounds} (each round's
 * status by the server's clock) and {@code r=ddq/goods} ({@code round}, {@code page}).
 */
public class DdqRoutes {

    static void register(StubServer server) {
        JsonArray rounds = server.data().getAsJsonObject("ddq").getAsJsonArray("rounds");
        server.route("ddq/rounds", query -> StubServer.ok(rounds(rounds, server.now())));
        server.route("ddq/goods", query -> GoodsRoutes.page(server, goods(server, rounds, query.get("round")), query));
    }

    /**
     * Each round as "round" (its hour), "round_show" ("HH:00") and "status": the last round whose
     * hour has begun is running (1), those before it are over (0), those after it to come (2).
     */
    static JsonArray rounds(JsonArray rounds, long now) {
        int hour = Instant.ofEpochSecond(now).atZone(ZoneId.systemDefault()).getHour();
        int running = -1;
        for (int i = 0; i < rounds.size(); i++) {
            if (hour(rounds.get(i)) <= hour) {
                running = i;
            }
        }
        JsonArray answer = new JsonArray();
        for (int i = 0; i < rounds.size(); i++) {
            JsonObject round = new JsonObject();
            round.addProperty("round", String.valueOf(hour(rounds.get(i))));
            round.addProperty("round_show", String.format("%02d:00", hour(rounds.get(i))));
            round.addProperty("status", i < running ? 0 : i == running ? 1 : 2);
            answer.add(round);
        }
        return answer;
    }

    private static int hour(JsonElement round) {
        return round.getAsJsonObject().get("hour").getAsInt();
    }

    /**
     * The goods of the round whose hour is {@code round}, in the round's order.
     */
    static List<JsonObject> goods(StubServer server, JsonArray rounds, String round) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : rounds) {
            if (String.valueOf(hour(element)).equals(round)) {
                for (JsonElement id : element.getAsJsonObject().getAsJsonArray("goods")) {
                    for (JsonElement goods : server.array("goods")) {
                        if (goods.getAsJsonObject().get("id").equals(id)) {
                            list.add(goods.getAsJsonObject());
                        }
                    }
                }
            }
        }
        return list;
    }
}
