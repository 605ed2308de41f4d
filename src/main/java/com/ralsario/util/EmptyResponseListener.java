/*
 * Response callback that ignores both the loaded array and any failure, for requests whose outcome
 * needs no handling.
 */
package com.ralsario.util;

import com.android.volley.VolleyError;

import com.ralsario.network.JsonArrayCallback;

import org.json.JSONArray;

final class EmptyResponseListener implements JsonArrayCallback {
    @Override
    public void onArrayLoaded(JSONArray result) {
        //Ignore result
    }

    @Override
    public void onFailure(VolleyError error) {

    }
}
