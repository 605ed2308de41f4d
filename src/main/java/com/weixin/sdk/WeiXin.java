/*
 * Parses the server's payment string into a PayReq, registers its app id with a WXAPI created for
 * that id, and sends the request. When the send is accepted it returns without calling the
 * listener. When a key is missing, the string is not valid JSON, or sendReq returns false, it
 * calls the listener with -1.
 */
package com.weixin.sdk;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXin {

	/**
	 * 调起支付
	 *
	 * @param paySDKString 服务端下发的支付参数(JSON: appid, partnerid, prepayid, noncestr, timestamp, package, sign)
	 */
	public void pay(Activity activity, String paySDKString, WeiXinPayResultListener listener) {
		try {
			JSONObject json = new JSONObject(paySDKString);
			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.packageValue = json.getString("package");
			req.sign = json.getString("sign");

			// The app id comes from the payment string itself and is used both to create the API
			// object and to register it.
			IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
			api.registerApp(req.appId);
			// A true result ends here; the listener is not called on this path.
			if (api.sendReq(req)) {
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 支付串不完整或未能调起支付
		listener.onWeiXinPayResult(-1);
	}
}
