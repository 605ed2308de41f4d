/*
 * Builds the unsigned order string from AliPayOrderInfo fields plus fixed service, payment type,
 * charset and return_url values. It also supplies the RSA sign type and the signing step that
 * Alipay.pay appends and applies.
 */
package com.alipay.sdk;

import com.ralsario.pay.model.AliPayOrderInfo;

public class AlipayConfig {

	/**
	 * 获取信息描述
	 */
	public static String getOrderInfo(AliPayOrderInfo orderInfo) {
		// 合作者身份ID
		String orderInfoString = "partner=" + "\"" + orderInfo.getAlipay_partner() + "\"";

		// 卖家支付宝账号
		orderInfoString += "&seller_id=" + "\"" + orderInfo.getAlipay_seller() + "\"";

		// 商户网站唯一订单号
		orderInfoString += "&out_trade_no=" + "\"" + orderInfo.getOrderId()+ "\"";

		// 商品名称
		orderInfoString += "&subject=" + "\"" + orderInfo.getSubject() + "\"";

		// 商品详情
		orderInfoString += "&body=" + "\"" + orderInfo.getDetils() + "\"";

		// 商品金额
		orderInfoString += "&total_fee=" + "\"" + orderInfo.getPrice() + "\"";

		// 服务器异步通知页面路径
		orderInfoString += "&notify_url=" + "\"" + orderInfo.getNotify_url() + "\"";

		// 服务接口名称， 固定值
		orderInfoString += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfoString += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfoString += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfoString += "&it_b_pay=\"" + orderInfo.getTime() + "\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfoString += "&return_url=\"m.alipay.com\"";

		// Each value is wrapped in double quotes without escaping, and the pairs are joined by &
		// in this fixed order.
		return orderInfoString;
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public static String getSignType() {
		// Appended after the sign pair, it names RSA, matching the SHA1WithRSA signature made by
		// AlipaySignUtils.
		return "sign_type=\"RSA\"";
	}

	/**
	 * 签名
	 */
	public static String sign(String content, String alipay_private) {
		return AlipaySignUtils.sign(content, alipay_private);
	}

}
