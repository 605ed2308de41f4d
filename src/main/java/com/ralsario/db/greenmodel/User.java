/*
 * Holds a user's profile and account values as twelve public String fields, filled by the full
 * constructor or one at a time through setters or direct field access. Balances, points, coupon
 * count and the payment reminder amount are all text, so any arithmetic or comparison on them
 * needs parsing by the reader. No accessor validates or defaults a value, and a no-argument
 * instance starts with every field null.
 */
package com.ralsario.db.greenmodel;

/**
 * 用户的Model
 */
public class User {
	/*用户手机号*/
	public String mobile;
	/*用户昵称*/
	public String userName;
	/*用户性别*/
	public String  gender;
	/*用户积分*/
	public String Point;
	/**用户可用余额*/
	public String Balance;
	/**用户可抵扣余额*/
	public String BalancePayment;
	/*账户支付提醒金额*/
	public String PaymentNotifyAmount;
	/*用户头像URL*/
	public String Avatar;
	 /**VIP卡有效性状态 */
	public String VipEffectiveStatus;
	/**VIP卡有效期提示信息*/
	public String VipEffectiveTips;
	/**优惠券数量 */
	public String CouponNum;
	/**VIP用户状态*/
	public String VipStatus;
	
	public User() {
		super();
	}
	
	/**
	 * Parameters follow field declaration order, and all twelve are Strings, so swapping, for
	 * example, balance and balancePayment compiles and stores each in the other's field.
	 */
	public User(String mobile, String userName, String gender, String point,
			String balance, String balancePayment,
			String paymentNotifyAmount, String avatar,
			String vipEffectiveStatus, String vipEffectiveTips,
			String couponNum, String vipStatus) {
		super();
		this.mobile = mobile;
		this.userName = userName;
		this.gender = gender;
		// From here on the fields are capitalised, so plain assignment reaches them: Java sees
		// Point and point as different names, and no 'this.' is needed.
		Point = point;
		Balance = balance;
		BalancePayment = balancePayment;
		PaymentNotifyAmount = paymentNotifyAmount;
		Avatar = avatar;
		VipEffectiveStatus = vipEffectiveStatus;
		VipEffectiveTips = vipEffectiveTips;
		CouponNum = couponNum;
		VipStatus = vipStatus;
	}


	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getGender() {
		return gender;
	}
	
	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public String getPoint() {
		return Point;
	}
	
	public void setPoint(String point) {
		Point = point;
	}
	
	public String getBalance() {
		return Balance;
	}
	
	public void setBalance(String balance) {
		Balance = balance;
	}
	
	/**
	 * The Avatar pair sits before the balance accessors, out of field order, and the order of
	 * declaration has no effect on behaviour.
	 */
	public String getAvatar() {
		return Avatar;
	}
	
	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	
	public String getBalancePayment() {
		return BalancePayment;
	}

	public void setBalancePayment(String balancePayment) {
		BalancePayment = balancePayment;
	}

	public String getPaymentNotifyAmount() {
		return PaymentNotifyAmount;
	}

	public void setPaymentNotifyAmount(String paymentNotifyAmount) {
		PaymentNotifyAmount = paymentNotifyAmount;
	}

	public String getVipEffectiveStatus() {
		return VipEffectiveStatus;
	}

	public void setVipEffectiveStatus(String vipEffectiveStatus) {
		VipEffectiveStatus = vipEffectiveStatus;
	}

	public String getVipEffectiveTips() {
		return VipEffectiveTips;
	}

	public void setVipEffectiveTips(String vipEffectiveTips) {
		VipEffectiveTips = vipEffectiveTips;
	}

	public String getCouponNum() {
		return CouponNum;
	}

	public void setCouponNum(String couponNum) {
		CouponNum = couponNum;
	}

	public String getVipStatus() {
		return VipStatus;
	}

	public void setVipStatus(String vipStatus) {
		VipStatus = vipStatus;
	}
	
	
}
