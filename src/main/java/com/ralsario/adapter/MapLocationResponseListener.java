/*
 * Handles the reply to a delivery-position request for one order and opens RalsaRioMapActivity
 * with the result. Both outcomes first dismiss the adapter's loading dialog. The first array
 * element carries a Body string, which is parsed again as JSON. A Status of 0 leads to the map,
 * and any other Status shows Tips as a toast. The order's DeliveryManCoordStatus decides the
 * coordinate extra: 1 sends one longitude,latitude string, 2 sends a list of strings, and other
 * values send none.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送餐员位置回调
 */
class MapLocationResponseListener implements JsonArrayCallback {
    final CartOrderListAdapter adapter;
    final OrderBean order;

    MapLocationResponseListener(CartOrderListAdapter adapter, OrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        DialogHelper.dismissDialog(adapter.loadingDialog);
    }

    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
        DialogHelper.dismissDialog(adapter.loadingDialog);
        // A null or empty reply ends here without any message to the user.
        if (jsonArray == null || jsonArray.length() == 0) return;
        JSONObject header = jsonArray.optJSONObject(0);
        try {
            // getString throws JSONException when Body is missing; the catch only prints it, and
            // nothing opens.
            String body = header.getString("Body");
            JSONObject json = new JSONObject(body);
            int Status = json.optInt("Status");
            String Tips = json.optString("Tips");
            if (Status == 0) {
                int DeliverManID = json.optInt("DeliverManID");
                int ServicePointID = json.optInt("ServicePointID");
                int RefreshTime = json.optInt("RefreshTime");
                Intent intent = new Intent(adapter.context, RalsaRioMapActivity.class);
                if (order.DeliveryManCoordStatus == 1) {
                    // For example, longitude 116.4 and latitude 39.9 give "116.4,39.9". A missing
                    // key makes optDouble return NaN, so the default-0 check below is what rejects
                    // absent or zero values.
                    String DeliveryManCoordInate = json.optDouble("Longitude") + "," + json.optDouble("Latitude");
                    if (json.optDouble("Longitude", 0) == 0 || json.optDouble("Latitude", 0)
                            == 0 || DeliveryManCoordInate.equals(",")) {
                        ToastUtil.showToast(adapter.cart, "暂时获取不到送餐员位置，请稍后再试");
                        return;
                    }
                    intent.putExtra("DeliveryManCoordInate", DeliveryManCoordInate);
                } else if (order.DeliveryManCoordStatus == 2) {
                    JSONArray _Coord = json.optJSONArray("Coord");
                    if (_Coord == null) {
                        ToastUtil.showToast(adapter.cart, "暂时获取不到送餐员位置，请稍后再试");
                        return;
                    }
                    ArrayList<String> DeliveryManCoordInate = new ArrayList<String>();
                    for (int i = 0; i < _Coord.length(); i++) {
                        // The strings keep their order from the reply.
                        DeliveryManCoordInate.add((String) _Coord.get(i));
                        DebugLog.log("当前的左边左边做" + (String) _Coord.get(i));
                    }
                    intent.putStringArrayListExtra("DeliveryManCoordInate", DeliveryManCoordInate);
                }
                intent.putExtra("LandMarkCoordInate", order.LandMarkCoordInate);
                intent.putExtra("Refresh_Time", RefreshTime);
                // The flag is true only when the order's Status equals 8.
                intent.putExtra("Status_Finish", order.Status == 8);
                intent.putExtra("SellerCoordInate", order.SellerCoordInate);
                // The coordinate status goes along with the extras, matching whether
                // DeliveryManCoordInate was stored as a string or as a list.
                intent.putExtra("DeliveryMancoordStatus", order.DeliveryManCoordStatus);
                intent.putExtra("SerialNo", order.SerialNo);
                ((Activity) adapter.context).startActivity(intent);

            } else {
                // The server's Tips text is shown as it is, even if empty.
                ToastUtil.showToast(adapter.cart, Tips);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
