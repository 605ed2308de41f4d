/*
 * Callback for a MoneySet request whose reply is only logged and passed to the session's
 * handleMessages. The returned result code is not used, so the screen shows nothing either way,
 * and network failures are only printed.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DebugLog;

import org.json.JSONArray;

class MoneySetResponseListener implements JsonArrayCallback {
    final MoneySet set;

    MoneySetResponseListener(MoneySet set) {
        this.set = set;
    }

    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
        DebugLog.log(array.toString());
        RalsaRioSession.getInstance().handleMessages(
                array);
    }
}
