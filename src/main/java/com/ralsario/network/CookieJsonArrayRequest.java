/*
 * Replaces all default headers with a single Cookie header built by
 * NetworkRequests.buildCookieHeader. The header is rebuilt on each call, so it carries the
 * terminal token and location stored at send time.
 */
package com.ralsario.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

final class CookieJsonArrayRequest extends JsonArrayRequest {

    CookieJsonArrayRequest(int method, String url, String requestBody, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        String token = AppPrefs.getTerminalToken();
        // The log shows only whether a token exists, never its value.
        DebugLog.log("token3 = " + (TextUtils.isEmpty(token) ? "" : "***"));
        Map<String, String> header = new HashMap<String, String>();
        header.put("Cookie", NetworkRequests.buildCookieHeader(token));
        return header;
    }
}
