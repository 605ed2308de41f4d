/*
 * A ListRequest whose only header is a Cookie from NetworkRequests.buildCookieHeader. The header
 * is built when Volley asks for it, using the token stored at that moment.
 */
package com.ralsario.network;

import android.text.TextUtils;

import com.ralsario.util.AppPrefs;
import com.ralsario.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

final class CookieListRequest extends ListRequest {
    CookieListRequest(int method, String url, String requestBody, ListResultCallback callback, Class... resultTypes) {
        super(method, url, requestBody, callback, resultTypes);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Reads the token on each call, so a token cleared by ListRequest on a kicked-off status
        // is left out of the next request.
        String token = AppPrefs.getTerminalToken();
        DebugLog.log("token3 = " + (TextUtils.isEmpty(token) ? "" : "***"));
        Map<String, String> header = new HashMap<String, String>();
        header.put("Cookie", NetworkRequests.buildCookieHeader(token));
        return header;
    }
}
