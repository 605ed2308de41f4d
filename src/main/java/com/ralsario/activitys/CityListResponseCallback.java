/*
 * Handles the city list response for OpenVipActivity. It closes the loading dialog and reads the
 * "Body" JSON string of the first array element. CityListApi parses that body, the server
 * timestamp difference is recorded in the session, and a non-empty list replaces the stored cities
 * and is passed to the activity. Any exception during parsing is printed and swallowed, which
 * leaves the existing cities in place.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.db.DaoManager;
import com.ralsario.models.DSCity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.request.CityListApi;
import com.ralsario.cache.CityStore;
import com.ralsario.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class CityListResponseCallback implements JsonArrayCallback {
    final OpenVipActivity activity;

    CityListResponseCallback(OpenVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error) {
        // On a network failure only the dialog is closed, and the activity keeps whatever cities
        // it already had.
        DialogHelper.dismissDialog(activity.loadingDialog);
    }

    @Override
    public void onArrayLoaded(final JSONArray jsonArray) {
        DialogHelper.dismissDialog(activity.loadingDialog);
        try {
            final JSONObject object = jsonArray.optJSONObject(0);
            String body = object.getString("Body");
            JSONObject bObject = new JSONObject(body);
            CityListApi api = new CityListApi();
            HashMap<String, Object> result = api.parseCityList(bObject);
            RalsaRioSession.getInstance().timestampDiff = (Integer) result.get("timestampDiff");

            ArrayList<DSCity> cityList = (ArrayList<DSCity>) result.get("cityList");
            if (cityList != null && cityList.size() > 0) {
                // Old rows are deleted only when a non-empty list arrives, so an empty or missing
                // list never wipes the stored cities.
                DaoManager.getInstance().getCityDao().deleteAll();
                for (DSCity mCity : cityList) {
                    CityStore.saveCity(mCity);
                }
                activity.setCities(cityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
