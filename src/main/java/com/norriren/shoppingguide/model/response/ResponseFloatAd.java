/*
 * Gson fills the nested Data from the answer's data object; pic and url stay null when absent.
 */
package com.norriren.shoppingguide.model.response;

/**
 * The home page's floating ad: its picture and the page its tap opens.
 */
public class ResponseFloatAd extends ApiResponse<ResponseFloatAd.Data> {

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
