/*
 * Handles the reply to a courier-location request for one order and opens RalsaRioMapActivity.
 * Either callback dismisses the loading dialog first. Only a reply whose first element's Body has
 * Status 0 reaches the map; any other status shows the server Tips as a toast, and a JSONException
 * is just printed. The courier position sent depends on the order's DeliveryManCoordStatus: 1
 * sends a single point, 2 sends a list of points.
 */
package com.ralsario.adapter;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.ralsario.activitys.RalsaRioMapActivity;
import com.ralsario.models.OrderBean;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeliveryMapResponseListener implements JsonArrayCallback {

	final OrderListAdapter owner;
	final SpotsDialog dialog;
	final OrderBean order;

	DeliveryMapResponseListener(OrderListAdapter owner, SpotsDialog dialog, OrderBean order) {
		this.owner = owner;
		this.dialog = dialog;
		this.order = order;
	}

	@Override
	public void onFailure(VolleyError error) {
		DialogHelper.dismissDialog(dialog);
	}

	@Override
	public void onArrayLoaded(JSONArray jsonArray) {
		DialogHelper.dismissDialog(dialog);
		// A null or empty reply leaves the screen unchanged once the dialog is closed.
		if (jsonArray == null || jsonArray.length() == 0)
			return;
		JSONObject jsonObjectCommandGroup = jsonArray.optJSONObject(0);
		String body;
		try {
			body = jsonObjectCommandGroup.getString("Body");
			JSONObject jsonObjectBody = new JSONObject(body);
			int status = jsonObjectBody.optInt("Status");
			String tips = jsonObjectBody.optString("Tips");
			if (status == 0) {
				jsonObjectBody.optInt("DeliverManID");
				jsonObjectBody.optInt("ServicePointID");
				int RefreshTime = jsonObjectBody
						.optInt("RefreshTime");
				Intent intent = new Intent(owner.context, RalsaRioMapActivity.class);
				if (order.DeliveryManCoordStatus == 1) {
					// For example Longitude 116.4 and Latitude 39.9 give "116.4,39.9".
					String DeliveryManCoordInate = jsonObjectBody
							.optDouble("Longitude")
							+ ","
							+ jsonObjectBody.optDouble("Latitude");
					// A zero or missing coordinate aborts with a toast instead of opening the map.
					if (jsonObjectBody.optDouble("Longitude", 0) == 0
							|| jsonObjectBody
									.optDouble("Latitude", 0) == 0
							|| DeliveryManCoordInate.equals(",")) {
						ToastUtil.showToast(
								owner.noEvaluateActivity,
								"暂时获取不到送餐员位置，请稍后再试");
						return;
					}
					intent.putExtra("DeliveryManCoordInate", DeliveryManCoordInate);
				} else if (order.DeliveryManCoordStatus == 2) {
					JSONArray tempArray = jsonObjectBody
							.optJSONArray("Coord");
					if (tempArray == null) {
						ToastUtil.showToast(
								owner.noEvaluateActivity,
								"暂时获取不到送餐员位置，请稍后再试");
						return;
					}
					ArrayList<String> tempList = new ArrayList<String>();
					for (int i = 0; i < tempArray.length(); i++) {
						// Each entry is cast to String, so the Coord array is read as a list of
						// coordinate strings.
						tempList.add((String) tempArray.get(i));
						DebugLog.log("当前的左边左边做"
								+ (String) tempArray.get(i));
					}
					intent.putStringArrayListExtra(
							"DeliveryManCoordInate",
							tempList);
				}
				// With any other DeliveryManCoordStatus no courier extra is added, but the map
				// still opens with the extras below.
				intent.putExtra("LandMarkCoordInate",
						order.LandMarkCoordInate);
				intent.putExtra("Refresh_Time",
						RefreshTime);
				// Order status 8 marks the delivery as finished for the map screen.
				intent.putExtra("Status_Finish",
						order.Status == 8 ? true : false);
				intent.putExtra("SellerCoordInate",
						order.SellerCoordInate);
				intent.putExtra("DeliveryMancoordStatus",
						order.DeliveryManCoordStatus);
				intent.putExtra("SerialNo",
						order.SerialNo);

				((Activity) owner.context).startActivity(intent);
			} else {
				ToastUtil.showToast(owner.noEvaluateActivity, tips);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
