/*
 * Handles the courier position response on the map screen. The first array element holds a Body
 * string that is parsed as JSON. On Status 0 it stores the three marker icon URLs, then takes
 * either a single last position (deliveryMode 1) or the whole route from Coord (deliveryMode 2).
 * Any other mode goes straight to redrawing markers and map. When the server's RefreshTime
 * changes, the periodic refresh is also rescheduled.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.baidu.mapapi.model.LatLng;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:获取到送餐员坐标信息
 */
class DeliverymanPositionListener implements JsonArrayCallback {

    /**
     * Both callbacks dismiss loadingDialog first, so it closes on failure, on an empty reply and
     * on success alike.
     */
    final RalsaRioMapActivity activity; final SpotsDialog loadingDialog;

    DeliverymanPositionListener(RalsaRioMapActivity activity, SpotsDialog spotsDialog) {
        this.activity = activity;
        loadingDialog = spotsDialog;
    }

    @Override
    public void onFailure(VolleyError error) {
        DialogHelper.dismissDialog(loadingDialog);
    }
    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
        DialogHelper.dismissDialog(loadingDialog);
        // A null or empty array leaves the map and the refresh timer as they were.
        if (jsonArray != null && jsonArray.length() != 0) {
            JSONObject jsonArrayOpt = jsonArray.optJSONObject(0);
            try {
                JSONObject bodyJson;
                // Body is JSON held as a string inside the element, so it is parsed a second time.
                // A missing Body throws JSONException, which is handled at the end.
                String jsonReturnBody = jsonArrayOpt.getString("Body");
                bodyJson = new JSONObject(jsonReturnBody);
                int deliverManID;
                int servicePointID;
                String tips;
                int status = bodyJson.optInt("Status");
                tips = bodyJson.optString("Tips");
                // Any non-zero Status only shows the server's Tips text.
                if (status == 0) {
                    deliverManID = bodyJson.optInt("DeliverManID");
                    servicePointID = bodyJson.optInt("ServicePointID");
                    activity.deliveryTitle = bodyJson.optString("DeliveryManUrl");
                    activity.sellerTitle = bodyJson.optString("ShopUrl");
                    activity.landmarkTitle = bodyJson.optString("UserUrl");
                    //获取坐标点数组
                    JSONArray coordArray = bodyJson.optJSONArray("Coord");
                    //设置送餐员最后位置
                    if (activity.deliveryMode == 1) {
                        // The position is kept as longitude, a comma, then latitude. A zero in
                        // either part counts as no fix: a toast is shown and the method returns
                        // before redrawing or rescheduling.
                        activity.deliveryCoordStr = bodyJson.optDouble("Longitude") + "," + bodyJson.optDouble("Latitude");
                        if (bodyJson.optDouble("Longitude") == 0 || bodyJson.optDouble("Latitude") == 0 || activity.deliveryCoordStr.equals(",")) {
                            ToastUtil.showToast(activity, "\u83b7\u53d6\u9001\u9910\u5458\u4f4d\u7f6e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                            return;
                        }
                    } else if (activity.deliveryMode == 2) {  //轨迹
                        activity.coordinateList.clear();
                        // The route is rejected when Coord is missing or empty, or when its last
                        // entry parses to a zero part. coordinateList has already been cleared at
                        // that point. parseCoordinates gives longitude at index 0 and latitude at
                        // index 1.
                        if (coordArray == null || coordArray.length() < 1 || activity.parseCoordinates((String) coordArray.get(coordArray.length() - 1))[0] == 0 || activity.parseCoordinates((String) coordArray.get(coordArray.length() - 1))[1] == 0) {
                            ToastUtil.showToast(activity, "\u6682\u65f6\u83b7\u53d6\u4e0d\u5230\u9001\u9910\u5458\u4f4d\u7f6e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                            return;
                        }
                        //清除坐标点
                        activity.routePoints.clear();
                        // Each entry goes into routePoints as a LatLng, latitude first, and into
                        // coordinateList as the raw string. For example, a parsed pair [116.4,
                        // 39.9] becomes LatLng(39.9, 116.4).
                        for (int i = 0; i < coordArray.length(); i++) {
                            //将获取到的经纬度 加入坐标点列表
                            activity.routePoints.add(new LatLng(activity.parseCoordinates((String) coordArray.get(i))[1],activity.parseCoordinates((String) coordArray.get(i))[0]));
                            activity.coordinateList.add((String) coordArray.get(i));
                        }
                        // The route's last point becomes deliveryCoordStr, so both modes leave the
                        // current position in the same field.
                        activity.deliveryCoordStr = (String) activity.coordinateList.get(activity.coordinateList.size() - 1);
                    }
                    //展示送餐员标记点
                    activity.collectPoints();
                    //画地图上的点和线
                    activity.updateMapView();
                    DialogHelper.dismissDialog(loadingDialog);
                    //设置定时请求服务器刷新送餐员位置
                    if (!activity.statusFinish && activity.refreshTimer != null && activity.refreshTask != null && activity.refreshInterval != bodyJson.optInt("RefreshTime")) {
                        // This runs only while the order is not finished, the timer and task
                        // exist, and RefreshTime differs from the current interval. For example,
                        // RefreshTime 30 runs MapRefreshTask every 30000 ms, starting after 30000
                        // ms.
                        activity.refreshInterval = bodyJson.optInt("RefreshTime");
                        // A task runs on one schedule only, so the old one gives way to a new one.
                        activity.refreshTask.cancel();
                        activity.refreshTask = new MapRefreshTask(activity);
                        activity.refreshTimer.schedule(activity.refreshTask, activity.refreshInterval * 1000, activity.refreshInterval * 1000);
                    }
                } else {
                    // Tips is read before the Status check, so the server's message is ready for
                    // this branch.
                    ToastUtil.showToast(activity, tips);
                }
            } catch (JSONException e) {
                // A parse failure shows the generic failure toast, and no redraw happens.
                e.printStackTrace();
                ToastUtil.showToast(activity, "\u83b7\u53d6\u9001\u9910\u5458\u4f4d\u7f6e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        }
    }
}
