/*
 * Callback contract for a loaded JSONArray or a VolleyError; it has the same shape as
 * JsonArrayCallback.
 */
package com.ralsario.network;

import com.android.volley.VolleyError;

import org.json.JSONArray;

public interface JsonArrayResultCallback {

	void onArrayLoaded(JSONArray array);

	void onFailure(VolleyError error);
}
