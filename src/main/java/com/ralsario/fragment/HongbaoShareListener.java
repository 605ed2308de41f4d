/*
 * Reports package shares made from the order-details screen. Completion of a share only records an
 * analytics event named after the platform. A successful share, when the network is available,
 * posts a SendSharePackageResult command for the fragment's current packageItem to the common
 * interface. ShareResultRequestListener receives the reply.
 */
package com.ralsario.fragment;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ShareResultListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the platform when a share completes and sends the result to the server when it succeeds.
 */
class HongbaoShareListener implements ShareResultListener {
	final OrderDetailsFragment outerFragment;

	HongbaoShareListener(OrderDetailsFragment orderdetailsfragment) {
		outerFragment = orderdetailsfragment;
	}

	@Override
	public void onShareCompleted(SHARE_MEDIA s) {
		// A null platform, or any platform other than the four checked, records no event.
		if (s != null) {
			if (s == SHARE_MEDIA.QQ) {
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"FaHongbaoViaQQ");
			} else if (s == SHARE_MEDIA.WEIXIN) {
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"FaHongbaoViaWechat");
			} else if (s == SHARE_MEDIA.WEIXIN_CIRCLE) {
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"FaHongbaoViaMoments");
			} else if (s == SHARE_MEDIA.QZONE) {
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"FaHongbaoViaQQSpace");
			}

		}
	}

	@Override
	public void onShareSucceeded(final SHARE_MEDIA s) {
		if (!NetworkManager.isNetworkAvailable()) {
			return;
		}
		JSONObject params;
		JSONArray jsonArray;
		int shareChannel;
		// Stays 0 for a null platform or any unlisted platform, and that 0 is still sent to the
		// server.
		shareChannel = 0;
		// Map the share platform to the server's channel code
		if (s != null) {
			if (s == SHARE_MEDIA.QQ) {
				shareChannel = 5;

			} else if (s == SHARE_MEDIA.WEIXIN) {
				shareChannel = 4;

			} else if (s == SHARE_MEDIA.WEIXIN_CIRCLE) {
				shareChannel = 2;

			} else if (s == SHARE_MEDIA.QZONE) {
				shareChannel = 3;

			}
		}

		try {
			// The request is an array holding one command object. SequenceID and CheckDigit come
			// from the session, and PackageID and ShareChannel are nested under Body. For example,
			// a WeChat share of package P sends
			// [{"Command":"SendSharePackageResult",...,"Body":{"PackageID":P,"ShareChannel":4}}].
			params = new JSONObject();
			params.put("Command", "SendSharePackageResult");
			params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			JSONObject jsonobject = new JSONObject();
			// packageItem is the value SharePackageCallback stored from the latest share-info
			// response.
			jsonobject.put("PackageID", outerFragment.packageItem.PackageID);
			jsonobject.put("ShareChannel", shareChannel);

			params.put("Body", jsonobject);

			jsonArray = new JSONArray();
			jsonArray.put(params);

			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
					outerFragment.context, jsonArray.toString(),
					new ShareResultRequestListener(this));
		} catch (JSONException e) {
			// Build or authentication errors are only printed; the share result is not retried and
			// nothing is shown to the user.
			e.printStackTrace();
		} catch (AuthFailureError e1) {
			e1.printStackTrace();
		}
	}
}
