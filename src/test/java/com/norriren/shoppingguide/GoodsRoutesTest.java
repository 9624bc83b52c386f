package com.norriren.shoppingguide;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GoodsRoutesTest {

    private static JsonObject get(String query) throws Exception {
        URL url = new URL(TestServer.start().baseUrl() + "index.php?" + query);
        return new JsonParser().parse(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String id(JsonObject answer, int i) {
        return answer.getAsJsonArray("data").get(i).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void goodsAreFilteredSortedAndPaged() throws Exception {
        JsonObject cheap = get("r=goods/list&tag=" + URLEncoder.encode("9.9包邮", "UTF-8") + "&order=price&page=1");
        assertEquals(7, cheap.get("total").getAsInt());
        assertEquals("1010", id(cheap, 0));

        JsonObject news = get("r=today/news&page=2");
        assertEquals(12, news.get("total").getAsInt());
        assertEquals(2, news.getAsJsonArray("data").size());
        assertEquals("1001", id(news, 1));
    }
}
