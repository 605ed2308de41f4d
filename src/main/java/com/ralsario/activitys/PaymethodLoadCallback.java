/*
 * Loads the payment-method list for the review screen. When the Body Status is 0, it stores the
 * raw PaymentMethods string in preferences and rebuilds the payment view group from the parsed
 * methods, the current cart and the profile.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载支付方式的回调
 */
class PaymethodLoadCallback implements JsonArrayCallback {
    final ReviewOrderActivity activity;

    PaymethodLoadCallback(ReviewOrderActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onArrayLoaded(JSONArray aArray) {
		// Any failure, such as a missing first element or Body, is printed and swallowed, which
		// leaves the previous payment items in place. The dialog is dismissed before parsing, so
		// it closes even then.
		try {

			DialogHelper.dismissDialog(activity.loadingDialog);

			JSONObject body = aArray.optJSONObject(0)
					.getJSONObject("Body");

			if (body.getInt("Status") == 0) {
				AppPrefs.setPrefString("PaymentMethods", body.getString("PaymentMethods"));
				activity.mDaojiapayViewGroup.initPaymethodItem(activity,
						AppUtils.getPaymentMethods().PaymentMethodList, RalsaRioSession.getInstance()
								.getCurrentCart(), AppUtils.getProfile());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(VolleyError aError) {
		aError.printStackTrace();
		if(activity.loadingDialog != null) {
			DialogHelper.dismissDialog(activity.loadingDialog);
		}
	}

}
