/*
 * Parses the delete reply off the callback thread, reading Status from the JSON string held in the
 * first element's Body.
 */
package com.ralsario.adapter;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusParseTask implements Runnable {
    final JSONArray array;
    final SyncCallback listener;

    StatusParseTask(SyncCallback listener, JSONArray array) {
        this.listener = listener;
        this.array = array;
    }

    @Override
    public void run() {
        // A missing first element, or a Body that is not JSON, throws here and is only printed.
        try {
            String body = this.array.optJSONObject(0).optString("Body");
            new JSONObject(body).optInt("Status");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
