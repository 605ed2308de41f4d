/*
 * Receives the server reply to the share-result post made by HongbaoShareListener. Both the reply
 * array and any failure are ignored, so the outcome never reaches the user.
 */
package com.ralsario.fragment;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;

import org.json.JSONArray;

class ShareResultRequestListener implements JsonArrayCallback {
	final HongbaoShareListener parent;

	ShareResultRequestListener(HongbaoShareListener shareListener) {
		parent = shareListener;
	}

	@Override
	public void onArrayLoaded(JSONArray response) {
		if (response != null && response.length() == 0)
			;
	}

	@Override
	public void onFailure(VolleyError volleyerror) {
	}
}
