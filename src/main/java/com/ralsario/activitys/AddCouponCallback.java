/*
 * Receives the raw JSON reply to an add-coupon request from the Coupon screen. The spinner dialog
 * is dismissed on failure and on success alike. On success the first array element's "Body" string
 * is parsed again as JSON and its Tips text is shown as a toast. Status 0 records an analytics
 * event and reloads the coupon list, while Status 36 records a separate failure event.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONObject;

class AddCouponCallback implements JsonArrayCallback {
	final Coupon coupon;
	final SpotsDialog dialog;

	AddCouponCallback(Coupon mCoupon, SpotsDialog mDialog) {
		coupon = mCoupon;
		dialog = mDialog;
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		DialogHelper.dismissDialog(dialog);
	}

	@Override
	public void onArrayLoaded(JSONArray jsonArray) {
		DialogHelper.dismissDialog(dialog);
		if (jsonArray != null && jsonArray.length() != 0) {
			// Any JSON error, such as a missing "Body" key, falls into the catch, so no toast and
			// no reload happen.
			try {
				JSONObject jsonObject = jsonArray.optJSONObject(0);
				// "Body" holds a JSON string rather than a nested object, so it is read as text
				// and parsed a second time.
				String jsonString = jsonObject.getString("Body");
				JSONObject body = new JSONObject(jsonString);
				// optInt returns 0 when Status is absent, and the check below treats 0 as success.
				int status = body.optInt("Status");
				String tips = body.optString("Tips");
				DebugLog.log("---------------------" + tips);
				ToastUtil.showToast(coupon, tips);
				if (status == 0) {
					com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance() ,
							"AddMyCouponSuccess");

					coupon.loadCouponList();
				} else {
					if (status == 36) {
						com.umeng.analytics.MobclickAgent
								.onEvent(RalsarioApplication.getInstance(),
										"AddMyCouponFail5");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
