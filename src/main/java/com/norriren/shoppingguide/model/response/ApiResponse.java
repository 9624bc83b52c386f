/*
 * Each subclass fixes T, so Gson reads status and typed data by the subclass.
 */
package com.norriren.shoppingguide.model.response;

/**
 * An answer of the API: its status (0 when it went well) and its data.
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
