/*
 * Handles the Volley reply when OrderComments loads its comment data, and drives the page's
 * loading view. A network failure shows the no-network state. In a successful array, each
 * DoLoadCommentsResp entry has its Body string parsed as JSON. Status 0 fills dsComments through
 * LoadCommentsRequest, calls populateViews and shows the page. Any other status shows the
 * session's error text for that code, and any exception shows the data-parse error.
 */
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
        comments.loadingView.statusToNoNetwork(true);
    }

    @Override
    public void onArrayLoaded(JSONArray responses) {
        // Every element is checked, so several matching entries would each repopulate the page.
        // Entries with another Command are skipped.
        for (int i = 0; i < responses.length(); i++) {
            try {
                JSONObject response = responses.getJSONObject(i);
                if (TextUtils.equals(response.getString("Command"),
                        "DoLoadCommentsResp")) {
                    String body = response.getString("Body");
                    JSONObject bodyJSON = new JSONObject(body);
                    int status = bodyJSON.getInt("Status");
                    // defaultComment is stored before the status check, so it is set even when the
                    // status reports an error. A missing DefaultAppraise key throws and ends in
                    // the parse-error state.
                    comments.defaultComment = bodyJSON.getString("DefaultAppraise");
                    if (status == 0) {
                        LoadCommentsRequest request = new LoadCommentsRequest();
                        comments.dsComments = request.parseComments(body);
                        comments.populateViews();

                        // 显示页面
                        comments.loadingView.statusToNormal();
                    } else {
                        String message = RalsaRioSession.getInstance().error(
                                status, RalsarioApplication.getInstance().getResources());
                        comments.loadingView.statusToOtherError(message, true);
                    }
                }
            } catch (Exception e) {
                // The exception is caught per element, so after switching to the error state the
                // loop continues with the next entry.
                e.printStackTrace();
                comments.loadingView.statusToError(R.string.data_parse_error, true);
            }
        }
    }
}
