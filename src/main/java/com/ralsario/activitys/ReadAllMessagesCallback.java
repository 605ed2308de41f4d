/*
 * Handles the reply to marking all messages read. Status 0 in the "Body" JSON of the first element
 * sets HasRead to 1 on every loaded message and redraws the adapter. Any other status shows the
 * server's Tips as a toast. Network failures are ignored.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置全部已读
 */
class ReadAllMessagesCallback implements JsonArrayCallback {
    final MyMessageCenter center;

    ReadAllMessagesCallback(MyMessageCenter center) {
        this.center = center;
    }

    @Override
    public void onFailure(VolleyError error) {
    }

    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
        // A null or empty array does nothing.
        if (jsonArray != null && jsonArray.length() != 0) {
            JSONObject object = null;
            object = jsonArray.optJSONObject(0);
            try {
                String body = object.getString("Body");
                JSONObject bObject = new JSONObject(body);
                int Status = bObject.optInt("Status");
                String Tips = bObject.optString("Tips");
                if (Status == 0) {
                    // The local update only runs when there is at least one message.
                    // Every message is marked read.
                    if (center.messages.size() > 0) {
                        for (int i = 0; i < center.messages.size(); i++) {
                            DebugLog.log("当前消息数目为-------" + center.messages.size());
                            center.messages.get(i).HasRead = 1;
                        }
                        // The list is redrawn once after the loop instead of once per item.
                        center.adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(center, Tips);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
