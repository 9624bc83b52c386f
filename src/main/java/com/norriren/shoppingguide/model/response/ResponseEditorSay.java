package com.norriren.shoppingguide.model.response;

/**
 * The editor-says page: {"status":0,"data":{"url":...}}.
 */
public class ResponseEditorSay {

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
