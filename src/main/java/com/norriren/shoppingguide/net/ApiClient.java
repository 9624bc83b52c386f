/*
 * Keeps one Retrofit-built ApiService for each effective base URL in a static map, so later calls
 * reuse it. Gson parses the bodies, and calls return RxJava Observables.
 */
package com.norriren.shoppingguide.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service for a base URL. The system property {@code api.base.url}, when set,
 * replaces the URL that the caller names.
 */
public class ApiClient {

    private static final Map<String, ApiService> services = new HashMap<>();

    /**
     * synchronized guards the plain HashMap, so two threads never build a service for one URL at
     * once.
     */
    public static synchronized ApiService getService(String baseUrl) {
        String url = System.getProperty("api.base.url", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            // Retrofit rejects a base URL without a trailing slash, so build throws for one.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }
}
