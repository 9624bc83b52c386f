package com.norriren.shoppingguide.net;

import com.norriren.shoppingguide.model.response.ResponseEveryRush;
import com.norriren.shoppingguide.model.response.ResponseEveryRushIntentData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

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
    @GET("index.php") Observable<ResponseEveryRush> getEveryRushGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("index.php") Observable<ResponseEveryRushIntentData> getEveryRushGoodsUrl(@QueryMap(encoded = true) Map<String, String> params);

    // editor says

    // personal centre
}
