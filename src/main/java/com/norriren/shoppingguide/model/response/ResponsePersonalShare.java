package com.norriren.shoppingguide.model.response;

/**
 * The text and link that the app shares.
 */
public class ResponsePersonalShare {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String text;
        private String link;

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }
}
