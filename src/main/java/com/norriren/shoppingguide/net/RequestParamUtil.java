/*
 * Turns a caller's parameter map into the string map that ApiService sends and adds the app's
 * versionName. The caller's values are only stringified here, not encoded.
 */
package com.norriren.shoppingguide.net;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: each value is URL-encoded once by {@link #encode}, and
 * {@link #buildParams} adds the app's version to the map that the service sends.
 */
public class RequestParamUtil {

    public static String encode(String value) {
        try {
            // Java guarantees UTF-8, so the catch below is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null". Values must already be
            // encoded, because the service sends them as they are.
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Overwrites any version key the caller put in the map.
            query.put("version", encode(version));
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        return query;
    }
}
