/*
 * Shows the outcome of an urgent-order request as a single-button dialog. A network failure shows
 * the session's text for error 130. A reply is scanned for DoUrgentResp command groups: Status 0
 * shows the urgent confirmation, otherwise the server Tips, or the session's text for that status
 * when Tips is empty.
 */
package com.ralsario.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the urgent-order reply for CartOrderListAdapter, using that adapter's loadingDialog rather
 * than a passed-in dialog.
 */
class UrgentOrderResponseListener implements JsonArrayCallback {

	/**
	 * Supplies the context for dialogs and the loadingDialog that both callbacks close.
	 */
	final CartOrderListAdapter owner;

	UrgentOrderResponseListener(CartOrderListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(VolleyError error) {
		DialogHelper.dismissDialog(owner.loadingDialog);
		DialogHelper.showSingleButtonDialog(
				(Activity) owner.context,
				RalsaRioSession.getInstance().error(130,
						owner.context.getResources()),
				owner.context.getResources().getString(R.string.label_ok),
				null);
	}

	@Override
	public void onArrayLoaded(JSONArray jsonArray) {
		DialogHelper.dismissDialog(owner.loadingDialog);
		// Each group is parsed in its own try, so a malformed group is skipped and later ones are
		// still read; several DoUrgentResp groups would each show a dialog.
		for (int i = 0; i < jsonArray.length(); ++i) {
			try {
				JSONObject jsonObjectCommandGroup = jsonArray.getJSONObject(i);
				String command = jsonObjectCommandGroup
						.getString("Command");
				if (TextUtils.equals(command, "DoUrgentResp")) {
					String body = jsonObjectCommandGroup
							.getString("Body");
					JSONObject jsonObjectBody = new JSONObject(body);
					int status = jsonObjectBody
							.getInt("Status");
					// getString throws when Tips is missing, so such a group shows no dialog at
					// all.
					String tips = jsonObjectBody.getString("Tips");
					if (status == 0) {
						DialogHelper.dismissDialog(owner.loadingDialog);
						DialogHelper
								.showSingleButtonDialog(
										(Activity) owner.context,
										owner.context
												.getResources()
												.getString(
														R.string.prompt_cart_urgent),
										owner.context
												.getResources()
												.getString(
														R.string.label_ok),
										null);
					} else if (!TextUtils.isEmpty(tips)) {
						DialogHelper
								.showSingleButtonDialog(
										(Activity) owner.context, tips,
										owner.context
												.getResources()
												.getString(
														R.string.label_ok),
										null);
					} else {
						// The numeric status is passed to RalsaRioSession.error to look up the
						// message text shown.
						DialogHelper
								.showSingleButtonDialog(
										(Activity) owner.context,
										RalsaRioSession.getInstance().error(
												status,
												owner.context
														.getResources()),
										owner.context
												.getResources()
												.getString(
														R.string.label_ok),
										null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
