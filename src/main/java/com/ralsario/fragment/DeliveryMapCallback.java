/*
 * Handles the reply to a request for the delivery person's position and opens the map screen. The
 * loading dialog is dismissed first, on both failure and success. The first array element carries
 * a "Body" string that is parsed again as JSON. Status 0 leads to RalsaRioMapActivity, and any
 * other status shows the server's Tips as a toast. How the courier position goes into the intent
 * depends on orderDetail.DeliveryManCoordStatus: 1 sends one "lng,lat" string, 2 sends a list of
 * strings, and any other value sends no position.
 */
package com.ralsario.fragment;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.ralsario.activitys.RalsaRioMapActivity;
import com.ralsario.models.OrderDetail;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeliveryMapCallback implements JsonArrayCallback {

    final OrderDetailsStausFragment fragment;
    final SpotsDialog dialog;
    final OrderDetail orderDetail;

    DeliveryMapCallback(final OrderDetailsStausFragment orderdetailsstausfragment, final SpotsDialog dialog, final OrderDetail orderdetail) {
        fragment = orderdetailsstausfragment;
        this.dialog = dialog;
        orderDetail = orderdetail;
    }

    public void onFailure(VolleyError volleyError) {
        DialogHelper.dismissDialog(dialog);
    }

    public void onArrayLoaded(JSONArray jsonArray) {
        DialogHelper.dismissDialog(dialog);
        // A null or empty reply returns with nothing shown to the user, since the dialog is
        // already gone.
        if (jsonArray == null || jsonArray.length() == 0)
            return;
        JSONObject jo = jsonArray.optJSONObject(0);
        try {
            // A missing "Body" throws JSONException, which the catch below only prints, so the map
            // screen simply does not open.
            String jsonStr = jo.getString("Body");
            JSONObject result = new JSONObject(jsonStr);
            int status = result.optInt("Status");
            String tips = result.optString("Tips");
            if (status == 0) {
                result.optInt("DeliverManID");
                result.optInt("ServicePointID");
                Intent in = new Intent(fragment.context, RalsaRioMapActivity.class);
                // optInt gives 0 when RefreshTime is absent, and that value is still passed on as
                // Refresh_Time.
                int refreshTime = result.optInt("RefreshTime");

                if (orderDetail.DeliveryManCoordStatus == 1) {
                    // The two values are joined as "lng,lat"; for example 121.5 and 31.2 give
                    // "121.5,31.2". A longitude that is zero or missing, or a latitude of zero,
                    // shows a toast and returns without opening the map.
                    String deliveryManCoordInate = result.optDouble("Longitude") + "," + result.optDouble("Latitude");
                    if (result.optDouble("Longitude", 0) == 0 || result.optDouble("Latitude") == 0 || deliveryManCoordInate.equals(",") || !deliveryManCoordInate.contains(",")) {
                        ToastUtil.showToast(fragment.context, "暂时获取不到送餐员位置，请稍后再试");
                        return;
                    }
                    in.putExtra("DeliveryManCoordInate", deliveryManCoordInate);
                } else if (orderDetail.DeliveryManCoordStatus == 2) {
                    // A missing Coord array stops with a toast. An empty array still opens the
                    // map, with an empty list.
                    JSONArray coordarray = result.optJSONArray("Coord");
                    if (coordarray == null) {
                        ToastUtil.showToast(fragment.context, "暂时获取不到送餐员位置，请稍后再试");
                        return;
                    }
                    ArrayList<String> paths = new ArrayList<String>();
                    for (int i = 0; i < coordarray.length(); i++) {
                        // Each entry must be a JSON string, because the cast to String fails on
                        // any other type and the catch below handles only JSONException.
                        paths.add((String) coordarray.get(i));
                        DebugLog.log("当前的左边左边做" + coordarray.get(i));
                    }
                    // This is the same key used in the status-1 branch but with a string list, so
                    // the map screen must read the type that matches the status it is given.
                    in.putStringArrayListExtra("DeliveryManCoordInate", paths);
                }

                in.putExtra("LandMarkCoordInate", orderDetail.LandMarkCoordInate);
                in.putExtra("SellerCoordInate", orderDetail.SellerCoordInate);
                // Extra keys are case-sensitive and must match what RalsaRioMapActivity reads.
                in.putExtra("DeliveryMancoordStatus", orderDetail.DeliveryManCoordStatus);
                in.putExtra("Refresh_Time", refreshTime);
                // Status_Finish is true only when orderDetail.Status equals 15.
                in.putExtra("Status_Finish", orderDetail.Status == 15);

                in.putExtra("SerialNo", orderDetail.SerialNo);
                ((Activity) fragment.context).startActivity(in);
            } else {
                // Any non-zero Status shows the server's Tips text and starts nothing.
                ToastUtil.showToast(fragment.context, tips);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
