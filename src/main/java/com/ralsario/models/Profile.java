/*
 * Response body that adds balance, payment settings, counts, points, invoices, VIP details and
 * invitation info to BaseResponseBody.
 */
package com.ralsario.models;

import com.ralsario.models.response.body.BaseResponseBody;

import java.util.ArrayList;

public class Profile extends BaseResponseBody {
	public double Balance;
	public int EnablePayment;
	public int PaymentNotifyAmount;
	public int CardStatus; // 用户卡状态（0：不开通，1：开通）
	public int NewMsgCount;
	public int CouponNum;
	/**
	 * PersonalInformation, InvoicesItems and VipEffective start non-null and can be read without
	 * null checks. InvitInfo has no initializer and stays null until assigned.
	 */
	public Person PersonalInformation = new Person();
	public int TodayOrders;
	public int Events;
	public int Point;// 通用积分数量 returnPoint
	public String PointURL;// 通用积分链接 returnPointurl
	public ArrayList<Invoices> InvoicesItems = new ArrayList<Invoices>();//returnReceipt
	public Vip VipEffective = new Vip();//returnVip
	public String VipTotalReduction;
	public String VipExpireDate;//returnEnd
	public String VipReserveTips;
	public String VipTips;
	public String VipExpireTips;
	public int BalancePayment;
    public InvitInfo InvitInfo;
	public String MemberCityID;
}
