package com.norriren.shoppingguide.model.response;

/**
 * The URL of a personal-centre page, by its code.
 */
public class ResponsePersonalPage {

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
