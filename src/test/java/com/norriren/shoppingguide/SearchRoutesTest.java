package com.norriren.shoppingguide;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import stubserver.StubServer;

public class SearchRoutesTest {

    private static JsonObject get(String url) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void resultsUrlOfACategoryWordListsItsGoodsBestSellingFirst() throws Exception {
        StubServer server = TestServer.start();
        String url = get(server.baseUrl() + "index.php?r=search/url&scope=all&kw=%E5%B1%85%E5%AE%B6").get("url").getAsString();
        JsonArray goods = get(url).getAsJsonArray("goods");
        assertEquals(3, goods.size()); // 居家 is cid 2
        assertEquals("数据线", goods.get(0).getAsJsonObject().get("name").getAsString());
    }
}
