package com.weixin.sdk;

/**
 * 支付结果回调
 */
public interface WeiXinPayResultListener {

	/**
	 * @param errCode 支付返回的错误码：0 成功，-1 出错，-2 用户取消
	 */
	void onWeiXinPayResult(int errCode);
}
