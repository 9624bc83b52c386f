package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The personal centre's routes, from the data's "personal": the latest version (and whether it is
 * newer than the version the app sends), the share text and link, and each page's URL by its code.
 * The pages and the share link are served under /page/.
 */
class PersonalRoutes {

    static void register(final StubServer server) {
        final JsonObject personal = server.data().getAsJsonObject("personal");
        server.page("personal-share", html(personal.getAsJsonObject("share").get("text").getAsString()));
        for (JsonElement page : personal.getAsJsonArray("pages")) {
            server.page("personal-" + page.getAsJsonObject().get("name").getAsString(), html(page.getAsJsonObject().get("title").getAsString()));
        }

        server.route("personal/version", query -> {
            String latest = personal.get("version").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("version", latest);
            data.addProperty("newer", compareVersions(latest, query.get("version")) > 0);
            return StubServer.ok(data);
        });
        server.route("personal/share", query -> StubServer.ok(personal.get("share")));
        server.route("personal/page", query -> {
            for (JsonElement page : personal.getAsJsonArray("pages")) {
                if (page.getAsJsonObject().get("code").getAsString().equals(query.get("code"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("url", server.baseUrl() + "page/personal-" + page.getAsJsonObject().get("name").getAsString());
                    return StubServer.ok(data);
                }
            }
            JsonObject unknown = new JsonObject();
            unknown.addProperty("status", 1);
            return unknown;
        });
    }

    /**
     * Compares dotted versions number by number ("1.10" is after "1.9"); a missing number is 0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static String html(String title) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }
}
