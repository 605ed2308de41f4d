package com.ralsario.activitys;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.request.LoadCommentsRequest;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadCommentsListener implements JsonArrayCallback{
    final OrderComments comments;

    LoadCommentsListener(OrderComments comments){
        this.comments = comments;
    }
    @Override
    public void onFailure(VolleyError error) {
        comments.statusLayout.statusToNoNetwork(true);
    }

    @Override
    public void onArrayLoaded(JSONArray responses) {
        for (int i = 0; i < responses.length(); i++) {
            try {
                JSONObject response = responses.getJSONObject(i);
                if (TextUtils.equals(response.getString("Command"),
                        "DoLoadCommentsResp")) {
                    String body = response.getString("Body");
                    JSONObject bodyJSON = new JSONObject(body);
                    int status = bodyJSON.getInt("Status");
                    comments.defaultAppraise = bodyJSON.getString("DefaultAppraise");
                    if (status == 0) {
                        LoadCommentsRequest request = new LoadCommentsRequest();
                        comments.commentsData = request.parseComments(body);
                        comments.applyComments();

                        // 显示页面
                        comments.statusLayout.statusToNormal();
                    } else {
                        String message = RalsaRioSession.getInstance().error(
                                status, RalsarioApplication.getInstance().getResources());
                        comments.statusLayout.statusToOtherError(message, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                comments.statusLayout.statusToError(R.string.data_parse_error, true);
            }
        }
    }
}
