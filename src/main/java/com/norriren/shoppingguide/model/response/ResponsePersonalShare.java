/*
 * Gson fills the nested Data's text and link from the data object; either stays null when absent.
 */
package com.norriren.shoppingguide.model.response;

/**
 * The text and link that the app shares.
 */
public class ResponsePersonalShare extends ApiResponse<ResponsePersonalShare.Data> {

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
