/*
 * Bridges the untyped Volley listener to JsonArrayCallback, logging each non-null array before
 * passing it on.
 */
package com.ralsario.network;

import com.android.volley.Response;
import com.ralsario.util.DebugLog;

import org.json.JSONArray;

final class JsonArrayListenerAdapter implements Response.Listener {
    final JsonArrayCallback callback;

    JsonArrayListenerAdapter(JsonArrayCallback callback) {
        this.callback = callback;
    }

    public void handleArray(JSONArray arr) {
        if (arr != null) {
            DebugLog.log("Response >> "+arr.toString());
        }
        callback.onArrayLoaded(arr);
    }


    @Override // Response.Listener
    public void onResponse(Object response) {
        // The unchecked cast assumes the response is a JSONArray; a null array still reaches
        // onArrayLoaded, and only its log line is skipped.
        handleArray((JSONArray) response);
    }
}
