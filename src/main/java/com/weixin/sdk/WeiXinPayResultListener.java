package com.weixin.sdk;

/**
 * 微信支付结果回调
 */
public interface WeiXinPayResultListener {

	/**
	 * @param errCode 微信返回的错误码：0 成功，-1 出错，-2 用户取消
	 */
	void onWeiXinPayResult(int errCode);
}
