/*
 * Builds the SetVerifySMSPay request and reads the Tips text from its reply.
 */
package com.ralsario.request;

import android.text.TextUtils;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class PaymentVerifyApi {
	/**
	 * Returns "" when Tips is absent, because the exception from getString is caught.
	 */
	public String parseTips(JSONObject response) {
		String mTips = "";
		try {
			mTips = response.getString("Tips");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTips;
	}
	
	public JSONObject createVerifySmsPayRequest(String verifyCode,
			String payNotifyAmount, String mode) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "SetVerifySMSPay");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			// PayNotifyAmount and VerifyCode are left out entirely when null or empty, so a
			// request may carry either, both or neither. PhoneType is always set, and Mode is set
			// with the caller's value.
			if (!TextUtils.isEmpty(payNotifyAmount)) {
				body.put("PayNotifyAmount", payNotifyAmount);
			}
			if (!TextUtils.isEmpty(verifyCode)) {
				body.put("VerifyCode", verifyCode);
			}
			body.put("PhoneType", "1");
			body.put("Mode", mode);
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
