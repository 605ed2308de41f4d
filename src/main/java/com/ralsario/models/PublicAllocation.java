/*
 * Plain configuration record of links, tips, switches and VIP delivery reductions; it is not
 * Serializable.
 */
package com.ralsario.models;

public class PublicAllocation {
	/**群短信的H5的链接**/
	public String H5Url;
	/**
	 * The URL fields are plain strings, and nothing here checks their format.
	 */
	public String helpUrl;
	public String vipRuleUrl;
	//在线充值会员费链接，传到webview中
	public String recharge;
	//会员充值须知online
	public String howVip; 
	/**持卡会员支付提醒**/
	public String PaymentReminder;
	/**返回成功页是否做图片或者链接推荐**/
	public String ImageUrl;
	public String FoodTip;
	/**从消息进入消息中心 开关 0代表关闭的，1代表打开的**/
	public int MsgCenterOpen;
	/**会员日的立即送，预定送折扣**/
	public int VipDeliveryReduction;
	public int VipReserveDeliveryReduction;
}
