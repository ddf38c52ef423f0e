/*
 * Request callback: onResult gets the request, its JSON response and a typed object; onTimeout
 * gets only the request.
 */
package com.zy.openchat.core.manager;

import com.google.gson.JsonObject;

import java.util.Map;

public interface TgResultBlock<T> {
    void onResult(Map<String, Object> request, JsonObject response, T obj);

    void onTimeout(Map<String, Object> request);
}
