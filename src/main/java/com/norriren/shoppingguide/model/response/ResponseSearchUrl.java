package com.norriren.shoppingguide.model.response;

/**
 * The answer of the search's results-URL route: the page that shows the results for a keyword.
 */
public class ResponseSearchUrl {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
