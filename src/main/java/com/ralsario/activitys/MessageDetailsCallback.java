/*
 * Shows one message in MyMessageDetails. After closing the loading dialog, it parses the "Body"
 * string of the first array element as JSON. It then copies the Title, Content and ShowTime of
 * "MsgItem" into the three text views.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析消息title、content、发布时间
 */
class MessageDetailsCallback implements JsonArrayCallback {
    final MyMessageDetails details;
    final SpotsDialog dialog;

    MessageDetailsCallback(MyMessageDetails details, SpotsDialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(VolleyError error) {
        DialogHelper.dismissDialog(dialog);
        error.printStackTrace();
    }

    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
        DialogHelper.dismissDialog(dialog);
        // A null or empty array leaves the views as they were.
        if (jsonArray != null && jsonArray.length() != 0) {
            JSONObject object = null;
            object = jsonArray.optJSONObject(0);
            JSONObject bObject = null;
            try {
                String body = object.getString("Body");
                bObject = new JSONObject(body);
                bObject.optInt("Status");
                bObject.optString("Tips");
                JSONObject mObject = bObject.optJSONObject("MsgItem");
                // A missing MsgItem becomes an empty object, so optString returns empty strings
                // and the three views are cleared without throwing.
                if (mObject == null) mObject = new JSONObject();
                details.messageTitleView.setText(mObject.optString("Title"));
                details.contentView.setText(mObject.optString("Content"));
                details.timeView.setText(mObject.optString("ShowTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
