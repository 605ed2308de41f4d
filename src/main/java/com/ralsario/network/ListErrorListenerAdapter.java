/*
 * Turns a Volley error into a user-facing message and passes it to ListResultCallback.onListError,
 * together with the status code that the failing request stored just before delivery.
 */
package com.ralsario.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.util.DebugLog;
import com.daojiagyttddrdesjgyh.R;

final class ListErrorListenerAdapter implements Response.ErrorListener {
    final ListResultCallback callback;

    ListErrorListenerAdapter(ListResultCallback callback) {
        this.callback = callback;
    }


    @Override // Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        DebugLog.log("e.toString() = " + error.toString());
        // Picks the message in order. A message containing "Exception" becomes the network prompt.
        // An error whose text contains "TimeoutError" gets the timeout prompt. Otherwise the
        // error's own non-empty message is used, such as Tips set by ListRequest. An empty or null
        // message falls back to the unknown-error string.
        String message = error != null? (error.getMessage() != null && error.getMessage().contains("Exception")) ? RalsarioApplication.getInstance().getString(R.string.prompt_error_network)
                : error.toString().contains("TimeoutError") ? RalsarioApplication.getInstance().getString(R.string.prompt_error_timeout) :
                (error.getMessage() != null && !TextUtils.isEmpty(error.getMessage().toString()))?error.getMessage().toString():RalsarioApplication.getInstance().getResources().getString(R.string.ralsario_error_unknown_error):RalsarioApplication.getInstance().getResources().getString(R.string.ralsario_error_unknown_error);

        // lastStatusCode is read here because ListRequest.deliverError sets it immediately before
        // calling this listener.
        callback.onListError(ListRequest.lastStatusCode, message);

    }
}
