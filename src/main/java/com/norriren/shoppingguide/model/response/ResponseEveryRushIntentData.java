/*
 * Wraps a single url in a static nested Data class, which Gson can create without an enclosing
 * answer.
 */
package com.norriren.shoppingguide.model.response;

/**
 * An answer that names a page to open: status 0 and the page's URL (a rush goods' page, the
 * editor page, a personal-centre page, search results).
 */
public class ResponseEveryRushIntentData extends ApiResponse<ResponseEveryRushIntentData.Data> {

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
