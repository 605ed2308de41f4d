/*
 * Receives the reply to the delete request posted by removeCollection; a loaded array goes to
 * StatusParseTask on a new thread, and a failure is ignored.
 */
package com.ralsario.adapter;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;

import org.json.JSONArray;

class SyncCallback implements JsonArrayCallback {
    final CollectionAdapter adapter;

    SyncCallback(CollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(VolleyError error) {

    }

    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
        new Thread(new StatusParseTask(this, jsonArray)).start();
    }
}
