package com.alipay.sdk;

/**
 * 支付结果回调
 */
public interface AlipayListener {

	/**
	 * @param resultStatus PayTask 结果串里的 resultStatus，如 "9000" 成功、"6001" 用户取消
	 */
	void onAsyncAliPayResult(String resultStatus);
}
