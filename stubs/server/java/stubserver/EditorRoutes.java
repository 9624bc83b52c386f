package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The editor-says tab: route "editor/page" gives the editor page's URL, and that page lists the
 * editor's picks (data.json "editor_say") with each goods' name and price from "goods".
 */
final class EditorRoutes {

    static void register(StubServer server) {
        JsonObject editor = server.data().getAsJsonObject("editor_say");
        String page = editor.get("page").getAsString();
        server.page(page, html(server, editor));
        server.route("editor/page", query -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", server.baseUrl() + "page/" + page);
            return StubServer.ok(data);
        });
    }

    private static String html(StubServer server, JsonObject editor) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(editor.get("title").getAsString()).append("</title></head><body>");
        for (JsonElement element : editor.getAsJsonArray("picks")) {
            JsonObject pick = element.getAsJsonObject();
            for (JsonElement goods : server.array("goods")) {
                JsonObject g = goods.getAsJsonObject();
                if (g.get("id").getAsString().equals(pick.get("goods_id").getAsString())) {
                    html.append("<div><img src=\"").append(g.get("pic_url").getAsString()).append("\" width=\"80\">")
                            .append("<h3>").append(g.get("name").getAsString()).append(" ¥").append(g.get("sale_price").getAsString())
                            .append("</h3><p>").append(pick.get("say").getAsString()).append("</p></div>");
                }
            }
        }
        return html.append("</body></html>").toString();
    }
}
