package com.ralsario.fragment;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.config.AppConfig;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ShareResultListener;
import com.umeng.socialize.b.f;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the platform when a share starts and sends the result to the server when it completes.
 */
class HongbaoShareListener implements ShareResultListener {
	final OrderDetailsFragment outerFragment;

	HongbaoShareListener(OrderDetailsFragment orderdetailsfragment) {
		outerFragment = orderdetailsfragment;
	}

	@Override
	public void onShareStart(f s) {
		if (s != null) {
			if (s == f.QQ) {
				com.umeng.a.g.c(RalsarioApplication.getInstance(),
						"FaHongbaoViaQQ");
			} else if (s == f.WEIXIN) {
				com.umeng.a.g.c(RalsarioApplication.getInstance(),
						"FaHongbaoViaWechat");
			} else if (s == f.WEIXIN_CIRCLE) {
				com.umeng.a.g.c(RalsarioApplication.getInstance(),
						"FaHongbaoViaMoments");
			} else if (s == f.QZONE) {
				com.umeng.a.g.c(RalsarioApplication.getInstance(),
						"FaHongbaoViaQQSpace");
			}

		}
	}

	@Override
	public void onShareComplete(final f s) {
		// With no network nothing is sent, and the result is not retried.
		if (!NetworkManager.isNetworkAvailable()) {
			return;
		}
		JSONObject params;
		JSONArray jsonArray;
		int shareChannel;
		// A null or unlisted platform is sent as channel 0.
		shareChannel = 0;
		// Map the share platform to the server's channel code
		if (s != null) {
			if (s == f.QQ) {
				shareChannel = 5;

			} else if (s == f.WEIXIN) {
				shareChannel = 4;

			} else if (s == f.WEIXIN_CIRCLE) {
				shareChannel = 2;

			} else if (s == f.QZONE) {
				shareChannel = 3;

			}
		}

		try {
			params = new JSONObject();
			params.put("Command", "SendSharePackageResult");
			// The request is a one-element JSON array holding the command, the session SequenceID
			// and CheckDigit, and a Body with PackageID and ShareChannel.
			params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			JSONObject jsonobject = new JSONObject();
			// packageItem is set by SharePackageCallback. If it is still null this throws a
			// NullPointerException that is not caught.
			jsonobject.put("PackageID", outerFragment.packageItem.PackageID);
			jsonobject.put("ShareChannel", shareChannel);

			params.put("Body", jsonobject);

			jsonArray = new JSONArray();
			jsonArray.put(params);

			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
					outerFragment.context, jsonArray.toString(),
					new ShareResultRequestListener(this));
		} catch (JSONException e) {
			// JSON and auth failures are only printed.
			e.printStackTrace();
		} catch (AuthFailureError e1) {
			e1.printStackTrace();
		}
	}
}
