/*
 * Handles the raw city-list reply for the City screen. The first array element's "Body" string is
 * parsed again as JSON and passed to CityListApi, whose map supplies the session's timestamp
 * offset and the city list. A non-empty list replaces every stored city and is shown on screen. On
 * failure, and after a shown list, the back button is hidden when noAllowedReturn is set.
 */
package com.ralsario.activitys;

import android.view.View;

import com.android.volley.VolleyError;
import com.ralsario.cache.CityStore;
import com.ralsario.db.DaoManager;
import com.ralsario.models.DSCity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.request.CityListApi;
import com.ralsario.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class CityListCallback implements JsonArrayCallback {

	final City city;

	CityListCallback(City city) {
		this.city = city;
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		DialogHelper.dismissDialog(city.loadingDialog);
		if (city.noAllowedReturn)
			city.mTitleLeftButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onArrayLoaded(JSONArray array) {
		DialogHelper.dismissDialog(city.loadingDialog);
		try {
			JSONObject jsonObject = array.optJSONObject(0);
			String jsonString = jsonObject.getString("Body");
			JSONObject body = new JSONObject(jsonString);
			CityListApi api = new CityListApi();
			HashMap<String, Object> map = api.parseCityList(body);
			RalsaRioSession.getInstance().timestampDiff = (Integer) map.get("timestampDiff");
			ArrayList<DSCity> cities = (ArrayList<DSCity>) map.get("cityList");
			// An empty or missing list leaves the stored cities and the screen unchanged.
			if (cities != null && cities.size() > 0) {
				// 清除原有的数据
				DaoManager.getInstance().getCityDao().deleteAll();
				// The loop variable hides the city field only inside the loop, and the call after
				// the loop refers to the screen again.
				for (DSCity city : cities) {
					CityStore.saveCity(city);
				}
				city.showCities(cities);
				if (city.noAllowedReturn)
					city.mTitleLeftButton.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
