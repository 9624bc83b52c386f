package com.norriren.shoppingguide.model.response;

/**
 * The home page's floating ad: its picture and the page its tap opens.
 */
public class ResponseFloatAd {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
