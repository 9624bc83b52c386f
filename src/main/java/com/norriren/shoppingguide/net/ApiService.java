/*
 * Declares every API call as a Retrofit GET on index.php that takes only a query map. The route
 * and all options travel as parameters, and the return type alone decides how Gson reads the body.
 * Each method returns a cold Observable, so nothing is sent until it is subscribed. Several routes
 * share ResponseEveryRushIntentData because their answers all carry just a URL.
 */
package com.norriren.shoppingguide.net;

import com.norriren.shoppingguide.model.response.ResponseEveryRush;
import com.norriren.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.norriren.shoppingguide.model.response.ResponseFloatAd;
import com.norriren.shoppingguide.model.response.ResponseGoods;
import com.norriren.shoppingguide.model.response.ResponsePersonalShare;
import com.norriren.shoppingguide.model.response.ResponsePersonalVersion;
import com.norriren.shoppingguide.model.response.ResponseRelatedWords;
import com.norriren.shoppingguide.model.response.ResponseRushBuyRound;
import com.norriren.shoppingguide.model.response.ResponseSearchWords;
import com.norriren.shoppingguide.model.response.ResponseTodayClassify;
import com.norriren.shoppingguide.model.response.ResponseTodayTitle;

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
    @GET("index.php") Observable<ResponseSearchWords> getSearchWords(@QueryMap(encoded = true) Map<String, String> params);
    /**
     * encoded = true makes Retrofit send the values as they are. Each value must already have
     * passed through RequestParamUtil.encode, or special characters break the query; encoding
     * twice would send %25 sequences.
     */
    @GET("index.php") Observable<ResponseRelatedWords> getSearchRelatedWords(@QueryMap(encoded = true) Map<String, String> params);
    /**
     * The answer's data.url is the results page to open; the route and keyword in the params
     * choose which one.
     */
    @GET("index.php") Observable<ResponseEveryRushIntentData> getSearchUrl(@QueryMap(encoded = true) Map<String, String> params);

    // today tab
    @GET("index.php") Observable<ResponseTodayTitle> getTodayTitle(@QueryMap(encoded = true) Map<String, String> params);

    @GET("index.php") Observable<ResponseTodayClassify> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);

    @GET("index.php") Observable<ResponseFloatAd> getFloatAd(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * A page of goods: r=today/news (new arrivals) or r=goods/list (by cid or tag, in an order).
     */
    @GET("index.php") Observable<ResponseGoods> getGoods(@QueryMap(encoded = true) Map<String, String> params);

    // rush rounds
    @GET("index.php") Observable<ResponseRushBuyRound> getRushBuyRounds(@QueryMap(encoded = true) Map<String, String> params);

    // goods lists by tag

    // every-rush
    @GET("index.php") Observable<ResponseEveryRush> getEveryRushGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Same answer shape as the search URL: only data.url is read.
     */
    @GET("index.php") Observable<ResponseEveryRushIntentData> getEveryRushGoodsUrl(@QueryMap(encoded = true) Map<String, String> params);

    // editor says
    @GET("index.php") Observable<ResponseEveryRushIntentData> getEditorSay(@QueryMap(encoded = true) Map<String, String> params);

    // personal centre
    @GET("index.php") Observable<ResponsePersonalVersion> getPersonalVersion(@QueryMap(encoded = true) Map<String, String> params);

    @GET("index.php") Observable<ResponsePersonalShare> getPersonalShare(@QueryMap(encoded = true) Map<String, String> params);

    @GET("index.php") Observable<ResponseEveryRushIntentData> getPersonalPageUrl(@QueryMap(encoded = true) Map<String, String> params);
}
