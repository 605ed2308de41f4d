/*
 * Reply handler for a SafeSet request whose result changes nothing on screen. A failure is only
 * printed. A loaded reply is logged and handed to RalsaRioSession.handleMessages, and the status
 * that call returns is not used.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;

import org.json.JSONArray;

class ResponseLogListener implements JsonArrayCallback {

    final SafeSet safeSet;

    ResponseLogListener(SafeSet safeSet){
        this.safeSet=safeSet;
    }

    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void onArrayLoaded(JSONArray response) {
        DebugLog.log(response.toString());
        RalsaRioSession.getInstance().handleMessages(
                response);
    }
}
