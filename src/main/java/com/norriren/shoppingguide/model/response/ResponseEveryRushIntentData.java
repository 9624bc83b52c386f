package com.norriren.shoppingguide.model.response;

/**
 * The answer of {@code r=ddq/miu}: status 0 and the URL of the goods' page.
 */
public class ResponseEveryRushIntentData {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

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
