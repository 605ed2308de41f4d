package com.weixin.sdk;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXin {

	/**
	 * 等待结果的监听，微信把结果交给 wxapi.WXPayEntryActivity，再由 onPayResult 转来
	 */
	private static WeiXinPayResultListener payResultListener;

	/**
	 * 调起微信支付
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

			IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
			api.registerApp(req.appId);
			payResultListener = listener;
			if (api.sendReq(req)) {
				return;
			}
			payResultListener = null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 支付串不完整或未能调起微信
		listener.onWeiXinPayResult(-1);
	}

	/**
	 * 微信支付结果，交给发起支付时的监听(只交一次)
	 */
	public static void onPayResult(int errCode) {
		WeiXinPayResultListener listener = payResultListener;
		payResultListener = null;
		if (listener != null) {
			listener.onWeiXinPayResult(errCode);
		}
	}
}
