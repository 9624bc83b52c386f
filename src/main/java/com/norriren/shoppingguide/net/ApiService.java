package com.norriren.shoppingguide.net;

/**
 * The API's calls. Every call is {@code GET index.php} with the route in the parameter {@code r}
 * and the rest of {@link RequestParamUtil#buildParams}'s map as query parameters.
 */
public interface ApiService {

    // search

    // today tab

    // rush rounds

    // goods lists by tag

    // every-rush

    // editor says

    // personal centre
}
