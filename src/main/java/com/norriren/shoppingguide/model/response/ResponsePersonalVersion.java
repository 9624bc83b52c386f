/*
 * Gson fills the nested Data. When the answer omits a field, newer stays false as a boolean
 * default and version stays null.
 */
package com.norriren.shoppingguide.model.response;

/**
 * The latest version the API offers, and whether it is newer than the version the app sent.
 */
public class ResponsePersonalVersion extends ApiResponse<ResponsePersonalVersion.Data> {

    public static class Data {
        private String version;
        private boolean newer;

        public String getVersion() {
            return version;
        }

        public boolean isNewer() {
            return newer;
        }
    }
}
