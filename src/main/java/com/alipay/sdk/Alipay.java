/*
 * Starts an Alipay payment and reports its result status to an AlipayListener. One overload builds
 * and signs the order string through AlipayConfig, while the other takes a string that is already
 * signed. Both call PayTask.pay on a new thread and post the parsed status back to the activity's
 * UI thread.
 */
package com.alipay.sdk;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ralsario.pay.model.AliPayOrderInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Alipay {

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	public void pay(final Activity activity, final AliPayOrderInfo orderInfo,final AlipayListener listener) {
		String orderInfoString = AlipayConfig.getOrderInfo(orderInfo);
		// 对订单做RSA 签名
		String sign = AlipayConfig.sign(orderInfoString, orderInfo.getAlipay_private());
		// Only the signature is URL-encoded; if encoding fails, the unencoded signature is kept.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfoString + "&sign=\"" + sign + "\"&" + AlipayConfig.getSignType();
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {

				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);
				PayResult payResult = new PayResult(result);
				final String resultStatus = payResult.getResultStatus();// 解析返回结果
				// If activity is null, the status is dropped and the listener is never called.
				if(activity!=null){ // 支付结果返回
				 activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						listener.onAsyncAliPayResult(resultStatus);
					}
				});
				}
			}
		};
		// A new thread is started for each call, and pay returns at once without waiting for the
		// result.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	/**
	 * 使用已签名的订单信息支付
	 * 
	 */
	public void pay(final Activity activity, final String payInfoString,final AlipayListener listener) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfoString, true);
				PayResult payResult = new PayResult(result);
				final String resultStatus = payResult.getResultStatus();// 解析返回结果
				// 结果交回主线程, 监听会更新界面
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						listener.onAsyncAliPayResult(resultStatus);
					}
				});
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
