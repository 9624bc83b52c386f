/*
 * Gson fills the nested Data from the data object; hot_search keeps the JSON key's name, and
 * either field is null when absent.
 */
package com.norriren.shoppingguide.model.response;

/**
 * The today tab's title: its logo and the hot-search text of the search bar.
 */
public class ResponseTodayTitle extends ApiResponse<ResponseTodayTitle.Data> {

    public static class Data {
        private String logo;
        private String hot_search;

        public String getLogo() {
            return logo;
        }

        public String getHot_search() {
            return hot_search;
        }
    }
}
