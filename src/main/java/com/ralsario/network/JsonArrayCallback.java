/*
 * Receives either the loaded JSONArray or a VolleyError from postJsonArray requests.
 */
package com.ralsario.network;

import com.android.volley.VolleyError;

import org.json.JSONArray;

public interface JsonArrayCallback {
    void onArrayLoaded(JSONArray array);

    void onFailure(VolleyError error);
}
