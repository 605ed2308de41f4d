/*
 * Handles the reply to a store location request. On success it builds a "lng,lat" string and asks
 * the fragment to load a static map into the given views. A network failure, a non-zero Status or
 * a JSON error hides loadingLayout and shows errorLayout.
 */
package com.ralsario.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DisplayUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreLocationCallback implements JsonArrayCallback {
	final OrderDetailsStausFragment fragment;
	final ImageView imageLeft;
	final ImageView imageRight;
	final RelativeLayout loadingLayout;
	final LinearLayout errorLayout;

	StoreLocationCallback(
			final OrderDetailsStausFragment orderdetailsstausfragment,
			final RelativeLayout relativelayout,
			final LinearLayout linearlayout, final ImageView imageview1,
			final ImageView imageview2) {
		fragment = orderdetailsstausfragment;
		loadingLayout = relativelayout;
		errorLayout = linearlayout;
		imageLeft = imageview1;
		imageRight = imageview2;
	}

	/**
	 * A network failure swaps the loading view for the error view, the same as a bad reply.
	 */
	public void onFailure(VolleyError volleyError) {
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}

	public void onArrayLoaded(JSONArray jsonArray) {
		// A null or empty reply swaps the spinner for the error view and returns.
		if (jsonArray == null || jsonArray.length() == 0) {
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			return;
		}
		JSONObject jo = jsonArray.optJSONObject(0);
		try {
			// "Body" holds JSON as a string, so it is parsed a second time. A missing key lands in
			// the catch, which shows the error view.
			String jsonStr = jo.getString("Body");
			JSONObject result = new JSONObject(jsonStr);
			int status = result.optInt("Status");
			if (status == 0) {
				// The two values are joined as text; for example, 121.5 and 31.2 give
				// "121.5,31.2".
				String coordinate = result.optString("Longitude") + ","
						+ result.optString("Latitude");
				// Passes a 269 by 83 dp size converted to pixels, along with all four views, so
				// loadStaticMap can update them once the map loads.
				fragment.loadStaticMap(coordinate, DisplayUtils.dpToPx(269.0F), DisplayUtils.dpToPx(83.0F),
					15, loadingLayout, errorLayout, imageLeft,
					imageRight);
			} else {
				// A non-zero Status gets the same error view as an empty reply.
				loadingLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
	}
}
