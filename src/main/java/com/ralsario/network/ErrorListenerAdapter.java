/*
 * Turns any Volley failure into a JsonArrayCallback.onFailure call.
 */
package com.ralsario.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.daojiagyttddrdesjgyh.R;

final class ErrorListenerAdapter implements Response.ErrorListener {
    final JsonArrayCallback callback;

    ErrorListenerAdapter(JsonArrayCallback callback) {
        this.callback = callback;
    }

    @Override // Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        // The original error is discarded: every failure reaches the callback as a new VolleyError
        // carrying the generic network-error string.
        String message = RalsarioApplication.getInstance().getString(R.string.prompt_error_network);
        callback.onFailure(new VolleyError(message));
    }
}
