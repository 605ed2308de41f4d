/*
 * Bridges the untyped Volley listener to ListResultCallback, logging each non-null list before
 * passing it on.
 */
package com.ralsario.network;

import com.android.volley.Response;
import com.ralsario.util.DebugLog;

import java.util.List;

final class ListListenerAdapter implements Response.Listener {
    final ListResultCallback callback;

    ListListenerAdapter(ListResultCallback callback) {
        this.callback = callback;
    }

    public void handleList(List<Object> arr) {
        if (arr != null) {
            DebugLog.log("Response >> "+arr.toString());
        }
        callback.onListLoaded(arr);
    }


    @Override // Response.Listener
    public void onResponse(Object response) {
        // The unchecked cast assumes the response is the list built by
        // ListRequest.parseNetworkResponse.
        handleList((List<Object>) response);
    }
}
