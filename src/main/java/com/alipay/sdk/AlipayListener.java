package com.alipay.sdk;

/**
 * 支付宝支付结果回调
 */
public interface AlipayListener {

	/**
	 * @param resultStatus 支付宝返回的 resultStatus，如 "9000" 成功、"6001" 用户取消
	 */
	void onAsyncAliPayResult(String resultStatus);
}
