/*
 * Parses the comments reply for OrderCommentsShow and drives its RequestLoading view. Each array
 * element whose Command is GetCommentsResp has its Body string parsed as JSON. Status 0 stores and
 * shows the parsed comments and the restaurant title, status 1 logs the user out and offers a
 * login dialog, and other statuses show the session's error text. A network failure switches the
 * loader to its no-network state.
 */
package com.ralsario.activitys;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.request.CommentsApi;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentsLoadListener implements JsonArrayCallback {
    final OrderCommentsShow activity;

    CommentsLoadListener(OrderCommentsShow activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error) {
        activity.requestLoading.statusToNoNetwork(true);
    }

    @Override
    public void onArrayLoaded(JSONArray response) {
        // Elements are handled one by one, so a parse failure in one sets the error state while a
        // later element can still overwrite it.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                String messageType = jsonObject.getString("Command");
                if (TextUtils.equals(messageType, "GetCommentsResp")) {
                    String decryptBody = jsonObject.getString("Body");
                    JSONObject json = new JSONObject(decryptBody);
                    int status = json.getInt("Status");
                    // The same Body string is parsed twice: here for Status and RestaurantName,
                    // and again by CommentsApi for the comment list.
                    if (status == 0) {
                        CommentsApi commentsApi = new CommentsApi();
                        activity.reply = commentsApi.parseComments(decryptBody);
                        String name = json.getString("RestaurantName");
                        // The title keeps its previous text when the reply carries an empty
                        // restaurant name.
                        if (!TextUtils.isEmpty(name)) {
                            activity.titleText.setText(name);
                        }
                        activity.showReply(activity.reply);
                        activity.requestLoading.statusToNormal();
                    } else if (status == 1) {

                        // Status 1 clears the login flag and the saved profile's name before the
                        // dialog is shown.
                        RalsaRioSession.getInstance().isLogined = false;
                        Profile userProfile = AppUtils.getProfile();
                        userProfile.PersonalInformation.Name = "";
                        AppUtils.saveProfile(userProfile);

                        DialogHelper.showSingleButtonDialog(activity, RalsaRioSession.getInstance().error(json.getInt("Status"), RalsarioApplication.getInstance().getResources())
                                , activity.getResources().getString(R.string.label_ok), new LoginRedirectClickListener(this));
                        activity.requestLoading.statusToNormal();
                    } else {
                        String error = RalsaRioSession.getInstance()
                                .error(status, RalsarioApplication.getInstance().getResources());
                        activity.requestLoading.statusToOtherError(error, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any JSON or parsing exception, including a missing Command, Body or Status key,
                // puts the loader into the parse-error state.
                activity.requestLoading.statusToError(R.string.data_parse_error, true);
            }
        }
    }
}
